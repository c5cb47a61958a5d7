// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.webbase.module.platform.log.logic.impl;

import java.text.MessageFormat;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.google.inject.Inject;
import com.obbedex.walnut.basicservice.module.platform.entity.PlatformUserEntity;
import com.obbedex.webbase.common.log.LogCommonReasons.ILogReason;
import com.obbedex.webbase.common.mapper.MapperDao;
import com.obbedex.webbase.module.platform.log.entity.DoLogEntity;
import com.obbedex.webbase.module.platform.log.logic.IDoLogLogic;
import com.obbedex.webbase.module.platform.log.mapper.IDoLogMapper;

public class DoLogLogicImpl extends MapperDao<DoLogEntity> implements IDoLogLogic {

	private static final Logger logger = LoggerFactory.getLogger(DoLogLogicImpl.class);

	@Inject
	public DoLogLogicImpl(IDoLogMapper mapper) {
		super(mapper, DoLogEntity.class);
	}

	@Override
	public void addDoLog(PlatformUserEntity operator, Integer doUserType, Long doUserId, Long orgId,
			Integer orgType, ILogReason reason, Object[] args) {
		try {
			DoLogEntity e = new DoLogEntity();
			if (operator != null) {
				e.setOperatorId(operator.getId());
				e.setOperatorName(operator.getName());
			}
			e.setDoUserType(doUserType);
			e.setDoUserId(doUserId);
			e.setOrgId(orgId);
			e.setOrgType(orgType);
			e.setLogclass(reason.getClass().getSimpleName());
			e.setReason(reason.toString());
			e.setReasonCode(reason.getReason());
			Object[] values = args == null ? new Object[0] : args.clone();
			for (int i = 0; i < values.length; i++) {
				if (values[i] instanceof Number && reason.getReasonText().contains("{" + i + "}")) {
					// a plain {n} shows an id as it is, without grouping separators
					values[i] = values[i].toString();
				}
			}
			e.setContent(MessageFormat.format(reason.getReasonText(), values));
			e.setCreateTime(System.currentTimeMillis());
			if (save(e) == null) {
				logger.error("dolog not saved: {} {}", e.getLogclass(), e.getContent());
			}
		} catch (RuntimeException ex) {
			logger.error("dolog failed: " + reason, ex);
		}
	}
}
