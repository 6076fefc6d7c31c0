/* Stand-in for android-gpuimage-plus' FileUtil: getPath(context) is the folder where recordings are kept, made when missing. */
package org.wysaid.myUtils;

import android.content.Context;

import java.io.File;

public class FileUtil {
	public static String getPath(Context context) {
		File dir = context.getExternalFilesDir(null);
		if (dir == null) {
			dir = context.getFilesDir();
		}
		dir = new File(dir, "libCGE");
		dir.mkdirs();
		return dir.getAbsolutePath();
	}
}
