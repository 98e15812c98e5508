/*
 * A FreeMarker directive that builds a tree of the files under the current theme's directory on
 * disk. tree resolves the theme path to a real path, chooses a file filter from the filter
 * parameter, records the prefix length in index, and has generateTree walk the directories
 * recursively. getPath then uses index to turn each absolute path into one relative to the theme
 * root. Only tree does work; count, field and list return null.
 */
package com.pellator.management.directive;

import com.pellator.basic.BaseDirective;
import com.pellator.common.util.CommonUtility;
import com.pellator.core.freemarker.FreemarkerTemplateUtility;
import com.pellator.core.util.CMSThemeUtil;
import com.pellator.core.util.ContextUtil;
import com.pellator.core.util.Page;
import com.pellator.management.domain.TemplateFile;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.stereotype.Component;

/**
 * 获取对应主题下的所有模板
 */

@Component
public class TemplateFileDirective extends BaseDirective<TemplateFile> {

    private static final Logger logger = Logger.getLogger(TemplateFileDirective.class);

    /**
     * Length of the theme's real path plus one separator. tree sets it before generateTree runs
     * and getPath reads it, so the value lives on the instance between those calls.
     */
    private int index = 0;
    private static final String ALL_TYPE = "all";
    private static final String DIR_TYPE = "dir";

    @Override
    protected Integer count(Map params, Map<String, Object> envParams) {
        return null;
    }

    /**
     * 按目录结构存储
     */
    @Override
    protected List<TemplateFile> tree(Map params, Map<String, Object> envParams) {
        // An absent or empty filter lists everything; any other value is kept as the type and
        // applied in generateTree's file filter.
        String type = ALL_TYPE;
        TemplateFile root = new TemplateFile();
        String themePath = CMSThemeUtil.getThemePath();
        logger.debug("==> theme path:" + themePath);
        String realPath = ContextUtil.getRealPath(themePath);
        logger.debug("==> real path:" + realPath);
        String filter = FreemarkerTemplateUtility.getStringValueFromParams(params, "filter");
        if (DIR_TYPE.equals(filter)) {
            type = DIR_TYPE;
        } else {
            type = CommonUtility.isNonEmpty(filter) ? filter : type;
        }

        // For a real path /srv/app/themes/default (23 characters) index becomes 24, so getPath
        // turns /srv/app/themes/default/index.ftl into index.ftl.
        index = (realPath.length() + 1);
        File dir = new File(realPath);
        // A missing theme directory yields null rather than an empty list.
        if (!dir.exists()) {
            return null;
        }

        root.setFilename(dir.getName());
        // The root keeps the theme path itself while descendants get paths relative to the real
        // path; only the root's children are returned.
        root.setFilepath(themePath);
        generateTree(root, dir, type);

        return root.getChildren();
    }

    private String getPath(String realPath) {
        return realPath.substring(index, realPath.length());
    }

    private void generateTree(TemplateFile root, File dir, String type) {
        // Every node passed here, including the root and empty directories, is flagged as a
        // directory; file nodes never are.
        root.setDir(true);
        File[] files = dir.listFiles(new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                // Directories pass for every type. With all every file passes; with any other
                // value, including dir, a file passes only when its name ends with that value, so
                // ftl keeps index.ftl.
                if (pathname == null) return false;
                if (DIR_TYPE.equals(type) && pathname.isDirectory()) {
                    return true;
                } else if (ALL_TYPE.equals(type)) {
                    return true;
                } else if (pathname.isDirectory()) {
                    return true;
                } else if (CommonUtility.isNonEmpty(pathname.getName()) && pathname.getName().endsWith(type)) {
                    return true;
                }

                return false;
            }
        });

        // For an empty or unlistable directory, children are never set and recursion stops here.
        if (files == null || files.length == 0) {
            return;
        }
        List<TemplateFile> children = new ArrayList<>();
        for (File file : files) {
            TemplateFile tf = new TemplateFile();
            tf.setFilename(file.getName());
            // getPath assumes the absolute path starts with the real path plus one separator.
            tf.setFilepath(getPath(file.getAbsolutePath()));
            children.add(tf);
            // Subdirectories are filled in depth first, before this level's list is sorted.
            if (file.isDirectory()) {
                generateTree(tf, file, type);
            }
        }
        // Each level is sorted on its own, in the order TemplateFile's compareTo defines.
        Collections.sort(children);
        root.setChildren(children);
    }

    @Override
    protected TemplateFile field(Map params, Map<String, Object> envParams) {
        return null;
    }

    @Override
    protected List<TemplateFile> list(Map params, String filter, String order, String sort, boolean pageable, Page<TemplateFile> pager, Map<String, Object> envParams) {
        return null;
    }
}
