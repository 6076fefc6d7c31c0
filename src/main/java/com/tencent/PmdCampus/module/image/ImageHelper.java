/*
 * Caches ImageFetcher instances in a lazily created singleton, keyed by the requested size, cache
 * subdirectory and loading image, so callers asking for the same settings share one fetcher and
 * its cache. The create overloads all narrow down to the five-argument one, which looks up the map
 * and, on a miss, builds, configures and stores a new fetcher. saveImage hands a bitmap or URL to
 * an ImageSaveRequest that writes a timestamped JPEG.
 */
package com.tencent.PmdCampus.module.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.Toast;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.module.image.request.ImageSaveRequest;
import com.tencent.igame.tools.log.Logger;
import com.tencent.igame.tools.utils.FilePathCreator;
import com.tencent.igame.tools.utils.SystemUtils;
import com.tencent.igame.widget.imagefetcher.ImageFetcher;
import com.tencent.uaf.callback.AsyncCallback;

import java.io.IOException;
import java.util.HashMap;

import oicq.wlogin_sdk.tools.d;

public class ImageHelper {
	private static volatile ImageHelper instance = null;
	private HashMap imageFetcherMap = new HashMap();

	private ImageHelper() {
	}

	public static ImageFetcher createImageFetcher(Context ctx, int w, int h, String subDir, int ImageResId) {

		// The prefix is always empty here, so the key is ":" followed by d.toMD5 of the joined
		// fields. For example, a 100-pixel square thumbnail joins ":100:100:thumbs:" plus the
		// resource id.
		String key = getInstance().createFetcherID("", w, h, subDir, ImageResId);
		ImageFetcher imageFetcher = getInstance().getImageFetcher(key);
		if (imageFetcher == null) {
			imageFetcher = new ImageFetcher(ctx, w, h);
			imageFetcher.setKey(key);
			imageFetcher.setLoadingImage(ImageResId);
			imageFetcher.addImageCache(ctx, subDir);
			getInstance().putImageFetcher(key, imageFetcher);
		}
		return imageFetcher;
	}

	public static ImageFetcher createImageFetcher(Context ctx, int imageSize, String subDir, int ImageResId) {
		return createImageFetcher(ctx, imageSize, imageSize, subDir, ImageResId);
	}

	public static ImageFetcher createImageFetcher(Context context) {
		float density = SystemUtils.getDensity(context);
		// Width and height are both 50 density-independent pixels, so a density of 2.0 gives 100.
		// The local named key is passed as the cache subdirectory "thumbs".
		int w = (int) (50 * density);

		String key = "thumbs";
		int ImageResId = R.drawable.transparent;

		return createImageFetcher(context, w, key, ImageResId);
	}

	private String createFetcherID(String prefix, int w, int h, String subDir, int ImageResId) {
		return prefix + ":" + d.toMD5(prefix + ":" + w + ":" + h + ":" + subDir + ":" + ImageResId);
	}

	private boolean hasImageFetcher(String key) {

		return imageFetcherMap != null && imageFetcherMap.containsKey(key) && imageFetcherMap.get(key) != null;
	}

	private ImageFetcher getImageFetcher(String key) {
		return hasImageFetcher(key) ? (ImageFetcher) imageFetcherMap.get(key) : null;
	}

	private void putImageFetcher(String key, ImageFetcher imageFetcher) {
		imageFetcherMap.put(key, imageFetcher);
	}

	private static ImageHelper getInstance() {
		if (instance == null) {
			synchronized (ImageHelper.class) {
				if (instance == null) {
					instance = new ImageHelper();
				}
			}
		}
		return instance;
	}

	public static void saveImage(Context context, AsyncCallback callback, String url, Bitmap bitmap) {
		try {

			// When the bitmap is null and the URL is null or empty, nothing happens and the
			// callback is never called.
			if (bitmap != null || !TextUtils.isEmpty(url)) {
				new ImageSaveRequest().setup(context, callback, url, bitmap, FilePathCreator.getTencentExternalPath() + System.currentTimeMillis() + ".jpg");
			}
		} catch (IOException e) {
			Logger.e(e);
			Toast.makeText(context, "保存图片失败（无法创建保存路径）", Toast.LENGTH_SHORT).show();
		}
	}
}
