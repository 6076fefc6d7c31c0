package com.tencent.igame.widget.imagefetcher;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.igame.tools.log.Logger;
import com.tencent.igame.tools.utils.SystemUtils;
import com.tencent.igame.widget.R;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * This class wraps up completing some arbitrary long running work when loading
 * a bitmap to an {@link ImageView}. It handles things like using a memory and
 * disk cache, running the work in a background thread and setting a placeholder
 * image.
 */
public abstract class ImageWorker
{
  /**
   * Lengths are in milliseconds; this is the duration of the fade from transparent to the loaded
   * image when mFadeInBitmap is set.
   */
  private static final String TAG = "ImageWorker";
  private static final int FADE_IN_TIME = 200;

  private ImageCache.ImageCacheParams mImageCacheParams;
  private Bitmap mLoadingBitmap;
  private boolean mFadeInBitmap = false;
  boolean mExitTasksEarly = false;
  protected boolean mPauseWork = false;
  final Object mPauseWorkLock = new Object();

  protected Resources mResources;
  protected ContentResolver mContentResolver;

  /**
   * These codes are matched by literal cases in CacheAsyncTask.doInBackground, so a change here
   * must be made there too.
   */
  private static final int MESSAGE_CLEAR = 0;
  private static final int MESSAGE_CLEAR_MEMORY = 1;
  private static final int MESSAGE_INIT_DISK_CACHE = 2;
  private static final int MESSAGE_FLUSH = 3;
  private static final int MESSAGE_CLOSE = 4;
  /**
   * Values for specialType. BitmapWorkerTask.getRoundedCornerBitmap squares off two corners for
   * each one. The default of -1 matches none of them, so all four corners stay rounded.
   */
  public static int LEFT = 0;
  public static int RIGHT = 1;
  public static int TOP = 2;
  public static int BOTTOM = 3;

  ImageCache mImageCache;
  int defaultImg;
  boolean needTips;
  Toast loadFailedTips;
  /**
   * This fallback is used only when the constructor gets a null context. It scales the corner
   * radius in BitmapWorkerTask.
   */
  float density = 8;
  private boolean needRoundCorner = true;
  private float roundPercent;
  private String key;
  private int specialType = -1;

  public void setSpecialType(int specialType)
  {
    this.specialType = specialType;
  }

  protected ImageWorker(Context context)
  {
    defaultImg = R.drawable.transparent;
    needTips = false;
    roundPercent = 0f;
    if (context != null)
    {
      mResources = context.getResources();
      mContentResolver = context.getContentResolver();
      density = SystemUtils.getDensity(context);
    }
  }

  /**
   * Load an image specified by the data parameter into an ImageView (override
   * {@link ImageWorker#processBitmap(Object)} to define the processing logic).
   * A memory and disk cache will be used if an {@link ImageCache} has been
   * added using {@link ImageWorker#addImageCache(android.support.v4.app.FragmentManager
   * , ImageCache.ImageCacheParams)} . If the image is found in the memory
   * cache, it is set immediately, otherwise an {@link AsyncTask} will be
   * created to asynchronously load the bitmap.
   *
   * @param data      The URL of the image to download.
   * @param imageView The ImageView to bind the downloaded image to.
   */
  public void loadImage(Object data, ImageView imageView)
  {
    if (data == null)
    {
      return;
    }
    // Replacing the drawable here removes any AsyncDrawable. The cancelPotentialWork call below
    // then finds no earlier task on this view, and that earlier task stops binding because
    // getAttachedImageView() no longer returns this view.
    imageView.setImageResource(defaultImg);

    BitmapDrawable value = null;

    final ImageCache imageCache = mImageCache;
    if (imageCache != null)
    {
      // String.valueOf(data) is the key for the memory cache, the disk cache and the task, so
      // equal strings share one entry.
      value = imageCache.getBitmapFromMemCache(String.valueOf(data));
      Logger.e("cache", "data is " + data);
      Logger.e("cache", " load image I have found cache value is " + value);
    }

    if (value != null)
    {
      // Bitmap found in memory cache
      imageView.setImageDrawable(zoomDrawable(value, imageView.getWidth(),
          imageView.getHeight()));
    }
    else if (cancelPotentialWork(data, imageView))
    {
      final BitmapWorkerTask task = new BitmapWorkerTask(this, imageView);
      task.setNeedRoundCorner(needRoundCorner, roundPercent);
      task.setSpecialType(specialType);
      // The AsyncDrawable holds the task so getBitmapWorkerTask can find it. It is set before
      // execute so the task sees itself attached from the start.
      final AsyncDrawable asyncDrawable = new AsyncDrawable(mResources,
          mLoadingBitmap, task);
      imageView.setImageDrawable(asyncDrawable);

      // Tasks run on the executor registered under key. setPauseWork(true) removes that executor.
      task.executeOnExecutor(ExecutorManager.getInstance()
          .getExecutorService(key), data);
    }
  }

