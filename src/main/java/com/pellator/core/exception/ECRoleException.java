/*
 * Adds only constructors; the resolver treats it like any other ECCustomException, with ACK
 * FAILED.
 */
package com.pellator.core.exception;

public class ECRoleException extends ECCustomException {

	private static final long serialVersionUID = 5899388806754727066L;

	public ECRoleException() {
		super();
	}

	public ECRoleException(String message) {
		super(message);
	}

}
