/*
 * A FreeMarker directive that gives templates the list of themes from ThemeService. list chooses
 * between all themes and enabled or disabled ones based on the enable parameter; count, tree and
 * field return null.
 */
package com.pellator.management.directive;

import com.pellator.basic.BaseDirective;
import com.pellator.common.util.CommonUtility;
import com.pellator.core.freemarker.FreemarkerTemplateUtility;
import com.pellator.core.util.Page;
import com.pellator.management.domain.Theme;
import com.pellator.management.service.ThemeService;

import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ThemeDirective extends BaseDirective<Theme> {
	
	private static final Logger logger = Logger.getLogger(ThemeDirective.class);
	
	@Autowired
	private ThemeService cmsThemeService;

	@Override
	protected Integer count(Map params, Map<String, Object> envParams) {
		return null;
	}

	@Override
	protected List<Theme> tree(Map params, Map<String, Object> envParams) {
		return null;
	}

	@Override
	protected Theme field(Map params, Map<String, Object> envParams) {
		return null;
	}

	/**
	 * Service failures are rethrown as IllegalStateException, because the service methods declare
	 * checked Exception.
	 */
	@Override
	protected List<Theme> list(Map params, String filter, String order, String sort, boolean pageable, Page<Theme> pager, Map<String, Object> envParams) {
		Theme condition = null;
		if(CommonUtility.isNonEmpty(filter)) {
			condition = CommonUtility.toObject(Theme.class, filter, "yyyy-MM-dd");
		} else {
			condition = new Theme();
		}
		
		// No enable parameter returns every theme. A value of 1 asks for enabled themes, and any
		// other number, such as 0 or 2, asks for disabled ones.
		Integer enable = FreemarkerTemplateUtility.getIntValueFromParams(params, "enable");

		try {
			List<Theme> datas = null;
			if(enable == null) {
				datas = cmsThemeService.findAll();
			} else {
				datas = cmsThemeService.findAll(enable == 1);
			}
			return datas;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

}
