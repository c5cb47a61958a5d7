// Stand-in for the SMS gateway: logs each message it would send and answers as an accepting gateway would.
package com.obbedex.walnut.basicservice.module.sms.impl;

import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.alibaba.fastjson.JSONObject;
import com.obbedex.walnut.basicservice.module.sms.ISMS;

/**
 * The "default_sms" sender. The real gateway is an outside server that cannot be reached here, so
 * every message is written to the log (logger "sms.gateway") and accepted.
 */
public class StandInSmsGateway implements ISMS {

	private static final Logger logger = LoggerFactory.getLogger("sms.gateway");

	@Override
	public boolean sendMsg(String mobile, String content, JSONObject result) {
		if (mobile == null || mobile.isEmpty() || content == null || content.isEmpty()) {
			if (result != null) {
				result.put("code", "isv.INVALID_PARAMETERS");
				result.put("message", "mobile or content empty");
			}
			return false;
		}
		String bizId = UUID.randomUUID().toString().replace("-", "");
		logger.info("SMS to {}: {} (bizId {})", mobile, content, bizId);
		if (result != null) {
			result.put("code", "OK");
			result.put("message", "OK");
			result.put("bizId", bizId);
		}
		return true;
	}
}
