/*
 * Lists, creates, edits, renames and deletes files inside the active theme's folder, which is the
 * webapp's real root plus theme/deploy/<CMSThemeUtil.DEFAULT_THEME>. Each handler that touches the
 * disk builds a path from form values with CMSThemeUtil.getPathAsLocal, then passes it to
 * checkInThemeDirectory before reading, writing or deleting. The POST handlers return an empty
 * JsonResponse on success and throw ECParamsRequiredException on missing input or a path outside
 * the theme folder.
 */
package com.pellator.management.action;

import com.pellator.common.util.CommonUtility;
import com.pellator.core.exception.ECAuthException;
import com.pellator.core.exception.ECParamsRequiredException;
import com.pellator.core.response.JsonResponse;
import com.pellator.core.util.CMSThemeUtil;
import com.pellator.core.util.ForwardUtility;
import com.pellator.management.form.TemplateFileForm;

import java.io.File;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.FileUtils;
import org.apache.log4j.Logger;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 维护当前主题目录下的模板文件
 */
@Controller
@RequestMapping(value = "/management/")
public class ManagementTemplateController {
	
	private static final Logger logger = Logger.getLogger(ManagementTemplateController.class);
	
	/**
	 * 目录树
	 * @param request
	 * @param response
	 * @return
	 * @throws ECAuthException
	 * @throws Exception
	 */
	@RequestMapping("/template")
	public String listView(HttpServletRequest request, HttpServletResponse response, 
			@RequestParam(required=false) String target, @RequestParam(required=false) String func, 
			@RequestParam(required=false) String filter)
			throws ECAuthException, Exception {
		// The view is chosen from the parameters. A non-empty target with a func other than
		// "refreshTree" gives the modal file picker. func="refreshTree" gives only the tree
		// fragment. Neither parameter gives the full main_template page. Examples: target="x",
		// func=null gives the modal; target=null, func="other" also gives the modal.
		String view = ForwardUtility.forwardAdminView("/template/modal_template_files");
		if(CommonUtility.isNonEmpty(target)){
			request.setAttribute("target", target);
			request.setAttribute("filter", filter);
		}
		if("refreshTree".equals(func)){
			view = ForwardUtility.forwardAdminView("/template/side_template_tree");
		}
		if(!CommonUtility.isNonEmpty(target) && !CommonUtility.isNonEmpty(func)){
			view = ForwardUtility.forwardAdminView("/template/main_template");
		}
		return view;
	}
	
	/**
	 * 新建文件夹/文本模板
	 * @param request
	 * @param response
	 * @param form
	 * @return
	 * @throws ECAuthException
	 * @throws Exception
	 */
	@RequestMapping(value = "/template/add", method = RequestMethod.GET)
	public String addView(HttpServletRequest request, HttpServletResponse response, 
			@ModelAttribute("form") TemplateFileForm form)
			throws ECAuthException, Exception {
		return ForwardUtility.forwardAdminView("/template/add_template_file");
	}
	
	@RequestMapping(value = "/template/add", method = RequestMethod.POST)
	@ResponseBody
	private JsonResponse add(HttpServletRequest request, HttpServletResponse response, 
			@ModelAttribute("form") TemplateFileForm form)
			throws ECAuthException, Exception {
		
		if(!CommonUtility.isNonEmpty(form.getFilename())){
			throw new ECParamsRequiredException("Filename can not be empty");
		}
		
		JsonResponse jres = new JsonResponse();
		
		String parentFolder = form.getParentFolder();
		// The new entry goes under parentFolder, relative to the active theme folder, using the
		// form's full filename.
		String filepath = CMSThemeUtil.getPathAsLocal(new String[]{request.getServletContext().getRealPath(""),CMSThemeUtil.getThemePath(),parentFolder,form.getIntactFilename()});
		checkInThemeDirectory(request, filepath);
		File file = new File(filepath);
		// The "folder" extension creates the directory and any missing parents. Anything else is
		// written as UTF-8 text, and commons-io creates missing parent directories and replaces an
		// existing file.
		if(form.getExtension().equals("folder")){
			file.mkdirs();
		}else{
			FileUtils.writeByteArrayToFile(file, form.getContent().getBytes("utf-8"));
		}
		
		return jres;
	}
	
