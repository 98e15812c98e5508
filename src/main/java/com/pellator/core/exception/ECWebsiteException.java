/*
 * A plain ECCustomException subtype that the resolver reports as FAILED without setting a code.
 */
package com.pellator.core.exception;

public class ECWebsiteException extends ECCustomException {

	private static final long serialVersionUID = 5899388806754727066L;

	public ECWebsiteException() {
		super();
	}

	public ECWebsiteException(String message) {
		super(message);
	}

}
