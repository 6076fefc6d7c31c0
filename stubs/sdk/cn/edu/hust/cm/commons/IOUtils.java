/* Stand-in for cn.edu.hust.cm.commons (not served by any registry): stream helpers. */
package cn.edu.hust.cm.commons;

import java.io.Closeable;
import java.io.IOException;

public final class IOUtils {
	private IOUtils() {
	}

	public static void closeQuietly(Closeable c) {
		if (c == null) {
			return;
		}
		try {
			c.close();
		} catch (IOException ignored) {
		}
	}
}
