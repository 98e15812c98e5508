/*
 * Form bean for the personal page: realname and email carry the profile fields, while oldPWD and
 * newPWD carry the password change. PersonalInfoFormValidator checks only realname, and
 * PersonalPwdFormValidator checks only the two password fields, so one class serves both posts.
 */
package com.pellator.management.form;

import com.pellator.core.form.BasicForm;

/**
 * 个人信息与密码表单
 */
public class PersonalForm extends BasicForm {

    private static final long serialVersionUID = 1L;

    private String realname;

    private String email;

    private String oldPWD;

    private String newPWD;

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getOldPWD() {
        return oldPWD;
    }

    public void setOldPWD(String oldPWD) {
        this.oldPWD = oldPWD;
    }

    public String getNewPWD() {
        return newPWD;
    }

    public void setNewPWD(String newPWD) {
        this.newPWD = newPWD;
    }
}
