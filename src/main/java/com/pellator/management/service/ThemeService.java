/*
 * Declares theme operations: listing all or by enabled flag, lookup, add, update, delete,
 * enableTheme and count. ThemeDirective calls both findAll forms.
 */
package com.pellator.management.service;

import com.pellator.management.domain.Theme;

import java.util.List;

public interface ThemeService {

	List<Theme> findAll() throws Exception;

	/**
	 * ThemeDirective passes true or false here.
	 */
	List<Theme> findAll(Boolean enable) throws Exception;

	Theme findStatus(Boolean enable) throws Exception;

	Theme findByThemeName(String themeName) throws Exception;

	Theme findById(String id) throws Exception;

	Theme add(Theme theme) throws Exception;

	boolean delete(String id) throws Exception;

	Theme update(Theme theme) throws Exception;

	void enableTheme(String id) throws Exception;

	Integer count() throws Exception;
}
