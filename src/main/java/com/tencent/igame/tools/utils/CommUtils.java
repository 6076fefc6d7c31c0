/*
 * Provides byte and stream conversions plus zip extraction. Unzip walks the entries and uses
 * ensureInsideDir to check that each resolved target stays under the destination, both before and
 * after names are re-decoded. getRealFileName builds file targets segment by segment and creates
 * their parent folders.
 */
package com.tencent.igame.tools.utils;

import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.tencent.igame.tools.log.Logger;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class CommUtils {
	public static String toHex(byte[] src) {
		StringBuffer builder = new StringBuffer(src.length * 2);
		for (int i = 0; i < src.length; i++) {
			// The masks stop sign extension: byte -1 gives 240 >> 4 = 15 and 15, so the output is
			// "ff".
			builder.append(Character.forDigit((src[i] & 240) >> 4, 16));
			builder.append(Character.forDigit((src[i] & 15), 16));
		}
		return builder.toString();
	}

	/**
	 * Expects an even length: "1a" gives (1 << 4) + 10 = 26, and an odd length makes charAt(i + 1)
	 * throw.
	 */
	public static byte[] hexToByte(String src) {
		int len = src.length();
		byte[] data = new byte[len / 2];
		for (int i = 0; i < len; i += 2) {
			data[i / 2] = (byte) ((Character.digit(src.charAt(i), 16) << 4) + Character.digit(src.charAt(i + 1), 16));
		}
		return data;
	}

	public static String inputStream2String(InputStream is) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] b = new byte[1024];
		for (int n; (n = is.read(b)) != -1;) {
			out.write(b, 0, n);
		}
		// Decodes with the default charset and leaves the stream open.
		return out.toString();
	}

	public static Drawable inputStream2Drawable(Resources resource, InputStream is) {
		Drawable d = null;
		if (is != null) {
			// Closes the stream once BitmapDrawable has decoded it; null input gives null.
			d = new BitmapDrawable(resource, is);
			try {
				is.close();
			} catch (IOException e) {
				Logger.e(e);
			}
		}
		return d;
	}

	public static void Unzip(File src, String dstDir) throws IOException {
		ZipFile zf = new ZipFile(src);
		try {
		Enumeration<? extends ZipEntry> e = zf.entries();
		byte[] b = new byte[1024];
		while (e.hasMoreElements()) {
			ZipEntry entry = e.nextElement();
			// The raw entry name is checked first, so a name whose .. segments leave dstDir stops
			// the whole extraction with an IOException.
			ensureInsideDir(dstDir, new File(dstDir, entry.getName()));
			if (entry.isDirectory()) {
				// Directory names are joined to dstDir as plain strings, so dstDir needs a
				// trailing separator. The ISO-8859-1 bytes are re-read as GB2312 and the result is
				// checked again. mkdir creates one level only.
				String name = dstDir + entry.getName();
			    name = new String(name.getBytes("8859_1"), "GB2312");
				File dir = new File(name);
				ensureInsideDir(dstDir, dir);
				dir.mkdir();
				continue;
			}
			File target = getRealFileName(dstDir, entry.getName());
			// The target is checked again because re-decoding can change the name. Both streams
			// close in the finally block, and the zip file closes in the outer one.
			ensureInsideDir(dstDir, target);
			BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(target));
			BufferedInputStream bis = null;
			try {
			bis = new BufferedInputStream(zf.getInputStream(entry));
			int len;
			while ((len = bis.read(b, 0, 1024)) != -1) {
				bos.write(b, 0, len);
			}
			} finally {
				if (bis != null)
					bis.close();
				bos.close();
			}
		}
		} finally {
			zf.close();
		}
	}

	private static void ensureInsideDir(String dstDir, File target) throws IOException {
		String base = new File(dstDir).getCanonicalPath();
		String path = target.getCanonicalPath();
		// Canonical paths resolve .. and links, and the separator on the prefix keeps base /a/b
		// from matching /a/bc.
		String prefix = base.endsWith(File.separator) ? base : base + File.separator;
		if (!path.equals(base) && !path.startsWith(prefix)) {
			throw new IOException("Zip entry is outside of the target dir: " + target.getPath());
		}
	}

	private static File getRealFileName(String dstDir, String zipEntryName) {
		// "a/b/c.txt" creates dstDir/a/b and returns dstDir/a/b/c.txt, with each segment
		// re-decoded as in Unzip. A segment that fails to decode is logged and kept as it was.
		String[] dirs = zipEntryName.split("/");
		File dstFile = new File(dstDir);
		if (dirs.length > 1) {
			for (int i = 0; i < dirs.length - 1; i++) {
				String dir = dirs[i];
				try {
					dir = new String(dir.getBytes("8859_1"), "GB2312");
				} catch (UnsupportedEncodingException e) {
					Logger.e(e);
				}
				dstFile = new File(dstFile, dir);
			}
			if (!dstFile.exists())
				dstFile.mkdirs();
		}
		String name = dirs[dirs.length - 1];
		try {
			name = new String(name.getBytes("8859_1"), "GB2312");
		} catch (UnsupportedEncodingException e) {
			Logger.e(e);
		}
		dstFile = new File(dstFile, name);
		return dstFile;
	}
}
