// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.walnut.basicservice.common.support;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method that listens to an event: {@link com.obbedex.walnut.basicservice.common.event.IEventMgrService}
 * calls it with a {@link Param} whenever the event key {@link #value()} is fired.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface MyListener {

	/** The event key. */
	int value();

	/** A sub-key; not used for dispatch. */
	String subStr() default "";
}
