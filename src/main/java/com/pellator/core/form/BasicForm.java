/*
 * Serializable base for form objects; it adds no fields of its own.
 */
package com.pellator.core.form;

import java.io.Serializable;

/**
 * 表单基类
 */
public class BasicForm implements Serializable {

	private static final long serialVersionUID = 1L;
}
