/*
 * Declares menu operations keyed by String ids: save, delete, lookup by id, name or URI, listing,
 * paging, name-existence checks, and top-level, child and tree queries. getTree takes a SortEnum
 * and can be limited to a list of roles. Every method declares ECMenuException and Exception.
 */
package com.pellator.management.service;

import com.pellator.core.enums.SortEnum;
import com.pellator.core.exception.ECMenuException;
import com.pellator.core.util.Page;
import com.pellator.management.domain.Menu;
import com.pellator.management.domain.Role;

import java.util.List;

public interface MenuService {

	Menu save(Menu menu) throws ECMenuException, Exception;

	int delete(String id) throws ECMenuException, Exception;

	void deleteAll() throws ECMenuException, Exception;

	void deleteAll(String[] id) throws ECMenuException, Exception;

	Menu findById(String id) throws ECMenuException, Exception;

	Menu findByName(String name) throws ECMenuException, Exception;

	Menu findByUri(String uri) throws ECMenuException, Exception;

	List<Menu> findAll(Menu menu) throws ECMenuException, Exception;

	List<Menu> findAll() throws ECMenuException, Exception;

	/**
	 * Takes a whole list of menus in one call.
	 */
	void updateMenus(List<Menu> menus) throws ECMenuException, Exception;

	boolean exist(String name) throws ECMenuException, Exception;

	/**
	 * Takes an id alongside the name, unlike the single-argument exist.
	 */
	boolean exist(String name, String id) throws ECMenuException, Exception;

	Page<Menu> findPage(Menu menu, Page<Menu> page) throws ECMenuException, Exception;

	List<Menu> findTop() throws ECMenuException, Exception;

	List<Menu> findChildren(String id) throws ECMenuException, Exception;

	List<Menu> getTree(SortEnum sortEnum) throws ECMenuException, Exception;

	List<Menu> getTree(List<Role> roles, SortEnum sortEnum) throws ECMenuException, Exception;

}
