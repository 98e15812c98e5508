/*
 * Drives the login endpoint through MockMvc, with mvc and login taken from WebTestBase. The tests
 * check the redirect and the user stored in the session after a correct login, the error reply
 * after a wrong one, and the login counters and addresses written back to the user. The last test
 * creates a role and a user through the services, then checks that the menu tree on the session
 * user and the navigation links follow that role's menus.
 */
package com.pellator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;

import com.pellator.core.util.CMSInit;
import com.pellator.management.domain.Menu;
import com.pellator.management.domain.Role;
import com.pellator.management.domain.User;
import com.pellator.management.service.MenuService;
import com.pellator.management.service.RoleService;
import com.pellator.management.service.UserService;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpSession;

public class LoginTest extends WebTestBase {

	@Autowired
	private UserService userService;

	@Autowired
	private RoleService roleService;

	@Autowired
	private MenuService menuService;

	@Test
	public void adminLogsInAndIsSentToPersonalPage() throws Exception {
		MockHttpSession session = (MockHttpSession) mvc.perform(post("/login").param("username", "admin").param("password", "admin"))
				.andExpect(redirectedUrl("/management/personal")).andReturn().getRequest().getSession();
		// A correct login stores the user under CMS_USER_KEY.
		assertNotNull(session.getAttribute(CMSInit.CMS_USER_KEY));
	}

	@Test
	public void loginRecordsTimeIpAndCount() throws Exception {
		int before = userService.findUser("admin").getLoginTimes();
		User first = (User) login("admin", "admin").getAttribute(CMSInit.CMS_USER_KEY);
		login("admin", "admin");
		User stored = userService.findUser("admin");
		// Logs in twice, so the count rises by exactly 2.
		assertEquals(before + 2, stored.getLoginTimes().intValue());
		// The second login moves the first login's current time into lastLoginTime.
		assertEquals(first.getCurrentLoginTime().getTime(), stored.getLastLoginTime().getTime());
		assertEquals("127.0.0.1", stored.getCurrentLoginIp());
		assertEquals("127.0.0.1", stored.getLastLoginIp());
	}

	@Test
	public void wrongPasswordRepliesAuthError() throws Exception {
		MockHttpSession session = (MockHttpSession) mvc.perform(post("/login").param("username", "admin").param("password", "nope"))
				.andExpect(content().string(containsString("\"code\":\"-1005\"")))
				.andExpect(content().string(containsString("\"ACK\":\"FAILED\""))).andReturn().getRequest().getSession();
		assertNull(session.getAttribute(CMSInit.CMS_USER_KEY));
	}

	@Test
	public void adminGetsAllMenusAndRoleUserOnlyTheirs() throws Exception {
		User admin = (User) login("admin", "admin").getAttribute(CMSInit.CMS_USER_KEY);
		assertEquals(Arrays.asList("Management"), names(admin.getMenus()));
		// The admin's single root holds all three children in seq order.
		assertEquals(Arrays.asList("Personal", "Themes", "Templates"), names(admin.getMenus().get(0).getChildren()));

		Role role = new Role();
		role.setName("editors");
		// The menus are listed out of seq order on purpose: buildTree sorts each level, so the
		// tree still reads Personal and then Templates.
		role.setMenus(Arrays.asList(menuService.findById("menu-template"), menuService.findById("menu-management"),
				menuService.findById("menu-personal")));
		role = roleService.add(role);
		User editor = new User();
		editor.setName("editor");
		editor.setPassword("pw");
		editor.setRoles(Arrays.asList(role));
		// add digests "pw", so the login below uses the typed text.
		userService.add(editor);

		MockHttpSession session = login("editor", "pw");
		User user = (User) session.getAttribute(CMSInit.CMS_USER_KEY);
		assertEquals(Arrays.asList("Management"), names(user.getMenus()));
		// Themes is left out because the role does not hold menu-theme.
		assertEquals(Arrays.asList("Personal", "Templates"), names(user.getMenus().get(0).getChildren()));

		// The navigation shows a link, named by AUTH_MENU, only for the pages the menus grant.
		mvc.perform(get("/management/personal").session(session))
				.andExpect(content().string(containsString("<a href=\"/management/template\">Templates</a>")))
				.andExpect(content().string(not(containsString("/management/theme"))));
	}

	private List<String> names(List<Menu> menus) {
		return menus.stream().map(Menu::getName).collect(Collectors.toList());
	}
}
