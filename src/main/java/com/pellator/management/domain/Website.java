/*
 * JPA entity for one site's settings: its name, domain, keywords, description, root, the
 * pagesizeList text and the isLocalSite flag.
 */
package com.pellator.management.domain;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

/**
 * 网站
 */
@Entity
public class Website implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Assigned by the database on insert.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer id;

	private String sitename;

	private String domain;

	private String keywords;

	/**
	 * Stored as site_describe because DESCRIBE is an SQL keyword in some databases, such as MySQL,
	 * so the default column name could clash.
	 */
	@Column(name = "site_describe")
	private String describe;

	/**
	 * "/" stands for the web app's own directory.
	 */
	private String root;

	/**
	 * Stored and returned as one string; this class does not parse it.
	 */
	private String pagesizeList;

	/**
	 * Boxed, so a row with no value loads as null.
	 */
	private Boolean isLocalSite;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getSitename() {
		return sitename;
	}

	public void setSitename(String sitename) {
		this.sitename = sitename;
	}

	public String getDomain() {
		return domain;
	}

	public void setDomain(String domain) {
		this.domain = domain;
	}

	public String getKeywords() {
		return keywords;
	}

	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}

	public String getDescribe() {
		return describe;
	}

	public void setDescribe(String describe) {
		this.describe = describe;
	}

	public String getRoot() {
		return root;
	}

	public void setRoot(String root) {
		this.root = root;
	}

	public String getPagesizeList() {
		return pagesizeList;
	}

	public void setPagesizeList(String pagesizeList) {
		this.pagesizeList = pagesizeList;
	}

	/**
	 * The getter is named getIsLocalSite, so the bean property is "isLocalSite" and matches the
	 * field name.
	 */
	public Boolean getIsLocalSite() {
		return isLocalSite;
	}

	public void setIsLocalSite(Boolean isLocalSite) {
		this.isLocalSite = isLocalSite;
	}
}
