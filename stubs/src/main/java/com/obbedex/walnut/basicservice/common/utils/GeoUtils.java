// Replaces the maker's base-library class; written from this project's callers.
package com.obbedex.walnut.basicservice.common.utils;

/**
 * Coordinates are stored as scaled integers: degrees times {@link #SCALE}.
 */
public class GeoUtils {

	/** Six decimal places (about 0.1 m). */
	public static final int SCALE = 1000000;

	private GeoUtils() {
	}
}
