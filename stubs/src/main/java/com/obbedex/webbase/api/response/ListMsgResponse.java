// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.webbase.api.response;

import java.util.ArrayList;
import java.util.List;

/**
 * An answer that carries a list and the total count behind it.
 */
public class ListMsgResponse extends MsgResponse {

	private final List<Object> data = new ArrayList<Object>();
	private long count;

	public List<Object> getData() {
		return data;
	}

	public long getCount() {
		return count;
	}

	public void setCount(long count) {
		this.count = count;
	}
}
