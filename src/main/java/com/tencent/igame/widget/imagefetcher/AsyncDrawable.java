package com.tencent.igame.widget.imagefetcher;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.lang.ref.WeakReference;

/**
 * A custom Drawable that will be attached to the imageView while the work is in
 * progress. Contains a reference to the actual worker task, so that it can be
 * stopped if a new binding is required, and makes sure that only the last
 * started worker task can bind its result.
 */
class AsyncDrawable extends BitmapDrawable {
    /**
     * The reference is weak so the drawable does not keep the task alive. Once collected,
     * getBitmapWorkerTask returns null and the view counts as having no task.
     */
    private final WeakReference bitmapWorkerTaskReference;

    public AsyncDrawable(Resources res, Bitmap bitmap,
                         BitmapWorkerTask bitmapWorkerTask) {
        super(res, bitmap);
        bitmapWorkerTaskReference = new WeakReference(bitmapWorkerTask);
    }

    public BitmapWorkerTask getBitmapWorkerTask() {
        return (BitmapWorkerTask) bitmapWorkerTaskReference.get();
    }
}
