/*
 * Runs the personal page's profile and password posts through MockMvc as a fresh user. @Before
 * adds a user with a unique name and the password "old", then logs in to get a session. The tests
 * read results back by logging in again, because that loads the stored user and not the copy in
 * the session. Replies are checked as JSON text for ACK, code and message.
 */
package com.pellator;

import static org.hamcrest.CoreMatchers.containsString;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;

import com.pellator.core.util.CMSInit;
import com.pellator.management.domain.User;
import com.pellator.management.service.UserService;

import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpSession;

public class PersonalTest extends WebTestBase {

	@Autowired
	private UserService userService;

	private String name;

	private MockHttpSession session;

	@Before
	public void addUser() throws Exception {
		User user = new User();
		// The nanoTime suffix gives each test its own user, so a name left by an earlier test
		// cannot make add fail.
		name = "person" + System.nanoTime();
		user.setName(name);
		user.setPassword("old");
		userService.add(user);
		session = login(name, "old");
	}

	@Test
	public void profileIsShownAndSaved() throws Exception {
		mvc.perform(get("/management/personal").session(session)).andExpect(content().string(containsString("name=\"email\"")));
		mvc.perform(post("/management/personal").session(session).param("realname", "Ann Lee").param("email", "ann@example.org"))
				.andExpect(content().string(containsString("\"ACK\":\"SUCCESS\"")));
		// Logging in again reads the stored user, which shows that the profile was written to the
		// database and not just to the session.
		User again = (User) login(name, "old").getAttribute(CMSInit.CMS_USER_KEY);
		assertEquals("Ann Lee", again.getRealname());
		assertEquals("ann@example.org", again.getEmail());
	}

	@Test
	public void passwordIsChanged() throws Exception {
		mvc.perform(get("/management/personal/password").session(session)).andExpect(content().string(containsString("name=\"newPWD\"")));
		mvc.perform(post("/management/personal/password").session(session).param("oldPWD", "old").param("newPWD", "new"))
				.andExpect(content().string(containsString("\"ACK\":\"SUCCESS\"")));
		assertEquals(name, ((User) login(name, "new").getAttribute(CMSInit.CMS_USER_KEY)).getName());
		// A failed login leaves no user in the session.
		assertNull(login(name, "old").getAttribute(CMSInit.CMS_USER_KEY));
	}

	@Test
	public void wrongOldPasswordIsRefused() throws Exception {
		mvc.perform(post("/management/personal/password").session(session).param("oldPWD", "bad").param("newPWD", "new"))
				.andExpect(content().string(containsString("\"code\":\"-1001\"")))
				.andExpect(content().string(containsString("Change password failed")));
		// A refused change must leave the old password in place, so the new one does not work.
		assertNull(login(name, "new").getAttribute(CMSInit.CMS_USER_KEY));
	}

	@Test
	public void emptyFieldsAreRefused() throws Exception {
		mvc.perform(post("/management/personal").session(session).param("realname", "").param("email", "e@x"))
				.andExpect(content().string(containsString("{\"code\":\"0\",\"message\":\"Realname can not be empty\",\"ACK\":\"FAILED\"}")));
		// A newPWD of a single space is rejected because the validator also treats whitespace as
		// empty.
		mvc.perform(post("/management/personal/password").session(session).param("oldPWD", "old").param("newPWD", " "))
				.andExpect(content().string(containsString("\"message\":\"New password can not be empty\",\"ACK\":\"FAILED\"")));
	}

	@Test
	public void profileSaveKeepsChangedPassword() throws Exception {
		mvc.perform(post("/management/personal/password").session(session).param("oldPWD", "old").param("newPWD", "new"));
		// A profile save made in the same session after a password change must not bring back the
		// old password.
		mvc.perform(post("/management/personal").session(session).param("realname", "Bo"));
		assertEquals("Bo", ((User) login(name, "new").getAttribute(CMSInit.CMS_USER_KEY)).getRealname());
		assertNull(login(name, "old").getAttribute(CMSInit.CMS_USER_KEY));
	}
}
