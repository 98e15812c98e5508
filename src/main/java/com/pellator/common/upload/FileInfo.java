/*
 * Holds the absolute path of one file that UploadUtil stored on disk.
 */
package com.pellator.common.upload;

/**
 * A file stored by UploadUtil
 */
public class FileInfo {

	private final String absolutePath;

	public FileInfo(String absolutePath) {
		this.absolutePath = absolutePath;
	}

	public String getAbsolutePath() {
		return absolutePath;
	}
}
