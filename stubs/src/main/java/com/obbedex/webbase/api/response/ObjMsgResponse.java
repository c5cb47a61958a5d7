// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.webbase.api.response;

/**
 * An answer that carries one object.
 */
public class ObjMsgResponse extends MsgResponse {

	private Object data;

	public static ObjMsgResponse FAIL(Object data, String msg) {
		ObjMsgResponse r = new ObjMsgResponse();
		r.setCode(-1L);
		r.setData(data);
		r.setMsg(msg);
		return r;
	}

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}
}