	/**
	 * 重新修改文件
	 * @param request
	 * @param response
	 * @param form
	 * @return
	 * @throws ECAuthException
	 * @throws Exception
	 */
	@RequestMapping(value = "/template/edit", method = RequestMethod.GET)
	public String editView(HttpServletRequest request, HttpServletResponse response, 
			@ModelAttribute("form") TemplateFileForm form)
			throws ECAuthException, Exception {
		String htmlPath = CMSThemeUtil.getPathAsLocal(
				new String[]{request.getServletContext().getRealPath(""),CMSThemeUtil.getThemePath(),form.getTemplateFile()});
		checkInThemeDirectory(request, htmlPath);
		File file = new File(htmlPath);
		String content;
		request.setAttribute("filename",file.getName());
		// For a directory only its name and isDir=true reach the view. For a file, its content is
		// read as UTF-8.
		if(file.isDirectory()){
			request.setAttribute("isDir", true);
		}else{
			content = FileUtils.readFileToString(file, "utf-8");
			request.setAttribute("content",content);
			request.setAttribute("isDir", false);
		}
		return ForwardUtility.forwardAdminView("/template/edit_template_file");
	}
	
	@RequestMapping(value = "/template/edit", method = RequestMethod.POST)
	@ResponseBody
	private JsonResponse edit(HttpServletRequest request, HttpServletResponse response, 
			@ModelAttribute("form") TemplateFileForm form)
			throws ECAuthException, Exception {
		
		if(!CommonUtility.isNonEmpty(form.getFilename())){
			throw new ECParamsRequiredException("Filename can not be empty");
		}
		if(!CommonUtility.isNonEmpty(form.getTemplateFile())){
			throw new ECParamsRequiredException("Template filename can not be empty");
		}
		
		JsonResponse jres = new JsonResponse();
		
		// Both the current templateFile path and the new filename are required, and the current
		// path is checked before anything is opened.
		String oldHtmlPath = CMSThemeUtil.getPathAsLocal(new String[]{request.getServletContext().getRealPath(""),CMSThemeUtil.getThemePath(),form.getTemplateFile()});
		checkInThemeDirectory(request, oldHtmlPath);
		File file = new File(oldHtmlPath);
		if(file.isDirectory()){
			if(form.isModifyFile()){
				// The new name is resolved beside the old entry, in the same parent directory, and
				// is checked again so the renamed entry stays inside the theme folder.
				String newFilename = CMSThemeUtil.getPathAsLocal(new String[]{file.getParentFile().getAbsolutePath(),form.getIntactFilename()});
				checkInThemeDirectory(request, newFilename);
				// The intermediate name is the new path with "_temp" appended, e.g.
				// ".../css_temp", in the same parent directory.
				String tempPath = newFilename+"_temp";
				//先移动到临时目录，再移动到新目录
				FileUtils.moveDirectory(file, new File(tempPath));
				FileUtils.moveDirectory(new File(tempPath), new File(newFilename));
			}
		}else{
			// When renaming a file, the old file is deleted and the posted content is written
			// under the new name. Otherwise the content overwrites the file in place.
			if(form.isModifyFile()){
				File oldFile = new File(oldHtmlPath);
				String newFilename = CMSThemeUtil.getPathAsLocal(new String[]{oldFile.getParentFile().getAbsolutePath(),form.getIntactFilename()});
				checkInThemeDirectory(request, newFilename);
				file = new File(newFilename);
				FileUtils.forceDelete(oldFile);
			}else{
				file = new File(oldHtmlPath);
			}
			FileUtils.writeByteArrayToFile(file, form.getContent().getBytes("utf-8"));
		}
		
		return jres;
	}
	
	@RequestMapping(value = "/template/delete")
	@ResponseBody
	public JsonResponse delete(HttpServletRequest request, HttpServletResponse response, 
		@ModelAttribute("form") TemplateFileForm form)
		throws ECAuthException, Exception {
		
		if(!CommonUtility.isNonEmpty(form.getTemplateFile())){
			throw new ECParamsRequiredException("Template file can not be empty");
		}
		
		JsonResponse jres = new JsonResponse();
		
		String htmlPath = CMSThemeUtil.getPathAsLocal(new String[]{request.getServletContext().getRealPath(""),CMSThemeUtil.getThemePath(),form.getTemplateFile()});
		checkInThemeDirectory(request, htmlPath);
		File file = new File(htmlPath);
		// commons-io forceDelete removes a directory with all its contents and throws if the path
		// does not exist.
		FileUtils.forceDelete(file);
		
		return jres;
	}
	
	private void checkInThemeDirectory(HttpServletRequest request, String path) throws Exception {
		// Both paths are made canonical, resolving ".." and symbolic links before comparing them.
		// Path.startsWith compares whole name elements, so a sibling folder whose name merely
		// begins the same way does not pass. Example: with the theme folder
		// /srv/app/theme/deploy/blue, the file "../red/a.html" resolves to
		// /srv/app/theme/deploy/red/a.html and is rejected.
		File base = new File(CMSThemeUtil.getPathAsLocal(new String[]{request.getServletContext().getRealPath(""),CMSThemeUtil.getThemePath()})).getCanonicalFile();
		File target = new File(path).getCanonicalFile();
		if(!target.toPath().startsWith(base.toPath())){
			throw new ECParamsRequiredException("Template file must be inside the theme directory");
		}
	}
	
}
