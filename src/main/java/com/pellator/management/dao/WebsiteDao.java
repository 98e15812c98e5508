/*
 * Spring Data JPA access to site settings, with findLocal picking the row flagged isLocalSite and
 * update rewriting its editable fields in a single statement.
 */
package com.pellator.management.dao;

import com.pellator.basic.BasicDao;
import com.pellator.management.domain.Website;

import javax.persistence.QueryHint;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.jpa.repository.QueryHints;
import org.springframework.data.repository.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * 网站Dao
 */
@Transactional(propagation = Propagation.REQUIRED)
public interface WebsiteDao extends Repository<Website, Integer>, BasicDao<Website> {

	@Query("select w From Website w where w.isLocalSite = 1")
	@QueryHints({ @QueryHint(name = "org.hibernate.cacheable", value = "true") })
	public Website findLocal();

	public void deleteAll();
	
	/**
	 * Parameters bind by position, so the argument order must match ?1 to ?7, with the id last;
	 * returns the number of rows updated.
	 */
	@Modifying
	@Query("UPDATE Website w SET w.sitename=?1,w.domain=?2,w.keywords=?3,w.describe=?4,w.root=?5,w.pagesizeList=?6 WHERE w.id=?7")
	public int update(String sitename, String domain, String keywords, String describe,String root,String pagesizeList,Integer id);

}
