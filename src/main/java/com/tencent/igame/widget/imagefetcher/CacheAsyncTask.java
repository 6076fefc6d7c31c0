/*
 * Runs one cache operation of an ImageWorker off the main thread, chosen by the Integer code given
 * as the first execute argument; ImageWorker's cache methods post these codes.
 */
package com.tencent.igame.widget.imagefetcher;

import android.os.AsyncTask;

/**
 * Runs the cache operations of an {@link ImageWorker} in the background.
 */
public class CacheAsyncTask extends AsyncTask<Object, Void, Void>{
    final ImageWorker imageWorker;
    protected CacheAsyncTask(ImageWorker imageWorker)
    {
        this.imageWorker =imageWorker;
    }

    @Override
    protected Void doInBackground(Object... params)
    {
        // The first argument must be an Integer (null fails on unboxing); unknown codes do
        // nothing.
        switch ((Integer) params[0])
        {
            case 0: // clear
                imageWorker.clearCacheInternal();
                break;
            case 2: // init disk cache
                imageWorker.initDiskCacheInternal();
                break;
            case 3: // flush
                imageWorker.flushCacheInternal();
                break;
            // Also sets the worker's cache to null, so later loads skip caching until
            // addImageCache runs again.
            case 4: // close
                imageWorker.closeCacheInternal();
                break;
            case 1: // clear memory
                imageWorker.clearCacheMemory();
                break;
            default:
                break;
        }
        return null;
    }
}
