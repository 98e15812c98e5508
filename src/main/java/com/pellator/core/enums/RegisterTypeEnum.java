/*
 * Names the two registration modes: system accounts and LDAP.
 */
package com.pellator.core.enums;

public enum RegisterTypeEnum {

	/**
	 * 系统的注册
	 */
	SYSTEM,
	
	/**
	 * LDAP注册
	 */
	LDAP;
	
}
