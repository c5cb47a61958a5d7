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
	 * Field-injected mapper that getHastenLog queries, alongside the one passed to the
	 * constructor.
	 */
	@Inject
	IKFHastenOrderLogMapper	_hastenOrderMapper;

	/**
	 * The mapper given here is handed to MapperDao for the generic entity operations.
	 */
	@Inject
	public KFHastenOrderLogLogicImpl(IKFHastenOrderLogMapper _mapper) {
		super(_mapper, KFHastenOrderLogEntity.class);
	}

	@Override
	public List<KFHastenOrderLogEntity> getHastenLog(Long orgId, Integer orgType, Long userId, Integer userType, String orderCode, Integer start, Integer limit) {
		// Every filter is an equality match, and ordering by id descending puts the newest entries
		// first.
		Wheres wheres = Wheres.where().equal("orgId", orgId).equal("orgType", orgType).equal("userId", userId).equal("userType", userType).equal("orderCode", orderCode).orderDesc("id");
		// start and limit are passed straight through to the mapper for paging.
		List<KFHastenOrderLogEntity> logList = _hastenOrderMapper.getWhereEntityList(KFHastenOrderLogEntity.class, wheres, start, limit);
		// Callers always get a list back: a null from the mapper becomes an empty list.
		if (logList == null) {
			return Lists.<KFHastenOrderLogEntity> newArrayList();
		}
		return logList;
	}
}
