/*
 * Adds nothing to ECCustomException; the resolver keeps its response code and marks it FAILED.
 */
package com.pellator.core.exception;

public class ECPrivilegeException extends ECCustomException {

	private static final long serialVersionUID = 5899388806754727066L;

	public ECPrivilegeException() {
		super();
	}

	public ECPrivilegeException(String message) {
		super(message);
	}

}
