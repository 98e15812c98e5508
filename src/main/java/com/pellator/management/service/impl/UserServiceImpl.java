/*
 * User service over UserDao. Passwords are digested with CommonUtility.MD5Digest and the disturb
 * string before they are stored or compared. add digests the typed password and update saves the
 * user as given. updatePassword digests both passwords and lets the DAO match the old one.
 * Department-based lookups load all users of a department and filter their roles in memory through
 * withRole.
 */
package com.pellator.management.service.impl;

import com.pellator.common.util.CommonUtility;
import com.pellator.core.exception.ECAuthException;
import com.pellator.core.jpa.QueryUtil;
import com.pellator.core.util.Page;
import com.pellator.management.dao.UserDao;
import com.pellator.management.domain.Role;
import com.pellator.management.domain.User;
import com.pellator.management.service.UserService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;

@Service("userService")
public class UserServiceImpl implements UserService {
    /**
     * The same disturb string that DefaultAuth digests a typed password with.
     */
    private static final String disturb = "site.example";
    @Autowired
    private UserDao userDao;

    @Override
    public List<User> findAll() throws Exception {
        return this.userDao.findAll();
    }

    @Override
    public List<User> findAll(User condition) throws Exception {
        return this.userDao.findAll(QueryUtil.queryConditions(condition));
    }

    @Override
    public Page<User> findPage(Page<User> page) throws Exception {
        return findPage(new User(), page);
    }

    @Override
    public Page<User> findPage(User condition, Page<User> page) throws Exception {
        // Converts the 1-based Page number to Spring's 0-based one. The test checks that page 1 of
        // 10 reports the same total as count().
        Pageable pageable = new PageRequest(page.getPageNum() - 1, page.getPagesize());
        org.springframework.data.domain.Page<User> springPage = this.userDao.findAll(QueryUtil.queryConditions(condition), pageable);
        page.execute(Integer.valueOf(Long.toString(springPage.getTotalElements())), page.getPageNum(), springPage.getContent());
        return page;
    }

    /**
     * The password comes digested, as DefaultAuth passes it.
     */
    @Override
    public User userLogin(String username, String password) throws ECAuthException, Exception {
        // Returns whatever the DAO finds for the name and digest. The login tests expect no
        // session user when the password is wrong.
        return this.userDao.findByNameAndPassword(username, password);
    }

    @Override
    public User findUser(String name) throws Exception {
        return this.userDao.findByName(name);
    }

    @Override
    public User findUserById(Integer id) throws Exception {
        return this.userDao.findById(id);
    }

    /**
     * The typed password is stored digested; a user not marked default admin is stored as not one.
     */
    @Override
    public User add(User user) throws Exception {
        // A null flag becomes false and only Boolean.TRUE stays true.
        user.setDefaultAdmin(Boolean.TRUE.equals(user.getDefaultAdmin()));
        // Replaces the password on the caller's object, so after add it holds the digest and not
        // the typed text.
        user.setPassword(CommonUtility.MD5Digest(disturb, user.getPassword()));
        return this.userDao.save(user);
    }

    @Override
    public boolean deleteByName(String name) throws Exception {
        // True when at least one row was removed.
        return this.userDao.deleteByName(name) > 0;
    }

    @Override
    public boolean deleteByNames(String[] names) throws Exception {
        return this.userDao.deleteByNames(names) > 0;
    }

    @Override
    public boolean delete(Integer id) throws Exception {
        return this.userDao.deleteById(id) > 0;
    }

    @Override
    public boolean delete(Integer[] ids) throws Exception {
        return this.userDao.deleteByIds(ids) > 0;
    }

    @Override
    public User update(User user) throws Exception {
        // Saves the password field as it stands, so it must already hold a digest, such as the one
        // on a loaded user.
        return this.userDao.save(user);
    }

    /**
     * Both passwords are typed ones; false when the old one does not match.
     */
    @Override
    public boolean updatePassword(Integer id, String oldPassword, String newPassword) throws Exception {
        // The DAO updates only when the stored digest equals the old one, and a count of 0 rows
        // gives false.
        return this.userDao.updatePassword(id, CommonUtility.MD5Digest(disturb, oldPassword), CommonUtility.MD5Digest(disturb, newPassword)) > 0;
    }

    @Override
    public boolean userExist(String name) throws Exception {
        // The DAO answers with an object or null, and any non-null result means the name is taken.
        return this.userDao.exsit(name) != null;
    }

    @Override
    public boolean userExistExceptWithId(String name, Integer id) throws Exception {
        // Ignores the user with this id. The test expects false for "boss" checked against boss's
        // own id and true when checked against another user's id.
        return this.userDao.exsitExceptWithId(name, id) != null;
    }

    @Override
    public Integer count() throws Exception {
        return this.userDao.count();
    }

    /**
     * Users of the department who hold the role.
     */
    @Override
    public List<User> findByDepartmentIdAndRoleId(Integer departmentId, Integer roleId) throws Exception {
        return withRole(departmentId, r -> roleId.equals(r.getId()));
    }

    /**
     * Users of the department who hold a role above roleLevel (a smaller level number).
     */
    @Override
    public List<User> findParentByDepartmentIdAndRoleId(Integer departmentId, Integer roleLevel) throws Exception {
        // For example, with roleLevel 3 a user holding a level-1 or level-2 role is kept. Roles
        // with no level never match.
        return withRole(departmentId, r -> r.getLevel() != null && r.getLevel() < roleLevel);
    }

    @Override
    public List<User> findUserByParentId(Integer id) throws Exception {
        return this.userDao.findUserByParentId(id);
    }

    /**
     * The user's parent user, else the top-level users of the user's department (none without one).
     */
    @Override
    public List<User> getSolvers(User user) throws Exception {
        if (user.getParent() != null) {
            // A user with a parent gets only that parent, even if others sit at the top of the
            // department.
            return Collections.singletonList(user.getParent());
        }
        if (user.getDepartment() == null) {
            return Collections.emptyList();
        }
        // A top-level user is included among the results: the test expects getSolvers on boss to
        // return boss.
        return this.userDao.getByDepartmentIdAndParentIsNull(user.getDepartment().getId());
    }

    private List<User> withRole(Integer departmentId, Predicate<Role> rule) {
        List<User> users = new ArrayList<>();
        for (User u : this.userDao.getByDepartmentId(departmentId)) {
            // Users whose roles are null are skipped, and one matching role is enough to keep a
            // user.
            if (u.getRoles() != null && u.getRoles().stream().anyMatch(rule)) {
                users.add(u);
            }
        }
        return users;
    }
}
