// Replaces the maker's base-library class; written from this project's callers.
package com.my.mycommon.utils;

import java.io.IOException;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;

/**
 * JSON to and from objects, with Jackson.
 */
public class JSONUtil {

	private static final ObjectMapper MAPPER = new ObjectMapper()
			.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);

	/** The JSON of an object; null when it cannot be written. */
	public static String obj2Json(Object obj) {
		try {
			return MAPPER.writeValueAsString(obj);
		} catch (IOException e) {
			return null;
		}
	}

	public static <T> T json2Obj(String json, TypeReference<T> type) throws IOException {
		return MAPPER.readValue(json, type);
	}

	public static <T> T json2Obj(String json, Class<T> type) throws IOException {
		return MAPPER.readValue(json, type);
	}
}
