/*
 * Declares website operations: lookup by id, findLocalSite, add, update and empty. Every method
 * declares ECWebsiteException and Exception.
 */
package com.pellator.management.service;

import com.pellator.core.exception.ECWebsiteException;
import com.pellator.management.domain.Website;

public interface WebsiteService {

	Website findById(Integer id) throws ECWebsiteException, Exception;

	Website findLocalSite() throws ECWebsiteException, Exception;

	void empty() throws ECWebsiteException, Exception;

	boolean update(Website website) throws ECWebsiteException, Exception;

	Website add(Website website) throws ECWebsiteException, Exception;

}
