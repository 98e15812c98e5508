/*
 * Role service that passes storage and lookups to RoleDao and adds two in-memory steps.
 * findTopRoleByDepartmentId filters the top-level roles by department, and updateChildrenLevel
 * walks the role tree and saves each descendant. add and update both call save and differ only in
 * name.
 */
package com.pellator.management.service.impl;

import com.pellator.core.exception.ECRoleException;
import com.pellator.core.jpa.QueryUtil;
import com.pellator.core.util.Page;
import com.pellator.management.dao.RoleDao;
import com.pellator.management.domain.Role;
import com.pellator.management.service.RoleService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;

@Service("roleService")
public class RoleServiceImpl implements RoleService {
    @Autowired
    private RoleDao roleDao;

    @Override
    public Role add(Role role) throws Exception {
        return this.roleDao.save(role);
    }

    @Override
    public Role update(Role role) throws Exception {
        return this.roleDao.save(role);
    }

    @Override
    public void delete(Integer id) throws Exception {
        this.roleDao.deleteById(id);
    }

    @Override
    public void delete(Integer[] ids) throws Exception {
        this.roleDao.deleteByIds(ids);
    }

    @Override
    public Role findRole(Integer id) throws Exception {
        return this.roleDao.findById(id);
    }

    @Override
    public Page<Role> findPage(Role condition, Page<Role> page) throws Exception {
        // Converts the 1-based Page number to Spring's 0-based one, then copies the total and the
        // content back into the caller's Page, which is returned.
        Pageable pageable = new PageRequest(page.getPageNum() - 1, page.getPagesize());
        org.springframework.data.domain.Page<Role> springPage = this.roleDao.findAll(QueryUtil.queryConditions(condition), pageable);
        page.execute(Integer.valueOf(Long.toString(springPage.getTotalElements())), page.getPageNum(), springPage.getContent());
        return page;
    }

    @Override
    public Page<Role> findPage(Page<Role> page) throws Exception {
        // Uses a fresh Role with no fields set as the query condition.
        return findPage(new Role(), page);
    }

    @Override
    public List<Role> findAll(Role condition) throws Exception {
        return this.roleDao.findAll(QueryUtil.queryConditions(condition));
    }

    @Override
    public List<Role> findAll() throws Exception {
        return this.roleDao.findAll();
    }

    @Override
    public Integer count() throws Exception {
        return this.roleDao.count();
    }

    @Override
    public List<Role> findTop() throws Exception {
        return this.roleDao.findTop();
    }

    @Override
    public List<Role> findChildren(Integer parentId) throws Exception {
        return this.roleDao.findChildren(parentId);
    }

    /**
     * Top-level roles that belong to the department.
     */
    @Override
    public List<Role> findTopRoleByDepartmentId(Integer departmentId) throws Exception {
        List<Role> roles = new ArrayList<>();
        for (Role r : this.roleDao.findTop()) {
            // Roles without a department are skipped. departmentId must not be null, since equals
            // is called on it.
            if (r.getDepartment() != null && departmentId.equals(r.getDepartment().getId())) {
                roles.add(r);
            }
        }
        return roles;
    }

    @Override
    public Role findByName(String name) throws Exception {
        return this.roleDao.getByName(name);
    }

    /**
     * As DepartmentServiceImpl does: the children of id get level, their own children level + 1,
     * and so on down the tree.
     */
    @Override
    public void updateChildrenLevel(Integer level, Integer id) throws ECRoleException {
        // Works depth-first. The test sets Lead under Head to 4 and Clerk under Lead to 5 with
        // updateChildrenLevel(4, Head's id), and Head itself stays unchanged. Each child is saved
        // before its own subtree is visited.
        for (Role child : this.roleDao.findChildren(id)) {
            child.setLevel(level);
            this.roleDao.save(child);
            updateChildrenLevel(level + 1, child.getId());
        }
    }
}
