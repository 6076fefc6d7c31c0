/*
 * Glide bitmap transformation that rounds a chosen subset of an image's four corners. The source
 * is scaled uniformly to cover the requested output size and drawn through a shader as one rounded
 * rectangle. Corners not selected in the bit mask are then painted again as squares of side
 * radius. getId folds radius and mask into Glide's cache key, so differently configured instances
 * do not share cached results.
 */
package com.tencent.PmdCampus.comm.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.Log;

/**
 * 多边圆角转换
 */
public class RoundedCornerTransform extends com.bumptech.glide.load.resource.bitmap.BitmapTransformation {

    private Matrix matrix;
    private float radius;
    /**
     * Bit mask of corners to keep rounded, going by the rectangles drawn below: 1 top-left, 2
     * top-right, 4 bottom-left, 8 bottom-right.
     */
    private int cornerFlags = 0;

    public RoundedCornerTransform(Context context, float radius, int corners) {
        super(context);
        this.radius = radius;
        this.cornerFlags = corners;
        matrix = new Matrix();
    }

    @Override
    protected Bitmap transform(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return createRoundedBitmap(pool, toTransform, outWidth, outHeight);
    }

    private Bitmap createRoundedBitmap(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap toTransform, int outwidth, int outHeight) {
        Log.e("AnyCornorRound", "circleCrop() called with: pool = [" + pool + "], toTransform = [" + toTransform + "], outwidth = [" + outwidth + "], outHeight = [" + outHeight + "]");
        if (toTransform == null) {
            return null;
        }

        // Cover scaling takes the larger ratio so both sides are filled. For example, a 200x100
        // source into 100x100 gives max(0.5, 1.0) = 1.0, and since the matrix has no translation,
        // only the left half of the source is shown.
        float scale = Math.max(
            (float) outwidth * 1.0f / (float) toTransform.getWidth(),
            (float) outHeight * 1.0f / (float) toTransform.getHeight()
        );

        // A pooled bitmap of the exact size and config is reused when available, otherwise one is
        // allocated; ARGB_4444 keeps an alpha channel for the transparent area outside the rounded
        // corners.
        Bitmap result = pool.get(outwidth, outHeight, Bitmap.Config.ARGB_4444);
        if (result == null) {
            result = Bitmap.createBitmap(outwidth, outHeight, Bitmap.Config.ARGB_4444);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        matrix.setScale(scale, scale);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        paint.setAntiAlias(true);

        RectF rectF = new RectF(0f, 0f, outwidth, outHeight);
        // With radius 0 every corner comes out square regardless of the mask.
        canvas.drawRoundRect(rectF, radius, radius, paint);

        // Corners whose flag is not set are painted over square again
        int leftTopCorner = cornerFlags ^ 15;
        // XOR with 15 inverts the low four bits, so leftTopCorner holds the unselected corners.
        // For example, a mask of 3 (both top corners) gives 12, so only the two bottom squares are
        // drawn.
        if ((leftTopCorner & 1) != 0) {
            canvas.drawRect(0f, 0f, radius, radius, paint);
        }
        if ((leftTopCorner & 2) != 0) {
            canvas.drawRect(rectF.right - radius, 0f, rectF.right, radius, paint);
        }
        if ((leftTopCorner & 4) != 0) {
            canvas.drawRect(0f, rectF.bottom - radius, radius, rectF.bottom, paint);
        }
        if ((leftTopCorner & 8) != 0) {
            canvas.drawRect(rectF.right - radius, rectF.bottom - radius, rectF.right, rectF.bottom, paint);
        }
        return result;
    }

    @Override
    public String getId() {
        return getClass().getName() + ".radius=" + radius + ".corners=" + cornerFlags;
    }

}
