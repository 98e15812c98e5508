/*
 * Spring Data JPA queries over the department tree, where a department with no parent is a root
 * and its children are found by the parent's id. Methods join the caller's transaction or start
 * one, as the type-level annotation sets. Bulk deletes run as single JPQL statements.
 */
package com.pellator.management.dao;

import com.pellator.basic.BasicDao;
import com.pellator.management.domain.Department;

import java.util.List;

import javax.persistence.QueryHint;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.jpa.repository.QueryHints;
import org.springframework.data.repository.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * 部门Dao
 */
@Transactional(propagation = Propagation.REQUIRED)
public interface DepartmentDao extends BasicDao<Department>, Repository<Department, Integer> {

	@Query("FROM Department d WHERE d.parent IS NULL")
	@QueryHints({ @QueryHint(name = "org.hibernate.cacheable", value = "true") })
	public List<Department> findTop();

	/**
	 * Marked not cacheable, unlike findTop, so each call runs against the database.
	 */
	@Query("FROM Department d WHERE d.parent.id =?1")
	@QueryHints({ @QueryHint(name = "org.hibernate.cacheable", value = "false") })
	public List<Department> findChildren(Integer parentId);

	@QueryHints({ @QueryHint(name = "org.hibernate.cacheable", value = "true") })
	public boolean exists(Integer id);

	/**
	 * Returns the number of rows deleted.
	 */
	@Modifying
	@Query("DELETE FROM Department d WHERE d.id  IN (?1)")
	int deleteByIds(Integer[] ids);

	@Modifying
	@Query("DELETE FROM Department")
	public int deleteAll();

	public Department findByName(String name);
}
