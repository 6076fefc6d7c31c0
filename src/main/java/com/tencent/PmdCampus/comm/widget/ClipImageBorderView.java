/*
 * Draws a crop frame over an image: a translucent dark mask over everything outside a centred
 * square or circle, plus a thin light outline on its edge. The frame's half-size is half the view
 * width minus mHorizontalPadding, so the padding set by the owner decides how large the cut-out
 * is. onDraw picks the square or the circle path from mBorderType, which starts as the square
 * type.
 */
package com.tencent.PmdCampus.comm.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 为剪切区域绘制边框的自定义View
 *
 */
public class ClipImageBorderView extends View {
	/**
	 * 边框颜色
	 */
	private int mBorderColor = 0xFFFFFFFF;

	private int mBgColor = 0xAA000000;
	/**
	 * 边框宽度
	 */
	private int mBorderWidth = 1;
	/**
	 * 圆形边框
	 */
	private static final int TYPE_CIRCLE_BORDER = 1;
	/**
	 * 正方形边框
	 */
	private static final int TYPE_SQUARE_BORDER = 2;

	private int mBorderType = TYPE_SQUARE_BORDER;

	private Paint mPaint;
	/**
	 * 超出剪切区域宽度
	 */
	private int mHorizontalPadding;

	private int mVerticalPadding;

	private int mWidth;

	public ClipImageBorderView(Context context) {
		this(context, null);
	}

	public ClipImageBorderView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ClipImageBorderView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		// The default of 1 is converted from dp to pixels once, here. Values passed later through
		// setBorderWidth are used as raw pixels.
		mBorderWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mBorderWidth, getResources()
				.getDisplayMetrics());

		mPaint = new Paint();
		mPaint.setAntiAlias(true);

	}

	protected void _onDraw(Canvas canvas) {
		mWidth = getWidth() - 2 * mHorizontalPadding;
		mVerticalPadding = (getHeight() - mWidth) / 2;

		int mRoundWidth = getWidth()/2 - mHorizontalPadding;

		mPaint.setColor(mBgColor);
		mPaint.setStrokeWidth(getHeight()/2);
		mPaint.setStyle(Paint.Style.STROKE);
		// The mask is one stroked rectangle. A stroke half the view height wide, centred on
		// half-size mPR, reaches inward exactly to mRoundWidth. Example: width 1080, height 1920
		// and padding 40 give mRoundWidth 500 and mPR 980. The stroke then spans 500 to 1460 from
		// the centre and covers the rest of the view.
		float mPR = getHeight() / 4.0F + mRoundWidth;
		canvas.drawRect(getWidth() / 2 - mPR,getHeight() /2 - mPR,getWidth() / 2 + mPR,getHeight() /2 + mPR, mPaint);

		mPaint.setColor(mBorderColor);
		mPaint.setStrokeWidth(mBorderWidth);
		canvas.drawRect(getWidth() / 2 - mRoundWidth,getHeight() /2 - mRoundWidth,getWidth() / 2 + mRoundWidth,getHeight() /2 + mRoundWidth, mPaint);

	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (mBorderType == TYPE_SQUARE_BORDER) {
			_onDraw(canvas);
			return ;
		}

		if (mBorderType == TYPE_CIRCLE_BORDER) {
			mWidth = getWidth() - 2 * mHorizontalPadding;
			mVerticalPadding = (getHeight() - mWidth) / 2;
			mPaint.setColor(mBgColor);
			mPaint.setStrokeWidth(getHeight() / 2);
			mPaint.setStyle(Paint.Style.STROKE);
			canvas.drawCircle(getWidth() / 2, getHeight() / 2, getWidth() / 2 + getHeight()/4 - mHorizontalPadding, mPaint);
			mPaint.setColor(mBorderColor);
			mPaint.setStrokeWidth(mBorderWidth);
			canvas.drawCircle(getWidth() / 2, getHeight() / 2, getWidth() / 2 - mHorizontalPadding, mPaint);
			return ;
		}
	}

	public void setBorderColor(int mBorderColor) {
		this.mBorderColor = mBorderColor;
	}

	public void setBorderWidth(int mBorderWidth) {
		this.mBorderWidth = mBorderWidth;
	}

	public void setHorizontalPadding(int mHorizontalPadding) {
		this.mHorizontalPadding = mHorizontalPadding;
	}
}
