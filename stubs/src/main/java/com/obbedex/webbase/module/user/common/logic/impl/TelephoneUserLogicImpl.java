// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.webbase.module.user.common.logic.impl;

import java.util.List;

import com.google.inject.Inject;
import com.obbedex.walnut.basicservice.module.user.entity.TelephoneUserInfoEntity;
import com.obbedex.webbase.common.mapper.MapperDao;
import com.obbedex.webbase.module.user.common.logic.ITelephoneUserLogic;
import com.obbedex.webbase.module.user.common.mapper.ITelephoneUserInfoMapper;

public class TelephoneUserLogicImpl extends MapperDao<TelephoneUserInfoEntity> implements ITelephoneUserLogic {

	@Inject
	public TelephoneUserLogicImpl(ITelephoneUserInfoMapper mapper) {
		super(mapper, TelephoneUserInfoEntity.class);
	}

	@Override
	public TelephoneUserInfoEntity findUserByTelephone(String telephone) {
		if (telephone == null || telephone.isEmpty()) {
			return null;
		}
		TelephoneUserInfoEntity param = new TelephoneUserInfoEntity();
		param.setTelephone(telephone);
		List<TelephoneUserInfoEntity> list = find(param, "id", 1, 1);
		return list.isEmpty() ? null : list.get(0);
	}
}
