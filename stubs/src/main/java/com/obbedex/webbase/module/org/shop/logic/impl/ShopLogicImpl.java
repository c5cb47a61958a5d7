// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.webbase.module.org.shop.logic.impl;

import com.google.inject.Inject;
import com.obbedex.walnut.basicservice.module.org.shop.entity.ShopInfoEntity;
import com.obbedex.webbase.common.mapper.MapperDao;
import com.obbedex.webbase.module.org.shop.logic.IShopLogic;
import com.obbedex.webbase.module.org.shop.mapper.IShopInfoMapper;

public class ShopLogicImpl extends MapperDao<ShopInfoEntity> implements IShopLogic {

	@Inject
	public ShopLogicImpl(IShopInfoMapper mapper) {
		super(mapper, ShopInfoEntity.class);
	}
}
