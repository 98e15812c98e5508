/*
 * Carries no state of its own; the resolver handles it as a generic custom exception.
 */
package com.pellator.core.exception;

public class ECMenuException extends ECCustomException {

	private static final long serialVersionUID = 5899388806754727066L;

	public ECMenuException() {
		super();
	}

	public ECMenuException(String message) {
		super(message);
	}

}
