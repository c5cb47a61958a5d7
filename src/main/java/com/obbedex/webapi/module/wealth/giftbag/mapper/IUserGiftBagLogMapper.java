/*
 * Declares the mapper for UserGiftBagLogEntity rows; every operation is inherited from
 * EntityMapper.
 */
package com.obbedex.webapi.module.wealth.giftbag.mapper;

import com.obbedex.walnut.eshopservice.module.wealth.user.log.UserGiftBagLogEntity;
import com.obbedex.webbase.common.mapper.EntityMapper;

public interface IUserGiftBagLogMapper extends EntityMapper<UserGiftBagLogEntity> {
    
}
