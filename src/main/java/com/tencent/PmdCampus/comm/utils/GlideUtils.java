package com.tencent.PmdCampus.comm.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.CropCircleTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Glide loads used across the lists: plain, circle, rounded corners and blurred. A placeholder of 0
 * means none.
 */
public class GlideUtils {

	private static BitmapPool pool(ImageView view) {
		return Glide.get(view.getContext()).getBitmapPool();
	}

	private static int dp(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static void loadUrl(RequestManager requestManager, String url, int placeholder, ImageView view) {
		requestManager.load(url).placeholder(placeholder).into(view);
	}

	public static void loadImage(RequestManager requestManager, String url, int placeholder, ImageView view) {
		requestManager.load(url).placeholder(placeholder).centerCrop().into(view);
	}

	public static void loadImageNoAnimate(RequestManager requestManager, String url, int placeholder, ImageView view) {
		requestManager.load(url).placeholder(placeholder).dontAnimate().into(view);
	}

	public static void loadResourceImage(RequestManager requestManager, int resId, ImageView view) {
		requestManager.load(resId).dontAnimate().into(view);
	}

	/** Circle-cropped image, without placeholder. */
	public static void loadRoundedBitmap(RequestManager requestManager, String url, ImageView view) {
		loadRoundedBitmapWithPlaceholder(requestManager, url, 0, view);
	}

	/** Circle-cropped image. */
	public static void loadRoundedBitmapWithPlaceholder(RequestManager requestManager, String url, int placeholder,
			ImageView view) {
		requestManager.load(url).placeholder(placeholder).dontAnimate()
				.bitmapTransform(new CropCircleTransformation(pool(view))).into(view);
	}

	/** Circle-cropped image, a thumbnail of the given size multiplier shown first. */
	public static void loadCircleUrl(RequestManager requestManager, float thumbnail, String url, int placeholder,
			ImageView view) {
		requestManager.load(url).placeholder(placeholder).thumbnail(thumbnail).dontAnimate()
				.bitmapTransform(new CropCircleTransformation(pool(view))).into(view);
	}

	private static void loadRoundedCorners(RequestManager requestManager, String url, int placeholder, ImageView view,
			float radiusDp) {
		requestManager.load(url).placeholder(placeholder).dontAnimate()
				.bitmapTransform(new CenterCrop(pool(view)),
						new RoundedCornersTransformation(pool(view), dp(view.getContext(), radiusDp), 0))
				.into(view);
	}

	public static void loadRoundedCorners2dp(RequestManager requestManager, String url, int placeholder, ImageView view) {
		loadRoundedCorners(requestManager, url, placeholder, view, 2);
	}

	public static void loadRoundedCorners5dp(RequestManager requestManager, String url, int placeholder, ImageView view) {
		loadRoundedCorners(requestManager, url, placeholder, view, 5);
	}

	/** The same 5 dp corners, for the ad image. */
	public static void loadRoundedCorners5dpAlt12(RequestManager requestManager, String url, int placeholder,
			ImageView view) {
		loadRoundedCorners(requestManager, url, placeholder, view, 5);
	}

	/** The same 5 dp corners, for the guess-like avatars. */
	public static void loadRoundedCorners5dpAlt15(RequestManager requestManager, String url, int placeholder,
			ImageView view) {
		loadRoundedCorners(requestManager, url, placeholder, view, 5);
	}

	/** Blurred image, blur radius 4. */
	public static void loadBlurredImage4(RequestManager requestManager, String url, int placeholder, ImageView view) {
		requestManager.load(url).placeholder(placeholder).dontAnimate()
				.bitmapTransform(new BlurTransformation(view.getContext(), pool(view), 4)).into(view);
	}
}
