package com.pellator.core.enums;

public enum ECACKEnum {

	/**
	 * 成功
	 */
	SUCCESS,

	/**
	 * 失败
	 */
	FAILED,
	
	/**
	 * 出错
	 */
	ERROR;
}
