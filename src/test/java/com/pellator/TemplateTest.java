/*
 * Drives the template management pages through MockMvc against a theme named site, which each test
 * first uploads and enables with ThemeTest's zip and upload helpers. It then checks the HTML or
 * JSON replies and the files under that theme's deploy folder. Every request passes the admin
 * session from the setup. The paths in templateFile, parentFolder and file are relative to the
 * enabled theme's folder. The whole theme tree is deleted after each test, so each test starts
 * from the same four files.
 */
package com.pellator;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;

import com.pellator.management.service.ThemeService;

import java.io.File;

import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpSession;

public class TemplateTest extends WebTestBase {

	private static final File THEME = new File(ThemeTest.DEPLOY, "site");

	@Autowired
	private ThemeService themeService;

	private MockHttpSession session;

	@Before
	public void enableTheme() throws Exception {
		session = login("admin", "admin");
		ThemeTest.upload(this, session, ThemeTest.zip("site/index.ftl", "<h1>hi</h1>", "site/parts/head.ftl", "head",
				"site/parts/style.css", "css", "site/about.ftl", "about"));
		// The id comes from the record the upload created, so the upload must run before this
		// call.
		mvc.perform(get("/management/theme/enable").param("themeId", themeService.findByThemeName("site").getId()).session(session));
	}

	@After
	public void removeThemeFiles() throws Exception {
		// Deletes the parent of the deploy folder, so the repository copy and every unpacked theme
		// go too.
		FileUtils.deleteDirectory(new File("src/main/webapp/theme"));
	}

	private String text(String file) throws Exception {
		// Reads a file under the site folder as UTF-8; a missing file throws instead of returning
		// null.
		return FileUtils.readFileToString(new File(THEME, file), "utf-8");
	}

	@Test
	public void treeListsFoldersThenFilesNested() throws Exception {
		String page = mvc.perform(get("/management/template").session(session)).andReturn().getResponse().getContentAsString();
		assertTrue(page.contains("/management/template/add"));
		int parts = page.indexOf("<li>parts/"), head = page.indexOf("<li>head.ftl"), about = page.indexOf("<li>about.ftl"),
				index = page.indexOf("<li>index.ftl");
		// The expected order is the parts folder, then its head.ftl nested under it, then the root
		// files by name, about before index.
		assertTrue(parts >= 0 && parts < head && head < about && about < index);
		// The edit link carries the nested path URL-encoded, with the slash as %2F.
		assertTrue(page.contains("templateFile=parts%2Fhead.ftl"));

		// With func=refreshTree only the tree fragment comes back, not a full page.
		mvc.perform(get("/management/template").param("func", "refreshTree").session(session))
				.andExpect(content().string(containsString("<li>head.ftl"))).andExpect(content().string(not(containsString("<html>"))));
		// For target=file with a .css filter, the picker offers parts/style.css by its path from
		// the theme root and leaves out the ftl files.
		mvc.perform(get("/management/template").param("target", "file").param("filter", ".css").session(session))
				.andExpect(content().string(containsString("name=\"file\" value=\"parts/style.css\"")))
				.andExpect(content().string(not(containsString("index.ftl"))));
		mvc.perform(get("/management/template").param("target", "folder").param("filter", "dir").session(session))
				.andExpect(content().string(containsString("value=\"parts\"")))
				.andExpect(content().string(not(containsString("head.ftl"))));
	}

	@Test
	public void addFileAndFolder() throws Exception {
		mvc.perform(get("/management/template/add").session(session)).andExpect(content().string(containsString("name=\"parentFolder\"")));
		// The new file is named filename, a dot and extension, and is written inside parentFolder.
		mvc.perform(post("/management/template/add").session(session).param("parentFolder", "parts").param("filename", "foot")
				.param("extension", "ftl").param("content", "<footer/>")).andExpect(content().string(containsString("\"ACK\":\"SUCCESS\"")));
		assertEquals("<footer/>", text("parts/foot.ftl"));
		// An extension of folder makes a directory instead of a file, and an empty parentFolder
		// means the theme root.
		mvc.perform(post("/management/template/add").session(session).param("parentFolder", "").param("filename", "img")
				.param("extension", "folder"));
		assertTrue(new File(THEME, "img").isDirectory());
	}

	@Test
	public void editWritesAndRenames() throws Exception {
		mvc.perform(get("/management/template/edit").param("templateFile", "index.ftl").session(session))
				.andExpect(content().string(containsString("&lt;h1&gt;hi&lt;/h1&gt;</textarea>")));
		mvc.perform(post("/management/template/edit").session(session).param("templateFile", "index.ftl").param("filename", "index")
				.param("extension", "ftl").param("content", "new")).andExpect(content().string(containsString("\"ACK\":\"SUCCESS\"")));
		assertEquals("new", text("index.ftl"));

		// A different filename or extension renames the file while writing the new content, so
		// about.ftl becomes info.html holding moved.
		mvc.perform(post("/management/template/edit").session(session).param("templateFile", "about.ftl").param("filename", "info")
				.param("extension", "html").param("content", "moved"));
		assertFalse(new File(THEME, "about.ftl").exists());
		assertEquals("moved", text("info.html"));

		mvc.perform(get("/management/template/edit").param("templateFile", "parts").session(session))
				.andExpect(content().string(containsString("value=\"folder\"")));
		// Renaming a folder carries its contents along, as blocks/head.ftl shows.
		mvc.perform(post("/management/template/edit").session(session).param("templateFile", "parts").param("filename", "blocks")
				.param("extension", "folder"));
		assertFalse(new File(THEME, "parts").exists());
		assertEquals("head", text("blocks/head.ftl"));
	}

	@Test
	public void deleteFileAndFolder() throws Exception {
		mvc.perform(get("/management/template/delete").param("templateFile", "index.ftl").session(session))
				.andExpect(content().string(containsString("\"ACK\":\"SUCCESS\"")));
		// Deleting a folder also removes the files inside it, here head.ftl and style.css.
		mvc.perform(get("/management/template/delete").param("templateFile", "parts").session(session));
		assertFalse(new File(THEME, "index.ftl").exists());
		assertFalse(new File(THEME, "parts").exists());
		assertTrue(new File(THEME, "about.ftl").exists());
	}

	@Test
	public void errors() throws Exception {
		mvc.perform(post("/management/template/add").session(session).param("filename", "").param("extension", "ftl"))
				.andExpect(content().string(containsString("{\"code\":\"-1001\",\"message\":\"Operate failed,Filename can not be empty\"")));
		// A parentFolder of .. would put x.ftl straight into the deploy folder, above the theme;
		// the request is refused and no such file may appear.
		mvc.perform(post("/management/template/add").session(session).param("parentFolder", "..").param("filename", "x")
				.param("extension", "ftl").param("content", "x"))
				.andExpect(content().string(containsString("Template file must be inside the theme directory")));
		assertFalse(new File(ThemeTest.DEPLOY, "x.ftl").exists());
	}
}
