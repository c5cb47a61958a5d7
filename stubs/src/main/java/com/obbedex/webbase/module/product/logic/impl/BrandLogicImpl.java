// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.webbase.module.product.logic.impl;

import com.google.inject.Inject;
import com.obbedex.walnut.basicservice.module.product.entity.BrandEntity;
import com.obbedex.webbase.common.mapper.MapperDao;
import com.obbedex.webbase.module.product.logic.IBrandLogic;
import com.obbedex.webbase.module.product.mapper.IBrandMapper;

public class BrandLogicImpl extends MapperDao<BrandEntity> implements IBrandLogic {

	@Inject
	public BrandLogicImpl(IBrandMapper mapper) {
		super(mapper, BrandEntity.class);
	}
}
