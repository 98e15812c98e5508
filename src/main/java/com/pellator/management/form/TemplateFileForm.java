/*
 * A form bean for the theme template editing page. It carries the new file name, extension,
 * content and parent folder, along with templateFile, the path the edit started from.
 * getIntactFilename rebuilds the full name from filename and extension, and isModifyFile compares
 * that name with the last part of templateFile to tell whether a rename happened.
 */
package com.pellator.management.form;

import com.pellator.core.form.BasicForm;

import java.io.File;

/**
 * 主题模板文件编辑页面表单
 */
public class TemplateFileForm extends BasicForm {

    private static final long serialVersionUID = 1L;

    private String filename;

    private String extension;

    private String content;

    /**
     * The path of the file being edited. isModifyFile reads it, so it must be set before that
     * call.
     */
    private String templateFile;

    private String parentFolder;

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getIntactFilename() {
        // The extension folder marks a directory, which has no suffix: filename docs gives docs,
        // while index with ftl gives index.ftl.
        return "folder".equals(extension)?filename:(filename+"."+extension);
    }

    public String getTemplateFile() {
        return templateFile;
    }

    public void setTemplateFile(String templateFile) {
        this.templateFile = templateFile;
    }

    /**
     * True when templateFile's last name differs from the rebuilt name, meaning the name or
     * extension changed. templateFile must be set first. For example, "default/index.ftl" against
     * "index.ftl" gives false, and against "ndex.ftl" true.
     */
    public Boolean isModifyFile() {
        String newFilename = this.getIntactFilename();
        if(new File(templateFile).getName().equals(newFilename)) {
            return false;
        } else {
            return true;
        }
    }

    public String getParentFolder() {
        return parentFolder;
    }

    public void setParentFolder(String parentFolder) {
        this.parentFolder = parentFolder;
    }
}
