/*
 * Forwards tip messages received by a MyListener-annotated handler to ITipMsgService.push.
 * Messages without an org id or type are dropped, and any exception is logged instead of thrown.
 */
package com.obbedex.webapi.module.platform.msg.notifymsg.silas.Logic.impl;

import com.google.inject.Inject;
import com.obbedex.walnut.basicservice.common.support.MyListener;
import com.obbedex.walnut.basicservice.common.support.Param;
import com.obbedex.walnut.basicservice.module.msg.tipmsg.entity.TipMsgEntity;
import com.obbedex.walnut.basicservice.module.msg.tipmsg.service.ITipMsgService;
import com.obbedex.webapi.module.platform.msg.notifymsg.silas.Logic.ITipMsgLogic;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TipMsgLogicImpl implements ITipMsgLogic {
	protected final static Logger logger = LoggerFactory.getLogger(TipMsgLogicImpl.class);

	@Inject
	ITipMsgService _tipMsgService;

	@MyListener(value = 2, subStr = "")
	public void SendTipMsg(Param param) {
		try {
			// The payload is cast to TipMsgEntity; any other type throws ClassCastException, which
			// the catch below logs.
			TipMsgEntity msg = (TipMsgEntity) param.get();
			if (msg == null) {
				return;
			}
			// Messages missing either org field are dropped without logging.
			if(msg.getOrgId() == null || msg.getOrgType() == null){
				return;
			}
			_tipMsgService.push(msg);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		}
	}
}
