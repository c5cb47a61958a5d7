// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.webbase.module.org.corp.logic.impl;

import java.util.ArrayList;
import java.util.List;

import com.google.inject.Inject;
import com.obbedex.walnut.basicservice.common.constants.OrgTypeEnum;
import com.obbedex.walnut.basicservice.module.org.corp.entity.CorpInfoEntity;
import com.obbedex.walnut.basicservice.module.org.shop.entity.ShopInfoEntity;
import com.obbedex.webbase.common.mapper.MapperDao;
import com.obbedex.webbase.common.mapper.where.Wheres;
import com.obbedex.webbase.module.org.corp.logic.ICorpInfoLogic;
import com.obbedex.webbase.module.org.corp.mapper.ICorpInfoMapper;

public class CorpInfoLogicImpl extends MapperDao<CorpInfoEntity> implements ICorpInfoLogic {

	@Inject
	public CorpInfoLogicImpl(ICorpInfoMapper mapper) {
		super(mapper, CorpInfoEntity.class);
	}

	@Override
	public List<Long> getShopIds(Long corpId) {
		List<Long> ids = new ArrayList<Long>();
		if (corpId == null) {
			return ids;
		}
		Wheres where = Wheres.where().equal("orgId", corpId).equal("orgType", OrgTypeEnum.corp.getIndex());
		for (ShopInfoEntity shop : findWhere(ShopInfoEntity.class, where, null, null)) {
			ids.add(shop.getId());
		}
		return ids;
	}
}
