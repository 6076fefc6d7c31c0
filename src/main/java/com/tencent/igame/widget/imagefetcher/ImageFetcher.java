/*
 * processBitmap turns a key into a bitmap. It maps the key to a local file with getDownLoadPath,
 * downloads an http or https URL into that file if it is not there yet, and decodes the file with
 * decodeSampledBitmap at the size set by setImageSize. Downloads go into an "http" folder under
 * the app's cache folder, named by the URL's MD5, so later loads of the same URL read the file
 * instead. The reference set holds caller names, so the count is of distinct names, not of calls.
 */
package com.tencent.igame.widget.imagefetcher;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.igame.tools.encrypt.MD5;
import com.tencent.igame.tools.log.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;

/**
 * Loads pictures from local paths or http(s) URLs, decoded down to the requested size. Downloads
 * are kept in the fetcher's cache folder; the callers holding the fetcher are counted by name.
 */
public class ImageFetcher extends ImageWorker {
    private final Context context;
    private int imageWidth;
    private int imageHeight;
    /**
     * A set: adding the same name twice counts once, and one removal clears it.
     */
    private final Set<String> references = new HashSet<String>();

    public ImageFetcher(Context context, int imageWidth, int imageHeight) {
        super(context);
        // Only the application context is kept. With a null context, downloadDir returns null, so
        // URLs give no bitmap.
        this.context = context == null ? null : context.getApplicationContext();
        setImageSize(imageWidth, imageHeight);
    }

    public void setImageSize(int width, int height) {
        this.imageWidth = width;
        this.imageHeight = height;
    }

    public synchronized void addReferenceCount(String name) {
        references.add(name);
    }

    public synchronized void removeReferenceCount(String name) {
        references.remove(name);
    }

    public synchronized int getReferenceCount() {
        return references.size();
    }

    /** The local file that holds the picture: the path itself, or where its download is kept. */
    public String getDownLoadPath(String data) {
        if (data == null) {
            return null;
        }
        if (!isHttpUrl(data)) {
            return data;
        }
        File dir = downloadDir();
        // Null when the folder cannot be made, which makes processBitmap return null for URLs.
        return dir == null ? null : new File(dir, MD5.toMD5(data)).getPath();
    }

    private static boolean isHttpUrl(String data) {
        return data.startsWith("http://") || data.startsWith("https://");
    }

    private File downloadDir() {
        if (context == null) {
            return null;
        }
        File dir = new File(context.getCacheDir(), "http");
        return dir.isDirectory() || dir.mkdirs() ? dir : null;
    }

    @Override
    protected Bitmap processBitmap(Object data) {
        // String.valueOf turns a null key into "null". That is treated as a local path that does
        // not exist, so the result is null.
        String path = getDownLoadPath(String.valueOf(data));
        if (path == null) {
            return null;
        }
        File file = new File(path);
        // Downloads only when the file is missing; a file already there is reused without
        // contacting the URL again.
        if (!file.exists() && isHttpUrl(String.valueOf(data)) && !download(String.valueOf(data), file)) {
            return null;
        }
        return file.exists() ? decodeSampledBitmap(path, imageWidth, imageHeight) : null;
    }

    private boolean download(String url, File target) {
        HttpURLConnection connection = null;
        // The data goes to a part file named with the thread id and is renamed when complete. A
        // half-done download never sits under the final name, and two threads fetching the same
        // URL never write into one file.
        File part = new File(target.getPath() + "." + Thread.currentThread().getId() + ".part");
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Any status other than 200 counts as a failure, and no file is made.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(part);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
                in.close();
            }
            // The download counts as done only if the rename succeeds.
            return part.renameTo(target);
        } catch (IOException e) {
            Logger.e(e);
            part.delete();
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** Decodes with the largest power-of-two sample size that keeps both sides at least the request. */
    static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the width and height and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int inSampleSize = 1;
        if (reqWidth > 0 && reqHeight > 0) {
            // Example: a 4000x3000 file requested at 500x400 gives sample 2 (2000x1500), then 4
            // (1000x750). At 8 the height is 375 < 400, so it stops at 4 and decodes 1000x750. If
            // either requested side is 0 or less, the file is decoded at full size.
            while (options.outWidth / (inSampleSize * 2) >= reqWidth && options.outHeight / (inSampleSize * 2) >= reqHeight) {
                inSampleSize *= 2;
            }
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        // decodeFile returns null when the file cannot be decoded.
        return BitmapFactory.decodeFile(path, options);
    }
}
