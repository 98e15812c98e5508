/*
 * Builds the relative and absolute paths to theme folders under theme/deploy and theme/repository,
 * and reads a theme folder's preview image and properties file. The active theme's folder name and
 * its Theme object live in static fields, so they are shared by every request and every caller.
 * Most relative paths are made by passing each segment through ForwardUtility.processSlash and
 * concatenating the results. Absolute paths join the webapp's real root with those relative paths
 * through getPathAsLocal.
 */
package com.pellator.core.util;

import com.pellator.common.util.CommonUtility;
import com.pellator.management.domain.Theme;

import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.Properties;

public class CMSThemeUtil{
	/**
	 * web 所有引用css,js等资源文件都应该以这个路径为参照
	 */
	public static String DEFAULT_THEME=null;
	
	private static Theme theme;

	public static Theme getTheme() {
		return theme;
	}

	public static void setTheme(Theme theme) {
		CMSThemeUtil.theme = theme;
	}
	
	public static String getResPath(){   
		// Unlike getThemePath, this prefixes the servlet context path, giving a URL path for the
		// browser rather than a path relative to the webapp root.
		return ForwardUtility.processSlash(ContextUtil.getServletContext().getContextPath())+ForwardUtility.processSlash("theme")+ForwardUtility.processSlash("deploy")
				+ForwardUtility.processSlash(DEFAULT_THEME);
	}     
	
	/**
	 * 返回服务器上theme文件夹的路径
	 * @return
	 */
	public static String getThemePath(){      
		return ForwardUtility.processSlash("theme")+ForwardUtility.processSlash("deploy")+ForwardUtility.processSlash(DEFAULT_THEME);
	}               
                               
	public static String generateThemePath(String themeName){      
		return ForwardUtility.processSlash("theme")+ForwardUtility.processSlash("deploy")+ForwardUtility.processSlash(themeName);
	}           
	
	public static String getThemePath(String path){      
		return ForwardUtility.processSlash("theme")+ForwardUtility.processSlash("deploy")+ForwardUtility.processSlash(DEFAULT_THEME)+ForwardUtility.processSlash(path);
	}  
	
	public static String getThemePath(String themeDir,String path){      
		return ForwardUtility.processSlash("theme")+ForwardUtility.processSlash("deploy")+ForwardUtility.processSlash(themeDir)+ForwardUtility.processSlash(path); 
	}  
	
	/**
	 * theme目录
	 * @return
	 */
	public static String getThemeDiractory(){ 
		return ForwardUtility.processSlash("theme")+ForwardUtility.processSlash("deploy");
	}         

	/**
	 * 存储theme的库目录
	 * @return
	 */
	public static String getRepositoryDiractory(){
		return ForwardUtility.processSlash("theme")+ForwardUtility.processSlash("repository");
	}  
	
	/** 
	 * 返回服务器上theme文件夹的路径
	 * @return
	 */
	public static String getRealThemeDiractory(){
		// Needs a request bound to the current thread, because ContextUtil.getRealPath reads the
		// servlet context through that request.
		return getPathAsLocal(new String[]{ContextUtil.getRealPath(""),getThemeDiractory()});
	}      
	
	public static String getRealRepositoryDiractory(){
		return getPathAsLocal(new String[]{ContextUtil.getRealPath(""),getRepositoryDiractory()});
	}     
	
	/**
	 * 获取本地化路径
	 * 将各段路径用本地分隔符拼接起来
	 * @param paths
	 * @return
	 */
	public static String getPathAsLocal(String[] paths){
		if(paths == null){
			return null;
		}
		// A single segment is returned as given, without separator normalisation, so
		// getThemePreviewImg's default image path keeps its forward slashes.
		if(paths.length == 1){
			return paths[0];
		}
		StringBuffer sb = new StringBuffer();
		for(int i=0;i<paths.length;i++){
			String p = paths[i];
			// Segments that CommonUtility.isNonEmpty rejects are skipped. Every later segment gets
			// a leading separator, and every segment except the last loses one trailing separator.
			// For example, on Unix {"/srv/app/", "theme/deploy"} becomes "/srv/app" plus
			// "/theme/deploy", which gives "/srv/app/theme/deploy".
			if(CommonUtility.isNonEmpty(p)){
				String start = p.substring(0, 1);
				String end = p.substring(p.length()-1,p.length());
				if(i != 0 && !start.equals("/") && !start.equals(File.separator)){
					p = File.separator + p;
				}
				if(i != paths.length-1 && (end.equals("/") || end.equals(File.separator))){
					p = p.substring(0,p.length()-1);
				}
				sb.append(p);
			}
		}
		String path = sb.toString();
		// All slashes are normalised to the platform separator, so segments mixing "/" and "\"
		// still produce one consistent path.
		if("\\".equals(File.separator)){
			path=path.replace("/", "\\");
		}else{
			path=path.replace("\\", "/");
		}
		return path;
	}
	/**
	 * 得到 预览图片
	 * @return
	 */
	public static String getThemePreviewImg(File themeDir){
		String prevImgPath=null;	
		File[] imgFiles = themeDir.listFiles(new FilenameFilter() {
			public boolean accept(File dir, String name) {
				// Only a file named exactly prev_img.jpg counts. listFiles returns null when
				// themeDir is not a readable directory, and that falls into the default branch
				// below.
				return CommonUtility.isNonEmpty(name) && "prev_img.jpg".equals(name);
			}
		});
		if(null == imgFiles || imgFiles.length==0){//如果没有预览图 就用一个默认的
			prevImgPath=getPathAsLocal(new String[]{"/resources/images/default_theme_img.jpg"});
		}else{//如果有的话
			File imgFile = imgFiles[0];
			prevImgPath = imgFile.getName();
			// The result is theme/deploy/<folder>/prev_img.jpg, relative to the webapp root.
			prevImgPath = getThemePath(themeDir.getName(),prevImgPath);
		}
		
		return prevImgPath;
	}
	
	public static CMSThemeProperty getThemeProperty(File themeDir){
		CMSThemeProperty cmsThemeProperty = new CMSThemeProperty();
		File[] proFiles = themeDir.listFiles(new FilenameFilter() {
			public boolean accept(File dir, String name) {
				return CommonUtility.isNonEmpty(name) && "theme.properties".equals(name);
			}
		});
		
		try {
			// Without theme.properties the author defaults to "system" and the description to the
			// folder name. With the file, missing keys give null values.
			if(null == proFiles || proFiles.length==0){
				cmsThemeProperty.setAuthor("system");
				cmsThemeProperty.setDescription(themeDir.getName());
			}else{
				Properties p = new Properties();
				try (FileInputStream in = new FileInputStream(proFiles[0])) {
					p.load(in);
				}
				cmsThemeProperty.setAuthor(p.getProperty("author"));
				cmsThemeProperty.setDescription(p.getProperty("description"));
			}
		} catch (IOException e) {
			// On a read failure the error is only printed, and the returned object has neither
			// field set.
			e.printStackTrace();
		}
		
		return cmsThemeProperty;
	}
	
}
