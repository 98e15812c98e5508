/*
 * Declares privilege operations keyed by Integer ids: save, delete, lookup by id, URI or name,
 * listing, paging, existence checks by name or URI, a batch addIfNotExist and findFreePrivileges.
 * Every method declares ECPrivilegeException and Exception.
 */
package com.pellator.management.service;

import com.pellator.core.exception.ECPrivilegeException;
import com.pellator.core.util.Page;
import com.pellator.management.domain.Privilege;

import java.util.List;

public interface PrivilegeService {

	Privilege save(Privilege privilege) throws ECPrivilegeException, Exception;

	int delete(Integer id) throws ECPrivilegeException, Exception;

	void deleteAll() throws ECPrivilegeException, Exception;

	void deleteAll(Integer[] id) throws ECPrivilegeException, Exception;

	Privilege findById(Integer id) throws ECPrivilegeException, Exception;

	Privilege findByUri(String uri) throws ECPrivilegeException, Exception;

	Privilege findByName(String name) throws ECPrivilegeException, Exception;

	/**
	 * Takes a menu id and a name and returns a boolean.
	 */
	boolean updateMenu(Integer menuId, String name) throws ECPrivilegeException, Exception;

	List<Privilege> findAll(Privilege privilege) throws ECPrivilegeException, Exception;

	List<Privilege> findAll() throws ECPrivilegeException, Exception;

	/**
	 * This check and existByUriAndId take a primitive int id, so a caller holding a null Integer
	 * id fails with a NullPointerException on unboxing before the call.
	 */
	boolean existByNameAndId(String name, int id) throws ECPrivilegeException, Exception;

	boolean existByUriAndId(String uri, int id) throws ECPrivilegeException, Exception;

	boolean existName(String name) throws ECPrivilegeException, Exception;

	boolean existUri(String uri) throws ECPrivilegeException, Exception;

	Page<Privilege> findPage(Privilege privilege, Page<Privilege> page) throws ECPrivilegeException, Exception;

	/**
	 * Takes the whole list of privileges in one call.
	 */
	void addIfNotExist(List<Privilege> privileges) throws ECPrivilegeException, Exception;

	List<Privilege> findFreePrivileges() throws ECPrivilegeException, Exception;

}
