/*
 * Static helpers that shrink, rescale, save and delete image files on external storage.
 * compressImage decodes an oversized file at a reduced sample size and passes the bitmap to
 * saveBitmap. saveBitmap checks free space and mount state, writes a JPEG at quality 60 and
 * recycles the bitmap. storeImage takes a bitmap from an Intent extra and passes it to cropImage,
 * which writes a full-quality JPEG into a timestamped file from getImageFile. The deletion helpers
 * recursively clear the temp folder.
 */
package com.tencent.PmdCampus.comm.utils;

import com.tencent.igame.tools.utils.FilePathCreator;
import com.tencent.igame.tools.log.Logger;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Environment;
import android.os.StatFs;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class BitmapTools {

    /**
     * Bytes per megabyte, used to turn the free-space figure into whole megabytes.
     */
    private static int MB = 1024 * 1024;

    /***
     * 压缩超过指定大小的图片
     *
     * @param imagePath
     * @param maxPicSize
     * @return 压缩后的图片路径，文件不存在时返回空字符串
     */
    @SuppressWarnings("deprecation")
	public static String compressImage(String imagePath, int maxPicSize) throws IOException {
        File imageFile = new File(imagePath);
        if (imageFile.exists()) {
            // maxPicSize is compared with the file length in bytes; files at or under it keep
            // their original path.
            if (imageFile.length() > maxPicSize) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Integer division, then a square root: a 4,000,000-byte file with a
                // 1,000,000-byte limit gives sqrt(4) = 2, so each dimension is halved. Ratios from
                // 1 to 3 give a sample size of 1, which means no subsampling.
                options.inSampleSize = (int) Math.sqrt(imageFile.length() / maxPicSize);
				Bitmap bitmap = null;
				try {
					// If decoding fails, bitmap stays null and the original path is returned.
					bitmap = BitmapFactory.decodeFile(imagePath, options);
            	} catch (Exception e) {
					Logger.e(e);
				}
                if (bitmap != null) {
                // 压缩得到指定大小的图片
                String compressedImage = saveBitmap(bitmap,
                        FilePathCreator.getTencentExternalPath() + "wbtemp/"
                                + imageFile.getName());
                imagePath = compressedImage;
                }
            }
        } else {
            // A missing source file is reported as an empty string rather than an exception.
            imagePath = "";
        }
        return imagePath;
    }

    /**
     * Writes the bitmap as a quality-100 JPEG to a new timestamped file built from imgPath and
     * returns its absolute path; with a null bitmap it returns imgPath unchanged. Write errors are
     * only logged, so the path is returned even when nothing was written.
     */
    public static String cropImage(Context context, String imgPath, Bitmap bitmap) {
        String path = imgPath;
        if (bitmap != null) {
            File file = getImageFile(imgPath);
            file.getParentFile().mkdirs();
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
					Logger.e(e);
                }
            }
			FileOutputStream fos = null;
			try {
				fos = new FileOutputStream(file);
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			} catch (FileNotFoundException e) {
				Logger.e(e);
			} finally {
				if (fos != null) {
					try {
						fos.flush();
						fos.close();
					} catch (IOException e) {
						Logger.e(e);
					}
				}
			}

            path = file.getAbsolutePath();
        }
        return path;
    }
    
    
    /**
     * Recursively deletes what lies under root. Each child folder is removed by its parent's loop
     * once its contents are cleared. A root folder that had contents is left in place, empty; an
     * empty root is deleted, and a path that is neither file nor folder is ignored.
     */
    public static void deleteAllFiles(File root) {  
        if (root.isFile()) {
            root.delete();
        } else if (root.isDirectory()) {
            File files[] = root.listFiles();  
            if (files != null && files.length != 0) {
                for (File f : files) {  
                    deleteAllFiles(f);  
                    try {  
                        f.delete();  
                    } catch (Exception e) {  
                    }  
                }
            } else {
                // 空文件夹直接删除
                root.delete();
            }
        }

    }  
    
    public static void deleteTemp(){
        try {    
            // The path lookup is what can throw IOException here.
            deleteAllFiles(new File(FilePathCreator.getTencentExternalPath() + "temp/"));  
        } catch (IOException e) {  
			Logger.e(e);
        } 

    }


  /**
   * Free space on primary external storage in whole megabytes, truncated, so 1.9 MB reports as 1.
   */
  private static int freeSpaceOnSd() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory()
                .getPath());
        double sdFreeMB = ((double) stat.getAvailableBlocks() * (double) stat
                .getBlockSize())
                / MB;
        return (int) sdFreeMB;
    }
  
    /**
     * Scales the bitmap uniformly to fit the given box using the smaller of the two ratios. A
     * 1000x500 bitmap in a 500x500 box gives 0.5 and 1.0, so both become 0.5 and the result is
     * 500x250. Returns null for a null bitmap.
     */
    public static Bitmap getBitmap(Bitmap bitmap, int screenWidth, int screenHight) {
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        Matrix matrix = new Matrix();
        float scaleWidht = ((float) screenWidth / w);
        float scaleHeight = ((float) screenHight / h);
        // 取较小的缩放比例，等比缩放
        if (scaleWidht < scaleHeight) {
            scaleHeight = scaleWidht;
        } else {
            scaleWidht = scaleHeight;
        }
        matrix.postScale(scaleWidht, scaleHeight);
        return Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix,
                true);
    }

    public static File getImageFile(String imgPath) {
    	
    	// The timestamp has one-second resolution, so two calls with the same prefix in the same
    	// second get the same file.
    	String format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date(System.currentTimeMillis()));
        // imgPath is used as a name prefix, so it needs a trailing separator for the file to land
        // inside a folder.
        String path = imgPath + format + ".jpg";
        File file = new File(path);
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

    /**
     * Writes the bitmap as a quality-60 JPEG at imagePath and returns imagePath. The bitmap is
     * recycled afterwards, so callers must not draw it again. A null bitmap writes nothing but
     * still returns the path.
     */
    public static String saveBitmap(Bitmap bitmap, String imagePath) throws IOException {
        if (bitmap != null) {
            // Less than one whole free megabyte aborts with IOException before the file system is
            // touched.
            if (1 > freeSpaceOnSd())
                throw new IOException("Sdcard space is not enough");
            	  
            if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))      
                throw new IOException("Can't write to sdcard");                 

            File imageFile = new File(imagePath);
            if(!imageFile.getParentFile().exists()){
            	imageFile.getParentFile().mkdirs();
            }
            imageFile = new File(imagePath);
            imageFile.createNewFile();
            FileOutputStream output = new FileOutputStream(imageFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, output);              
            output.flush();
            output.close();
            bitmap.recycle();
        }
        return imagePath;
    }
    
	/**
	 * Returns an empty string after a toast when external storage is not mounted. Returns null
	 * when the Intent carries no data bitmap, and otherwise the path from cropImage.
	 */
	public static String storeImage(Context context, String path, Intent intent) {
        String fileName = null;
        if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            Toast.makeText(context, "对不起，您的SD卡暂时无法使用", Toast.LENGTH_SHORT).show();
            return "";
        }
        Bitmap bitmap = (Bitmap) intent.getExtras().get("data");
        if (bitmap != null) {
            fileName = cropImage(context, path, bitmap);
            // The Intent's bitmap is recycled once written, so the caller cannot reuse it.
            bitmap.recycle();
        }
        return fileName;
    }
}
