// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.webbase.module.platform.msg.sms.service;

import java.security.SecureRandom;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.alibaba.fastjson.JSONObject;
import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.my.basicservcie.INameResourceService;
import com.obbedex.walnut.basicservice.common.annotation.ServiceSms;
import com.obbedex.walnut.basicservice.guice.BasicModuleFactory;
import com.obbedex.walnut.basicservice.module.sms.ISMS;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;

/**
 * SMS verification codes: a random code is sent to a mobile through the "default_sms" sender and
 * kept in Redis under "sms_verify_code:&lt;mobile&gt;" for ten minutes, until it is checked once.
 */
@Singleton
public class SmsVerifyCodeService {

	private static final Logger logger = LoggerFactory.getLogger(SmsVerifyCodeService.class);
	private static final String KEY_PREFIX = "sms_verify_code:";
	private static final long EXPIRE_SECONDS = 600;
	private static final String TEXT = "您的验证码是{0}，10分钟内有效，请勿泄露。";

	private final SecureRandom _random = new SecureRandom();
	private final JedisPool _pool;
	private final INameResourceService<ISMS> _smsSenders;

	@Inject
	public SmsVerifyCodeService(JedisPool pool, @ServiceSms INameResourceService<ISMS> smsSenders) {
		this._pool = pool;
		this._smsSenders = smsSenders;
	}

	/** Sends a new code of that many digits to the mobile; returns it, or null when it could not be sent. */
	public String sendVerificationCode(String mobile, int digits) throws Exception {
		if (mobile == null || mobile.isEmpty() || digits < 1) {
			return null;
		}
		StringBuilder code = new StringBuilder();
		for (int i = 0; i < digits; i++) {
			code.append(_random.nextInt(10));
		}
		JSONObject result = new JSONObject();
		if (!_smsSenders.get(BasicModuleFactory.DEFAULT_SMS).sendMsg(mobile, TEXT.replace("{0}", code), result)) {
			logger.error("verification code to {} not sent: {}", mobile, result);
			return null;
		}
		try (Jedis j = _pool.getResource()) {
			j.setex(KEY_PREFIX + mobile, EXPIRE_SECONDS, code.toString());
		}
		return code.toString();
	}

	/** True when the code is the one last sent to the mobile and still valid; a matching code is used up. */
	public boolean checkVerificationCode(String mobile, String code) {
		if (mobile == null || code == null || code.isEmpty()) {
			return false;
		}
		try (Jedis j = _pool.getResource()) {
			String kept = j.get(KEY_PREFIX + mobile);
			if (kept == null || !kept.equals(code.trim())) {
				return false;
			}
			j.del(KEY_PREFIX + mobile);
			return true;
		}
	}
}
