/*
 * Declares role operations keyed by Integer ids: add, update, single and batch delete, lookup,
 * listing, paging, count, top-level and child queries, and lookup by department or name. Every
 * method declares Exception except updateChildrenLevel, which declares only ECRoleException.
 */
package com.pellator.management.service;

import com.pellator.core.exception.ECRoleException;
import com.pellator.core.util.Page;
import com.pellator.management.domain.Role;

import java.util.List;

public interface RoleService {

    Role add(Role role) throws Exception;

    Role update(Role role) throws Exception;

    void delete(Integer id) throws Exception;

    void delete(Integer[] id) throws Exception;

    Role findRole(Integer id) throws Exception;
    Page<Role> findPage(Role role,Page<Role> page) throws Exception ;
    Page<Role> findPage(Page<Role> page) throws Exception ;

    List<Role> findAll(Role role) throws Exception;

    List<Role> findAll() throws Exception;

    Integer count() throws Exception;

    List<Role> findTop() throws Exception ;

    List<Role> findChildren(Integer id) throws Exception;

    /**
     * Takes a department id.
     */
    List<Role> findTopRoleByDepartmentId(Integer departmentId) throws Exception;

    Role findByName(String name) throws Exception;
    void updateChildrenLevel(Integer pid,Integer level) throws ECRoleException;
}
