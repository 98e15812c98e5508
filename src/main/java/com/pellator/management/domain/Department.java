/*
 * JPA entity for a department tree. Each row points to its parent through parent_id, and children
 * is the inverse side of that link. Children load eagerly, so loading one department also loads
 * its whole subtree.
 */
package com.pellator.management.domain;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;

import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

/**
 * 部门
 */
@Entity
public class Department implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Assigned by the database on insert, so it is null until the department is saved.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer id;

	private String name;

	private Integer level;

	/**
	 * This relation writes parent_id. parentId maps the same column read-only, because JPA allows
	 * only one writable mapping per column.
	 */
	@ManyToOne
	@JoinColumn(name = "parent_id")
	private Department parent;

	/**
	 * The parent's id as a plain column, which the MyBatis statements fill.
	 */
	@Column(name = "parent_id", insertable = false, updatable = false)
	private Integer parentId;

	/**
	 * Loaded eagerly with one extra select per department. Each child's own children load the same
	 * way, down the tree.
	 */
	@OneToMany(mappedBy = "parent", fetch = FetchType.EAGER)
	@Fetch(FetchMode.SELECT)
	private List<Department> children;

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

	public Integer getLevel() {
		return level;
	}

	public void setLevel(Integer level) {
		this.level = level;
	}

	public Department getParent() {
		return parent;
	}

	public void setParent(Department parent) {
		this.parent = parent;
	}

	public Integer getParentId() {
		return parentId;
	}

	public void setParentId(Integer parentId) {
		this.parentId = parentId;
	}

	public List<Department> getChildren() {
		return children;
	}

	public void setChildren(List<Department> children) {
		this.children = children;
	}

	/**
	 * Two departments are equal only when both have the same non-null id, so an unsaved department
	 * equals no department.
	 */
	@Override
	public boolean equals(Object o) {
		return o instanceof Department && id != null && id.equals(((Department) o).id);
	}

	@Override
	public int hashCode() {
		// Gives 0 for a null id and otherwise agrees with equals for saved departments.
		return Objects.hashCode(id);
	}
}
