/*
 * Constructors only; resolved as a generic custom exception with ACK FAILED.
 */
package com.pellator.core.exception;

public class ECUserException extends ECCustomException {

	private static final long serialVersionUID = 5899388806754727066L;

	public ECUserException() {
		super();
	}

	public ECUserException(String message) {
		super(message);
	}

}
