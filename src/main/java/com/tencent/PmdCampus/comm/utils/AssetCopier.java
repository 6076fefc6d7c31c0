/*
 * Copies one bundled asset into a file on disk by opening the asset as a stream and the file for
 * writing, then handing both to CloseUtils.copyStream and returning its result; -1 is returned if
 * opening either stream or the copy throws an IOException.
 */
package com.tencent.PmdCampus.comm.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AssetCopier {

	/**
	 * 从Assets中复制文件到File中
	 *
	 * @return 失败返回-1
	 */
	public static long copyAssetToFile(Context context, String assetPath, File destinationPath) {
		long resultFlag = -1;
		InputStream inputStream = null;
		OutputStream outputStream = null;
		try {
			inputStream = context.getAssets().open(assetPath, AssetManager.ACCESS_STREAMING);
			outputStream = new FileOutputStream(destinationPath);
			resultFlag = CloseUtils.copyStream(inputStream, outputStream, true);
		} catch (IOException ioe) {
			Log.e("Assets", ioe.getMessage(), ioe);
			// If the FileOutputStream could not be created, the asset stream is already open and
			// copyStream was never reached, so it is closed here; its close failure is ignored.
			if (outputStream == null && inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException ignored) {
				}
			}
		}
		return resultFlag;
	}

}
