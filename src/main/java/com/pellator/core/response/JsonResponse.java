/*
 * The body a handler returns as JSON: a code, a message and an ACK flag. A new reply starts with
 * code "0" and the SUCCESS value.
 */
package com.pellator.core.response;

import com.pellator.core.enums.ECACKEnum;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The JSON reply of a handler; a new one means success.
 */
public class JsonResponse {

	private String code = "0";

	private String message;

	private String ACK = ECACKEnum.SUCCESS.toString();

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * Keeps the JSON key "ACK". Without it, the bean name derived from getACK would be "ack".
	 */
	@JsonProperty("ACK")
	public String getACK() {
		return ACK;
	}

	public void setACK(String ACK) {
		this.ACK = ACK;
	}
}
