/*
 * Wraps Glide to load images into ImageViews and to report the size of Glide's photo cache. Each
 * load runs only when the context is a BaseActivity that is not destroyed, so loads from other
 * contexts or after teardown are skipped without notice. The circle loaders are instance methods
 * because they pass this object into CircleTransformation. getCacheSize walks the cache directory
 * recursively, sums file sizes, and formats the total with a B, K, M or G suffix.
 */
package com.tencent.PmdCampus.common.utils;

import com.bumptech.glide.Glide;
import android.content.Context;
import android.widget.ImageView;

import com.tencent.igame.base.view.activity.BaseActivity;
import com.tencent.igame.tools.log.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.DecimalFormat;

/**
 * I-Game Glide加载工具类
 */

public class GlideImageUtils {
    /**
     * 默认加载图片
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        if (context instanceof BaseActivity && !((BaseActivity) context).isActivityDestroyed()) {
            Glide.with(context).load(url).into(imageView);
        }
    }

    /**
     * 默认加载图片
     */
    public static void loadImageWithPlaceholder(Context context, String url, int placeHolder, ImageView imageView) {
        if (context instanceof BaseActivity && !((BaseActivity) context).isActivityDestroyed()) {
            Glide.with(context).load(url).placeholder(placeHolder).into(imageView);
        }
    }

    /**
     * 加载圆形图片
     */
    public void loadCircleImage(Context context, float roundRadius, String url, int placeHolder, ImageView imageView) {
        if (context instanceof BaseActivity && !((BaseActivity) context).isActivityDestroyed()) {
            // roundRadius reaches CircleTransformation as its roundPercent, and the placeholder
            // shows until the transformed image is ready.
            Glide.with(context).load(url).placeholder(placeHolder).transform(new CircleTransformation(this, context, roundRadius)).into(imageView);
        }
    }

    /**
     * 加载圆形图片
     */
    public void loadCircleImageWithBorder(Context context, float roundRadius, String url, int placeHolder, ImageView imageView) {
        if (context instanceof BaseActivity && !((BaseActivity) context).isActivityDestroyed()) {
            Glide.with(context).load(url).placeholder(placeHolder).transform(new CircleTransformation(this, context, roundRadius, true)).into(imageView);
        }
    }

    /**
     * 加载图片
     */
    public static void loadImageRes(Context context, int res, ImageView imageView) {
        if (context instanceof BaseActivity && !((BaseActivity) context).isActivityDestroyed()) {
            Glide.with(context).load(res).into(imageView);
        }
    }

    /**
     * 获取Glide造成的缓存大小
     */
    public static String getCacheSize(Context context) {
        // Any exception while sizing or formatting is logged and yields an empty string instead of
        // propagating.
        File filesDir = Glide.getPhotoCacheDir(context);
        String cacheSizeStr = "";
        try {
            long fileSize = getDirectorySize(filesDir);
            cacheSizeStr = formatSize(fileSize);
        } catch (Exception e) {
            Logger.e(e);
        }
        return cacheSizeStr;
    }

    /**
     * 获取指定文件大小
     */
    private static long getFileSize(File file) throws IOException {
        long size = 0;
        if (file.exists()) {
            FileInputStream fis = new FileInputStream(file);
            try {
                // The stream is closed in finally even when available() throws.
                size = fis.available();
            } finally {
                fis.close();
            }
        } else {
            file.createNewFile();
            Logger.e("获取文件大小", "文件不存在!");
        }

        return size;
    }

    /**
     * 获取指定文件大小
     */
    private static long getDirectorySize(File f) throws IOException {
        long size = 0;
        File flist[] = f.listFiles();
        // Subdirectories are summed by recursion, so the total covers the whole tree below f.
        for (int i = 0; i < flist.length; i++) {
            if (flist[i].isDirectory()) {
                size = size + getDirectorySize(flist[i]);
            } else {
                size = size + getFileSize(flist[i]);
            }
        }
        return size;
    }

    private static String formatSize(long size) {
        DecimalFormat format = new DecimalFormat("#0.00");
        double result;
        // Each tier divides by the matching power of 1024 and prints two decimals; e.g. 1536 bytes
        // falls below 1024*1024 and gives 1536/1024 = 1.50K.
        if (size < 1024) {
            return format.format((double) size) + "B";
        }
        if (size < 1024 * 1024) {
            result = (double) size / 1024;
            return format.format(result) + "K";
        }
        // 1024*1024*1024 still fits in an int, so this comparison with the long size is exact;
        // anything from that size up is shown in G.
        if (size < 1024 * 1024 * 1024) {
            result = (double) size / (1024 * 1024);
            return format.format(result) + "M";
        }

        result = (double) size / (1024 * 1024 * 1024);
        return format.format(result) + "G";
    }
}
