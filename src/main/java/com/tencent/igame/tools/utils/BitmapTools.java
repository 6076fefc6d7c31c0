/*
 * Loads images from raw resources or files, scales them to fit a box, shrinks large files by
 * sampling, and writes bitmaps as JPEG to external storage. Readers decode through BitmapFactory
 * and close the stream in a finally block via closeQuietly. The sized variants then pass the
 * result to getBitmap. Writers either stamp the name with the time (getImageFile) or take a given
 * path (saveBitmap). saveBitmap first checks free space and mount state. deleteTemp clears the
 * temp/ folder under FilePathCreator's external path.
 */
package com.tencent.igame.tools.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Environment;
import android.os.StatFs;
import android.widget.Toast;

import com.tencent.igame.tools.log.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Date;
import java.text.SimpleDateFormat;

public class BitmapTools {
	/**
	 * Bytes per megabyte, used to turn free space into whole MB.
	 */
	private static int MB = 1024 * 1024;

	public static Bitmap ReadBitmapById(Context context, int resourceId) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		// RGB_565 stores 2 bytes per pixel with no alpha, half the memory of ARGB_8888.
		opt.inPreferredConfig = Config.RGB_565;
		opt.inPurgeable = true;
		opt.inInputShareable = true;
		InputStream is = context.getResources().openRawResource(resourceId);
		Bitmap returnValue;
		try {
			returnValue = BitmapFactory.decodeStream(is, null, opt);
		} finally {
			closeQuietly(is);
		}
		return returnValue;
	}

	public static Bitmap ReadBitmapById(Context context, int resourceId, int newWidth, int newHeight) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inPreferredConfig = Config.ARGB_8888;
		opt.inInputShareable = true;
		opt.inPurgeable = true;
		InputStream is = context.getResources().openRawResource(resourceId);
		Bitmap bitmap;
		try {
			bitmap = BitmapFactory.decodeStream(is, null, opt);
		} finally {
			closeQuietly(is);
		}
		return getBitmap(bitmap, newWidth, newHeight);
	}

	public static Bitmap ReadBitmapByFile(String pathName, int newWidth, int newHeight) {
		Bitmap temp = null;
		try {
			BitmapFactory.Options opt = new BitmapFactory.Options();
			opt.inPreferredConfig = Config.ARGB_8888;
			opt.inInputShareable = true;
			opt.inPurgeable = true;
			InputStream is = new FileInputStream(pathName);
			Bitmap bitmap;
			try {
				bitmap = BitmapFactory.decodeStream(is, null, opt);
			} finally {
				closeQuietly(is);
			}
			// A missing file is logged and null is returned, and an IOException from close is
			// logged by closeQuietly.
			temp = getBitmap(bitmap, newWidth, newHeight);
		} catch (FileNotFoundException e) {
			Logger.e(e);
		}
		return temp;
	}

	public static Bitmap getBitmap(Bitmap bitmap, int newWidth, int newHeight) {
		Bitmap returnValue = null;
		if (bitmap != null) {
			int theOriginalWidth = bitmap.getWidth();
			int theOriginalHeight = bitmap.getHeight();
			Matrix matrix = new Matrix();

			float scaleWidth = ((float) newWidth) / theOriginalWidth;
			float scaleHeight = ((float) newHeight) / theOriginalHeight;
			// The smaller ratio is used so the image fits both bounds and keeps its aspect. For
			// example, 200x100 into 100x100 gives ratios 0.5 and 1.0, picks 0.5, and yields
			// 100x50.
			float scale = scaleWidth;

			if (!(scaleWidth < scaleHeight)) {
				scale = scaleHeight;
			}
			matrix.postScale(scale, scale);
			returnValue = Bitmap.createBitmap(bitmap, 0, 0, theOriginalWidth, theOriginalHeight, matrix, true);
		}
		return returnValue;
	}

	public static String compressImage(String imagepath, int maxSize) throws IOException {
		String returnString;
		File file = new File(imagepath);
		if (file.exists()) {
			if (file.length() > maxSize) {
				BitmapFactory.Options options = new BitmapFactory.Options();
				// The sample size is the square root of the size ratio, with integer division done
				// first. 400000 bytes over 100000 gives sqrt(4) = 2, halving each side, while
				// 150000 over 100000 gives 1, which means no sampling.
				options.inSampleSize = (int) Math.sqrt(file.length() / maxSize);
				Bitmap bm = null;
				try {
					bm = BitmapFactory.decodeFile(imagepath, options);
				} catch (Exception e) {
					Logger.e(e);
				}
				String savePath = FilePathCreator.getTencentExternalPath()+"wbtemp/";
				// If decoding fails, the original path is returned. Otherwise the copy goes to
				// wbtemp/ under the same file name, replacing any earlier file there, and
				// saveBitmap recycles the decoded bitmap.
				returnString = bm != null ? BitmapTools.saveBitmap(bm, savePath + file.getName()) : imagepath;
			} else {
				returnString = imagepath;
			}
		} else {
			returnString = "";
		}
		return returnString;
	}

	public static String storeImage(Context context, String savePicturePath, Intent data) {
		String returnString = "";
		String status = Environment.getExternalStorageState();
		// An unmounted card shows a toast and returns an empty string, and a missing "data" bitmap
		// returns null. data must carry extras, because getExtras() is dereferenced directly.
		if (!status.equals(Environment.MEDIA_MOUNTED)) {
			returnString = "";
			Toast.makeText(context, "对不起，您的SD卡暂时无法使用", Toast.LENGTH_SHORT).show();
		} else {
			Bitmap bitmap = (Bitmap) data.getExtras().get("data");

			if (bitmap != null) {
				returnString = cropImage(context, savePicturePath, bitmap);
				// The bitmap is recycled once it is written, so it can't be drawn afterwards.
				bitmap.recycle();
			} else {
				returnString = null;
			}
		}
		return returnString;
	}

	public static String cropImage(Context context, String savePicturePath, Bitmap bitmap) {
		String returnString = savePicturePath;
		if (bitmap != null) {
			File file = getImageFile(savePicturePath);
			FileOutputStream outputStream = null;
			file.getParentFile().mkdirs();
			if (!file.exists()) {
				try {
					file.createNewFile();
				} catch (IOException e) {
					Logger.e(e);
				}
			}
			try {
				outputStream = new FileOutputStream(file);
				bitmap.compress(CompressFormat.JPEG, 100, outputStream);
			} catch (FileNotFoundException e) {
				Logger.e(e);
			} finally {
				if (outputStream != null) {
					try {
						outputStream.flush();
						outputStream.close();
					} catch (IOException e) {
						Logger.e(e);
					}
				}
			}
			// The path is returned even if the write failed, because errors are only logged.
			returnString = file.getAbsolutePath();
		}
		return returnString;
	}

	public static File getImageFile(String savePicturePath) {
		SimpleDateFormat dataFormat = new SimpleDateFormat("yyyyMMddHHmmss");
		String dateString = dataFormat.format(new Date(System.currentTimeMillis()));
		// Names carry the time to the second as a 14-digit stamp plus .jpg. Two calls within the
		// same second return the same file, which is then overwritten.
		String picPath = savePicturePath + dateString + ".jpg";
		File file = new File(picPath);
		file.getParentFile().mkdirs();
		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				Logger.e(e);
			}
		}
		return file;
	}

	public static String saveBitmap(Bitmap bitmap, String imagePath) throws IOException {
		if (bitmap != null) {
			String SDState = Environment.getExternalStorageState();
			// freeSpaceOnSd truncates to whole MB, so less than 1 MB free (500 KB gives 0) throws
			// before the mount state is checked.
			if (1 > freeSpaceOnSd()) {
				throw new IOException("Sdcard space is not enough");
			}
			if (!SDState.equals(Environment.MEDIA_MOUNTED)) {
				throw new IOException("Can't write to sdcard");
			}
			File f = new File(imagePath);
			if (!f.getParentFile().exists()) {
				f.getParentFile().mkdirs();
			}
			f = new File(imagePath);
			f.createNewFile();
			OutputStream outputStream = new FileOutputStream(f);
			try {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 60, outputStream);
				outputStream.flush();
			} finally {
				outputStream.close();
			}
			// The bitmap is recycled after writing, so callers must not use it again.
			bitmap.recycle();
		}
		return imagePath;
	}

	private static int freeSpaceOnSd() {
		StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
		double sdFreeMB = ((double) stat.getAvailableBlocks() * (double) stat.getBlockSize()) / MB;
		return (int) sdFreeMB;
	}

	private static void closeQuietly(InputStream is) {
		try {
			is.close();
		} catch (IOException e) {
			Logger.e(e);
		}
	}
    //删除缓存的临时文件
	public static void deleteTemp() {
		try {
			String pathTemp = FilePathCreator.getTencentExternalPath() + "temp/";
			BitmapTools.deleteAllFiles(new File(pathTemp));
		} catch (IOException e) {
			Logger.e(e);
		}
	}

	public static void deleteAllFiles(File root) {
		if (root.isFile())
			root.delete();
		if (root.isDirectory()) {
			File files[] = root.listFiles();
			// A directory that lists as empty or null is removed directly. For any other
			// directory, each child is recursed into and then deleted, which removes a child
			// directory once its contents are gone. The root itself stays when it had children.
			if (files == null || files.length == 0) {
				root.delete();
			} else {
				for (File f : files) {
					deleteAllFiles(f);
					try {
						f.delete();
					} catch (Exception e) {

					}
				}
			}
		}
	}

}
