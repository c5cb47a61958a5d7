// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.walnut.basicservice.common.support;

/**
 * The payload handed to an event listener.
 */
public class Param {

	private final Object value;

	public Param(Object value) {
		this.value = value;
	}

	/** The payload the event was fired with. */
	public Object get() {
		return value;
	}
}
