/*
 * A strategy that registers a user of type T from form data and its BindingResult, returning the
 * outcome as a JsonResponse.
 */
package com.pellator.core.strategy.register;

import com.pellator.core.response.JsonResponse;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.validation.BindingResult;

public interface RegisterStrategy<T> {

	JsonResponse execute(T user, BindingResult result,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception;
}
