/*
 * Theme service that forwards lookups, saves and deletes to ThemeDao by String id and keeps one
 * theme marked active. enableTheme switches the current active theme off before switching the
 * chosen one on, and findStatus(true) reads that active theme back.
 */
package com.pellator.management.service.impl;

import com.pellator.management.dao.ThemeDao;
import com.pellator.management.domain.Theme;
import com.pellator.management.service.ThemeService;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("cmsThemeService")
public class ThemeServiceImpl implements ThemeService {
    private static final Logger logger = Logger.getLogger(ThemeServiceImpl.class);
    private final static String disturb = "portal.example";
    @Autowired
    private ThemeDao themeDao;

    @Override
    public List<Theme> findAll() throws Exception {
        return this.themeDao.findAll();
    }

    @Override
    public List<Theme> findAll(Boolean activeStatus) throws Exception {
        return themeDao.findAllByActiveStatus(activeStatus);
    }

    /**
     * With true this returns the single active theme, or null before any has been enabled.
     */
    @Override
    public Theme findStatus(Boolean status) throws Exception {
        return this.themeDao.findByActiveStatus(status);
    }

    @Override
    public Theme findByThemeName(String themeName) throws Exception {
        return this.themeDao.findByThemeName(themeName);
    }

    @Override
    public Theme findById(String id) throws Exception {
        return this.themeDao.findById(id);
    }

    @Override
    public Theme add(Theme theme) throws Exception {
        return this.themeDao.save(theme);
    }

    @Override
    public boolean delete(String id) throws Exception {
        // True only when the DAO reports at least one deleted row.
        return this.themeDao.deleteById(id) > 0;
    }

    @Override
    public Theme update(Theme theme) throws Exception {
        return this.themeDao.save(theme);
    }

    @Override
    public void enableTheme(String id) throws Exception {
        // 给当前的主题设置为不激活状态
        Theme activeTheme = themeDao.findByActiveStatus(true);
        if (activeTheme != null) {
            themeDao.updateActiveStatus(activeTheme.getId(), false);
        }

        // 激活给与的 id 指定的主题
        themeDao.updateActiveStatus(id, true);
    }

    @Override
    public Integer count() throws Exception {
        return this.themeDao.count();
    }
}
