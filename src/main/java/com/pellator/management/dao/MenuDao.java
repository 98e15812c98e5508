/*
 * Spring Data JPA queries over the menu tree, keyed by String ids. Menus with no parent are roots,
 * and both root and child lists come back ordered by seq, highest first. The count queries return
 * 0 or more and serve as existence checks; the two-argument exist skips the menu with the given
 * id, so renaming a menu does not clash with its own name.
 */
package com.pellator.management.dao;

import com.pellator.basic.BasicDao;
import com.pellator.management.domain.Menu;

import java.util.List;

import javax.persistence.QueryHint;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.jpa.repository.QueryHints;
import org.springframework.data.repository.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * 菜单管理dao
 */
@Transactional(propagation = Propagation.REQUIRED)
public interface MenuDao extends BasicDao<Menu>, Repository<Menu, Integer> {

	@Modifying
	@Query("DELETE FROM Menu")
	public int deleteAll();

	@Modifying
	@Query("DELETE FROM Menu o WHERE o.id  IN (?1)")
	public int deleteByIds(String[] ids);

	@QueryHints({ @QueryHint(name = "org.hibernate.cacheable", value = "true") })
	public Menu findByName(String name);

	/**
	 * Looks a menu up through the uri of the privilege linked to it.
	 */
	@Query("FROM Menu m WHERE m.privilege.uri = ?1")
	public Menu findByURI(String uri);

	@Query("FROM Menu m WHERE m.parent IS NULL ORDER BY m.seq desc")
	@QueryHints({ @QueryHint(name = "org.hibernate.cacheable", value = "true") })
	public List<Menu> findTop();

	@Query("FROM Menu m WHERE m.parent.id =?1 ORDER BY m.seq desc")
	@QueryHints({ @QueryHint(name = "org.hibernate.cacheable", value = "true") })
	public List<Menu> findChildren(String parentId);

	/**
	 * Count of menus with this id; 0 means none.
	 */
	@Query("select count(id) FROM Menu m WHERE m.id =?1")
	public int exists(String id);

	@Query("select count(id) FROM Menu m WHERE m.name =?1")
	public int exist(String name);

	@Query("select count(id) FROM Menu m WHERE m.name =?1 and m.id!=?2")
	public int exist(String name, String id);
}
