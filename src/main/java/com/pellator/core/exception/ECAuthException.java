/*
 * Signals a failed login; the resolver reports it with code -1005 and its message.
 */
package com.pellator.core.exception;

public class ECAuthException extends ECCustomException {

	private static final long serialVersionUID = 5899388806754727066L;

	public ECAuthException() {
		super();
	}

	public ECAuthException(String message) {
		super(message);
	}

	
}
