package com.tencent.PmdCampus.comm.widget.xrichText;

import android.graphics.Bitmap;

import com.tencent.PmdCampus.comm.utils.BitmapUtil;

/**
 * Saves pictures picked for the rich editor as JPEG files.
 */
public class BitmapFileSaver {

	/** Saves the bitmap under a new name in the picture folder and returns its path. */
	public static String saveBitmap(Bitmap bitmap) {
		String path = BitmapUtil.getCampusXSaveImagePath() + "rich_" + System.currentTimeMillis() + ".jpg";
		BitmapUtil.saveBitmapToFile(bitmap, path);
		return path;
	}
}
