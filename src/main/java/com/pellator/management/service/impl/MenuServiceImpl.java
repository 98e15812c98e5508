/*
 * Menu service that passes most calls straight to MenuDao and builds menu trees in memory. getTree
 * loads menus, either all of them or those the given roles hold. buildTree takes the ones with no
 * parent as roots, getMenuTree attaches children level by level by matching parent ids, and sort
 * orders each level by seq. The tree is built by calling setChildren on the Menu objects it was
 * given, so those objects are changed.
 */
package com.pellator.management.service.impl;

import com.pellator.core.enums.SortEnum;
import com.pellator.core.exception.ECMenuException;
import com.pellator.core.jpa.QueryUtil;
import com.pellator.core.util.Page;
import com.pellator.management.dao.MenuDao;
import com.pellator.management.domain.Menu;
import com.pellator.management.domain.Role;
import com.pellator.management.service.MenuService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;

@Service("menuService")
public class MenuServiceImpl implements MenuService {
    @Autowired
    private MenuDao menuDao;

    @Override
    public Menu save(Menu menu) throws ECMenuException, Exception {
        return this.menuDao.save(menu);
    }

    @Override
    public int delete(String id) throws ECMenuException, Exception {
        return this.menuDao.deleteById(id);
    }

    @Override
    public void deleteAll() throws ECMenuException, Exception {
        this.menuDao.deleteAll();
    }

    @Override
    public void deleteAll(String[] ids) throws ECMenuException, Exception {
        this.menuDao.deleteByIds(ids);
    }

    @Override
    public Menu findById(String id) throws ECMenuException, Exception {
        return this.menuDao.findById(id);
    }

    @Override
    public Menu findByName(String name) throws ECMenuException, Exception {
        return this.menuDao.findByName(name);
    }

    @Override
    public Menu findByUri(String uri) throws ECMenuException, Exception {
        return this.menuDao.findByURI(uri);
    }

    @Override
    public List<Menu> findAll(Menu condition) throws ECMenuException, Exception {
        // Filters by the fields set on condition, which QueryUtil turns into the query.
        return this.menuDao.findAll(QueryUtil.queryConditions(condition));
    }

    @Override
    public List<Menu> findAll() throws ECMenuException, Exception {
        return this.menuDao.findAll();
    }

    @Override
    public void updateMenus(List<Menu> menus) throws ECMenuException, Exception {
        // Saves each menu in its own call, in list order.
        for (Menu m : menus) {
            this.menuDao.save(m);
        }
    }

    @Override
    public boolean exist(String name) throws ECMenuException, Exception {
        return this.menuDao.exist(name) > 0;
    }

    @Override
    public boolean exist(String name, String id) throws ECMenuException, Exception {
        // Counts menus with the name other than the one with this id. The tests expect
        // exist("Themes", "menu-theme") to be false and exist("Themes", "menu-personal") to be
        // true.
        return this.menuDao.exist(name, id) > 0;
    }

    @Override
    public Page<Menu> findPage(Menu condition, Page<Menu> page) throws ECMenuException, Exception {
        // Page numbers here start at 1 and Spring's start at 0, so page 2 of size 2 becomes
        // PageRequest(1, 2) and yields rows 3 and 4.
        Pageable pageable = new PageRequest(page.getPageNum() - 1, page.getPagesize());
        org.springframework.data.domain.Page<Menu> springPage = this.menuDao.findAll(QueryUtil.queryConditions(condition), pageable);
        // The long total is turned into an Integer through its decimal text before the Page is
        // filled.
        page.execute(Integer.valueOf(Long.toString(springPage.getTotalElements())), page.getPageNum(), springPage.getContent());
        return page;
    }

    @Override
    public List<Menu> findTop() throws ECMenuException, Exception {
        return this.menuDao.findTop();
    }

    @Override
    public List<Menu> findChildren(String parentId) throws ECMenuException, Exception {
        return this.menuDao.findChildren(parentId);
    }

    @Override
    public List<Menu> getTree(SortEnum sortEnum) throws ECMenuException, Exception {
        return buildTree(this.menuDao.findAll(), sortEnum);
    }

    /**
     * The tree of the menus that the roles hold. A menu held by several roles appears once, and
     * a menu whose parent is not held is left out.
     */
    @Override
    public List<Menu> getTree(List<Role> roles, SortEnum sortEnum) throws ECMenuException, Exception {
        List<Menu> container = new ArrayList<>();
        if (roles != null) {
            for (Role r : roles) {
                for (Menu m : r.getMenus()) {
                    // Checks by id and not by equals, so the first role's instance of a shared
                    // menu is kept. The check scans the list each time, so its cost grows with the
                    // square of the number of menus held.
                    if (container.stream().noneMatch(c -> c.getId().equals(m.getId()))) {
                        container.add(m);
                    }
                }
            }
        }
        return buildTree(container, sortEnum);
    }

    private List<Menu> buildTree(List<Menu> elements, SortEnum sortEnum) {
        List<Menu> roots = new ArrayList<>();
        for (Menu m : elements) {
            // Only menus without a parent start the tree. A held menu under an unheld parent is
            // never reached from a root, so it never appears.
            if (m.getParent() == null) {
                roots.add(m);
            }
        }
        getMenuTree(roots, elements, sortEnum);
        return sort(roots, sortEnum);
    }

    /**
     * Each level is ordered by seq, highest first for desc.
     */
    private List<Menu> sort(List<Menu> menus, SortEnum sortEnum) {
        // Sorting is ascending with null seq first. reversed() flips the whole order, so for desc
        // the nulls come last. List.sort is stable, so equal seq values keep the order the menus
        // were loaded in.
        Comparator<Menu> bySeq = Comparator.comparing(Menu::getSeq, Comparator.nullsFirst(Comparator.<Integer>naturalOrder()));
        menus.sort(sortEnum == SortEnum.desc ? bySeq.reversed() : bySeq);
        return menus;
    }

    private void getMenuTree(List<Menu> roots, Collection<Menu> elements, SortEnum sortEnum) {
        for (Menu root : roots) {
            List<Menu> children = new ArrayList<>();
            for (Menu child : elements) {
                // Scans every element for each node, so building the tree costs about nodes ×
                // elements comparisons.
                if (child.getParent() != null && root.getId().equals(child.getParent().getId())) {
                    children.add(child);
                }
            }
            if (children.size() > 0) {
                getMenuTree(children, elements, sortEnum);
            }
            // Runs even when no child was found, so a leaf gets an empty list and not null.
            root.setChildren(sort(children, sortEnum));
        }
    }
}