  /**
   * This variant only warms the cache. A memory hit leaves defaultImg on the view. Round-corner
   * settings are not passed, so the task keeps needRoundCorner true with a radius of 0.
   */
  public void cacheImage(Object data, ImageView imageView){
    if (data == null)
    {
      return;
    }

    BitmapDrawable value = null;

    imageView.setImageResource(defaultImg);
    value = getBitmapFromMemCache(data);
    // Only start a task when the bitmap is not in the memory cache yet
    if (value == null && cancelPotentialWork(data, imageView))
    {
      final BitmapWorkerTask task = new BitmapWorkerTask(this, imageView);
      final AsyncDrawable asyncDrawable = new AsyncDrawable(mResources,
          mLoadingBitmap, task);
      imageView.setImageDrawable(asyncDrawable);

      task.executeOnExecutor(ExecutorManager.getInstance()
          .getExecutorService(key), data);
    }
  }

  /**
   * Load an image specified by the data parameter into an ImageView (override
   * {@link ImageWorker#processBitmap(Object)} to define the processing logic).
   * A memory and disk cache will be used if an {@link ImageCache} has been
   * added using {@link ImageWorker#addImageCache(android.support.v4.app.FragmentManager
   * , ImageCache.ImageCacheParams)} . If the image is found in the memory
   * cache, it is set immediately, otherwise an {@link AsyncTask} will be
   * created to asynchronously load the bitmap.
   *
   * @param data      The URL of the image to download.
   * @param imageView The ImageView to bind the downloaded image to.
   */
  public void loadFilableImage(Object data, ImageView imageView)
  {
    if (data == null)
    {
      return;
    }

    BitmapDrawable value = null;

    imageView.setImageResource(defaultImg);
    value = getBitmapFromMemCache(data);

    if (value != null)
    {
      // Bitmap found in memory cache
      imageView.setImageDrawable(zoomDrawable(value, imageView.getWidth(),
          imageView.getHeight()));
    }
    else if (cancelPotentialWork(data, imageView))
    {
      final BitmapWorkerTask task = new BitmapWorkerTask(this, imageView);
      task.setNeedRoundCorner(needRoundCorner, roundPercent);
      task.setSpecialType(specialType);
      final AsyncDrawable asyncDrawable = new AsyncDrawable(mResources,
          mLoadingBitmap, task);
      imageView.setImageDrawable(asyncDrawable);

      task.executeOnExecutor(ExecutorManager.getInstance()
          .getExecutorService(key), data);
    }
  }

  /**
   * 取图片缓存，没有缓存的话返回null
   */
  public Bitmap loadCache(Object data)
  {
    // Only the memory cache is checked. A bitmap held only on disk returns null here.
    if (data != null)
    {
      BitmapDrawable value = null;
      value = getBitmapFromMemCache(data);
      if (value != null)
        return value.getBitmap();
    }
    return null;
  }

