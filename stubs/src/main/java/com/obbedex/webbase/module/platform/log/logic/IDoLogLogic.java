// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.webbase.module.platform.log.logic;

import com.obbedex.walnut.basicservice.module.platform.entity.PlatformUserEntity;
import com.obbedex.webbase.common.log.LogCommonReasons.ILogReason;
import com.obbedex.webbase.common.mapper.IEntityLogic;
import com.obbedex.webbase.module.platform.log.entity.DoLogEntity;

/**
 * The operation log (dolog).
 */
public interface IDoLogLogic extends IEntityLogic<DoLogEntity> {

	/**
	 * Writes one log row: the operator, the user and org the action concerns, the reason (its enum's
	 * simple name and constant name) and the reason text formatted with args. Never throws: a failure
	 * is only logged, since the action itself has already happened.
	 */
	void addDoLog(PlatformUserEntity operator, Integer doUserType, Long doUserId, Long orgId, Integer orgType,
			ILogReason reason, Object[] args);
}
