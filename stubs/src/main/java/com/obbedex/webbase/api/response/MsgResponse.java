// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.webbase.api.response;

/**
 * The answer of every endpoint: code 0 is success, anything else an error with its message.
 */
public class MsgResponse {

	private long code;
	private String msg;

	public static MsgResponse OK(String msg) {
		MsgResponse r = new MsgResponse();
		r.setMsg(msg);
		return r;
	}

	public static MsgResponse FAIL(String msg) {
		MsgResponse r = new MsgResponse();
		r.setCode(-1L);
		r.setMsg(msg);
		return r;
	}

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
