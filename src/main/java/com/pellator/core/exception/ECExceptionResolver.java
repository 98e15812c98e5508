/*
 * Turns any exception thrown by a Spring MVC handler into a JsonResponse and renders it through an
 * admin error view. Known ECCustomException subtypes supply their own response object, which is
 * then given a code, message and ACK. Any other exception gets a fresh response marked ERROR.
 */
package com.pellator.core.exception;

import com.pellator.common.util.CommonUtility;
import com.pellator.core.enums.ECACKEnum;
import com.pellator.core.response.JsonResponse;
import com.pellator.core.util.ForwardUtility;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.springframework.stereotype.Component;
import org.springframework.web.servlet.HandlerExceptionResolver;
import org.springframework.web.servlet.ModelAndView;

@Component
public class ECExceptionResolver implements HandlerExceptionResolver {

	private static final Logger log = Logger
			.getLogger(ECExceptionResolver.class);

	@Override
	public ModelAndView resolveException(HttpServletRequest request,
			HttpServletResponse response, Object handler, Exception e) {
		log.debug("==> Handle exception");
		JsonResponse res = new JsonResponse();
		// The subtype checks must come before the ECCustomException branch, because every subtype
		// is also an ECCustomException and would otherwise lose its specific code.
		if (e instanceof ECParamsRequiredException) {
			res = ((ECParamsRequiredException) e).getJsonResponse();
			res.setCode("-1001");
			if (CommonUtility.isNonEmpty(e.getMessage())) {
				res.setMessage("Operate failed," + e.getMessage());
			} else {
				res.setMessage("Operate failed,need parameters");
			}
			res.setACK(ECACKEnum.FAILED.toString());
		} else if (e instanceof ECFindIdException) {
			res = ((ECFindIdException) e).getJsonResponse();
			res.setCode("-1002");
			if (CommonUtility.isNonEmpty(e.getMessage())) {
				res.setMessage("Operate failed," + e.getMessage());
			} else {
				res.setMessage("Operate failed,Can not find id exception");
			}
			res.setACK(ECACKEnum.FAILED.toString());
		} else if (e instanceof ECAuthException) {
			res = ((ECAuthException) e).getJsonResponse();
			res.setCode("-1005");
			res.setMessage(e.getMessage());
			res.setACK(ECACKEnum.FAILED.toString());
		} else if (e instanceof ECCustomException) {
			res = ((ECCustomException) e).getJsonResponse();
			if (CommonUtility.isNonEmpty(e.getMessage())) {
				res.setMessage(e.getMessage());
			}
			res.setACK(ECACKEnum.FAILED.toString());
		} else {
			res.setACK(ECACKEnum.ERROR.toString());
			res.setCode("-1010");
			res.setMessage(e.getMessage());
			e.printStackTrace();
		}
		
		ModelAndView model = new ModelAndView(ForwardUtility.forwardAdminView("custom_excepiton"));
		// The view receives the response as a JSON string under the key exception.
		model.addObject("exception", CommonUtility.toJson(res));
		return model;
	}

}
