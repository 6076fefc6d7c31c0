package com.tencent.igame.widget.imagefetcher;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.tencent.igame.tools.log.Logger;
import com.tencent.uaf.async.PriorityAsyncTask;

import java.lang.ref.WeakReference;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * The actual AsyncTask that will asynchronously process the image.
 */
class BitmapWorkerTask extends PriorityAsyncTask<Object, Void, BitmapDrawable> {
    /**
     * The view is held weakly so a pending task does not keep it alive. getAttachedImageView then
     * returns null.
     */
    private final WeakReference imageViewReference;
    final ImageWorker imageWorker;
    Object data;
    private ProgressBar progressBar;
    private ImageView smallImage;
    private boolean needRoundCorner = true;
    private float roundPercent;
    private int specialType;
    private PhotoViewAttacher photoViewAttacher;

    public BitmapWorkerTask(ImageWorker imageWorker, ImageView imageView) {
        this.imageWorker = imageWorker;
        imageViewReference = new WeakReference(imageView);
    }

    /**
     * Background processing.
     */
    @Override
    protected BitmapDrawable doInBackground(Object... params) {
        Logger.d("imgdev", "doInBackground - starting work  " + params[0]);
        // data is assigned only once the task runs. Until then cancelPotentialWork treats this
        // task as loading nothing.
        data = params[0];
        final String dataString = String.valueOf(data);
        Bitmap bitmap = null;
        BitmapDrawable drawable = null;

        // Wait here if work is paused and the task is not cancelled
        synchronized (imageWorker.mPauseWorkLock) {
            // Both conditions are rechecked after every wake-up, whether it came from notifyAll or
            // from an interrupt by cancel(true). The interrupt itself is swallowed.
            while (imageWorker.mPauseWork && !isCancelled()) {
                try {
                    imageWorker.mPauseWorkLock.wait();
                } catch (InterruptedException e) {
                }
            }
        }

        // If the image cache is available and this task has not been cancelled
        // by another
        // thread and the ImageView that was originally bound to this task is
        // still bound back
        // to this task and our "exit early" flag is not set then try and fetch
        // the bitmap from
        // the cache
        Logger.d(
                "imgdev",
                "mImageCache != null && !isCancelled() && getAttachedImageView() != null && !mExitTasksEarly is"
                        + (imageWorker.mImageCache != null
                        && !isCancelled()
                        && getAttachedImageView() != null && !imageWorker.mExitTasksEarly));
        // The disk cache is read only while this task is still the one bound to its view and the
        // worker is not exiting early.
        final ImageCache imageCache = imageWorker.mImageCache;
        if (imageCache != null
                && !isCancelled()
                && getAttachedImageView() != null && !imageWorker.mExitTasksEarly) {
            bitmap = imageCache.getBitmapFromDiskCache(dataString);

        }
        Logger.d(
                "imgdev",
                "bitmap == null && !isCancelled() && getAttachedImageView() != null && !mExitTasksEarly is "
                        + (bitmap == null && !isCancelled()
                        && getAttachedImageView() != null && !imageWorker.mExitTasksEarly));

        // If the bitmap was not found in the cache and this task has not been
        // cancelled by
        // another thread and the ImageView that was originally bound to this
        // task is still
        // bound back to this task and our "exit early" flag is not set, then
        // call the main
        // process method (as implemented by a subclass)
        if (bitmap == null && !isCancelled() && getAttachedImageView() != null
                && !imageWorker.mExitTasksEarly) {
            Logger.d("imgdev", "processBitmap in background " + params[0]);
            bitmap = imageWorker.processBitmap(params[0]);
        }
        Logger.e("imgdev", "now bitmap is " + (bitmap == null));

        // If the bitmap was processed and the image cache is available, then
        // add the processed
        // bitmap to the cache for future use. Note we don't check if the task
        // was cancelled
        // here, if it was, and the thread is still running, we may as well add
        // the processed
        // bitmap to our cache as it might be used again in the future
        if (bitmap != null) {

            BitmapDrawable value;
            if (Utils.hasHoneycomb()) {
                // value wraps the unrounded bitmap. It is built before rounding replaces bitmap,
                // so the cache receives both the plain and the rounded version.
                value = new BitmapDrawable(imageWorker.mResources, bitmap);
            } else {
                value = new RecyclingBitmapDrawable(imageWorker.mResources,
                        bitmap);
            }
            if (needRoundCorner) {
                bitmap = getRoundedCornerBitmap(bitmap);
            }

            if (Utils.hasHoneycomb()) {
                // Running on Honeycomb or newer, so wrap in a standard
                // BitmapDrawable
                drawable = new BitmapDrawable(imageWorker.mResources, bitmap);
            } else {
                drawable = new RecyclingBitmapDrawable(imageWorker.mResources,
                        bitmap);
            }
            if (imageCache != null) {
                imageCache.addBitmapToCache(dataString, value,
                        drawable);
            }

        }

        return drawable;
    }

