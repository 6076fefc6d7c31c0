/*
 * Draws the image, then paints a translucent black overlay and a white "..." on top of it.
 */
package com.tencent.PmdCampus.comm.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.tencent.PmdCampus.comm.utils.SystemUtils;

public class ImageViewShowMoreRe extends ImageView {

	Paint	mTextPaint;
	Paint	mPaint;
	int		mWidth;
	int		mHeight;

	private static final String TAG = "ImageViewShowMore";

	private float mDensity;

	public ImageViewShowMoreRe(Context context) {
		this(context, null);
	}

	public ImageViewShowMoreRe(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ImageViewShowMoreRe(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mDensity=SystemUtils.getDensity(context);
		init();
	}

	private void init() {
		//初始化背景画笔
		mPaint = new Paint();
		mPaint.setColor(Color.BLACK);
		// Alpha 135 out of 255 lets the image show through the overlay at roughly half strength.
		mPaint.setAlpha(135);
		mPaint.setStyle(Paint.Style.FILL);
		//初始化...画笔
		mTextPaint = new Paint();
		mTextPaint.setTextSize(48);
		mTextPaint.setColor(Color.parseColor("#ffffff"));
		mTextPaint.setTextAlign(Paint.Align.LEFT);

	}


	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The overlay is inset by mDensity pixels, which is one dp, on every side. mWidth and
		// mHeight come from the last onMeasure.
		canvas.drawRect(mDensity, mDensity, mWidth - mDensity, mHeight - mDensity, mPaint);
		canvas.translate(mWidth / 2, mHeight / 2);
		String text = "...";
		int dotLen = (int) mTextPaint.measureText(text);
		// The text is centred horizontally by offsetting half its measured width. A y of 0 puts
		// the baseline at the vertical centre, so the dots sit slightly above it.
		canvas.drawText(text, -dotLen / 2, 0, mTextPaint);

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		mWidth = getMeasuredWidth();
		mHeight = getMeasuredHeight();
	}
}
