package com.pellator.core.util;

public class ForwardUtility {

	/**
	 * Name of an admin view under WEB-INF/views/admin, with or without a leading slash.
	 */
	public static String forwardAdminView(String view) {
		return "admin" + processSlash(view);
	}

	/**
	 * One leading slash and no trailing one: "theme/" gives "/theme". Null or empty gives "".
	 */
	public static String processSlash(String path) {
		if (path == null) {
			return "";
		}
		while (path.endsWith("/")) {
			path = path.substring(0, path.length() - 1);
		}
		if (path.isEmpty() || path.startsWith("/")) {
			return path;
		}
		return "/" + path;
	}
}
