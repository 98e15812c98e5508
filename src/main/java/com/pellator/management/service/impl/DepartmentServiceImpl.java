/*
 * Service layer for departments that hands create, read, update and delete calls to a Spring
 * Data-style DAO and a MyBatis DAO, and builds hierarchies in memory. Tree methods load the whole
 * table once and attach each department's children by matching parent ids, recursing down from the
 * roots. getQueryList(Integer) instead flattens one department and all its descendants into a list
 * by matching parentId against a single loaded list. Paging methods turn the app's 1-based Page
 * into a Spring PageRequest and copy the total and content back into the same Page object.
 */
package com.pellator.management.service.impl;

import com.pellator.core.exception.ECDepartmentException;
import com.pellator.core.exception.ECMenuException;
import com.pellator.core.jpa.QueryUtil;
import com.pellator.core.util.Page;
import com.pellator.management.dao.DepartmentDao;
import com.pellator.management.dao.impl.DepartmentMybatisDaoImpl;
import com.pellator.management.domain.Department;
import com.pellator.management.service.DepartmentService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;

@Service("departmentService")
public class DepartmentServiceImpl implements DepartmentService {
    /**
     * Used for saves, deletes, lookups and paged queries.
     */
    @Autowired
    private DepartmentDao departmentDao;
    /**
     * Used for level updates, counts and the flat list behind getQueryList.
     */
    @Autowired
    private DepartmentMybatisDaoImpl departmentMybatisDao;

    @Override
    public Department add(Department d) throws ECDepartmentException, Exception {
        return this.departmentDao.save(d);
    }

    @Override
    public Department update(Department d) throws ECDepartmentException, Exception {
        // Same save call as add; whether it inserts or updates is decided inside save.
        return this.departmentDao.save(d);
    }

    @Override
    public boolean delete(Integer id) throws ECDepartmentException, Exception {
        // True when the DAO reports at least one deleted row, so an id with no row yields false.
        return this.departmentDao.deleteById(id) > 0;
    }

    @Override
    public boolean deleteAll() throws ECDepartmentException, Exception {
        return this.departmentDao.deleteAll() > 0;
    }

    @Override
    public boolean deleteAll(Integer[] ids) throws ECDepartmentException, Exception {
        return this.departmentDao.deleteByIds(ids) > 0;
    }

    @Override
    public Department findById(Integer id) throws ECDepartmentException, Exception {
        return this.departmentDao.findById(id);
    }

    @Override
    public List<Department> findAll() throws ECDepartmentException, Exception {
        return this.departmentDao.findAll();
    }

    @Override
    public List<Department> findAll(Department condition) throws ECDepartmentException, Exception {
        return this.departmentDao.findAll(QueryUtil.queryConditions(condition));
    }

    @Override
    public List<Department> findTop() throws ECDepartmentException, Exception {
        return this.departmentDao.findTop();
    }

    @Override
    public List<Department> findChildren(Integer parentId) throws ECDepartmentException, Exception {
        return this.departmentDao.findChildren(parentId);
    }

    @Override
    public List<Department> getTree() throws ECDepartmentException, Exception {
        // Every department is loaded once; roots are those with no parent object, and this same
        // list is then scanned for each node's children.
        List<Department> elements = this.departmentDao.findAll();
        List<Department> roots = new ArrayList<>();

        for (Department m : elements) {
            if (m.getParent() == null) {
                roots.add(m);
            }
        }

        // Sets children in place on the root objects, so the returned roots carry the whole
        // hierarchy.
        getDepartmentTree(roots, elements);
        return roots;
    }

    @Override
    public List<Department> getTree(List<Department> departments) throws ECDepartmentException, Exception {
        if (departments == null) {
            return null;
        }

        // container gathers the children of every given department; roots holds those among them
        // that have no parent.
        List<Department> container = new ArrayList<>();
        List<Department> roots = new ArrayList<>();
        if (departments != null) {
            for (Department r : departments) {
                List<Department> list = r.getChildren();

                // 因为有一些元素可以是其他元素的子元素
                container.removeAll(list);
                container.addAll(list);
            }

            for (Department m : container) {
                if (m.getParent() == null) {
                    roots.add(m);
                }
            }

            // Links children within container by setting them on those objects; the method then
            // returns a new list holding the given departments rather than roots.
            getDepartmentTree(roots, container);
        }

        return new ArrayList<>(departments);
    }

