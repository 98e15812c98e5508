package com.pellator.core.util;

public class CMSInit {

	/**
	 * Session key of the logged-in User.
	 */
	public static final String CMS_USER_KEY = "CMS_USER";
}
