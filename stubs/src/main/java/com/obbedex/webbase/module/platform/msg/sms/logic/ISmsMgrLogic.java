// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.webbase.module.platform.msg.sms.logic;

import com.obbedex.webbase.common.mapper.IEntityLogic;
import com.obbedex.webbase.module.platform.msg.sms.entity.SmsContentTemplateEntity;
import com.obbedex.webbase.module.platform.msg.sms.entity.SmsMgrEntity;

/**
 * SMS templates (the CRUD entity) and the monthly SMS counters of the shops.
 */
public interface ISmsMgrLogic extends IEntityLogic<SmsContentTemplateEntity> {

	/** The shop's counter of that month, or null when it has sent nothing that month. */
	SmsMgrEntity getSmsMgr(Long shopId, long timeMonth);

	/** Counts one more message sent by the shop in that month (creates the counter when absent). */
	void incSendSms(Long shopId, long timeMonth);
}
