/*
 * Queries the MediaStore for external JPEG and PNG images and returns the file paths of those
 * inside the DCIM camera folders, newest first by media id. The result is a LinkedHashSet, so the
 * order of the descending query is kept while duplicate paths collapse.
 */
package com.tencent.PmdCampus.comm.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import java.util.HashSet;
import java.util.LinkedHashSet;

public class AlbumUtils {
	/**
	 * Description: Fetch the recent photos of image format jpeg and png
	 * taken from camera, newest first
	 */
	public static HashSet<String> getRecentCameraPhoto(Context context) {
		HashSet<String> paths = new LinkedHashSet<String>();
		// Prefix for the folder checks below; images on any other volume never match.
		String sdcardPath = Environment.getExternalStorageDirectory()
				.toString();
		ContentResolver mContentResolver = context.getContentResolver();
		Cursor cursor = mContentResolver
				.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						new String[] { MediaStore.Images.ImageColumns._ID,
								MediaStore.Images.ImageColumns.DATA },
						MediaStore.Images.Media.MIME_TYPE + "=? OR "
								+ MediaStore.Images.Media.MIME_TYPE + "=?",
						new String[] { "image/jpeg", "image/png" },
						MediaStore.Images.ImageColumns._ID + " DESC");
		// A null cursor yields an empty set.
		if (cursor == null) return paths;
		while (cursor.moveToNext()) {
			long id = cursor.getLong(cursor
					.getColumnIndex(MediaStore.Images.ImageColumns._ID));
			Log.i("Media_ID=", "" + id);
			String path = cursor
					.getString(cursor
							.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
			// Rows without a DATA path are skipped before the prefix test.
			if (path == null) continue;
			// keep only images stored in the camera folders
			if (path.startsWith(sdcardPath + "/DCIM/100MEDIA")
					|| path.startsWith(sdcardPath + "/DCIM/Camera/")
					|| path.startsWith(sdcardPath + "/DCIM/100Andro")) {
				Log.i("image path=", path);
				paths.add(path);
			}
		}
		cursor.close();
		return paths;
		
	}
}
