/*
 * Mapper for ProductShortNameEntity; it declares nothing of its own, so all its operations come
 * from EntityMapper.
 */
package com.obbedex.webapi.module.product.mapper;

import com.obbedex.walnut.eshopservice.module.product.entity.ProductShortNameEntity;
import com.obbedex.webbase.common.mapper.EntityMapper;

public interface IProductShortMapper extends EntityMapper<ProductShortNameEntity> {

}
