/*
 * Runs a query for a FreeMarker tag and renders the tag's body with its result. execute reads the
 * "type" parameter and dispatches to one of four abstract queries that a subclass implements. Each
 * query may put entries into envParams, which execute turns into template variables just before
 * the body renders. A list query also receives the Page that is later exposed to the body, so a
 * subclass can fill it in place.
 */
package com.pellator.basic;

import com.pellator.core.freemarker.FreemarkerTemplateUtility;
import com.pellator.core.util.Page;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import freemarker.core.Environment;
import freemarker.template.ObjectWrapper;
import freemarker.template.TemplateDirectiveBody;
import freemarker.template.TemplateDirectiveModel;
import freemarker.template.TemplateException;
import freemarker.template.TemplateModel;

/**
 * FreeMarker directive base. The parameter "type" picks the query: count, field, tree or list
 * (the default). A list reads the parameters filter, order, sort, pageable ("true"), pageNum and
 * pagesize. The body gets the result as its first loop variable, the pager as its second, and
 * each entry of envParams as a variable.
 */
public abstract class BaseDirective<T> implements TemplateDirectiveModel {

	@Override
	public void execute(Environment env, Map params, TemplateModel[] loopVars, TemplateDirectiveBody body)
			throws TemplateException, IOException {
		// Shared with the query methods, which add entries here. The entries become template
		// variables only after the query returns.
		Map<String, Object> envParams = new HashMap<>();
		String type = FreemarkerTemplateUtility.getStringValueFromParams(params, "type");
		// For count, field and tree this default pager, with page 1, size 10 and no data, is what
		// the second loop variable gets.
		Page<T> pager = new Page<>();
		Object result;
		if ("count".equals(type)) {
			result = count(params, envParams);
		} else if ("field".equals(type)) {
			result = field(params, envParams);
		} else if ("tree".equals(type)) {
			result = tree(params, envParams);
		} else {
			// A non-numeric value makes getIntValueFromParams throw a NumberFormatException; an
			// empty value counts as absent.
			Integer pageNum = FreemarkerTemplateUtility.getIntValueFromParams(params, "pageNum");
			Integer pagesize = FreemarkerTemplateUtility.getIntValueFromParams(params, "pagesize");
			if (pageNum != null || pagesize != null) {
				// Only one of the two is needed. For example, pageNum "3" with no pagesize gives
				// Page(3, 10). With both absent the default pager stays.
				pager = new Page<>(pageNum == null ? 1 : pageNum, pagesize == null ? 10 : pagesize);
			}
			result = list(params, FreemarkerTemplateUtility.getStringValueFromParams(params, "filter"),
					FreemarkerTemplateUtility.getStringValueFromParams(params, "order"),
					FreemarkerTemplateUtility.getStringValueFromParams(params, "sort"),
					"true".equals(FreemarkerTemplateUtility.getStringValueFromParams(params, "pageable")), pager, envParams);
		}
		// The query has already run by this point, but without a body no loop variables or
		// envParams are set.
		if (body == null) {
			return;
		}
		ObjectWrapper wrapper = env.getObjectWrapper();
		// The template may declare zero, one or two loop variables, so each slot is filled only
		// when it exists.
		if (loopVars.length > 0) {
			loopVars[0] = wrapper.wrap(result);
		}
		if (loopVars.length > 1) {
			loopVars[1] = wrapper.wrap(pager);
		}
		// These are set in the template's current namespace, so they stay visible after the body
		// ends.
		for (Map.Entry<String, Object> e : envParams.entrySet()) {
			env.setVariable(e.getKey(), wrapper.wrap(e.getValue()));
		}
		body.render(env.getOut());
	}

	protected abstract Integer count(Map params, Map<String, Object> envParams);

	protected abstract T field(Map params, Map<String, Object> envParams);

	protected abstract List<T> list(Map params, String filter, String order, String sort, boolean pageable,
			Page<T> pager, Map<String, Object> envParams);

	protected abstract List<T> tree(Map params, Map<String, Object> envParams);
}
