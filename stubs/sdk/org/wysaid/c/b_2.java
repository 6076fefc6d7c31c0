/* Stand-in for android-gpuimage-plus' file-path helper (org.wysaid.c.b_2, obfuscated): the folder where recordings are kept, made when missing. */
package org.wysaid.c;

import android.content.Context;

import java.io.File;

public class b_2 {
	public static String a(Context context) {
		File dir = context.getExternalFilesDir(null);
		if (dir == null) {
			dir = context.getFilesDir();
		}
		dir = new File(dir, "libCGE");
		dir.mkdirs();
		return dir.getAbsolutePath();
	}
}
