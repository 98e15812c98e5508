package com.pellator.common.util;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;

import org.springframework.util.DigestUtils;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

public class CommonUtility {

	private static final ObjectMapper MAPPER = new ObjectMapper();

	public static boolean isNonEmpty(String s) {
		return s != null && s.length() > 0;
	}

	public static String toJson(Object o) {
		try {
			return MAPPER.writeValueAsString(o);
		} catch (IOException e) {
			throw new IllegalArgumentException(e);
		}
	}

	/**
	 * Reads json into clazz, with dates in datePattern. Unknown fields are ignored.
	 */
	public static <T> T toObject(Class<T> clazz, String json, String datePattern) {
		ObjectMapper mapper = new ObjectMapper().setDateFormat(new SimpleDateFormat(datePattern))
				.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
		try {
			return mapper.readValue(json, clazz);
		} catch (IOException e) {
			throw new IllegalArgumentException(e);
		}
	}

	/**
	 * MD5 of the disturb string followed by the text, as 32 lower-case hex digits.
	 */
	public static String MD5Digest(String disturb, String text) {
		return DigestUtils.md5DigestAsHex((disturb + text).getBytes(StandardCharsets.UTF_8));
	}
}
