package com.tencent.PmdCampus.comm.utils;

import java.io.File;
import java.util.UUID;

public class FileUtils {

	/** A new, unused file path "prefix_<random>.suffix" in dir. */
	public static String createTempFilePath(String prefix, String suffix, String dir) {
		new File(dir).mkdirs();
		return new File(dir, prefix + "_" + UUID.randomUUID().toString() + "." + suffix).getAbsolutePath();
	}
}