  public void loadImage(Object data, ImageView imageView,
                        ProgressBar progressBar, ImageView smallImage)
  {
    if (data == null)
    {
      return;
    }

    BitmapDrawable value = null;
    imageView.setImageResource(defaultImg);
    // The progress bar and small image stay visible until a memory hit hides them below or the
    // task's onPostExecute does.
    progressBar.setVisibility(View.VISIBLE);
    smallImage.setVisibility(View.VISIBLE);
    value = getBitmapFromMemCache(data);

    if (value != null)
    {
      // Bitmap found in memory cache
      imageView.setImageDrawable(zoomDrawable(value, imageView.getWidth(),
          imageView.getHeight()));
      progressBar.setVisibility(View.GONE);
      smallImage.setVisibility(View.GONE);
    }
    else if (cancelPotentialWork(data, imageView))
    {
      final BitmapWorkerTask task = new BitmapWorkerTask(this, imageView);
      task.setProgressBar(progressBar);
      task.setSmallImage(smallImage);
      task.setNeedRoundCorner(needRoundCorner, roundPercent);
      task.setSpecialType(specialType);
      final AsyncDrawable asyncDrawable = new AsyncDrawable(mResources,
          mLoadingBitmap, task);
      imageView.setImageDrawable(asyncDrawable);

      task.executeOnExecutor(ExecutorManager.getInstance()
          .getExecutorService(key), data);
    }
  }

  public void loadImage(Object data, ImageView imageView,
                        ProgressBar progressBar, ImageView smallImage, PhotoViewAttacher photoViewAttacher)
  {
    if (data == null)
    {
      return;
    }

    BitmapDrawable value = null;
    imageView.setImageResource(defaultImg);
    progressBar.setVisibility(View.VISIBLE);
    smallImage.setVisibility(View.VISIBLE);
    value = getBitmapFromMemCache(data);

    if (value != null)
    {
      imageView.setImageDrawable(zoomDrawable(value, imageView.getWidth(),
          imageView.getHeight()));
      progressBar.setVisibility(View.GONE);
      smallImage.setVisibility(View.GONE);
    }
    else if (cancelPotentialWork(data, imageView))
    {
      final BitmapWorkerTask task = new BitmapWorkerTask(this, imageView);
      task.setProgressBar(progressBar);
      task.setSmallImage(smallImage);
      // The attacher is updated after the task changes the drawable, so PhotoView recomputes its
      // matrix for the new image size.
      task.setPhotoViewAttacher(photoViewAttacher);
      task.setNeedRoundCorner(needRoundCorner, roundPercent);
      task.setSpecialType(specialType);
      final AsyncDrawable asyncDrawable = new AsyncDrawable(mResources,
          mLoadingBitmap, task);
      imageView.setImageDrawable(asyncDrawable);
      task.executeOnExecutor(ExecutorManager.getInstance()
          .getExecutorService(key), data);
    }
  }

  /**
   * The memory cache entry for data, or null without a cache. mImageCache is read once, so a
   * closeCache on another thread cannot null it between the check and the lookup.
   */
  private BitmapDrawable getBitmapFromMemCache(Object data)
  {
    final ImageCache imageCache = mImageCache;
    return imageCache != null ? imageCache.getBitmapFromMemCache(String.valueOf(data)) : null;
  }

  private Bitmap getRoundedCornerBitmap(Bitmap bitmap)
  {
    Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(output);
    Paint paint = new Paint();
    Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
    RectF rectF = new RectF(rect);
    float roundWidth = density * bitmap.getWidth();
    float left = roundWidth * roundPercent;
    paint.setAntiAlias(true);
    canvas.drawARGB(0, 0, 0, 0);
    paint.setColor(0xff424242);
    canvas.drawRoundRect(rectF, left, left, paint);
    canvas.drawRect(0, 0, left, left, paint);
    canvas.drawRect(0, rectF.bottom - left, left, rectF.bottom, paint);

    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    canvas.drawCircle(bitmap.getWidth(), bitmap.getHeight() / 2, 30, paint);

    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    canvas.drawBitmap(bitmap, rect, rect, paint);
    return output;
  }

