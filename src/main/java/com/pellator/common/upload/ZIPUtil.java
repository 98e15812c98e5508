/*
 * Unpacks a zip archive into a directory and reports which top-level files and folders it
 * produced.
 */
package com.pellator.common.upload;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.commons.io.FileUtils;

public class ZIPUtil {

	/**
	 * Unpacks zip into destDir, with entry names in the given encoding, and returns the
	 * archive's top-level entries as unpacked.
	 */
	public static List<File> extract(File zip, String destDir, String encoding) throws IOException {
		List<File> tops = new ArrayList<>();
		// Charset.forName throws if the encoding name is unknown, before any entry is read.
		try (ZipFile zipFile = new ZipFile(zip, Charset.forName(encoding))) {
			Enumeration<? extends ZipEntry> entries = zipFile.entries();
			while (entries.hasMoreElements()) {
				ZipEntry entry = entries.nextElement();
				// The entry name is joined to destDir as it stands.
				File target = new File(destDir, entry.getName());
				if (entry.isDirectory()) {
					target.mkdirs();
				} else {
					try (InputStream in = zipFile.getInputStream(entry)) {
						FileUtils.copyInputStreamToFile(in, target);
					}
				}
				// Entries "site/a.html" and "site/css/b.css" both give destDir/site. File.equals
				// compares paths, so that folder is listed once.
				File top = new File(destDir, entry.getName().split("/")[0]);
				if (!tops.contains(top)) {
					tops.add(top);
				}
			}
		}
		return tops;
	}
}
