/*
 * Spring Data JPA queries for themes, keyed by String id, where an activeStatus flag marks which
 * theme is in use.
 */
package com.pellator.management.dao;

import com.pellator.basic.BasicDao;
import com.pellator.management.domain.Theme;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * 主题Dao
 */
@Transactional(propagation = Propagation.REQUIRED)
public interface ThemeDao extends BasicDao<Theme>, Repository<Theme, String> {

	/**
	 * Writes the flag for one theme only; switching other themes off takes separate calls.
	 */
	@Modifying
	@Query("UPDATE Theme t SET t.activeStatus =?2 WHERE t.id = ?1")
	public void updateActiveStatus(String id, Boolean activeStatus);

	/**
	 * Single-result lookup; findAllByActiveStatus returns every match.
	 */
	public Theme findByActiveStatus(Boolean activeStatus);

	public List<Theme> findAllByActiveStatus(Boolean activeStatus);

	public Theme findByThemeName(String themeName);

	public int deleteById(String id);
}
