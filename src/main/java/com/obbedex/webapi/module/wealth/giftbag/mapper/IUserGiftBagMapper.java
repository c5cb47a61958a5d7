/*
 * Declares the mapper for UserGiftBagEntity rows; every operation is inherited from EntityMapper.
 */
package com.obbedex.webapi.module.wealth.giftbag.mapper;

import com.obbedex.walnut.eshopservice.module.wealth.user.entity.UserGiftBagEntity;
import com.obbedex.webbase.common.mapper.EntityMapper;

public interface IUserGiftBagMapper extends EntityMapper<UserGiftBagEntity> {

}
