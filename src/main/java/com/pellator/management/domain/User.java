/*
 * JPA entity for a back-office user, stored in table cms_user. It holds the login name and
 * password, personal data, login bookkeeping, an admin flag, a department, a parent user and
 * roles. Roles load eagerly with the user, and each role's menus load eagerly with the role, so a
 * loaded User carries its roles and their menus. menus is not stored and stays null until
 * something sets it.
 */
package com.pellator.management.domain;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

/**
 * 用户
 */
@Entity
@Table(name = "cms_user")
public class User implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Assigned by the database on insert.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer id;

	private String name;

	/**
	 * Written on insert only; UserService.updatePassword changes it, so saving a session's User
	 * never puts an old password back.
	 */
	@Column(updatable = false)
	private String password;

	private String realname;

	private String email;

	private Date currentLoginTime;

	private Date lastLoginTime;

	private String currentLoginIp;

	private String lastLoginIp;

	/**
	 * Boxed, so a row with no value loads as null rather than 0.
	 */
	private Integer loginTimes;

	/**
	 * Boxed, so it may be null as well as true or false.
	 */
	private Boolean defaultAdmin;

	/**
	 * Stored in department_id, which links to a Department row.
	 */
	@ManyToOne
	@JoinColumn(name = "department_id")
	private Department department;

	/**
	 * Points to another user in the same table through parent_id.
	 */
	@ManyToOne
	@JoinColumn(name = "parent_id")
	private User parent;

	/**
	 * Loaded with the user, since DefaultAuth reads them outside any transaction.
	 */
	@ManyToMany(fetch = FetchType.EAGER)
	@Fetch(FetchMode.SELECT)
	@JoinTable(name = "user_role", joinColumns = @JoinColumn(name = "user_id"), inverseJoinColumns = @JoinColumn(name = "role_id"))
	private List<Role> roles;

	/**
	 * 登录后的菜单树
	 */
	@Transient
	private List<Menu> menus;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPassword() {
		return password;
	}

	/**
	 * On a user that is already stored, a value set here reaches the database only through
	 * UserService.updatePassword.
	 */
	public void setPassword(String password) {
		this.password = password;
	}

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

	public Date getCurrentLoginTime() {
		return currentLoginTime;
	}

	public void setCurrentLoginTime(Date currentLoginTime) {
		this.currentLoginTime = currentLoginTime;
	}

	public Date getLastLoginTime() {
		return lastLoginTime;
	}

	public void setLastLoginTime(Date lastLoginTime) {
		this.lastLoginTime = lastLoginTime;
	}

	public String getCurrentLoginIp() {
		return currentLoginIp;
	}

	public void setCurrentLoginIp(String currentLoginIp) {
		this.currentLoginIp = currentLoginIp;
	}

	public String getLastLoginIp() {
		return lastLoginIp;
	}

	public void setLastLoginIp(String lastLoginIp) {
		this.lastLoginIp = lastLoginIp;
	}

	public Integer getLoginTimes() {
		return loginTimes;
	}

	public void setLoginTimes(Integer loginTimes) {
		this.loginTimes = loginTimes;
	}

	public Boolean getDefaultAdmin() {
		return defaultAdmin;
	}

	public void setDefaultAdmin(Boolean defaultAdmin) {
		this.defaultAdmin = defaultAdmin;
	}

	public Department getDepartment() {
		return department;
	}

	public void setDepartment(Department department) {
		this.department = department;
	}

	public User getParent() {
		return parent;
	}

	public void setParent(User parent) {
		this.parent = parent;
	}

	public List<Role> getRoles() {
		return roles;
	}

	public void setRoles(List<Role> roles) {
		this.roles = roles;
	}

	/**
	 * Null for a user just loaded from the database, because the field is transient.
	 */
	public List<Menu> getMenus() {
		return menus;
	}

	public void setMenus(List<Menu> menus) {
		this.menus = menus;
	}
}