  /**
   * Loads a bitmap synchronously from the memory cache, the disk cache or
   * {@link ImageWorker#processBitmap(Object)}, adding newly processed bitmaps
   * to the cache.
   *
   * @param data The data to identify which image to load
   * @return The bitmap, or null if it could not be loaded
   */
  public Bitmap loadImage(Object data)
  {
    if (data == null)
    {
      return null;
    }

    BitmapDrawable value = null;

    final ImageCache imageCache = mImageCache;
    if (imageCache != null)
    {
      value = imageCache.getBitmapFromMemCache(String.valueOf(data));
    }

    if (value != null)
    {
      // Bitmap found in memory cache
      return value.getBitmap();
    }
    else
    {

      final String dataString = String.valueOf(data);
      Bitmap bitmap = null;

      if (imageCache != null)
      {
        bitmap = imageCache.getBitmapFromDiskCache(dataString);
      }

      if (bitmap == null)
      {
        bitmap = processBitmap(dataString);
      }

      // If the bitmap was processed, add the processed bitmap to the
      // cache for future use.
      if (bitmap != null)
      {
        BitmapDrawable new_value;
        // Before Honeycomb the cache gets RecyclingBitmapDrawable wrappers; from Honeycomb on it
        // gets plain BitmapDrawable.
        if (Utils.hasHoneycomb())
        {
          new_value = new BitmapDrawable(mResources, bitmap);
        }
        else
        {
          new_value = new RecyclingBitmapDrawable(mResources, bitmap);
        }

        if (imageCache != null)
        {
          BitmapDrawable new_value2;
          if (Utils.hasHoneycomb())
          {
            new_value2 = new BitmapDrawable(mResources, bitmap);
          }
          else
          {
            new_value2 = new RecyclingBitmapDrawable(mResources, bitmap);
          }
          // Both drawables wrap the same unrounded bitmap. BitmapWorkerTask instead passes the
          // rounded one second.
          imageCache.addBitmapToCache(dataString, new_value, new_value2);
        }
      }

      return bitmap;
    }
  }

  /**
   * 缩放Drawable
   *
   * @param d         Drawable对象
   * @param newWidth  缩放后的宽
   * @param newHeight 缩放后的高
   * @return Drawable对象
   */
  private Drawable zoomDrawable(Drawable d, int newWidth, int newHeight)
  {
    if (newWidth == 0 || newHeight == 0)
    {
      return d;
    }

    int w = d.getIntrinsicWidth();
    int h = d.getIntrinsicHeight();

    // drawableToBitmap needs a positive intrinsic width and height, because Bitmap.createBitmap
    // throws for a size of zero or less.
    Bitmap oldbmp = drawableToBitmap(d);                    // drawable
    // 转换成bitmap
    Matrix matrix = new Matrix();                        // 创建操作图片用的Matrix对象
    float scaleW = ((float) newWidth) / w;                    // 计算缩放比例
    float scaleH = ((float) newHeight) / h;
    if (scaleW < scaleH)
    {
      scaleH = scaleW;
    }
    else
    {
      scaleW = scaleH;
    }
    matrix.postScale(scaleW, scaleH);                        // 设置缩放比例
    Bitmap newbmp = Bitmap.createBitmap(oldbmp, 0, 0, w, h, matrix, true);// 建立新的bitmap，其内容是对原bitmap的缩放后的图
    d = new BitmapDrawable(null, newbmp);        // 把bitmap转换成drawable并返回
    return d;
  }

  /**
   * 将Drawable转化为Bitmap
   */
  private Bitmap drawableToBitmap(Drawable drawable)
  {
    int w = drawable.getIntrinsicWidth();
    int h = drawable.getIntrinsicHeight();
    // Opaque drawables use RGB_565, which takes half the memory of ARGB_8888 but has no alpha
    // channel.
    Bitmap bitmap = Bitmap.createBitmap(w, h, drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
        : Bitmap.Config.RGB_565);
    Canvas canvas = new Canvas(bitmap);
    drawable.setBounds(0, 0, w, h);
    drawable.draw(canvas);
    return bitmap;
  }

  /**
   * Called when the processing is complete and the final drawable should be set
   * on the ImageView.
   */
  final void setImageDrawable(ImageView imageView, Drawable drawable)
  {
    if (mFadeInBitmap)
    {
      // Transition drawable with a transparent drawable and the final
      // drawable
      final Drawable[] layers = new Drawable[]{
          new ColorDrawable(Color.TRANSPARENT), drawable};
      final TransitionDrawable td = new TransitionDrawable(layers);

      imageView.setImageDrawable(td);
      td.startTransition(FADE_IN_TIME);
    }
    else
    {
      imageView.setImageDrawable(drawable);
    }
  }

