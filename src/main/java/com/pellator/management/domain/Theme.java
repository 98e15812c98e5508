/*
 * JPA entity for an installed theme: its name, path, preview image, author, description, update
 * date and whether it is active.
 */
package com.pellator.management.domain;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

import org.hibernate.annotations.GenericGenerator;

/**
 * 主题
 */
@Entity
public class Theme implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * A UUID string that Hibernate's uuid2 strategy generates before the insert.
	 */
	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid2")
	private String id;

	private String themeName;

	private String themePath;

	private String themePrevImg;

	/**
	 * author and description are the same two values that CMSThemeProperty carries.
	 */
	private String author;

	private String description;

	private Date updateDate;

	/**
	 * A new theme is not active until ThemeService.enableTheme picks it.
	 */
	private Boolean activeStatus = false;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getThemeName() {
		return themeName;
	}

	public void setThemeName(String themeName) {
		this.themeName = themeName;
	}

	public String getThemePath() {
		return themePath;
	}

	public void setThemePath(String themePath) {
		this.themePath = themePath;
	}

	public String getThemePrevImg() {
		return themePrevImg;
	}

	public void setThemePrevImg(String themePrevImg) {
		this.themePrevImg = themePrevImg;
	}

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

	public Date getUpdateDate() {
		return updateDate;
	}

	public void setUpdateDate(Date updateDate) {
		this.updateDate = updateDate;
	}

	/**
	 * The default false holds only for new objects; a row with a null column loads as null here.
	 */
	public Boolean getActiveStatus() {
		return activeStatus;
	}

	public void setActiveStatus(Boolean activeStatus) {
		this.activeStatus = activeStatus;
	}
}
