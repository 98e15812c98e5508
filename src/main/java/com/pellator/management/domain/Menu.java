/*
 * JPA entity for a menu entry in a tree. It links to its parent through parent_id and to one
 * Privilege, which owns the link column. children is not mapped and is filled in memory.
 */
package com.pellator.management.domain;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToOne;
import javax.persistence.Transient;

import org.hibernate.annotations.GenericGenerator;

/**
 * 菜单
 */
@Entity
public class Menu implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * A UUID string that Hibernate's uuid2 strategy generates before the insert.
	 */
	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid2")
	private String id;

	private String name;

	private Integer seq;

	@ManyToOne
	@JoinColumn(name = "parent_id")
	private Menu parent;

	/**
	 * Privilege.menu owns menu_id, so setting this side alone writes nothing to the database.
	 */
	@OneToOne(mappedBy = "menu")
	private Privilege privilege;

	/**
	 * Filled by MenuService.getTree.
	 */
	@Transient
	private List<Menu> children;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getSeq() {
		return seq;
	}

	public void setSeq(Integer seq) {
		this.seq = seq;
	}

	public Menu getParent() {
		return parent;
	}

	public void setParent(Menu parent) {
		this.parent = parent;
	}

	public Privilege getPrivilege() {
		return privilege;
	}

	public void setPrivilege(Privilege privilege) {
		this.privilege = privilege;
	}

	public List<Menu> getChildren() {
		return children;
	}

	public void setChildren(List<Menu> children) {
		this.children = children;
	}
}
