/*
 * Exercises the theme upload, listing, enable and delete endpoints through MockMvc with an admin
 * session logged in before each test. Each test checks the reply, the files under
 * src/main/webapp/theme and the Theme records read through ThemeService. Themes are built in
 * memory by zip and sent by upload, both static so that TemplateTest can reuse them. An upload
 * keeps the zip in the repository folder under its sent name and unpacks it into the deploy
 * folder, where its one top-level folder names the theme.
 */
package com.pellator;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.fileUpload;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;

import com.pellator.core.util.CMSThemeUtil;
import com.pellator.management.domain.Theme;
import com.pellator.management.service.ThemeService;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockMultipartFile;

public class ThemeTest extends WebTestBase {

	/**
	 * Folder that uploaded themes unpack into; TemplateTest builds its paths from it too.
	 */
	static final File DEPLOY = new File("src/main/webapp/theme/deploy");

	@Autowired
	private ThemeService themeService;

	private MockHttpSession session;

	@Before
	public void logIn() throws Exception {
		session = login("admin", "admin");
	}

	@After
	public void removeThemeFiles() throws Exception {
		FileUtils.deleteDirectory(new File("src/main/webapp/theme"));
	}

	/**
	 * A zip of the given entries, each name followed by its content.
	 */
	static byte[] zip(String... entries) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Closing the stream in try-with-resources writes the zip's central directory, so the
		// bytes are complete only after the block ends.
		try (ZipOutputStream out = new ZipOutputStream(bytes)) {
			// Steps over name and content pairs; an odd count throws
			// ArrayIndexOutOfBoundsException on the last name, and no entries give an empty
			// archive.
			for (int i = 0; i < entries.length; i += 2) {
				out.putNextEntry(new ZipEntry(entries[i]));
				out.write(entries[i + 1].getBytes(StandardCharsets.UTF_8));
			}
		}
		return bytes.toByteArray();
	}

	/**
	 * Sends the bytes as the multipart part named file with original name t.zip, which is why the
	 * repository copy is t.zip, and returns the raw reply body.
	 */
	static String upload(WebTestBase test, MockHttpSession session, byte[] zip) throws Exception {
		return test.mvc.perform(fileUpload("/management/theme/upload").file(new MockMultipartFile("file", "t.zip", "application/zip", zip))
				.session(session)).andReturn().getResponse().getContentAsString();
	}

	@Test
	public void uploadStoresUnpacksAndRecordsTheme() throws Exception {
		// theme.properties supplies author and description as key=value lines, and prev_img.jpg
		// becomes the preview image path.
		String reply = upload(this, session, zip("green/index.ftl", "hi", "green/theme.properties", "author=Jane\ndescription=Green one\n",
				"green/prev_img.jpg", "img"));
		assertTrue(reply.contains("\"ACK\":\"SUCCESS\""));
		assertTrue(new File("src/main/webapp/theme/repository/t.zip").isFile());
		assertEquals("hi", FileUtils.readFileToString(new File(DEPLOY, "green/index.ftl"), "utf-8"));
		Theme theme = themeService.findByThemeName("green");
		assertEquals("/theme/deploy/green", theme.getThemePath());
		assertEquals("/theme/deploy/green/prev_img.jpg", theme.getThemePrevImg());
		assertEquals("Jane", theme.getAuthor());
		assertEquals("Green one", theme.getDescription());
		assertFalse(theme.getActiveStatus());

		// The pause lets the re-upload's update date differ from the first, which the
		// assertNotEquals below needs.
		Thread.sleep(5);
		// Uploading the same theme name again updates the existing record: the id is kept, and
		// with no theme.properties in this zip the earlier description stays.
		upload(this, session, zip("green/index.ftl", "hi again"));
		Theme again = themeService.findByThemeName("green");
		assertEquals(theme.getId(), again.getId());
		assertNotEquals(theme.getUpdateDate(), again.getUpdateDate());
		assertEquals("Green one", again.getDescription());

		// With no properties and no preview image, author falls back to system, description to the
		// theme name and the image to the default picture.
		upload(this, session, zip("plain/a.ftl", "a"));
		Theme plain = themeService.findByThemeName("plain");
		assertEquals("system", plain.getAuthor());
		assertEquals("plain", plain.getDescription());
		assertEquals("/resources/images/default_theme_img.jpg", plain.getThemePrevImg());
	}

	@Test
	public void uploadErrors() throws Exception {
		// A request with no file part gets the upload-failed reply.
		mvc.perform(fileUpload("/management/theme/upload").session(session))
				.andExpect(content().string(containsString("\"message\":\"Upload file failed.\",\"ACK\":\"FAILED\"")));
		// A zip with two top-level folders is refused, and no record is created for one.
		assertTrue(upload(this, session, zip("one/a.ftl", "a", "two/b.ftl", "b")).contains("\"message\":\"Multiple theme directory\""));
		assertNull(themeService.findByThemeName("one"));
	}

	@Test
	public void pageListsThemesByStatus() throws Exception {
		upload(this, session, zip("red/index.ftl", "r"));
		mvc.perform(get("/management/theme").session(session)).andExpect(content().string(containsString("<td>red</td>")))
				.andExpect(content().string(containsString("enctype=\"multipart/form-data\"")));
		// refreshThemes returns only the table fragment; enable=0 lists inactive themes, so the
		// new red theme shows, while enable=1 leaves it out.
		mvc.perform(get("/management/theme").param("command", "refreshThemes").param("enable", "0").session(session))
				.andExpect(content().string(containsString("<td>red</td>")))
				.andExpect(content().string(not(containsString("<html>"))));
		mvc.perform(get("/management/theme").param("command", "refreshThemes").param("enable", "1").session(session))
				.andExpect(content().string(not(containsString("<td>red</td>"))));
	}

	@Test
	public void firstEnableThenSwitch() throws Exception {
		// Deletes every theme that findAll(true) returns, so no earlier active theme is left when
		// first is enabled.
		for (Theme active : themeService.findAll(true)) {
			themeService.delete(active.getId());
		}
		upload(this, session, zip("first/index.ftl", "1"));
		upload(this, session, zip("second/index.ftl", "2"));
		String first = themeService.findByThemeName("first").getId();
		String second = themeService.findByThemeName("second").getId();

		mvc.perform(get("/management/theme/enable").param("themeId", first).session(session))
				.andExpect(content().string(containsString("\"ACK\":\"SUCCESS\"")));
		assertEquals(first, themeService.findStatus(true).getId());
		// Enabling also updates CMSThemeUtil, whose path follows the newly active theme.
		assertEquals("/theme/deploy/first", CMSThemeUtil.getThemePath());

		// Switching moves the active flag, so first is set inactive.
		mvc.perform(get("/management/theme/enable").param("themeId", second).session(session));
		assertEquals(second, themeService.findStatus(true).getId());
		assertFalse(themeService.findById(first).getActiveStatus());
		assertEquals("second", CMSThemeUtil.getTheme().getThemeName());
	}

	@Test
	public void deleteRemovesRecordAndFolder() throws Exception {
		upload(this, session, zip("gone/index.ftl", "g"));
		int count = themeService.count();
		// Deleting removes both the record and the unpacked folder, lowering the count by one.
		mvc.perform(get("/management/theme/delete").param("themeId", themeService.findByThemeName("gone").getId()).session(session))
				.andExpect(content().string(containsString("\"ACK\":\"SUCCESS\"")));
		assertNull(themeService.findByThemeName("gone"));
		assertEquals(count - 1, themeService.count().intValue());
		assertFalse(new File(DEPLOY, "gone").exists());
	}
}
