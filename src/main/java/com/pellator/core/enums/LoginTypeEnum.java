/*
 * Names the three login modes: system accounts, LDAP and AJAX.
 */
package com.pellator.core.enums;

public enum LoginTypeEnum {

	/**
	 * 系统的登陆方式
	 */
	SYSTEM,
	
	/**
	 * LDAP登陆方式
	 */
	LDAP,
	
	AJAX;
}
