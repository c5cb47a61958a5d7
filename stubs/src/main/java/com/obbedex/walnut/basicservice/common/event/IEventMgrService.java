// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.walnut.basicservice.common.event;

/**
 * Event bus: events are int keys, listeners are methods annotated
 * {@link com.obbedex.walnut.basicservice.common.support.MyListener}.
 */
public interface IEventMgrService {

	/** Registers every {@code @MyListener} method of the object. */
	void addListener(Object listener);

	/** Calls each listener of the key, in registration order, with the payload wrapped in a Param. */
	void fireEvent(int key, Object payload);
}
