// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.walnut.basicservice.module.sms;

import com.alibaba.fastjson.JSONObject;

/**
 * An SMS sender (a gateway account).
 */
public interface ISMS {

	/** Sends one text message; fills result with the gateway's answer. Returns true when it was accepted. */
	boolean sendMsg(String mobile, String content, JSONObject result);
}
