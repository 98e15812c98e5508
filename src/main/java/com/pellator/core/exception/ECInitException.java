/*
 * A subtype of ECCustomException; the resolver marks it FAILED under the generic branch.
 */
package com.pellator.core.exception;

public class ECInitException extends ECCustomException {

	public ECInitException() {
		super();
	}
	
	public ECInitException(String message) {
		super(message);
	}

	private static final long serialVersionUID = 5899388806754727066L;

}
