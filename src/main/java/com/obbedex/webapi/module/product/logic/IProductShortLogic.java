package com.obbedex.webapi.module.product.logic;

import com.obbedex.walnut.eshopservice.module.product.entity.ProductShortNameEntity;
import com.obbedex.webbase.common.mapper.IEntityLogic;

/**
 * 商品简称
 */
public interface IProductShortLogic extends IEntityLogic<ProductShortNameEntity> 
{
}
