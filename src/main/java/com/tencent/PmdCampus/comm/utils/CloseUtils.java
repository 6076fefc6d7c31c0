package com.tencent.PmdCampus.comm.utils;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Closes streams, cursors and databases, ignoring nulls and close failures.
 */
public class CloseUtils {

	public static void close(Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (IOException e) {
				LogUtils.logException("CloseUtils", e);
			}
		}
	}

	public static void close(SQLiteDatabase db) {
		if (db != null) {
			db.close();
		}
	}

	public static void closeQuietly(Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (IOException ignored) {
			}
		}
	}

	public static void closeQuietly(Cursor cursor) {
		if (cursor != null) {
			cursor.close();
		}
	}

	/** Copies in to out, closing both when close is set; returns the bytes copied. */
	public static long copyStream(InputStream in, OutputStream out, boolean close) throws IOException {
		long total = 0;
		try {
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
				total += n;
			}
			out.flush();
		} finally {
			if (close) {
				closeQuietly(in);
				closeQuietly(out);
			}
		}
		return total;
	}
}
