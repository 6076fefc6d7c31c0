/*
 * Keeps local copies of remote face and photo images in two folders under the app's external
 * pictures directory, each file named by the hash code of its URL. cacheFace and cachePhoto record
 * the target path in an in-memory map and start a background thread that downloads through Glide
 * and copies the result there. savingPaths holds each path while its download runs. getLocalPath
 * returns the cached file when it is recorded, finished and present on disk, and otherwise returns
 * the URL itself. Photo paths are also passed to PhotoMapStore so they are kept across restarts.
 */
package com.tencent.PmdCampus.face;

import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.comm.utils.FileUtils2;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.model.CampusFace;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;

public class ImageCache {
    private static final String TAG = ImageCache.class.getSimpleName();

    /**
     * Evaluated when the class loads, so the application instance must already exist at that
     * point.
     */
    public static String faceCacheDir = CampusApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            + File.separator
            + "face_cache"
            + File.separator;

    public static String photoCacheDir = CampusApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            + File.separator
            + "photo_cache"
            + File.separator;

    private static Map<String, String> faceCachePaths = new HashMap<String, String>();

    private static Map<String, String> photoCachePaths = new HashMap<String, String>();

    /**
     * A synchronised set, because download threads remove entries while callers add them.
     */
    private static Set<String> savingPaths = Collections.synchronizedSet(new HashSet<String>());

    private static boolean initialized = false;

    public static String getLocalPath(CampusFace face) {
        String ret = null;
        if (null != face && !TextUtils.isEmpty(face.getUrl())) {
            ret = faceCachePaths.get(face.getUrl());
        }
        // Falls back when there is no recorded path, the file is still downloading, or the file is
        // missing on disk; in each case the URL is returned so the caller can load it remotely.
        if (null == ret || savingPaths.contains(ret) || !new File(ret).exists()) {
            if (null != face) {
                // Only faces with package id 1001 or 0 are downloaded for later; other faces get
                // their URL back each time.
                if ((face.getPkgid() == 1001L || face.getPkgid() == 0L) && !TextUtils.isEmpty(face.getUrl())) {
                    cacheFace(face.getUrl());
                }

                LogUtils.logInfo(TAG, "getLocalPath no hit, url:" + face.getUrl());
                ret = face.getUrl();
            }
        } else {
            LogUtils.logInfo(TAG, "getLocalPath hit, url:" + face.getUrl() + ", path:" + ret);
        }
        return ret;
    }


    public static void init() {
        if (!initialized) {
            createCacheDirs();
            initialized = true;
        }
    }


    public static void cacheFace(String url) {
        if (null != url && !TextUtils.isEmpty(url)) {
            // The file name is the URL's hashCode as a decimal string and can be negative, such as
            // -12345, so equal hash codes map to one file.
            String name = String.valueOf(url.hashCode());
            String path = faceCacheDir + name;
            saveAsync(url, path);
            // The path is recorded even when saveAsync declines to start the download;
            // getLocalPath then finds no file and falls back to the URL.
            faceCachePaths.put(url, path);
        }
    }

    public static void putFacePaths(Map<String, String> paths) {
        if (null != paths) {
            faceCachePaths.putAll(paths);
        }
    }

    public static void cachePhoto(String url) {
        if (null != url && !TextUtils.isEmpty(url)) {
            String name = String.valueOf(url.hashCode());
            String path = photoCacheDir + name;
            saveAsync(url, path);
            photoCachePaths.put(url, path);
            // The whole map is passed after each new entry, so the stored copy holds every photo
            // path known so far.
            PhotoMapStore.getInstance().updatePhotoMap(photoCachePaths);
        }
    }

    private static void saveAsync(String url, String path) {
        long availableSize = getAvailableExternalBytes();
        // At least 200 MiB (209,715,200 bytes) must be free; unmounted storage reports -1, which
        // also stops the save.
        if (availableSize < 200 * 1024 * 1024) {
            LogUtils.logError(TAG, "save failed, available size:" + availableSize);
            return;
        }
        // add returns false when the path is already present, so a repeat request during a running
        // download is dropped.
        if (!savingPaths.add(path)) {
            LogUtils.logError(TAG, "SaveUrlTask already saving:" + path);
            return;
        }
        new SaveUrlTask(url, path).start();
    }

    public static void putPhotoPaths(Map<String, String> paths) {
        if (null != paths) {
            photoCachePaths.putAll(paths);
        }
    }


    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public static long getAvailableExternalBytes() {
        long availableSize = -1;
        if (ImageCache.isExternalStorageMounted()) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            // Free space is block size times available blocks; 4096-byte blocks with 51,200 free
            // give exactly 200 MiB.
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            availableSize = blockSize * availableBlocks;
        }
        return availableSize;
    }


    private static void ensureDir(String dirPath) {
        File dir = new File(dirPath);
        boolean ret = false;
        if (!dir.exists()) {
            ret = dir.mkdirs();
            LogUtils.logInfo(TAG, "mkdir ret:" + ret);
        }
        if (dir.exists()) {
            // A plain file at the folder path is deleted and replaced by a directory.
            if (!dir.isDirectory()) {
                ret = dir.delete();
                LogUtils.logInfo(TAG, "delete ret:" + ret);
                ret = dir.mkdirs();
                LogUtils.logInfo(TAG, "remkdir ret:" + ret);
            }
        }
    }

    private static void downloadTo(String fromUrl, String toPath) {
        if (null != fromUrl && !TextUtils.isEmpty(fromUrl) && null != toPath && !TextUtils.isEmpty(toPath)) {
            try {
                // Blocks the calling thread until Glide has the file; Integer.MIN_VALUE for both
                // sizes asks for the image at its original size.
                File file = Glide.with(CampusApplication.getInstance()).load(fromUrl).downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
                if (null != file) {
                    String cachedPath = file.getPath();
                    File cachedFile = new File(cachedPath);
                    // Copies the file from Glide's own disk cache into this cache folder.
                    FileUtils2.copyFile(cachedFile, new File(toPath));
                }

            } catch (InterruptedException | ExecutionException e) {
                e.printStackTrace();
            }
        }
    }

    private static void createCacheDirs() {
        ensureDir(faceCacheDir);
        ensureDir(photoCacheDir);
    }

    /**
     * One thread per download. The path sits in savingPaths for the whole download, so
     * getLocalPath keeps returning the URL and no second task for the same path is started.
     */
    private static class SaveUrlTask extends Thread {
        private String url;
        private String path;

        public SaveUrlTask(String url, String path) {
            this.url = url;
            this.path = path;
        }

        @Override
        public void run() {
            // The path is removed once downloadTo returns, whether or not a file was copied, so a
            // later request can start the download again.
            ImageCache.downloadTo(url, path);
            ImageCache.savingPaths.remove(path);
        }

    }

}
