/*
 * A Glide bitmap transformation that uses the largest centred square of the source as a clamped
 * shader. It paints that square as a filled circle onto a square ARGB_8888 bitmap, taken from the
 * pool when one is free. The output edge follows the source's shorter side, not outWidth or
 * outHeight.
 */
package com.tencent.PmdCampus.comm.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Crops the centre square of the source and draws it as a circle.
 */
public class RoundImageTransform extends BitmapTransformation {

	public RoundImageTransform(Context context) {
		super(context);
	}

	@Override
	protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
		if (source == null) {
			return null;
		}
		// For a 300 x 200 source, size is 200, x is 50 and y is 0, so columns 50 to 249 are kept.
		int size = Math.min(source.getWidth(), source.getHeight());
		int x = (source.getWidth() - size) / 2;
		int y = (source.getHeight() - size) / 2;
		Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
		Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
		if (result == null) {
			result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		}
		Canvas canvas = new Canvas(result);
		Paint paint = new Paint();
		paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
		paint.setAntiAlias(true);
		float r = size / 2f;
		canvas.drawCircle(r, r, r, paint);
		return result;
	}

	@Override
	public String getId() {
		// The class name is the cache key, so every instance gives the same key; the transform has
		// no settings to tell instances apart.
		return getClass().getName();
	}
}
