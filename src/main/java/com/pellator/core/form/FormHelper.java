/*
 * Turns Spring validation errors into a failed JsonResponse for the client.
 */
package com.pellator.core.form;

import com.pellator.core.enums.ECACKEnum;
import com.pellator.core.response.JsonResponse;

import org.apache.log4j.Logger;
import org.springframework.validation.BindingResult;
import org.springframework.validation.ObjectError;

public class FormHelper {

	/**
	 * Logs each error and gathers their messages, separated by ";", into a failed reply.
	 */
	public static JsonResponse printErros(BindingResult errors, Logger logger) {
		StringBuilder sb = new StringBuilder();
		for (ObjectError e : errors.getAllErrors()) {
			logger.debug("==> Form error: " + e.getDefaultMessage());
			// The separator goes only between messages. For example, "name empty" and "email bad"
			// give "name empty;email bad".
			sb.append(sb.length() > 0 ? ";" : "").append(e.getDefaultMessage());
		}
		JsonResponse res = new JsonResponse();
		// Even with no errors, the reply is marked failed and has an empty message.
		res.setCode("-1001");
		res.setMessage(sb.toString());
		res.setACK(ECACKEnum.FAILED.toString());
		return res;
	}
}
