package com.tencent.PmdCampus.comm.utils;

import android.widget.ImageView;

import com.bumptech.glide.RequestManager;

/**
 * Picture loads of the group image views.
 */
public class ImageLoadUtil {

	public static void loadResource(RequestManager requestManager, int resId, ImageView view) {
		GlideUtils.loadResourceImage(requestManager, resId, view);
	}

	/** A thumbnail of the given size multiplier is shown first. */
	public static void loadImage(RequestManager requestManager, float thumbnail, String url, int placeholder,
			ImageView view) {
		requestManager.load(url).placeholder(placeholder).thumbnail(thumbnail).centerCrop().into(view);
	}

	public static void loadCircleImage(RequestManager requestManager, String url, int placeholder, ImageView view) {
		ImageLoader.loadCircleImage(requestManager, url, placeholder, view);
	}
}
