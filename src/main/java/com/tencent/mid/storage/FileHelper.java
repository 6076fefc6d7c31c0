/*
 * Small file helpers. readLines returns every line of a file with surrounding whitespace trimmed,
 * and ensureDirectory creates a directory along with any missing parents.
 */
package com.tencent.mid.storage;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

final class FileHelper {
	static List readLines(File file) throws IOException {
		FileReader fileReader = new FileReader(file);
		BufferedReader bufferedReader = new BufferedReader(fileReader);
		List list = new ArrayList();
		String s;
		while ((s = bufferedReader.readLine()) != null) {
			list.add(s.trim());
		}
		fileReader.close();
		bufferedReader.close();
		return list;
	}

	static File ensureDirectory(String path) {
		File dir = new File(path);
		if (!dir.exists()) {
			// Recurses upward first so that parents exist before mkdir. The File is returned
			// whether or not mkdir succeeded.
			if (!dir.getParentFile().exists()) {
				ensureDirectory(dir.getParentFile().getAbsolutePath());
			}
			dir.mkdir();
		}
		return dir;
	}

}