    /**
     * Once the image is processed, associates it to the imageView
     */
    @Override
    protected void onPostExecute(BitmapDrawable value) {
        Logger.e("imgdev",
                "onPostExecute  excute   time" + System.currentTimeMillis());

        // if cancel was called on this task or the "exit early" flag is set
        // then we're done
        if (isCancelled() || imageWorker.mExitTasksEarly) {
            value = null;
        }

        // This is null when the view was reused for another load, so a stale result never replaces
        // the newer image.
        final ImageView imageView = getAttachedImageView();
        if (value != null && imageView != null) {
            imageWorker.setImageDrawable(imageView, value);
            if (smallImage != null) {
                smallImage.setVisibility(View.GONE);
            }
            if (photoViewAttacher != null) {
                photoViewAttacher.update();
            }
        } else {
            // A defaultImg of 0 means no fallback image is set on failure.
            if (imageView != null && imageWorker.defaultImg != 0) {
                imageView.setImageResource(imageWorker.defaultImg);
                if (smallImage != null) {
                    smallImage.setVisibility(View.GONE);
                }
                if (photoViewAttacher != null) {
                    photoViewAttacher.update();
                }
            }
            if (imageWorker.needTips && imageWorker.loadFailedTips != null) {
                boolean isDean = imageWorker.loadFailedTips.getView().getContext() instanceof Activity
                        && ((Activity) imageWorker.loadFailedTips.getView().getContext()).isFinishing();

                // Returning here also skips hiding progressBar below.
                if (isDean) {
                    return;
                }

                imageWorker.loadFailedTips.show();
            }
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCancelled(BitmapDrawable value) {
        super.onCancelled(value);
        // This wakes tasks waiting in the pause loop so they recheck their flags.
        synchronized (imageWorker.mPauseWorkLock) {
            imageWorker.mPauseWorkLock.notifyAll();
        }
    }

    /**
     * Returns the ImageView associated with this task as long as the ImageView's
     * task still points to this task as well. Returns null otherwise.
     */
    private ImageView getAttachedImageView() {
        final ImageView imageView = (ImageView) imageViewReference.get();
        final BitmapWorkerTask bitmapWorkerTask = ImageWorker
                .getBitmapWorkerTask(imageView);

        // The identity check only passes while the view's AsyncDrawable still points to this exact
        // task.
        if (this == bitmapWorkerTask) {
            return imageView;
        }

        return null;
    }

    private Bitmap getRoundedCornerBitmap(Bitmap bitmap) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);
        float roundWidth = imageWorker.density * bitmap.getWidth();
        // left is the corner radius in pixels. For example, density 2, width 100 and roundPercent
        // 0.05 give 2 * 100 * 0.05 = 10.
        float left = roundWidth * roundPercent;

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        canvas.drawRoundRect(rectF, left, left, paint);

        // The filled squares cover the rounded corners on the named side so they stay square.
        // SRC_IN then draws the bitmap only where the mask is painted.
        if (specialType == ImageWorker.LEFT) {
            // 左大图 右小图
            // off：关闭右上角和右下角圆角
            canvas.drawRect(rectF.right - left, 0, rectF.right,
                    left, paint);
            canvas.drawRect(rectF.right - left, rectF.bottom - left,
                    rectF.right,
                    rectF.bottom, paint);
        } else if (specialType == ImageWorker.RIGHT) {
            // 右大图 左小图
            // off：关闭左上角和左下角圆角
            canvas.drawRect(0, 0, left, left, paint);
            canvas.drawRect(0, rectF.bottom - left, left,
                    rectF.bottom,
                    paint);
        } else if (specialType == ImageWorker.TOP) {
            // 上大图 下小图
            // off：关闭右下角和左下角圆角
            canvas.drawRect(rectF.right - left, rectF.bottom - left, rectF.right,
                    rectF.bottom, paint);
            canvas.drawRect(0, rectF.bottom - left, left, rectF.bottom, paint);
        } else if (specialType == ImageWorker.BOTTOM) {
            // 下大图 上小图
            // off：关闭左上角和右上角圆角
            canvas.drawRect(0, 0, left, left, paint);
            canvas.drawRect(rectF.right - left, 0, rectF.right, left, paint);
        }

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return output;

    }

    /**
     * 圆角弧度
     *
     * @param need         是否需要圆角
     * @param roundPercent 圆角比例
     */
    public void setNeedRoundCorner(boolean need, float roundPercent) {
        this.needRoundCorner = need;
        // A percent of 0 is replaced by 0.05, so rounding is never disabled through the percent;
        // only need turns it off.
        if (roundPercent == 0f) {
            this.roundPercent = 0.05f;
        } else {
            this.roundPercent = roundPercent;
        }

    }

    public void setSpecialType(int specialType) {
        this.specialType = specialType;
    }

    public void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public void setSmallImage(ImageView smallImage) {
        this.smallImage = smallImage;
    }

    public void setPhotoViewAttacher(PhotoViewAttacher photoViewAttacher) {
        this.photoViewAttacher = photoViewAttacher;
    }
}
