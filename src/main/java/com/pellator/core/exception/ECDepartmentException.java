/*
 * Adds nothing to ECCustomException; the resolver handles it on the generic branch, leaving its
 * code unchanged.
 */
package com.pellator.core.exception;

public class ECDepartmentException extends ECCustomException {

	private static final long serialVersionUID = 5899388806754727066L;

	public ECDepartmentException() {
		super();
	}

	public ECDepartmentException(String message) {
		super(message);
	}

}
