/*
 * Gives static access to the current request, session, servlet context and Spring context through
 * Spring's RequestContextHolder. It works only on a thread bound to a request. Two websites are
 * kept: the local one as a servlet context attribute shared by all sessions, and the current one
 * as a per-session attribute.
 */
package com.pellator.core.util;

import com.pellator.management.domain.Website;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.context.ApplicationContext;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;
import org.springframework.web.context.support.WebApplicationContextUtils;

public class ContextUtil {
	
	public static final String LOCAL_WEBSITE = "LOCAL_WEBSITE";
	
	public static final String CURRENT_WEBSITE = "CURRENT_WEBSITE";
	
	/**
	 * 当前激活主题的目录名
	 */
	public static final String ACTIVE_THEME_DIR = "ACTIVE_THEME_DIR";
	
	public static String getCurrentRootDir() {
		String rootDir = getCurrentWebsite().getRoot();
		// A root of "/" is mapped to the webapp's real root directory; any other root is returned
		// as stored.
		if ("/".equals(rootDir)) {
			rootDir = getRealPath("");
		}
		return rootDir;
	}
	
	public static Website getLocalWebsite(){
		return (Website) getServletContext().getAttribute(LOCAL_WEBSITE);
	}
	
	public static void setLocalWebsite(Website w){
		// Writes into the servlet context, so the value is visible to every session. It needs a
		// bound request and does no null check.
		HttpServletRequest request = getHolder().getRequest();
		request.getServletContext().setAttribute(LOCAL_WEBSITE, w);
	}
	
	public static String getActiveThemeDir(){
		return (String) getServletContext().getAttribute(ACTIVE_THEME_DIR);
	}
	
	public static Website getCurrentWebsite(){
		return (Website)getSession().getAttribute(CURRENT_WEBSITE);
	}
	
	public static void setCurrentWebsite(Website w){
		getSession().setAttribute(CURRENT_WEBSITE, w);
	}
	
	public static String getRealPath(String path){
		HttpServletRequest request = getHolder().getRequest();
		return request.getServletContext().getRealPath(path);
    }
	
	private static ServletRequestAttributes getHolder(){
        return (ServletRequestAttributes)RequestContextHolder.getRequestAttributes();
    }
	
	public static HttpServletRequest getRequest(){
		if (getHolder() == null) {
			return null;
		}
        return getHolder().getRequest();
    }
	
	/**
	 * These getters return null when no request is bound to the thread. Note that
	 * request.getSession() creates a session if none exists yet.
	 */
	public static HttpSession getSession(){
		if (getHolder() == null) {
			return null;
		}
        HttpServletRequest request = getHolder().getRequest();
        return request.getSession();
        
    }
	
	public static ServletContext getServletContext() {
		if (getHolder() == null) {
			return null;
		}
		HttpServletRequest request = getHolder().getRequest();
		if (request == null) {
			return null;
		}
		// The servlet context is reached through the session, so calling this also creates a
		// session when the request has none.
		HttpSession session = request.getSession();
		if (session == null) {
			return null;
		}
		return session.getServletContext();
	}
	
	public static ApplicationContext getApplicationContext() {
		ServletContext sc = getServletContext();
		return WebApplicationContextUtils.getWebApplicationContext(sc);
	}
}
