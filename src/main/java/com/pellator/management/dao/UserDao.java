/*
 * Spring Data JPA queries for user accounts: lookups by name, password and department, a parent
 * link between users, and bulk deletes. The bulk delete by ids leaves rows whose defaultAdmin flag
 * is set, and updatePassword changes a password only when the stored one equals the given old one.
 */
package com.pellator.management.dao;

import com.pellator.basic.BasicDao;
import com.pellator.management.domain.User;

import java.util.List;

import javax.persistence.QueryHint;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.jpa.repository.QueryHints;
import org.springframework.data.repository.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * 用户Dao
 */
@Transactional(propagation = Propagation.REQUIRED)
public interface UserDao extends BasicDao<User>, Repository<User, Integer> {

	public int deleteByName(String name);

	@Modifying
	@Query("DELETE FROM User u WHERE u.name IN (?1)")
	public int deleteByNames(String[] names);

	public int deleteById(Integer id);

	/**
	 * Rows with defaultAdmin other than 0 are skipped, so the returned count can be smaller than
	 * ids.length.
	 */
	@Modifying
	@Query("DELETE FROM User u WHERE u.id  IN (?1) AND u.defaultAdmin = 0")
	public int deleteByIds(Integer[] ids);

	/**
	 * Returns the number of rows changed; 0 means the id and old password matched no row, which
	 * lets callers detect a wrong old password without a separate read.
	 */
	@Modifying
	@Query("UPDATE User u SET u.password =?3 WHERE u.id = ?1 AND u.password =?2")
	public int updatePassword(Integer id, String oldPassword, String newPassword);

	@Query("FROM User u WHERE u.name = ?1")
	public User exsit(String name);

	/**
	 * Finds another user with the same name, skipping the user being edited; null if none.
	 */
	@Query("FROM User u WHERE u.name = ?1 AND u.id != ?2 ")
	public User exsitExceptWithId(String name, Integer id);

	@QueryHints({ @QueryHint(name = "org.hibernate.cacheable", value = "true") })
	@Query("FROM User u WHERE u.name = ?1 AND u.password = ?2 ")
	public User findByNameAndPassword(String name, String password);

	@QueryHints({ @QueryHint(name = "org.hibernate.cacheable", value = "true") })
	@Query("FROM User u WHERE u.name = ?1 ")
	public User findByName(String name);

	@QueryHints({ @QueryHint(name = "org.hibernate.cacheable", value = "true") })
	@Query("FROM User u WHERE u.department.id = ?1 AND u.parent IS NULL")
	public List<User> getByDepartmentIdAndParentIsNull(Integer departmentId);

	@Query("FROM User u WHERE u.department.id = ?1")
	public List<User> getByDepartmentId(Integer departmentId);

	@Query("FROM User u WHERE u.parent.id = ?1")
	public List<User> findUserByParentId(Integer userId);
}
