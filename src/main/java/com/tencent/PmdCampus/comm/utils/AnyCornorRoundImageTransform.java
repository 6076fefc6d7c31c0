/*
 * A Glide bitmap transformation that draws the source image into an outWidth by outHeight
 * ARGB_4444 bitmap with rounded corners, rounding only the corners selected by a bit mask. The
 * image is scaled to cover the output and painted through a shader, first as a rounded rectangle
 * and then with square patches over each unselected corner. getId encodes radius and mask so Glide
 * can tell differently configured instances apart in its cache.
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

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class AnyCornorRoundImageTransform extends BitmapTransformation {
	private static final String TAG = "RoundImageTransform";
	private float cornerRadius;
	/**
	 * Bit mask built from the CORNER_ constants below; each set bit marks a corner that stays
	 * rounded.
	 */
	private int corners;
	public static final int CORNER_NONE = 0x0000;
	public static final int CORNER_TOP_LEFT = 0x0001;
	public static final int CORNER_TOP_RIGHT = 0x0002;
	public static final int CORNER_BOTTOM_LEFT = 0x0004;
	public static final int CORNER_BOTTOM_RIGHT = 0x0008;
	public static final int CORNER_ALL = 0x000f;
	/**
	 * Reused for every transform and fully reset by setScale before use.
	 */
	private Matrix matrix;

	/**
	 * 构造器
	 * 
	 * @param context
	 * @param cornerRadius
	 *            圆角半径
	 * @param corners
	 *            需要圆角的位置
	 */
	public AnyCornorRoundImageTransform(Context context, float cornerRadius,
			int corners) {
		super(context);
		this.cornerRadius = cornerRadius;
		this.corners = corners;
		this.matrix = new Matrix();
	}

	@Override
	protected Bitmap transform(BitmapPool pool, Bitmap toTransform,
			int outwidth, int outHeight) {
		return circleCrop(pool, toTransform, outwidth, outHeight);
	}

	private Bitmap circleCrop(BitmapPool pool, Bitmap source,
			int outWidth, int outHeight) {
		Log.e("AnyCornorRound", "circleCrop() called with: " +
                "pool = [" + pool + "], " +
                "toTransform = [" + source + "], " +
                "outwidth = [" + outWidth + "], " +
                "outHeight = [" + outHeight + "]");
		if (source == null)
			return null;
		float sx = outWidth * 1.0f / source.getWidth();
		float sy = outHeight * 1.0f / source.getHeight();

		// The larger factor makes the image cover the output in both directions: a 200x100 source
		// into 100x100 gives sx 0.5, sy 1.0, scale 1.0, so a 200x100 image is drawn and its right
		// half falls outside. Only scaling is applied, so the image stays anchored at the
		// top-left.
		float scale = Math.max(sx, sy);
		// A pooled bitmap of matching size and config is reused when available, otherwise a new
		// one is allocated.
		Bitmap result = pool.get(outWidth, outHeight,
				Bitmap.Config.ARGB_4444);
		if (result == null) {
			result = Bitmap.createBitmap(outWidth, outHeight,
					Bitmap.Config.ARGB_4444);
		}

		Canvas canvas = new Canvas(result);

		Paint paint = new Paint();
		BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP,
				Shader.TileMode.CLAMP);
		matrix.setScale(scale, scale);
		shader.setLocalMatrix(matrix);
		paint.setShader(shader);
		paint.setAntiAlias(true);

		RectF rectF = new RectF(0f, 0f, (float) outWidth, (float) outHeight);

		canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);

		// 去掉不需要角
		int cornersFil = (corners ^ CORNER_ALL);
		// XOR with CORNER_ALL flips the four low bits: corners 0x3 (top two) gives 0xc, so both
		// bottom corners get cornerRadius-sized squares painted with the same shader, which turns
		// them back into square corners.
		if ((cornersFil & CORNER_TOP_LEFT) != 0x0) {
			canvas.drawRect(0f, 0f, cornerRadius, cornerRadius, paint);
		}
		if ((cornersFil & CORNER_TOP_RIGHT) != 0x0) {
			canvas.drawRect(rectF.right - cornerRadius, 0f, rectF.right,
					cornerRadius, paint);
		}
		if ((cornersFil & CORNER_BOTTOM_LEFT) != 0x0) {
			canvas.drawRect(0f, rectF.bottom - cornerRadius, cornerRadius,
					rectF.bottom, paint);
		}
		if ((cornersFil & CORNER_BOTTOM_RIGHT) != 0x0) {
			canvas.drawRect(rectF.right - cornerRadius, rectF.bottom
					- cornerRadius, rectF.right, rectF.bottom, paint);
		}
		return result;
	}

	@Override
	public String getId() {
		return getClass().getName() + ".radius=" + cornerRadius + ".corners=" + corners;
	}
}
