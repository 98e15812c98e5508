/*
 * Writes a JSON string as the response body and flushes it. The content type is set before
 * getWriter, so the writer uses UTF-8.
 */
package com.pellator.core.util;

import java.io.IOException;

import javax.servlet.http.HttpServletResponse;

public class HttpUtility {

	public static void writeToClient(HttpServletResponse response, String json) throws IOException {
		response.setContentType("application/json;charset=UTF-8");
		response.getWriter().write(json);
		response.getWriter().flush();
	}
}
