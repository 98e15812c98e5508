/*
 * Has no fields of its own; the resolver keeps the code its response already carries.
 */
package com.pellator.core.exception;

public class ECUploadException extends ECCustomException {

	private static final long serialVersionUID = 5899388806754727066L;

	public ECUploadException() {
		super();
	}

	public ECUploadException(String message) {
		super(message);
	}

}
