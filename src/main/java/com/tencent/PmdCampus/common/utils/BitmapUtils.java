package com.tencent.PmdCampus.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

/**
 * Rounded copies of bitmaps for the image loader.
 */
public class BitmapUtils {

    /**
     * A copy with corners of radius roundPercent times the shorter side (0.5 gives a circle or a
     * stadium).
     */
    public static Bitmap toRoundBitmap(Bitmap source, float roundPercent, float density) {
        int width = source.getWidth();
        int height = source.getHeight();
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float radius = Math.min(width, height) * roundPercent;
        new Canvas(result).drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        return result;
    }

    /**
     * The source scaled to width x height, rounded as toRoundBitmap does, with a white border one
     * density-independent pixel wide.
     */
    public static Bitmap toRoundBitmapWithBorder(Bitmap source, float roundPercent, float density, int width, int height) {
        Bitmap scaled = width > 0 && height > 0 ? Bitmap.createScaledBitmap(source, width, height, true) : source;
        Bitmap result = toRoundBitmap(scaled, roundPercent, density);
        Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
        border.setStyle(Paint.Style.STROKE);
        border.setColor(Color.WHITE);
        border.setStrokeWidth(density);
        float inset = density / 2;
        float radius = Math.min(result.getWidth(), result.getHeight()) * roundPercent;
        new Canvas(result).drawRoundRect(new RectF(inset, inset, result.getWidth() - inset, result.getHeight() - inset),
                radius, radius, border);
        return result;
    }
}
