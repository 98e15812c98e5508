/*
 * Shows the admin login page on GET and handles the login form on POST.
 */
package com.pellator.management.action;

import com.pellator.core.strategy.authorization.Authorization;
import com.pellator.core.util.ForwardUtility;
import com.pellator.management.domain.User;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 登录: the Authorization strategy puts the user into the session
 */
@Controller
public class LoginController {

	@Autowired
	private Authorization<User> authorization;

	@RequestMapping(value = "/login", method = RequestMethod.GET)
	public String loginView() {
		// Resolves to the view name "admin/login".
		return ForwardUtility.forwardAdminView("/login");
	}

	@RequestMapping(value = "/login", method = RequestMethod.POST)
	public String login(@RequestParam String username, @RequestParam String password) throws Exception {
		// Any exception from executeAuth propagates out of the handler, so the redirect is reached
		// only after a successful login.
		authorization.executeAuth(username, password);
		return "redirect:/management/personal";
	}
}