  /**
   * Subclasses should override this to define any processing work that must
   * happen to produce the final bitmap. This will be executed in a background
   * thread and be long running. For example, you could resize a large bitmap
   * here, or pull down an image from the network.
   *
   * @param data The data to identify which image to process, as provided by
   *             {@link ImageWorker#loadImage(Object, ImageView)}
   * @return The processed bitmap
   */
  protected abstract Bitmap processBitmap(Object data);

  /**
   * Sets the Bitmap image that is displayed if the real image is being loaded.
   */
  public void setLoadingImage(Bitmap bitmap)
  {
    mLoadingBitmap = bitmap;
  }

  /**
   * Sets the Bitmap image that is displayed if the real image is being loaded.
   */
  public void setLoadingImage(int resId)
  {
    // The resource is decoded on the calling thread. mResources is set only when the constructor
    // got a non-null context.
    mLoadingBitmap = BitmapFactory.decodeResource(mResources, resId);
  }

  /**
   * Adds an {@link ImageCache} to this {@link ImageWorker} to handle disk and
   * memory bitmap caching.
   *
   * @param cacheParams     The cache parameters to use for the image cache.
   */
  public void addImageCache(FragmentManager fragmentManager,
                            ImageCache.ImageCacheParams cacheParams)
  {
    mImageCacheParams = cacheParams;
    mImageCache = ImageCache.getInstance(fragmentManager,
        mImageCacheParams);
    // The memory cache can be used as soon as getInstance returns. The disk cache is opened later
    // on a background thread, so early loads may miss it.
    new CacheAsyncTask(this).execute(MESSAGE_INIT_DISK_CACHE);
  }

  /**
   * Adds an {@link ImageCache} to this {@link ImageWorker} to handle disk and
   * memory bitmap caching.
   *
   * @param uniqueName      A unique cache directory name to append to the app cache
   *                        directory
   */
  public void addImageCache(FragmentActivity fragmentManager,
                            String uniqueName)
  {
    mImageCacheParams = new ImageCache.ImageCacheParams(fragmentManager,
        uniqueName);
    mImageCache = ImageCache.getInstance(
        fragmentManager.getSupportFragmentManager(), mImageCacheParams);
    new CacheAsyncTask(this).execute(MESSAGE_INIT_DISK_CACHE);
  }

  /**
   * Adds an {@link ImageCache} to this {@link ImageWorker} to handle disk and
   * memory bitmap caching.
   *
   * @param uniqueName      A unique cache directory name to append to the app cache
   *                        directory
   */
  public void addImageCache(Context context, String uniqueName)
  {
    mImageCacheParams = new ImageCache.ImageCacheParams(context, uniqueName);
    mImageCache = ImageCache.getInstance(mImageCacheParams);
    new CacheAsyncTask(this).execute(MESSAGE_INIT_DISK_CACHE);
  }

  /**
   * If set to true, the image will fade-in once it has been loaded by the
   * background thread.
   */
  public void setImageFadeIn(boolean fadeIn)
  {
    mFadeInBitmap = fadeIn;
  }

  public void setExitTasksEarly(boolean exitTasksEarly)
  {
    mExitTasksEarly = exitTasksEarly;
    // Unpausing wakes tasks blocked in the pause loop so they can see mExitTasksEarly and stop.
    setPauseWork(false);
  }

  protected ImageCache getImageCache()
  {
    return mImageCache;
  }

  public static void cancelWork(ImageView imageView)
  {
    final BitmapWorkerTask bitmapWorkerTask = getBitmapWorkerTask(imageView);
    if (bitmapWorkerTask != null)
    {
      bitmapWorkerTask.cancel(true);
    }
  }

  /**
   * @param data      The value to be passed to
   *                  {@link ImageWorker#loadImage(Object, ImageView)}
   * @return True if the work has not been canceled.
   */
  public static boolean cancelPotentialWork(Object data, ImageView imageView)
  {
    final BitmapWorkerTask bitmapWorkerTask = getBitmapWorkerTask(imageView);
    boolean retval = true;

    if (bitmapWorkerTask != null)
    {
      final Object bitmapData = bitmapWorkerTask.data;
      // bitmapData stays null until the task's doInBackground starts. A task that is still queued
      // is therefore cancelled even when it is for the same data.
      if (bitmapData == null || !bitmapData.equals(data))
      {
        bitmapWorkerTask.cancel(true);
      }
      else
      {
        // The same work is already in progress.
        retval = false;
      }
    }
    return retval;
  }

