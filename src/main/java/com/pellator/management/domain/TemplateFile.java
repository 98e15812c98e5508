/*
 * Describes one file or folder under a theme directory, with children for folders. Its ordering
 * puts folders first.
 */
package com.pellator.management.domain;

import java.util.List;

/**
 * 主题目录下的模板文件或文件夹
 */
public class TemplateFile implements Comparable<TemplateFile> {

	private String filename;

	/**
	 * Path relative to the theme directory.
	 */
	private String filepath;

	private boolean dir;

	private List<TemplateFile> children;

	/**
	 * Folders come before files, then names in alphabetical order.
	 */
	@Override
	public int compareTo(TemplateFile o) {
		// For example, a folder "b" against a file "a" gives -1, so the folder sorts first.
		if (dir != o.dir) {
			return dir ? -1 : 1;
		}
		// Ignores case, so "Readme" and "readme" compare equal and a stable sort keeps their input
		// order. filename must be set before sorting.
		return filename.compareToIgnoreCase(o.filename);
	}

	public String getFilename() {
		return filename;
	}

	public void setFilename(String filename) {
		this.filename = filename;
	}

	public String getFilepath() {
		return filepath;
	}

	public void setFilepath(String filepath) {
		this.filepath = filepath;
	}

	public boolean isDir() {
		return dir;
	}

	public void setDir(boolean dir) {
		this.dir = dir;
	}

	public List<TemplateFile> getChildren() {
		return children;
	}

	public void setChildren(List<TemplateFile> children) {
		this.children = children;
	}
}
