// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.walnut.basicservice.common.response;

/**
 * An answer: code 0 is success, anything else an error with its message. Same JSON shape as
 * com.obbedex.webbase.api.response.MsgResponse.
 */
public class MsgResponse {

	private long code;
	private String msg;

	public long getCode() {
		return code;
	}

	public void setCode(long code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
