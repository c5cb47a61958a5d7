// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.webbase.module.platform.msg.sms.logic.impl;

import java.util.List;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.obbedex.webbase.common.mapper.MapperDao;
import com.obbedex.webbase.common.mapper.where.Wheres;
import com.obbedex.webbase.module.platform.msg.sms.entity.SmsContentTemplateEntity;
import com.obbedex.webbase.module.platform.msg.sms.entity.SmsMgrEntity;
import com.obbedex.webbase.module.platform.msg.sms.logic.ISmsMgrLogic;
import com.obbedex.webbase.module.platform.msg.sms.mapper.ISmsContentTemplateMapper;
import com.obbedex.webbase.module.platform.msg.sms.mapper.ISmsMgrMapper;

/** One instance, so that counting a sent message is done by one thread at a time. */
@Singleton
public class SmsMgrLogicImpl extends MapperDao<SmsContentTemplateEntity> implements ISmsMgrLogic {

	/** The free messages a shop gets in a month when its counter is first created. */
	public static final int DEFAULT_FREE_COUNT = 1000;

	private final ISmsMgrMapper _smsMgrMapper;

	@Inject
	public SmsMgrLogicImpl(ISmsContentTemplateMapper mapper, ISmsMgrMapper smsMgrMapper) {
		super(mapper, SmsContentTemplateEntity.class);
		this._smsMgrMapper = smsMgrMapper;
	}

	@Override
	public SmsMgrEntity getSmsMgr(Long shopId, long timeMonth) {
		if (shopId == null) {
			return null;
		}
		List<SmsMgrEntity> list = _smsMgrMapper.getWhereEntityList(SmsMgrEntity.class,
				Wheres.where().equal("shopId", shopId).equal("timeMonth", timeMonth), 1, 1);
		return list.isEmpty() ? null : list.get(0);
	}

	@Override
	public synchronized void incSendSms(Long shopId, long timeMonth) {
		if (shopId == null) {
			return;
		}
		SmsMgrEntity counter = getSmsMgr(shopId, timeMonth);
		if (counter == null) {
			counter = new SmsMgrEntity();
			counter.setShopId(shopId);
			counter.setTimeMonth(timeMonth);
			counter.setSend_count(1);
			counter.setFree_count(DEFAULT_FREE_COUNT);
			_smsMgrMapper.save(counter);
			return;
		}
		SmsMgrEntity values = new SmsMgrEntity();
		values.setId(counter.getId());
		values.setSend_count((counter.getSend_count() == null ? 0 : counter.getSend_count()) + 1);
		_smsMgrMapper.update(values);
	}
}
