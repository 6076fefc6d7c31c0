/*
 * File helpers: copyFile streams one file into another, and zipFiles packs a list of files into a
 * single flat zip archive.
 */
package com.tencent.PmdCampus.comm.utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class FileUtils2 {

	public static final String TAG = FileUtils2.class.getSimpleName();

	/**
	 * Copies in 1 KB chunks, truncating or creating dst; I/O errors are printed and not rethrown,
	 * so a failed copy can leave dst partial.
	 */
	public static void copyFile(File src, File dst) {
		InputStream from = null;
		OutputStream to = null;
		try {
			from = new FileInputStream(src);
			to = new FileOutputStream(dst);
			byte[] buf = new byte[1024];
			int len;
			while ((len = from.read(buf)) > 0) {
				to.write(buf, 0, len);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (from != null) {
					from.close();
				}
				if (to != null) {
					to.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Failing to create the output file throws at once; later failures make it return false.
	 */
	public static boolean zipFiles(String[] rawFiles, String dstPath)
			throws IOException {
		boolean isSucessed = true;
		final int BUFFER = 1024;
		BufferedInputStream origin = null;
		ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(
				new FileOutputStream(dstPath)));
		try {
			byte data[] = new byte[BUFFER];
			for (int i = 0; i < rawFiles.length; i++) {
				// An input that cannot be opened is caught by the outer handler, which ends the
				// loop and skips the remaining files.
				FileInputStream fi = new FileInputStream(rawFiles[i]);
				origin = new BufferedInputStream(fi, BUFFER);
				try {
					// Entries are named by the text after the last slash, so two inputs with the
					// same file name collide; putNextEntry then fails, and that file is marked as
					// a failure while the loop goes on.
					ZipEntry entry = new ZipEntry(rawFiles[i].substring(rawFiles[i]
							.lastIndexOf("/") + 1));
					out.putNextEntry(entry);
					int count;
					while ((count = origin.read(data, 0, BUFFER)) != -1) {
						out.write(data, 0, count);
					}
				} catch (IOException e) {
					isSucessed = false;
				} finally {
					origin.close();
				}
			}
		} catch (IOException e) {
			isSucessed = false;
			LogUtils.logException(TAG, e);
		} finally {
			out.close();
		}
		return isSucessed;
	}

}
