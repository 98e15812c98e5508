/*
 * Checks the password post on a PersonalForm: oldPWD and newPWD must each be non-empty and not
 * only whitespace. Each failure is recorded separately under the "required" code, so one post can
 * report both.
 */
package com.pellator.management.form.validator;

import com.pellator.management.form.PersonalForm;

import org.springframework.validation.Errors;
import org.springframework.validation.ValidationUtils;
import org.springframework.validation.Validator;

public class PersonalPwdFormValidator implements Validator {

	@Override
	public boolean supports(Class<?> clazz) {
		return PersonalForm.class.isAssignableFrom(clazz);
	}

	@Override
	public void validate(Object target, Errors errors) {
		ValidationUtils.rejectIfEmptyOrWhitespace(errors, "oldPWD", "required", "Old password can not be empty");
		// A value of a single space fails here, so the reply says the new password is empty.
		ValidationUtils.rejectIfEmptyOrWhitespace(errors, "newPWD", "required", "New password can not be empty");
	}
}
