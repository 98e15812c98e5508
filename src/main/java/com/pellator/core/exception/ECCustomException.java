/*
 * A checked exception that carries its own JsonResponse. The reply starts as a success, and
 * whoever catches the exception can fill it in through the getter.
 */
package com.pellator.core.exception;

import com.pellator.core.response.JsonResponse;

public class ECCustomException extends Exception {

	private static final long serialVersionUID = 5899388806754727066L;

	private final JsonResponse jsonResponse = new JsonResponse();

	public ECCustomException() {
		super();
	}

	public ECCustomException(String message) {
		super(message);
	}

	public JsonResponse getJsonResponse() {
		return jsonResponse;
	}
}
