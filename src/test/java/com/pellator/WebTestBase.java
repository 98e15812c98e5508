/*
 * Gives each test class a MockMvc built on the web application context from the shipped Spring
 * configuration, plus a login helper whose session later requests reuse.
 */
package com.pellator;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.ContextHierarchy;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;

/**
 * Boots the root and the MVC context from the shipped configuration, as web.xml does.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration
@ContextHierarchy({ @ContextConfiguration("file:src/main/webapp/WEB-INF/spring/root-context.xml"),
		@ContextConfiguration("file:src/main/webapp/WEB-INF/spring/mvc-context.xml") })
public abstract class WebTestBase {

	@Autowired
	protected WebApplicationContext wac;

	protected MockMvc mvc;

	@Before
	public void setUpMvc() {
		// JUnit runs this superclass @Before ahead of those in subclasses, so mvc is ready by the
		// time their setup logs in or uploads.
		mvc = MockMvcBuilders.webAppContextSetup(wac).build();
	}

	protected MockHttpSession login(String username, String password) throws Exception {
		// Posts the credentials to /login and returns the session that request ended with, so
		// later requests sent with it carry whatever the login stored there.
		return (MockHttpSession) mvc.perform(post("/login").param("username", username).param("password", password))
				.andReturn().getRequest().getSession();
	}
}
