/*
 * Builds resized image URLs in two ways. resizeImageUrl swaps a trailing size segment on one image
 * host. The imageView2 helpers append a resize suffix to any http or https URL. Every crop and
 * limit method goes through withImageView, which first removes an existing imageView2 suffix with
 * stripImageViewParams, so repeated calls replace the parameters instead of stacking them. The
 * string-returning methods turn a null URL into an empty string.
 */
package com.tencent.PmdCampus.common.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ImageUrlUtils {

    /**
     * 通过设置url后缀缩放图片
     */
    public static String resizeImageUrl(String imageUrl, int imgUrlType) {
        String dstUrl;
        if (imageUrl == null) {
            dstUrl = "";
        } else {
            dstUrl = imageUrl;
            // URLs on any other host are returned unchanged.
            if (imageUrl.startsWith("http://img.service.example/")) {
                //如果默认格式就存在/88，/220，/420,/750，/1080，先去除
                if (dstUrl.startsWith("http://img.service.example/") && (dstUrl.endsWith("/88") || dstUrl.endsWith("/220") || dstUrl.endsWith("/420") || dstUrl.endsWith("/750") || dstUrl.endsWith("/1080"))) {
                    // The greedy \S* makes group 2 the last slash-and-digits run, so group 1 is
                    // the URL without its size segment: a URL ending in abc/420 gives a group 1
                    // ending in abc.
                    Pattern pattern = Pattern.compile("(\\S*)(/\\d{2,4}+)");//去掉后缀
                    Matcher matcher = pattern.matcher(dstUrl);
                    if (matcher.find()) {
                        dstUrl = matcher.group(1);
                    }
                }
                //加缩放比例参数
                StringBuilder sb = new StringBuilder(dstUrl);
                // The slash is added only when it is missing, so a URL that already ends in / does
                // not get a double slash.
                if (!dstUrl.endsWith("/")) {
                    sb.append("/");
                }
                // A type picks the size segment: type 3 turns a base ending in abc/ into one
                // ending in abc/420. Types outside 1 to 5 add only the trailing slash.
                switch (imgUrlType) {
                    case 1:
                        sb.append("88");
                        break;
                    case 2:
                        sb.append("220");
                        break;
                    case 3:
                        sb.append("420");
                        break;
                    case 4:
                        sb.append("750");
                        break;
                    case 5:
                        sb.append("1080");
                        break;
                }
                dstUrl = sb.toString();
            }
        }

        return dstUrl;
    }

    private static final String IMAGE_VIEW_PARAMS = "imageView2/";

    /**
     * Cloud images are resized by the image service through imageView2 query parameters: mode 1
     * crops to w x h, mode 2 scales down to fit within the given bounds. Local paths and empty
     * URLs are returned unchanged.
     */
    private static String withImageView(String url, String params) {
        if (isNotCloudImage(url)) {
            return url == null ? "" : url;
        }
        String base = stripImageViewParams(url);
        // The separator depends on the base: one that already has ? gets &, and any other gets ?.
        // For toCropUrl(url, 40, 40) on a URL ending in a.jpg, the result ends in
        // a.jpg?imageView2/1/w/40/h/40.
        return base + (base.contains("?") ? "&" : "?") + IMAGE_VIEW_PARAMS + params;
    }

    public static boolean isNotCloudImage(String url) {
        return url == null || !(url.startsWith("http://") || url.startsWith("https://"));
    }

    public static String stripImageViewParams(String url) {
        if (url == null) {
            return "";
        }
        int i = url.indexOf(IMAGE_VIEW_PARAMS);
        // If imageView2/ is not found (-1) or sits at index 0, the URL is returned as is.
        // Otherwise i - 1 also drops the one character before it, so a URL ending in
        // a.jpg?imageView2/2/w/100 becomes one ending in a.jpg.
        if (i <= 0) {
            return url;
        }
        return url.substring(0, i - 1);
    }

    public static String toCropUrl(String url, int width, int height) {
        return withImageView(url, "1/w/" + width + "/h/" + height);
    }

    public static String toWidthHeightLimitedUrl(String url, int width, int height) {
        return withImageView(url, "2/w/" + width + "/h/" + height);
    }

    public static String toWidthLimitedUrl(String url, int width) {
        return withImageView(url, "2/w/" + width);
    }

    public static String toHeightLimitedUrl(String url, int height) {
        return withImageView(url, "2/h/" + height);
    }

    /** An avatar cropped to width x height. */
    public static String getHeadUrl(String url, int width, int height) {
        return toCropUrl(url, width, height);
    }

    /** A picture scaled to fit width x height. */
    public static String getImageUrl(String url, int width, int height) {
        return toWidthHeightLimitedUrl(url, width, height);
    }

    /** 40 dp in pixels, the size avatars are requested at. */
    public static int getFortyDpPx() {
        // This uses the device display metrics, and the cast truncates: density 2.75 gives 110 and
        // density 1.5 gives 60.
        return (int) (40 * android.content.res.Resources.getSystem().getDisplayMetrics().density);
    }
}
