/*
 * Declares department operations: adding, updating and deleting, lookup by id, listing, paging,
 * and top-level, child and tree queries. Most methods declare both ECDepartmentException and
 * Exception. count and updateChildrenLevel declare only ECDepartmentException, and the findPage
 * overloads declare only Exception.
 */
package com.pellator.management.service;

import com.pellator.core.exception.ECDepartmentException;
import com.pellator.core.util.Page;
import com.pellator.management.domain.Department;

import java.util.List;

public interface DepartmentService {

    Department add(Department department) throws ECDepartmentException, Exception;

    Department update(Department department) throws ECDepartmentException, Exception;

    boolean delete(Integer id) throws ECDepartmentException, Exception;

    boolean deleteAll() throws ECDepartmentException, Exception;

    boolean deleteAll(Integer[] ids) throws ECDepartmentException, Exception;

    Department findById(Integer id) throws ECDepartmentException, Exception;

    List<Department> findAll() throws ECDepartmentException, Exception;

    /**
     * Takes a Department as query condition and a Page to fill and returns a Page; the overload
     * below takes no condition.
     */
    Page<Department> findPage(Department department, Page<Department> page) throws Exception;

    Page<Department> findPage(Page<Department> page) throws Exception;

    List<Department> findAll(Department department) throws ECDepartmentException, Exception;

    List<Department> findTop() throws ECDepartmentException, Exception;

    List<Department> findChildren(Integer id) throws ECDepartmentException, Exception;

    List<Department> getTree() throws ECDepartmentException, Exception;

    /**
     * Takes a caller-supplied department list, while the no-argument getTree takes none.
     */
    List<Department> getTree(List<Department> departments) throws ECDepartmentException, Exception;

    /**
     * Takes a parent id and a level.
     */
    void updateChildrenLevel(Integer pid,Integer level) throws ECDepartmentException;

    List<Department> getQueryList() throws ECDepartmentException, Exception;

    List<Department> getQueryList(Integer id) throws ECDepartmentException, Exception;
    int count() throws ECDepartmentException;

}
