// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.webbase.module.platform.dic.logic.impl;

import java.util.List;

import com.google.inject.Inject;
import com.obbedex.walnut.basicservice.module.dic.entity.DicCommonTypeEntity;
import com.obbedex.webbase.common.mapper.MapperDao;
import com.obbedex.webbase.common.mapper.where.Wheres;
import com.obbedex.webbase.module.platform.dic.logic.IDicLogic;
import com.obbedex.webbase.module.platform.dic.mapper.IDicCommonTypeMapper;

public class DicLogicImpl extends MapperDao<DicCommonTypeEntity> implements IDicLogic {

	@Inject
	public DicLogicImpl(IDicCommonTypeMapper mapper) {
		super(mapper, DicCommonTypeEntity.class);
	}

	@Override
	public DicCommonTypeEntity getDicByCode(String code, String dtype) {
		if (code == null || dtype == null) {
			return null;
		}
		Wheres where = Wheres.where().equal("value", code).equal("dtype", dtype).equal("nstatus", 0);
		List<DicCommonTypeEntity> list = findWhere(DicCommonTypeEntity.class, where, 1, 1);
		return list == null || list.isEmpty() ? null : list.get(0);
	}
}