  /**
   * Returns the {@link BitmapWorkerTask} associated with a given ImageView.
   */
  static BitmapWorkerTask getBitmapWorkerTask(ImageView imageView)
  {
    // This returns null for a null view, a drawable that is not an AsyncDrawable, or a task that
    // has already been garbage collected.
    if (imageView != null)
    {
      final Drawable drawable = imageView.getDrawable();
      if (drawable instanceof AsyncDrawable)
      {
        final AsyncDrawable asyncDrawable = (AsyncDrawable) drawable;
        return asyncDrawable.getBitmapWorkerTask();
      }
    }
    return null;
  }

  /**
   * 控制滑动scroll时停止网络加载图片
   *
   * @param pauseWork 为true，停止网络加载图片，或者正在加载的线程停止，
   *                  为false，线程启动加载图片
   */
  public void setPauseWork(boolean pauseWork)
  {
    // The lock and flag are shared with the wait loop in BitmapWorkerTask.doInBackground.
    // notifyAll must run under the same lock.
    synchronized (mPauseWorkLock)
    {
      mPauseWork = pauseWork;
      if (!mPauseWork)
      {
        mPauseWorkLock.notifyAll();
      }
      else
      {
        ExecutorManager.getInstance().removeExecutorService(key);
      }
    }
  }

  protected void initDiskCacheInternal()
  {
    if (mImageCache != null)
    {
      mImageCache.initDiskCache();
    }
  }

  protected void clearCacheMemory()
  {
    if (mImageCache != null)
    {
      mImageCache.clearCacheMemory();
    }
  }

  protected void clearCacheInternal()
  {
    if (mImageCache != null)
    {
      mImageCache.clearCache();
    }
  }

  protected void flushCacheInternal()
  {
    if (mImageCache != null)
    {
      mImageCache.flush();
    }
  }

  protected void closeCacheInternal()
  {
    if (mImageCache != null)
    {
      mImageCache.close();
      // Clearing the field makes later loads skip both caches until addImageCache is called again.
      mImageCache = null;
    }
  }

  public void clearMemoryCache()
  {
    // Cache operations run on a CacheAsyncTask, keeping disk work off the calling thread.
    new CacheAsyncTask(this).execute(MESSAGE_CLEAR_MEMORY);
  }

  public void clearCache()
  {
    new CacheAsyncTask(this).execute(MESSAGE_CLEAR);
  }

  public void flushCache()
  {
    new CacheAsyncTask(this).execute(MESSAGE_FLUSH);
  }

  public void closeCache()
  {
    new CacheAsyncTask(this).execute(MESSAGE_CLOSE);
  }

  public void setNeedRoundCorner(boolean needRoundCorner)
  {
    this.needRoundCorner = needRoundCorner;
  }

  public void setNeedRoundCorner(boolean needRoundCorner, float roundPercent)
  {
    this.needRoundCorner = needRoundCorner;
    this.roundPercent = roundPercent;
  }

  public void setDefaultImg(int defaultImg)
  {
    this.defaultImg = defaultImg;
  }

  public void setLoadFailedTips(Context context, boolean needTips, String tip)
  {
    this.needTips = needTips;
    // The toast is built now with this context. BitmapWorkerTask skips showing it when that
    // context is a finishing Activity.
    loadFailedTips = getWarnToast(context, tip);
  }

  protected Toast getWarnToast(Context context, String tips)
  {
    Toast warnToast = new Toast(context);
    // Padding is 10 dp in pixels. For example, a density of 2 gives 20 px.
    int padding = (int) (10 * SystemUtils.getDensity(context));
    TextView text = new TextView(context);
    text.setText(tips);
    text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
    text.setTextColor(Color.WHITE);
    text.setLayoutParams(new LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));
    text.setPadding(padding, padding, padding, padding);
    text.setBackgroundColor(0xaa000000);
    warnToast.setView(text);
    warnToast.setGravity(Gravity.CENTER, 0, 0);
    return warnToast;
  }

  public String getKey()
  {
    return key;
  }

  public void setKey(String key)
  {
    this.key = key;
  }
}
