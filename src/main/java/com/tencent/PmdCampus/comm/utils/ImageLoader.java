package com.tencent.PmdCampus.comm.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import jp.wasabeef.glide.transformations.CropCircleTransformation;
import jp.wasabeef.glide.transformations.CropSquareTransformation;

/**
 * Glide loads with the shapes the lists draw: plain, circle, and rounded corners on all, the top
 * or the bottom edges. A placeholder of 0 means none.
 */
public class ImageLoader {

	private static float cornerRadius(ImageView view) {
		return 5 * view.getContext().getResources().getDisplayMetrics().density;
	}

	private static void loadCorners(RequestManager requestManager, String url, int placeholder, ImageView view,
			int corners) {
		requestManager.load(url).asBitmap().placeholder(placeholder)
				.transform(new CenterCrop(view.getContext()),
						new AnyCornorRoundImageTransform(view.getContext(), cornerRadius(view), corners))
				.into(view);
	}

	public static void loadImage(RequestManager requestManager, String url, int placeholder, ImageView view) {
		requestManager.load(url).placeholder(placeholder).centerCrop().into(view);
	}

	public static void loadImage(RequestManager requestManager, Integer resId, ImageView view) {
		requestManager.load(resId).into(view);
	}

	public static void loadCircleImage(RequestManager requestManager, String url, ImageView view) {
		loadCircleImage(requestManager, url, 0, view);
	}

	public static void loadCircleImage(RequestManager requestManager, String url, int placeholder, ImageView view) {
		requestManager.load(url).placeholder(placeholder).dontAnimate()
				.bitmapTransform(new CropCircleTransformation(Glide.get(view.getContext()).getBitmapPool())).into(view);
	}

	/** Square-cropped, then a circle; a thumbnail of the given size multiplier shown first. */
	public static void loadSquareCircleImage(RequestManager requestManager, float thumbnail, String url, int placeholder,
			ImageView view) {
		requestManager.load(url).placeholder(placeholder).thumbnail(thumbnail).dontAnimate()
				.bitmapTransform(new CropSquareTransformation(Glide.get(view.getContext()).getBitmapPool()),
						new CropCircleTransformation(Glide.get(view.getContext()).getBitmapPool()))
				.into(view);
	}

	public static void loadRoundRectImage(RequestManager requestManager, String url, int placeholder, ImageView view) {
		loadCorners(requestManager, url, placeholder, view, AnyCornorRoundImageTransform.CORNER_ALL);
	}

	/** Rounded top corners. */
	public static void loadUpRoundImage(RequestManager requestManager, String url, int placeholder, ImageView view) {
		loadCorners(requestManager, url, placeholder, view,
				AnyCornorRoundImageTransform.CORNER_TOP_LEFT | AnyCornorRoundImageTransform.CORNER_TOP_RIGHT);
	}

	/** Rounded top corners, shown without the cross-fade. */
	public static void loadUpRoundImage2(RequestManager requestManager, String url, int placeholder, ImageView view) {
		requestManager.load(url).asBitmap().placeholder(placeholder).dontAnimate()
				.transform(new CenterCrop(view.getContext()), new AnyCornorRoundImageTransform(view.getContext(),
						cornerRadius(view), AnyCornorRoundImageTransform.CORNER_TOP_LEFT
								| AnyCornorRoundImageTransform.CORNER_TOP_RIGHT))
				.into(view);
	}

	public static void loadBottomRoundRectImage(RequestManager requestManager, String url, int placeholder,
			ImageView view) {
		loadCorners(requestManager, url, placeholder, view,
				AnyCornorRoundImageTransform.CORNER_BOTTOM_LEFT | AnyCornorRoundImageTransform.CORNER_BOTTOM_RIGHT);
	}
}
