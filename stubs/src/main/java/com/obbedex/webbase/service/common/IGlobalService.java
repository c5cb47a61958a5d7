// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.webbase.service.common;

/**
 * Services every module shares.
 */
public interface IGlobalService {

	/** Drops the cached copy of an entity, so that readers see the stored row. */
	void cleanCache(Object entity);

	/** A new unique order code. */
	String genOrderCode();
}
