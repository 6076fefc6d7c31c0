/*
 * A Glide BitmapTransformation that hands each loaded bitmap to BitmapUtils.toRoundBitmap, or to
 * toRoundBitmapWithBorder, passing the round percentage and the screen density captured at
 * construction. getId folds both settings into the cache key, so Glide keeps differently
 * configured results apart.
 */
package com.tencent.PmdCampus.common.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.tencent.igame.tools.utils.SystemUtils;

/**
 * 图片圆角处理
 */
public class CircleTransformation extends BitmapTransformation {
    final GlideImageUtils owner;
    boolean withBorder = false;
    float roundPercent;
    float density;

    public CircleTransformation(GlideImageUtils glideImageUtils, Context context, float roundPercent) {
        super(context);
        owner = glideImageUtils;
        // Density is read once here, so the transformation keeps the value for the context it was
        // built with.
        density = SystemUtils.getDensity(context);
        this.roundPercent = roundPercent;
    }

    public CircleTransformation(GlideImageUtils glideImageUtils, Context context, float roundPercent, boolean withBorder) {
        super(context);
        owner = glideImageUtils;
        density = SystemUtils.getDensity(context);
        this.roundPercent = roundPercent;
        this.withBorder = withBorder;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Only the border variant receives the target width and height; the plain variant works
        // from the source bitmap alone.
        if (withBorder)
            return BitmapUtils.toRoundBitmapWithBorder(toTransform, roundPercent, density, outWidth, outHeight);
        return BitmapUtils.toRoundBitmap(toTransform, roundPercent, density);
    }

    @Override
    public String getId() {
        return "Glide_Circle_Transformation" + roundPercent + "_" + withBorder;
    }
}
