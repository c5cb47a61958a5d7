/*
 * Declares a paged lookup of hasten-order log entries filtered by org, user and order code, on top
 * of the generic entity operations from IEntityLogic.
 */
package com.obbedex.webapi.module.kf.logic;

import com.obbedex.walnut.basicservice.module.kf.entity.KFHastenOrderLogEntity;
import com.obbedex.webbase.common.mapper.IEntityLogic;

import java.util.List;

public interface IKFHastenOrderLogLogic extends IEntityLogic<KFHastenOrderLogEntity> {
	
	/**
	 * 获取催单日志
	 */
	List<KFHastenOrderLogEntity> getHastenLog(Long orgId, Integer orgType, Long userId, Integer userType, String orderCode, Integer start, Integer limit);
}
