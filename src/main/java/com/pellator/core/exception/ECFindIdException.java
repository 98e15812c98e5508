/*
 * The resolver reports it with code -1002, with fixed fallback text when its message is empty.
 */
package com.pellator.core.exception;

public class ECFindIdException extends ECCustomException {

	private static final long serialVersionUID = 5899388806754727066L;

	public ECFindIdException() {
		super();
	}

	public ECFindIdException(String message) {
		super(message);
	}

}
