package com.tencent.PmdCampus.comm.utils;

import com.tencent.PmdCampus.common.utils.ImageUrlUtils;

public class ImageUrlUtil {

	/** The picture cropped to width x height by the image service. */
	public static String getResizedUrl(String url, int width, int height) {
		return ImageUrlUtils.toCropUrl(url, width, height);
	}
}
