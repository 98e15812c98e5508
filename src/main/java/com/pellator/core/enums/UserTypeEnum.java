package com.pellator.core.enums;

public enum UserTypeEnum {

	/**
	 * 系统用户
	 */
	SYSTEM,
	/**
	 * 前端用户
	 */
	FRONTEND,
	
	/**
	 * 用于标识LDAP中的用户
	 */
	LDAP;
}
