// Replaces the maker's base-library class; written from this project's callers.
package com.my.mycommon.utils;

/**
 * JSON of an object; the same writer as {@link JSONUtil}.
 */
public class JacksonUtil {

	public static String toJson(Object obj) {
		return JSONUtil.obj2Json(obj);
	}
}
