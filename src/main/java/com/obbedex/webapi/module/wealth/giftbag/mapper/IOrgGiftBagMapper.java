/*
 * Declares the mapper for OrgGiftBagEntity rows; every operation is inherited from EntityMapper.
 */
package com.obbedex.webapi.module.wealth.giftbag.mapper;

import com.obbedex.walnut.eshopservice.module.wealth.giftbag.entity.OrgGiftBagEntity;
import com.obbedex.webbase.common.mapper.EntityMapper;

public interface IOrgGiftBagMapper extends EntityMapper<OrgGiftBagEntity> {
    
}
