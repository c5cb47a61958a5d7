/*
 * Mapper for GroupGoodsEntity; it declares nothing, so all its operations come from EntityMapper.
 */
package com.obbedex.webapi.module.product.mapper;

import com.obbedex.walnut.eshopservice.module.product.entity.GroupGoodsEntity;
import com.obbedex.webbase.common.mapper.EntityMapper;

public interface IGroupGoodsMapper extends EntityMapper<GroupGoodsEntity> {

}
