/*
 * Carries a theme's author and description, the same two fields that the Theme entity stores.
 */
package com.pellator.core.util;

/**
 * theme.properties of a theme
 */
public class CMSThemeProperty {

	private String author;

	private String description;

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
