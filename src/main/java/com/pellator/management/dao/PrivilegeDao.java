/*
 * Spring Data JPA queries for privileges, each identified by a name and a uri and optionally
 * attached to a menu. The exist methods return row counts, and the ByNameAndId and ByUriAndId
 * variants skip the row with the given id, so an edit does not clash with itself.
 * findNoMenuPrivileges and updateMenu support attaching unassigned privileges to menus.
 */
package com.pellator.management.dao;

import com.pellator.basic.BasicDao;
import com.pellator.management.domain.Privilege;

import java.util.List;

import javax.persistence.QueryHint;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.jpa.repository.QueryHints;
import org.springframework.data.repository.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * 权限dao
 */
@Transactional(propagation = Propagation.REQUIRED)
public interface PrivilegeDao extends BasicDao<Privilege>, Repository<Privilege, Integer> {

	@Modifying
	@Query("DELETE FROM Privilege")
	public int deleteAll();

	@Modifying
	@Query("DELETE FROM Privilege o WHERE o.id  IN (?1)")
	public int deleteByIds(Integer[] ids);

	@QueryHints({ @QueryHint(name = "org.hibernate.cacheable", value = "true") })
	public Privilege findByName(String name);

	@QueryHints({ @QueryHint(name = "org.hibernate.cacheable", value = "true") })
	public Privilege findByNameAndUri(String name, String uri);

	@QueryHints({ @QueryHint(name = "org.hibernate.cacheable", value = "true") })
	public Privilege findByUri(String uri);

	/**
	 * Sets the menu foreign key directly by id without loading either entity; returns the number
	 * of rows updated, 0 when no privilege has that id.
	 */
	@Modifying
	@Query("UPDATE Privilege p SET p.menu.id = ?2 WHERE p.id =?1")
	public int updateMenu(Integer id, String menuId);

	public int exists(Integer id);

	/**
	 * Counts privileges matching both name and uri; existURi and existName check each field alone.
	 */
	@Query("select count(id) FROM Privilege p WHERE p.name =?1 AND p.uri = ?2")
	public int exist(String name, String uri);

	@Query("select count(id) FROM Privilege p WHERE p.uri =?1")
	public int existURi(String uri);

	@Query("select count(id) FROM Privilege p WHERE p.name =?1")
	public int existName(String name);

	@Query("select count(id) FROM Privilege p WHERE p.name =?1 and p.id!=?2")
	public int existByNameAndId(String name, int id);

	@Query("select count(id) FROM Privilege p WHERE p.uri =?1 and p.id!=?2")
	public int existByUriAndId(String uri, int id);

	@Query("FROM Privilege p WHERE p.menu is NULL")
	public List<Privilege> findNoMenuPrivileges();
}