    @Override
    public void updateChildrenLevel(Integer level, Integer id) throws ECDepartmentException {
        // Writes the level for rows under this id first, then visits each child with that child's
        // level plus one; recursion stops at departments with no children.
        this.departmentMybatisDao.updateLevelByParentId(level, id);

        List<Department> children = this.departmentDao.findChildren(id);
        if (children == null || children.size() == 0) {
            return;
        }

        for (Department child : children) {
            updateChildrenLevel(child.getLevel() + 1, child.getId());
        }
    }

    @Override
    public List<Department> getQueryList() throws ECDepartmentException, Exception {
        return this.departmentMybatisDao.getQueryList();
    }

    /**
     * 获取指定部门下的所有部门，包括部门本身
     *
     * @param topDepartmentId 指定部门 id
     * @return 部门集合
     */
    @Override
    public List<Department> getQueryList(Integer topDepartmentId) throws ECDepartmentException, Exception {
        // Example: top 1 with children 2 and 3, where 2 has child 4, yields [1, 2, 3, 4]: direct
        // children follow the top, deeper ones are added depth-first.
        List<Department> container = new ArrayList<>();

        // 查询部门本身
        Department top = this.departmentMybatisDao.getById(topDepartmentId);
        // Added even if getById returns null, so the first element can be null.
        container.add(top);

        // One full load; every later level is found by scanning this list, not by further queries.
        List<Department> all = getQueryList();

        // 查询指定部门的直接子部门
        List<Department> children = getQueryListByParentId(all, topDepartmentId);
        container.addAll(children);

        getAllChildren(all, container, children);
        return container;
    }

    @Override
    public int count() throws ECDepartmentException {
        return this.departmentMybatisDao.getTotalRecord();
    }

    /**
     * Appends the children of each given department, then recurses into them; an empty list from
     * getQueryListByParentId ends each branch.
     */
    private void getAllChildren(List<Department> all, List<Department> container, List<Department> children) throws ECDepartmentException {
        if (children == null) {
            return;
        }

        for (Department d : children) {
            List<Department> list = getQueryListByParentId(all, d.getId());
            container.addAll(list);

            getAllChildren(all, container, list);
        }
    }

    /**
     * Linear scan with Objects.equals, so a null parentId matches departments whose parentId is
     * also null.
     */
    private List<Department> getQueryListByParentId(List<Department> all, Integer parentId) {
        List<Department> list = new ArrayList<>();
        for (Department d : all) {
            if (Objects.equals(d.getParentId(), parentId)) {
                list.add(d);
            }
        }

        return list;
    }

    /**
     * For each root, scans all elements for entries whose parent's id equals the root id, recurses
     * into them, then sets them as children, leaving an empty list on leaves. Each root id must be
     * non-null because equals is called on it; the cost is one full scan per node.
     */
    private void getDepartmentTree(List<Department> roots, Collection<Department> elements) throws ECMenuException, Exception {
        for (Department root : roots) {
            List<Department> children = new ArrayList<>();

            for (Department child : elements) {
                // Elements with no parent or no parent id can never be a child, so they are
                // skipped.
                if (child.getParent() == null) {
                    continue;
                }

                if (child.getParent().getId() == null) {
                    continue;
                }

                if (root.getId().equals(child.getParent().getId())) {
                    children.add(child);
                }
            }
            if (children.size() > 0) {
                getDepartmentTree(children, elements);
            }

            root.setChildren(children);
        }
    }

    @Override
    public Page<Department> findPage(Department condition, Page<Department> page) throws Exception {
        // Page numbers here are 1-based while PageRequest is 0-based: pageNum 1 requests page 0.
        Pageable pageable = new PageRequest(page.getPageNum() - 1, page.getPagesize());
        org.springframework.data.domain.Page<Department> springPage = this.departmentDao.findAll(QueryUtil.queryConditions(condition), pageable);
        // The long total passes through a string into Integer, so a total above Integer.MAX_VALUE
        // throws NumberFormatException.
        page.execute(Integer.valueOf(Long.toString(springPage.getTotalElements())), page.getPageNum(), springPage.getContent());
        return page;
    }

    @Override
    public Page<Department> findPage(Page<Department> page) throws Exception {
        Pageable pageable = new PageRequest(page.getPageNum() - 1, page.getPagesize());
        // Builds conditions from an empty Department and otherwise follows the filtered overload.
        org.springframework.data.domain.Page<Department> springPage = this.departmentDao.findAll(QueryUtil.queryConditions(new Department()), pageable);
        page.execute(Integer.valueOf(Long.toString(springPage.getTotalElements())), page.getPageNum(), springPage.getContent());
        return page;
    }
}
