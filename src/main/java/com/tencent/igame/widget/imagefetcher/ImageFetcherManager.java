/*
 * Keeps fetchers in a static map under a key built from width, height, subDir and the loading
 * resource id, so screens asking with the same four values share one fetcher and its cache.
 * createImageFetcher records the calling context's class name as a holder. pauseFetcher and
 * resumeFetcher switch whether tasks exit early. destroyFetcher closes the cache and drops the
 * fetcher only when no holder names remain.
 */
package com.tencent.igame.widget.imagefetcher;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Shares fetchers between screens: one per size, cache folder and loading image. Screens resume,
 * pause and destroy them by key; a destroyed fetcher closes its cache once no screen holds it.
 */
public class ImageFetcherManager {
    private static final Map<String, ImageFetcher> fetchers = new HashMap<String, ImageFetcher>();

    public static synchronized ImageFetcher createImageFetcher(Context context, int width, int height, String subDir, int loadingResId) {
        // Example: 100, 100, "thumbs" and 0 give "100:100:thumbs:0". The same string is passed to
        // the fetcher with setKey.
        String key = width + ":" + height + ":" + subDir + ":" + loadingResId;
        ImageFetcher fetcher = fetchers.get(key);
        if (fetcher == null) {
            fetcher = new ImageFetcher(context, width, height);
            fetcher.setKey(key);
            fetcher.setLoadingImage(loadingResId);
            fetcher.addImageCache(context, subDir);
            fetchers.put(key, fetcher);
        }
        // Counted even when the fetcher already existed. Two contexts of the same class count as
        // one holder.
        fetcher.addReferenceCount(context.getClass().getName());
        return fetcher;
    }

    public static synchronized void resumeFetcher(String key) {
        ImageFetcher fetcher = fetchers.get(key);
        if (fetcher != null) {
            fetcher.setExitTasksEarly(false);
        }
    }

    public static synchronized void pauseFetcher(String key) {
        ImageFetcher fetcher = fetchers.get(key);
        if (fetcher != null) {
            fetcher.setPauseWork(false);
            fetcher.setExitTasksEarly(true);
            fetcher.flushCache();
        }
    }

    public static synchronized void destroyFetcher(String key) {
        ImageFetcher fetcher = fetchers.get(key);
        // While any holder remains, this does nothing and the fetcher stays shared.
        if (fetcher != null && fetcher.getReferenceCount() == 0) {
            fetcher.closeCache();
            fetchers.remove(key);
        }
    }
}
