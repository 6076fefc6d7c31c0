package com.tencent.PmdCampus.comm.utils;

import android.widget.ImageView;

import com.bumptech.glide.RequestManager;

/**
 * Feed picture and avatar loads.
 */
public class ImageLoadUtils {

	public static void loadImage(RequestManager requestManager, String url, int placeholder, ImageView view) {
		ImageLoader.loadImage(requestManager, url, placeholder, view);
	}

	/** Circle avatar. */
	public static void loadHeadImage(RequestManager requestManager, String url, int placeholder, ImageView view) {
		ImageLoader.loadCircleImage(requestManager, url, placeholder, view);
	}
}
