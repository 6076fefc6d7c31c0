package com.tencent.PmdCampus.comm.utils;

import com.tencent.PmdCampus.common.utils.ImageUrlUtils;

/**
 * Sized picture URLs of the image service (see ImageUrlUtils) under the names the lists use.
 */
public class ImageUtils {

	/** The picture cropped to width x height. */
	public static String getResizeUrl(String url, int width, int height) {
		return ImageUrlUtils.toCropUrl(url, width, height);
	}

	public static String buildSizedUrl(String url, int width, int height) {
		return ImageUrlUtils.toCropUrl(url, width, height);
	}

	/** The picture scaled down to fit width x height. */
	public static String getThumbnailUrl(String url, int width, int height) {
		return ImageUrlUtils.toWidthHeightLimitedUrl(url, width, height);
	}

	public static String getMaxWidthUrl(String url, int width) {
		return ImageUrlUtils.toWidthLimitedUrl(url, width);
	}

	public static String getMaxHeightUrl(String url, int height) {
		return ImageUrlUtils.toHeightLimitedUrl(url, height);
	}

	/** The URL without resize parameters. */
	public static String originalUrl(String url) {
		return ImageUrlUtils.stripImageViewParams(url);
	}

	/** Avatar edge in pixels (40 dp). */
	public static int geHeadSize() {
		return ImageUrlUtils.getFortyDpPx();
	}

	public static int getAvatarSize() {
		return ImageUrlUtils.getFortyDpPx();
	}
}
