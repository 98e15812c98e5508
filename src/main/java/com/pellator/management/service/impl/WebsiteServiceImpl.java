/*
 * Website settings service that reads, adds, deletes and updates Website rows through WebsiteDao.
 * update writes a fixed set of fields by id instead of saving the whole object.
 */
package com.pellator.management.service.impl;

import com.pellator.core.exception.ECWebsiteException;
import com.pellator.management.dao.WebsiteDao;
import com.pellator.management.domain.Website;
import com.pellator.management.service.WebsiteService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("websiteService")
public class WebsiteServiceImpl implements WebsiteService {
    @Autowired
    private WebsiteDao websiteDao;

    @Override
    public Website findLocalSite() throws ECWebsiteException, Exception {
        return this.websiteDao.findLocal();
    }

    @Override
    public void empty() throws ECWebsiteException, Exception {
        // Removes every Website row, not only the local site.
        this.websiteDao.deleteAll();
    }

    @Override
    public boolean update(Website website) throws ECWebsiteException, Exception {
        // Only sitename, domain, keywords, describe, root and pagesizeList are passed, keyed by
        // the id given last.
        int result = this.websiteDao.update(website.getSitename(), website.getDomain(), website.getKeywords(), website.getDescribe(), website.getRoot(), website.getPagesizeList(), website.getId());
        // True when the update changed at least one row.
        return result > 0;
    }

    @Override
    public Website add(Website website) throws ECWebsiteException, Exception {
        return this.websiteDao.save(website);
    }

    @Override
    public Website findById(Integer id) throws ECWebsiteException, Exception {
        return this.websiteDao.findById(id);
    }
}
