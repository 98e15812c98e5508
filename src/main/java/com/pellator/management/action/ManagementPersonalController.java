/*
 * Serves the logged-in user's profile and password pages under /management/personal. Each GET
 * returns an admin view. Each POST validates the bound form, then changes the user stored in the
 * session under CMSInit.CMS_USER_KEY and writes a JsonResponse to the response as JSON. A
 * validation error stops the request by throwing ECUserException carrying the message that
 * FormHelper.printErros collects.
 */
package com.pellator.management.action;

import com.pellator.common.util.CommonUtility;
import com.pellator.core.exception.ECUserException;
import com.pellator.core.form.FormHelper;
import com.pellator.core.response.JsonResponse;
import com.pellator.core.util.CMSInit;
import com.pellator.core.util.ForwardUtility;
import com.pellator.core.util.HttpUtility;
import com.pellator.management.domain.User;
import com.pellator.management.form.PersonalForm;
import com.pellator.management.form.validator.PersonalInfoFormValidator;
import com.pellator.management.form.validator.PersonalPwdFormValidator;
import com.pellator.management.service.UserService;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.validation.Valid;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@Controller
@RequestMapping(value= "/management/personal")
public class ManagementPersonalController {

	private static final Logger logger = Logger.getLogger(ManagementPersonalController.class);

	@Autowired
	private UserService userService;

	@RequestMapping(value = "", method = RequestMethod.GET)
	public String editInfoUI(HttpServletRequest request, HttpServletResponse response) throws Exception {

		return ForwardUtility.forwardAdminView("/user-group/user_profile");

	}

	@RequestMapping(value = "", method = RequestMethod.POST)
	public void modifyInfo(HttpServletRequest request, HttpServletResponse response, @ModelAttribute("personalInfoForm") @Valid PersonalForm personalForm,
			BindingResult errors) throws Exception {

		logger.debug("==> Start save personal information.");
		JsonResponse res = new JsonResponse();

		// This validator adds its checks to the same BindingResult that @Valid bean validation has
		// already filled, so errors from both sources are reported together.
		PersonalInfoFormValidator validator = new PersonalInfoFormValidator();
		validator.validate(personalForm, errors);
		if (errors.hasErrors()) {
			res = FormHelper.printErros(errors, logger);
			throw new ECUserException(res.getMessage());
		}

		HttpSession session = request.getSession();
		// The user to change comes from the session, not from the form, so a request can only edit
		// its own logged-in account.
		User user = (User) session.getAttribute(CMSInit.CMS_USER_KEY);
		// The real name is always overwritten with the form value. The email is replaced only when
		// the form sends one.
		user.setRealname(personalForm.getRealname());
		if (personalForm.getEmail() != null)

			user.setEmail(personalForm.getEmail());
		userService.update(user);
		// The changed object is stored back so later requests in this session see the new name and
		// email.
		session.setAttribute(CMSInit.CMS_USER_KEY, user);

		// On success the client receives a JsonResponse with its default field values.
		HttpUtility.writeToClient(response, CommonUtility.toJson(res));
		logger.debug("==> End save personal information.");

	}

	@RequestMapping(value = "/password", method = RequestMethod.GET)
	public String personalPasswordView(HttpServletRequest request, HttpServletResponse response) throws Exception {

		return ForwardUtility.forwardAdminView("/user-group/user_pwd");

	}

	@RequestMapping(value = "/password", method = RequestMethod.POST)
	public void resetPwd(HttpServletRequest request, HttpServletResponse response, @ModelAttribute("personalPasswordForm") @Valid PersonalForm personalForm,
			BindingResult errors) throws Exception {

		logger.debug("==> Start change password.");

		JsonResponse res = new JsonResponse();
		PersonalPwdFormValidator validator = new PersonalPwdFormValidator();
		validator.validate(personalForm, errors);
		if (errors.hasErrors()) {
			res = FormHelper.printErros(errors, logger);
			throw new ECUserException(res.getMessage());
		}
		// A separate response object carries the reply. On failure it is marked with code -1001,
		// the message "Change password failed" and ACK "Failed".
		JsonResponse jsonRes = new JsonResponse();

		HttpSession session = request.getSession();
		User user = (User) session.getAttribute(CMSInit.CMS_USER_KEY);
		// The service receives the user's id with the old and new passwords and reports through
		// the boolean whether the change took effect.
		boolean result = userService.updatePassword(user.getId(), personalForm.getOldPWD(), personalForm.getNewPWD());
		session.setAttribute(CMSInit.CMS_USER_KEY, user);
		if (result) {
			logger.debug("==> Change password success.");
		} else {
			jsonRes.setCode("-1001");
			jsonRes.setMessage("Change password failed");
			jsonRes.setACK("Failed");
			logger.debug("==> Change password failed.");
		}
		HttpUtility.writeToClient(response, CommonUtility.toJson(jsonRes));
		logger.debug("==> End change password.");

	}

}
