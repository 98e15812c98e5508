/*
 * Declares user operations: listing and paging, login, lookup by name or id, add, update, delete
 * by name, id or batch, password change, existence checks, count, and queries by department, role
 * or parent. userLogin also declares ECAuthException; the others declare Exception.
 */
package com.pellator.management.service;

import com.pellator.core.exception.ECAuthException;
import com.pellator.core.util.Page;
import com.pellator.management.domain.User;

import java.util.List;

public interface UserService {


    List<User> findAll()  throws Exception;

    List<User> findAll(User user) throws Exception ;

    Page<User> findPage(Page<User> page) throws Exception;
    Page<User> findPage(User user,Page<User> page) throws Exception;

    /**
     * Takes a username and a password and returns a User.
     */
    User userLogin(String username, String password)  throws ECAuthException, Exception  ;

    User findUser(String name) throws Exception;

    User findUserById(Integer id) throws Exception;

    User add(User user) throws Exception;

    boolean deleteByName(String name) throws Exception;

    boolean deleteByNames(String[] names) throws Exception;

    boolean delete(Integer id) throws Exception;

    boolean delete(Integer[] ids) throws Exception;

    User update(User user) throws Exception;

    /**
     * Takes the user id together with the old and new passwords and returns a boolean.
     */
    boolean updatePassword(Integer id, String oldPassword, String newPassword) throws Exception;

    boolean userExist(String name) throws Exception;

    /**
     * Takes a name and an id, unlike the single-argument userExist.
     */
    boolean userExistExceptWithId(String name, Integer id) throws Exception;

    Integer count() throws Exception;

    List<User> findByDepartmentIdAndRoleId(Integer departmentId, Integer roleId) throws Exception;
    //根据部门ID与角色ID查询相应的经理等级
    List<User> findParentByDepartmentIdAndRoleId(Integer id, Integer roleLevel) throws Exception;

    List<User> findUserByParentId(Integer id) throws Exception;

    List<User> getSolvers(User user) throws Exception;

}
