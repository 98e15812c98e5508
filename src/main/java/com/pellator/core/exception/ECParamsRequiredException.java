/*
 * The resolver reports it with code -1001, using "need parameters" text when its message is empty.
 */
package com.pellator.core.exception;

public class ECParamsRequiredException extends ECCustomException {

	private static final long serialVersionUID = 5899388806754727066L;

	public ECParamsRequiredException() {
		super();
	}

	public ECParamsRequiredException(String message) {
		super(message);
	}
}
