/*
 * Reads hasten-order log entries through an injected mapper. It matches org, org type, user, user
 * type and order code exactly, puts the newest id first, and pages by start and limit.
 */
package com.obbedex.webapi.module.kf.logic.impl;

import com.google.common.collect.Lists;
import com.google.inject.Inject;
import com.obbedex.walnut.basicservice.module.kf.entity.KFHastenOrderLogEntity;
import com.obbedex.webapi.module.kf.logic.IKFHastenOrderLogLogic;
import com.obbedex.webapi.module.kf.mapper.IKFHastenOrderLogMapper;
import com.obbedex.webbase.common.mapper.MapperDao;
import com.obbedex.webbase.common.mapper.where.Wheres;

import java.util.List;

/**
 * 催单日志记录
 *
 */
public class KFHastenOrderLogLogicImpl extends MapperDao<KFHastenOrderLogEntity> implements IKFHastenOrderLogLogic {

	/**
	 * getHastenLog uses this field, not the mapper handed to the constructor; Guice fills it after
	 * construction.
	 */
	@Inject
	IKFHastenOrderLogMapper	_hastenOrderMapper;

	@Inject
	public KFHastenOrderLogLogicImpl(IKFHastenOrderLogMapper _mapper) {
		super(_mapper, KFHastenOrderLogEntity.class);
	}

	@Override
	public List<KFHastenOrderLogEntity> getHastenLog(Long orgId, Integer orgType, Long userId, Integer userType, String orderCode, Integer start, Integer limit) {
		Wheres wheres = Wheres.where().equal("orgId", orgId).equal("orgType", orgType).equal("userId", userId).equal("userType", userType).equal("orderCode", orderCode).orderDesc("id");
		List<KFHastenOrderLogEntity> logList = _hastenOrderMapper.getWhereEntityList(KFHastenOrderLogEntity.class, wheres, start, limit);
		// A null from the mapper is turned into an empty list, so callers can iterate the result
		// without checking for null.
		if (logList == null) {
			return Lists.<KFHastenOrderLogEntity> newArrayList();
		}
		return logList;
	}
}
