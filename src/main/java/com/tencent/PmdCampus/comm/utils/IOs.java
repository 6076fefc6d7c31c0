package com.tencent.PmdCampus.comm.utils;

import android.database.sqlite.SQLiteDatabase;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stream copy and close helpers.
 */
public class IOs {

	public static void close(SQLiteDatabase db) {
		CloseUtils.close(db);
	}

	/** Copies in to out, closing both when close is set; returns the bytes copied. */
	public static long copy(InputStream in, OutputStream out, boolean close) throws IOException {
		return CloseUtils.copyStream(in, out, close);
	}
}
