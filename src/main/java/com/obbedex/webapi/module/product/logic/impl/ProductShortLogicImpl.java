/*
 * Data access for ProductShortNameEntity, with all behaviour inherited from MapperDao through the
 * injected mapper; the class adds no methods of its own.
 */
package com.obbedex.webapi.module.product.logic.impl;

import com.google.inject.Inject;
import com.obbedex.walnut.eshopservice.module.product.entity.ProductShortNameEntity;
import com.obbedex.webapi.module.product.logic.IProductShortLogic;
import com.obbedex.webapi.module.product.mapper.IProductShortMapper;
import com.obbedex.webbase.common.mapper.MapperDao;

public class ProductShortLogicImpl extends MapperDao<ProductShortNameEntity> implements
		IProductShortLogic {
	
	@Inject
	IProductShortMapper productShortMapper;

	@Inject
	public ProductShortLogicImpl(IProductShortMapper mapper) {
		super(mapper, ProductShortNameEntity.class);
	}

}
