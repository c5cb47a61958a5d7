// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.webbase.module.user.driver.logic.impl;

import java.util.List;

import com.google.inject.Inject;
import com.obbedex.walnut.basicservice.module.user.entity.DriverUserEntity;
import com.obbedex.webbase.common.mapper.MapperDao;
import com.obbedex.webbase.module.user.driver.logic.IDriverUserLogic;
import com.obbedex.webbase.module.user.driver.mapper.IDriverUserMapper;

public class DriverUserLogicImpl extends MapperDao<DriverUserEntity> implements IDriverUserLogic {

	@Inject
	public DriverUserLogicImpl(IDriverUserMapper mapper) {
		super(mapper, DriverUserEntity.class);
	}

	@Override
	public DriverUserEntity getDriverByMobile(Long orgId, Integer orgType, String mobile) {
		if (orgId == null || orgType == null || mobile == null) {
			return null;
		}
		DriverUserEntity param = new DriverUserEntity();
		param.setOrgId(orgId);
		param.setOrgType(orgType);
		param.setMobile(mobile);
		List<DriverUserEntity> list = find(param, "id", 1, 1);
		return list.isEmpty() ? null : list.get(0);
	}
}
