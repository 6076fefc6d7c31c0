package com.tencent.PmdCampus.comm.utils;

import java.io.Closeable;

/**
 * Closes streams, ignoring nulls and close failures.
 */
public class StreamUtils {

	public static void close(Closeable closeable) {
		CloseUtils.closeQuietly(closeable);
	}
}
