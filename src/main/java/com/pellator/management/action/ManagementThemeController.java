/*
 * Manages installed themes under /management/theme. An upload saves zip files to the theme
 * repository, extracts each one into the deploy folder and creates or refreshes its Theme record.
 * Enable marks a theme active in the service and copies its name and object into CMSThemeUtil's
 * static fields. Those fields decide which folder the template controller and the resource paths
 * use for the whole application. Delete removes the record and then the theme's folder.
 */
package com.pellator.management.action;

import com.pellator.common.upload.FileInfo;
import com.pellator.common.upload.UploadUtil;
import com.pellator.common.upload.ZIPUtil;
import com.pellator.core.exception.ECAuthException;
import com.pellator.core.exception.ECUploadException;
import com.pellator.core.response.JsonResponse;
import com.pellator.core.util.CMSThemeProperty;
import com.pellator.core.util.CMSThemeUtil;
import com.pellator.core.util.ContextUtil;
import com.pellator.core.util.ForwardUtility;
import com.pellator.management.domain.Theme;
import com.pellator.management.service.ThemeService;

import java.io.File;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.FileUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping(value = "/management/")
public class ManagementThemeController {
	
	private static final Logger logger = Logger.getLogger(ManagementThemeController.class);
	
	@Autowired
	private ThemeService cmsThemeService;

	@RequestMapping(value = "/theme")
	public String themeView(HttpServletRequest request, HttpServletResponse response, 
			@RequestParam(required=false) String command)
			throws ECAuthException, Exception {
		// "refreshThemes" returns only the theme list fragment. Any other value, or none, renders
		// the full page with the active theme.
		if("refreshThemes".equals(command)){
			return ForwardUtility.forwardAdminView("/template/list_theme");
		}else{
			request.setAttribute("currentTheme", CMSThemeUtil.getTheme());
			return ForwardUtility.forwardAdminView("/template/theme_manage");
		}
	}
	
	@RequestMapping(value = "/theme/upload")
	@ResponseBody //PS 如果在controller方法上加了@ResponseBody 并且返回json将作为ajax响应直接返回
	public JsonResponse upload(HttpServletRequest request, HttpServletResponse response)
			throws ECAuthException, Exception {
		
		JsonResponse jres = new JsonResponse();
		// Uploaded files are saved under the repository folder. An empty result is reported as a
		// failed upload.
		List<FileInfo> fileInfos = UploadUtil.upload(CMSThemeUtil.getRepositoryDiractory(),"utf-8", request);
		if(null==fileInfos || fileInfos.size()==0){
			throw new ECUploadException("Upload file failed.");
		}
		
		for(FileInfo fi:fileInfos){
			// Each archive is extracted into the real deploy folder, and the returned list must
			// hold exactly one root directory. When an archive fails, those processed before it in
			// the loop stay installed.
			List<File> files = ZIPUtil.extract(new File(fi.getAbsolutePath()),CMSThemeUtil.getRealThemeDiractory(),"utf-8");
			if(null==files || files.size()==0){
				throw new ECUploadException("No theme files found");
			}else if(files.size()>1){//zip压缩包只能有一个根目录
				throw new ECUploadException("Multiple theme directory");
			}else{
				File themeDir = files.get(0);
				// Existing themes are matched by the extracted folder's name.
				Theme themeFromDB = cmsThemeService.findByThemeName(themeDir.getName());
				
				if(themeFromDB==null){
					Theme theme = new Theme();
					theme.setThemeName(themeDir.getName());
					CMSThemeProperty themeProperty = CMSThemeUtil.getThemeProperty(themeDir);
					theme.setThemePath(CMSThemeUtil.generateThemePath(themeDir.getName()));
					theme.setUpdateDate(new Date());
					theme.setThemePrevImg(CMSThemeUtil.getThemePreviewImg(themeDir));
					theme.setAuthor(themeProperty.getAuthor());
					theme.setDescription(themeProperty.getDescription());
					theme = cmsThemeService.add(theme);
				}else{
					themeFromDB.setUpdateDate(new Date());
					cmsThemeService.update(themeFromDB);
				}
				
			}
		}
		return jres;
	}
	
	/**
	 * 激活主题
	 * @param request
	 * @param response
	 * @param themeId
	 * @return
	 * @throws ECAuthException
	 * @throws Exception
	 */
	@RequestMapping(value = "/theme/enable")
	@ResponseBody
	public JsonResponse enable(HttpServletRequest request, HttpServletResponse response,
			@RequestParam String themeId)  
			throws ECAuthException, Exception {
		
		JsonResponse jres = new JsonResponse();
		// The static fields are set from the record read back after enabling, so the change
		// applies at once to every session, not just this one.
		cmsThemeService.enableTheme(themeId);
		Theme defaultTheme = cmsThemeService.findById(themeId);
		CMSThemeUtil.DEFAULT_THEME=defaultTheme.getThemeName();
		CMSThemeUtil.setTheme(defaultTheme);
		return jres;
	}
	
	//删除主题：先从db中删除，再删除主题目录
	@RequestMapping(value = "/theme/delete")
	@ResponseBody
	public JsonResponse delete(HttpServletRequest request, HttpServletResponse response,
			@RequestParam String themeId)  
			throws ECAuthException, Exception {
		
		JsonResponse jres = new JsonResponse();
		Theme theme = cmsThemeService.findById(themeId);
		// The folder is found from the stored theme path relative to the webapp's real root.
		// Because the record is removed first, a missing folder makes forceDelete throw after the
		// record is already gone.
		String themePath = CMSThemeUtil.getPathAsLocal(new String[]{ContextUtil.getRealPath(""),theme.getThemePath()});
		File themeFile = new File(themePath);
		cmsThemeService.delete(themeId);
		FileUtils.forceDelete(themeFile);
		return jres;
	}
}
