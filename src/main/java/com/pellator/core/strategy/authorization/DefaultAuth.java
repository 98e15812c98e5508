/*
 * Logs a user in by digesting the password, looking the user up, recording login details, loading
 * the menu tree and storing the user in the HTTP session. It relies on ContextUtil holding the
 * current request. It sets the current website to the local site before the login data is saved.
 */
package com.pellator.core.strategy.authorization;

import com.pellator.common.util.CommonUtility;
import com.pellator.core.enums.SortEnum;
import com.pellator.core.exception.ECAuthException;
import com.pellator.core.util.CMSInit;
import com.pellator.core.util.ContextUtil;
import com.pellator.management.domain.Menu;
import com.pellator.management.domain.User;
import com.pellator.management.domain.Website;
import com.pellator.management.service.MenuService;
import com.pellator.management.service.PrivilegeService;
import com.pellator.management.service.UserService;
import com.pellator.management.service.WebsiteService;

import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class DefaultAuth implements Authorization<User> {

	private static Logger logger = Logger.getLogger(DefaultAuth.class);
	
	private static final String disturb = "site.example";

	@Autowired
	private UserService userService;

	@Autowired
	private WebsiteService websiteService;

	@Autowired
	private MenuService menuService;
	
	@Autowired
	private PrivilegeService privilegeService;

	@Override
	public User executeAuth(String username, String password)
			throws ECAuthException, Exception {
		// The plain password is digested together with disturb before the lookup, so every place
		// that produces these digests must use the same constant.
		password = CommonUtility.MD5Digest(disturb,password);
		logger.debug("MD5 password digested for username:" + username);
		User user = userService.userLogin(username, password);
		if (user == null) {
			throw new ECAuthException("Can not find username:" + username+" "+"with the given password");
		}
		//设置当前网站为本地网站
		Website website = websiteService.findLocalSite();
		ContextUtil.setCurrentWebsite(website);
		
		HttpServletRequest request = ContextUtil.getRequest();
		// 登陆成功后记录最近登陆时间和IP,更新登陆次数
		user.setLastLoginTime(user.getCurrentLoginTime());
		user.setCurrentLoginTime(new Date());
		user.setLastLoginIp(user.getCurrentLoginIp());
		user.setCurrentLoginIp(request.getRemoteAddr());
		Integer loginTimes = user.getLoginTimes();
		// A null count means a first login: null becomes 1, and 4 becomes 5.
		user.setLoginTimes(loginTimes == null ? 1 : loginTimes + 1);
		userService.update(user);
		// 权限的获取
		List<Menu> menus;
		// Default admins get the full menu tree; other users get only the menus for their roles.
		if(user.getDefaultAdmin()){
			menus = menuService.getTree(SortEnum.desc);
		}else {
			menus = menuService.getTree(user.getRoles(), SortEnum.desc);
		}
		user.setMenus(menus);
		//设置session
		HttpSession session = request.getSession();
		// The session holds the user under CMSInit.CMS_USER_KEY and holds its id as a string under
		// userId.
		session.setAttribute(CMSInit.CMS_USER_KEY, user);
		session.setAttribute("userId", ""+user.getId());
		return user;
	}

}
