// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.webbase.module.product.logic.impl;

import java.util.List;

import com.google.inject.Inject;
import com.obbedex.walnut.basicservice.common.constants.OrgTypeEnum;
import com.obbedex.walnut.basicservice.module.product.entity.OrgProductEntity;
import com.obbedex.webbase.common.mapper.MapperDao;
import com.obbedex.webbase.module.product.logic.IOrgProductLogic;
import com.obbedex.webbase.module.product.mapper.IOrgProductMapper;

public class OrgProductLogicImpl extends MapperDao<OrgProductEntity> implements IOrgProductLogic {

	@Inject
	public OrgProductLogicImpl(IOrgProductMapper mapper) {
		super(mapper, OrgProductEntity.class);
	}

	@Override
	public OrgProductEntity getShopProduct(Long shopId, String name) {
		if (shopId == null || name == null) {
			return null;
		}
		OrgProductEntity param = new OrgProductEntity();
		param.setOrgId(shopId);
		param.setOrgType(OrgTypeEnum.shop.getIndex());
		param.setName(name);
		List<OrgProductEntity> list = find(param, "id desc", 1, 1);
		return list == null || list.isEmpty() ? null : list.get(0);
	}
}
