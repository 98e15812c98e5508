/*
 * JPA entity that pairs a privilege's name and uri with one Menu. It owns the menu_id column that
 * Menu.privilege reads back.
 */
package com.pellator.management.domain;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;

/**
 * 权限
 */
@Entity
public class Privilege implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer id;

	/**
	 * PrivilegeUtil.removeAll treats two privileges as the same when name and uri match; id plays
	 * no part there.
	 */
	private String name;

	private String uri;

	/**
	 * Holds menu_id for the one-to-one link, so the link is saved from this side.
	 */
	@OneToOne
	@JoinColumn(name = "menu_id")
	private Menu menu;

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

	public String getUri() {
		return uri;
	}

	public void setUri(String uri) {
		this.uri = uri;
	}

	public Menu getMenu() {
		return menu;
	}

	public void setMenu(Menu menu) {
		this.menu = menu;
	}
}
