/*
 * Provides user advice message persistence entirely through MapperDao, which is bound at
 * construction to the injected mapper and the entity class.
 */
package com.obbedex.webapi.module.kf.logic.impl;

import com.google.inject.Inject;
import com.obbedex.walnut.basicservice.module.kf.entity.KFUserAdviceMsgEntity;
import com.obbedex.webapi.module.kf.logic.IKFUserAdviceMsgLogic;
import com.obbedex.webapi.module.kf.mapper.IKFUserAdviceMsgMapper;
import com.obbedex.webbase.common.mapper.MapperDao;

/**
 * 用户建议留言
 */
public class KFUserAdviceMsgLogicImpl extends MapperDao<KFUserAdviceMsgEntity> implements IKFUserAdviceMsgLogic {

	/**
	 * Guice fills this field by field injection after the constructor has run.
	 */
	@Inject
	IKFUserAdviceMsgMapper	_dao;

	@Inject
	public KFUserAdviceMsgLogicImpl(IKFUserAdviceMsgMapper _mapper) {
		super(_mapper, KFUserAdviceMsgEntity.class);
	}
}
