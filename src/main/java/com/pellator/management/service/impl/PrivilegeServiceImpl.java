/*
 * Privilege service that passes persistence calls through to PrivilegeDao and turns count results
 * into booleans. Listing and paging go through QueryUtil conditions built from a Privilege, with
 * findAll() using an empty Privilege. addIfNotExist holds the only real logic: it loads every
 * stored privilege and saves only what PrivilegeUtil leaves in the given list.
 */
package com.pellator.management.service.impl;

import com.pellator.core.exception.ECPrivilegeException;
import com.pellator.core.jpa.QueryUtil;
import com.pellator.core.util.Page;
import com.pellator.core.util.PrivilegeUtil;
import com.pellator.management.dao.PrivilegeDao;
import com.pellator.management.domain.Privilege;
import com.pellator.management.service.PrivilegeService;
import com.pellator.management.service.RoleService;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;

@Service("privilegeService")
public class PrivilegeServiceImpl implements PrivilegeService {
    private final static Logger logger = Logger.getLogger(PrivilegeServiceImpl.class);
    @Autowired
    private PrivilegeDao privilegeDao;
    @Autowired
    private RoleService roleService;

    @Override
    public Privilege save(Privilege p) throws ECPrivilegeException, Exception {
        return this.privilegeDao.save(p);
    }

    @Override
    public int delete(Integer id) throws ECPrivilegeException, Exception {
        // Returns the DAO's count of deleted rows rather than a boolean.
        return this.privilegeDao.deleteById(id);
    }

    @Override
    public void deleteAll() throws ECPrivilegeException, Exception {
        this.privilegeDao.deleteAll();
    }

    @Override
    public void deleteAll(Integer[] ids) throws ECPrivilegeException, Exception {
        this.privilegeDao.deleteByIds(ids);
    }

    @Override
    public List<Privilege> findAll() throws ECPrivilegeException, Exception {
        // Unlike the plain DAO findAll used in addIfNotExist, this goes through QueryUtil with an
        // empty Privilege as the condition.
        return this.privilegeDao.findAll(QueryUtil.queryConditions(new Privilege()));
    }

    @Override
    public List<Privilege> findAll(Privilege condition) throws ECPrivilegeException, Exception {
        return this.privilegeDao.findAll(QueryUtil.queryConditions(condition));
    }

    @Override
    public Privilege findById(Integer id) throws ECPrivilegeException, Exception {
        return this.privilegeDao.findById(id);
    }

    @Override
    public Privilege findByName(String name) throws ECPrivilegeException, Exception {
        return this.privilegeDao.findByName(name);
    }

    @Override
    public Page<Privilege> findPage(Privilege p, Page<Privilege> page) throws ECPrivilegeException, Exception {
        // pageNum is 1-based and PageRequest 0-based; the long total becomes an Integer through a
        // string, which throws for totals above Integer.MAX_VALUE.
        Pageable pageable = new PageRequest(page.getPageNum() - 1, page.getPagesize());
        org.springframework.data.domain.Page<Privilege> springPage = this.privilegeDao.findAll(QueryUtil.queryConditions(p), pageable);
        page.execute(Integer.valueOf(Long.toString(springPage.getTotalElements())), page.getPageNum(), springPage.getContent());
        return page;
    }

    @Override
    public boolean existByNameAndId(String name, int id) throws ECPrivilegeException, Exception {
        // True when the DAO count for this name and id is positive; the uri, name and uri checks
        // below follow the same pattern.
        return this.privilegeDao.existByNameAndId(name, id) > 0;
    }

    @Override
    public boolean existByUriAndId(String uri, int id) throws ECPrivilegeException, Exception {
        return this.privilegeDao.existByUriAndId(uri, id) > 0;
    }

    @Override
    public Privilege findByUri(String uri) throws ECPrivilegeException, Exception {
        return this.privilegeDao.findByUri(uri);
    }

    @Override
    public void addIfNotExist(List<Privilege> list) throws ECPrivilegeException, Exception {
        // Reads every stored privilege without conditions; PrivilegeUtil.removeAll then works on
        // the caller's list with it before anything is saved.
        List<Privilege> allInDb = this.privilegeDao.findAll();
        PrivilegeUtil.removeAll(list, allInDb);

        for (Privilege p : list) {
            // Each remaining privilege is saved one at a time; the debug line reads its name and
            // id from the same object after save.
            privilegeDao.save(p);
            logger.debug("[privilege] = {name:" + p.getName() + ",id:" + p.getId() + "}");
        }
    }

    @Override
    public boolean updateMenu(Integer id, String menuId) throws ECPrivilegeException, Exception {
        // menuId is a String while id is an Integer; true when at least one row changed.
        return this.privilegeDao.updateMenu(id, menuId) > 0;
    }

    @Override
    public List<Privilege> findFreePrivileges() throws ECPrivilegeException, Exception {
        // Delegates to the DAO query for privileges that have no menu.
        return this.privilegeDao.findNoMenuPrivileges();
    }

    @Override
    public boolean existName(String name) throws ECPrivilegeException, Exception {
        return this.privilegeDao.existName(name) > 0;
    }

    @Override
    public boolean existUri(String uri) throws ECPrivilegeException, Exception {
        return this.privilegeDao.existURi(uri) > 0;
    }
}
