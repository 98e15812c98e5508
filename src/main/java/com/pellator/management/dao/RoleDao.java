/*
 * Spring Data JPA queries over the role tree: roles with no parent are roots, children are fetched
 * by parent id, and bulk deletion removes roles by id in one JPQL statement.
 */
package com.pellator.management.dao;

import com.pellator.basic.BasicDao;
import com.pellator.management.domain.Role;

import java.util.List;

import javax.persistence.QueryHint;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.jpa.repository.QueryHints;
import org.springframework.data.repository.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * 角色Dao
 */
@Transactional(propagation = Propagation.REQUIRED)
public interface RoleDao extends BasicDao<Role>, Repository<Role, Integer> {

	@Query("FROM Role r WHERE r.parent IS NULL")
	@QueryHints({ @QueryHint(name = "org.hibernate.cacheable", value = "true") })
	public List<Role> findTop();

	/**
	 * Marked not cacheable, unlike findTop, so each call runs against the database.
	 */
	@Query("FROM Role r WHERE r.parent.id =?1")
	@QueryHints({ @QueryHint(name = "org.hibernate.cacheable", value = "false") })
	public List<Role> findChildren(Integer parentId);

	@Modifying
	@Query("DELETE FROM Role o WHERE o.id  IN (?1)")
	public int deleteByIds(Integer[] ids);

	/**
	 * Derived query that looks up a role by its name.
	 */
	public Role getByName(String name);
}
