/*
 * A FreeMarker directive that looks up one of the logged-in user's menus by name or by privilege
 * URI and, on a match, exposes it as AUTH_MENU to the template. execute reads the User from the
 * current HTTP session, searches its menus, and renders the tag body only when a menu matches;
 * with no match nothing is written. field runs the same search but stores the unwrapped Menu in
 * the supplied envParams map instead of rendering, and returns null on every path. count, list and
 * tree do no lookup and return null.
 */
package com.pellator.management.directive;

import com.pellator.basic.BaseDirective;
import com.pellator.common.util.CommonUtility;
import com.pellator.core.freemarker.FreemarkerTemplateUtility;
import com.pellator.core.util.CMSInit;
import com.pellator.core.util.MenuUtil;
import com.pellator.core.util.Page;
import com.pellator.management.domain.Menu;
import com.pellator.management.domain.Privilege;
import com.pellator.management.domain.User;

import freemarker.core.Environment;
import freemarker.template.ObjectWrapper;
import freemarker.template.TemplateDirectiveBody;
import freemarker.template.TemplateException;
import freemarker.template.TemplateModel;
import freemarker.template.WrappingTemplateModel;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;
import org.springframework.stereotype.Component;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * @describe 查询权限是否存在某个菜单中
 */
@Component
public class PrivilegeCheckDirective extends BaseDirective<Privilege> {
    private static final Logger logger= Logger.getLogger(PrivilegeCheckDirective.class);
    /**
     * Turns a matched Menu into a TemplateModel so execute can set it as a template variable.
     */
    private static final ObjectWrapper DEFAULT_WRAPER = WrappingTemplateModel.getDefaultObjectWrapper();
    /**
     * Needs a request bound to the current thread and a User stored in its session under
     * CMS_USER_KEY. Name wins over uri: when name is non-empty the uri is never consulted, even if
     * no menu matches the name. Matching ignores case and stops at the first hit, so with menus
     * named Users and users in that order only Users is exposed.
     */
    @Override
    public void execute(Environment env, Map params, TemplateModel[] loopVars, TemplateDirectiveBody body) throws TemplateException, IOException {
        HttpServletRequest request = ((ServletRequestAttributes) RequestContextHolder.getRequestAttributes()).getRequest();
        HttpSession session = request.getSession();
        User user = (User) session.getAttribute(CMSInit.CMS_USER_KEY);

        String name = FreemarkerTemplateUtility.getStringValueFromParams(params, "name");
        String uri = FreemarkerTemplateUtility.getStringValueFromParams(params, "uri");

        List<Menu> menus = user.getMenus();
        // A user with no menu list gets no output.
        if (menus == null) {return;}
        // The search runs over the list returned by MenuUtil.getAsList, whereas field scans
        // user.getMenus() as it is.
        menus = MenuUtil.getAsList(menus);
        if (CommonUtility.isNonEmpty(name)) {
            for (Menu m : menus) {
                if (name.equalsIgnoreCase(m.getName())) {
                    // AUTH_MENU is set before rendering so the body can read the matched menu, and
                    // the return after rendering means the body is output at most once.
                    env.setVariable("AUTH_MENU", DEFAULT_WRAPER.wrap(m));
                    body.render(env.getOut());
                    return;
                }
            }
        } else if (CommonUtility.isNonEmpty(uri)) {
            for (Menu m : menus) {
                // Menus without a privilege have no URI to compare and are skipped.
                if(m.getPrivilege()==null) continue;
                if (uri.equalsIgnoreCase(m.getPrivilege().getUri())) {
                    env.setVariable("AUTH_MENU", DEFAULT_WRAPER.wrap(m));
                    body.render(env.getOut());
                    return;
                }
            }
        }
    }

    /**
     * No count is computed for this directive.
     */
    @Override
    protected Integer count(Map params, Map<String, Object> envParams) {
        return null;
    }

    /**
     * 在环境变量中放入AUTH_MENU变量
     */
    @Override
    protected Privilege field(Map params, Map<String, Object> envParams) {
        // Same name-then-uri search as execute, but the raw Menu goes into envParams under
        // AUTH_MENU and nothing is rendered; since the Privilege result is always null, callers
        // see the outcome only through envParams.
        HttpServletRequest request = ((ServletRequestAttributes) RequestContextHolder.getRequestAttributes()).getRequest();
        HttpSession session = request.getSession();
        User user = (User) session.getAttribute(CMSInit.CMS_USER_KEY);

        String name = FreemarkerTemplateUtility.getStringValueFromParams(params, "name");
        String uri = FreemarkerTemplateUtility.getStringValueFromParams(params, "uri");

        List<Menu> menus = user.getMenus();
        // With no menu list, envParams is left untouched.
        if (menus == null) {
            return null;
        }
        if (CommonUtility.isNonEmpty(name)) {
            for (Menu m : menus) {
                if (name.equalsIgnoreCase(m.getName())) {
                    envParams.put("AUTH_MENU", m);
                    return null;
                }
            }
        } else if (CommonUtility.isNonEmpty(uri)) {
            for (Menu m : menus) {
                if(m.getPrivilege()==null) continue;
                if (uri.equalsIgnoreCase(m.getPrivilege().getUri())) {
                    envParams.put("AUTH_MENU", m);
                    return null;
                }
            }
        }
        return null;
    }

    @Override
    protected List<Privilege> list(Map params, String filter, String order, String sort, boolean pageable, Page<Privilege> pager, Map<String, Object> envParams) {
        return null;
    }

    @Override
    protected List<Privilege> tree(Map params, Map<String, Object> envParams) {
        return null;
    }
}
