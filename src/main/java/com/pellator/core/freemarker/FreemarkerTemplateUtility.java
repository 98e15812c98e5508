package com.pellator.core.freemarker;

import java.util.Map;

import freemarker.template.TemplateModel;
import freemarker.template.TemplateModelException;
import freemarker.template.TemplateNumberModel;
import freemarker.template.TemplateScalarModel;

public class FreemarkerTemplateUtility {

	/**
	 * The parameter as a string, or null when it is absent.
	 */
	public static String getStringValueFromParams(Map params, String name) {
		TemplateModel model = (TemplateModel) params.get(name);
		try {
			if (model instanceof TemplateScalarModel) {
				return ((TemplateScalarModel) model).getAsString();
			}
			if (model instanceof TemplateNumberModel) {
				return ((TemplateNumberModel) model).getAsNumber().toString();
			}
		} catch (TemplateModelException e) {
			throw new IllegalArgumentException(e);
		}
		return model == null ? null : model.toString();
	}

	/**
	 * The parameter as an Integer, or null when it is absent or empty.
	 */
	public static Integer getIntValueFromParams(Map params, String name) {
		String value = getStringValueFromParams(params, name);
		return value == null || value.isEmpty() ? null : Integer.valueOf(value);
	}
}
