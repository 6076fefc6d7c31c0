/*
 * Keeps one ImageCache per uniqueName in a static map, so callers using the same name share the
 * memory and disk caches. addBitmapToCache puts the shown drawable in an LRU memory cache sized in
 * kilobytes. If initDiskCache has set up a disk folder, it also writes the plain bitmap once as a
 * PNG file named by the key's MD5. Reads go through getBitmapFromMemCache and
 * getBitmapFromDiskCache separately. RecyclingBitmapDrawable values have their cache count raised
 * when added and lowered when the LRU drops them. close only detaches the disk folder; the memory
 * cache stays usable.
 */
package com.tencent.igame.widget.imagefetcher;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.FragmentManager;
import android.support.v4.util.LruCache;

import com.tencent.igame.tools.encrypt.MD5;
import com.tencent.igame.tools.log.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Memory and disk cache of bitmaps, one per cache directory name. The memory cache keeps the
 * drawable that is shown; the disk cache keeps the plain bitmap as a file named by the key's MD5.
 */
public class ImageCache {
    /**
     * Keyed by uniqueName. Nothing here removes entries, so a cache lasts as long as the process.
     */
    private static final Map<String, ImageCache> caches = new HashMap<String, ImageCache>();
    private final ImageCacheParams params;
    private final LruCache<String, BitmapDrawable> memoryCache;
    /**
     * Null until initDiskCache succeeds, and null again after close; every disk method checks it
     * through diskFile.
     */
    private File diskCacheDir;

    private ImageCache(ImageCacheParams params) {
        this.params = params;
        this.memoryCache = new LruCache<String, BitmapDrawable>(params.memCacheSize) {
            @Override
            protected int sizeOf(String key, BitmapDrawable value) {
                Bitmap bitmap = value.getBitmap();
                // Sizes are in kilobytes to match memCacheSize, with a minimum of 1 so every entry
                // counts against the limit. Example: a 200x200 ARGB_8888 bitmap is 160000 bytes,
                // which counts as 156.
                return bitmap == null ? 1 : Math.max(1, bitmap.getByteCount() / 1024);
            }

            @Override
            protected void entryRemoved(boolean evicted, String key, BitmapDrawable oldValue, BitmapDrawable newValue) {
                // Called on eviction, replacement or removal; it undoes the setIsCached(true) done
                // in addBitmapToCache.
                if (oldValue instanceof RecyclingBitmapDrawable) {
                    ((RecyclingBitmapDrawable) oldValue).setIsCached(false);
                }
            }
        };
    }

    /**
     * The FragmentManager is not used; this behaves exactly like getInstance(params).
     */
    public static ImageCache getInstance(FragmentManager fragmentManager, ImageCacheParams params) {
        return getInstance(params);
    }

    /**
     * The first params given for a name win. A later call with the same uniqueName but a different
     * size or folder gets the existing cache.
     */
    public static synchronized ImageCache getInstance(ImageCacheParams params) {
        ImageCache cache = caches.get(params.uniqueName);
        if (cache == null) {
            cache = new ImageCache(params);
            caches.put(params.uniqueName, cache);
        }
        return cache;
    }

    /**
     * Sets the folder only once. If the folder neither exists nor can be created, the cache stays
     * memory-only and a later call tries again.
     */
    public synchronized void initDiskCache() {
        if (diskCacheDir == null && params.diskCacheDir != null) {
            if (params.diskCacheDir.isDirectory() || params.diskCacheDir.mkdirs()) {
                diskCacheDir = params.diskCacheDir;
            }
        }
    }

    public void addBitmapToCache(String data, BitmapDrawable plain, BitmapDrawable shown) {
        if (data == null || shown == null) {
            return;
        }
        // Raising the count before put matters when the same drawable is put again under its key.
        // put then calls entryRemoved on the old value, and the count goes back to 1 instead of
        // dropping to 0.
        if (shown instanceof RecyclingBitmapDrawable) {
            ((RecyclingBitmapDrawable) shown).setIsCached(true);
        }
        memoryCache.put(data, shown);
        File file = diskFile(data);
        Bitmap bitmap = plain != null ? plain.getBitmap() : null;
        // An existing file is left as it is, so each key is written to disk only once. A null
        // plain drawable skips the disk entirely.
        if (file != null && bitmap != null && !file.exists()) {
            OutputStream out = null;
            try {
                out = new FileOutputStream(file);
                // PNG is lossless, so the quality argument has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                Logger.e(e);
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }
    }

    public BitmapDrawable getBitmapFromMemCache(String data) {
        return data == null ? null : memoryCache.get(data);
    }

    public Bitmap getBitmapFromDiskCache(String data) {
        File file = diskFile(data);
        // Decoded at full size with no sampling. Returns null when there is no disk cache or no
        // file.
        return file != null && file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
    }

    /** The file a key is kept in, or null without a disk cache. */
    public File getDiskCacheFile(String data) {
        return diskFile(data);
    }

    private synchronized File diskFile(String data) {
        // The key's MD5 gives a fixed-length file name whatever characters the key contains.
        return diskCacheDir == null || data == null ? null : new File(diskCacheDir, MD5.toMD5(data));
    }

    public void clearCacheMemory() {
        memoryCache.evictAll();
    }

    /**
     * Deletes only the files directly inside the folder; the folder itself stays.
     */
    public synchronized void clearCache() {
        clearCacheMemory();
        if (diskCacheDir != null) {
            File[] files = diskCacheDir.listFiles();
            if (files != null) {
                for (File file : files) {
                    file.delete();
                }
            }
        }
    }

    /** Files are written whole as they are added, so there is nothing pending. */
    public void flush() {
    }

    public synchronized void close() {
        // After this, disk writes and reads do nothing, but initDiskCache can set the folder
        // again.
        diskCacheDir = null;
    }

    /**
     * Where a cache keeps its files (the app's cache folder plus the unique name) and how much
     * memory it may use (an eighth of the heap, in kB).
     */
    public static class ImageCacheParams {
        public String uniqueName;
        public File diskCacheDir;
        /**
         * maxMemory is in bytes; dividing by 1024 gives kB and then by 8 gives an eighth. Example:
         * a 64 MB heap gives 8192.
         */
        public int memCacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);

        public ImageCacheParams(Context context, String uniqueName) {
            this.uniqueName = uniqueName;
            // Falls back to the internal cache folder when there is no external one. The subfolder
            // itself is only created by initDiskCache.
            File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
            this.diskCacheDir = new File(base, uniqueName);
        }
    }
}
