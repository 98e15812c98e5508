/*
 * A plain ECCustomException subtype, resolved on the generic branch, where the message is replaced
 * only when non-empty.
 */
package com.pellator.core.exception;

public class ECRegisterException extends ECCustomException {

	public ECRegisterException() {
		super();
	}
	
	public ECRegisterException(String message) {
		super(message);
	}

	private static final long serialVersionUID = 5899388806754727066L;

}
