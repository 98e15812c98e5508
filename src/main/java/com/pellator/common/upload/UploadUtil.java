package com.pellator.common.upload;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;

public class UploadUtil {

	/**
	 * Stores every uploaded file of a multipart request under dir (a path in the web app), by its
	 * original name, replacing a file of that name. A request that is not multipart stores
	 * nothing. The encoding is the one the multipart resolver decoded the file names with.
	 */
	public static List<FileInfo> upload(String dir, String encoding, HttpServletRequest request) throws IOException {
		List<FileInfo> infos = new ArrayList<>();
		if (!(request instanceof MultipartHttpServletRequest)) {
			return infos;
		}
		File folder = new File(request.getServletContext().getRealPath(dir));
		folder.mkdirs();
		for (MultipartFile mf : ((MultipartHttpServletRequest) request).getFileMap().values()) {
			if (mf.isEmpty()) {
				continue;
			}
			File file = new File(folder, new File(mf.getOriginalFilename()).getName());
			mf.transferTo(file);
			infos.add(new FileInfo(file.getAbsolutePath()));
		}
		return infos;
	}
}
