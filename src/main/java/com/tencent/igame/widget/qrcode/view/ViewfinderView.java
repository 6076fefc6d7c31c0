/*
 * Draws a scanning overlay on top of a camera preview: a square frame centred in the canvas, a dim
 * mask around it, bracket-shaped corners, thin border lines, a line image that sweeps down inside
 * the frame, and a caption beneath. Every onDraw recomputes the frame from the canvas size and
 * moves the sweep line one step. It then schedules another draw of the frame area after a short
 * delay, so once drawn the view keeps repainting itself. drawViewfinder forces a full redraw, and
 * setBorderColor changes the colour of the corners and border lines.
 */
package com.tencent.igame.widget.qrcode.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;
import com.tencent.igame.widget.R;

/**
 * This View is overlaid on top of the camera preview. It adds the viewfinder rectangle and partial
 * transparency outside it, as well as the scan line animation.
 * 
 */
public final class ViewfinderView extends View {

	private static final String TAG = "log";

	private static final int OPAQUE = 0xFF;

	/**
	 * 四个边角对应的长度
	 */
	private int screenRate;

	/**
	 * 四个边角对应的宽度
	 */
	private static final int CORNER_WIDTH = 10;

	/**
	 * 中间那条线每次刷新移动的距离
	 */
	private static final int SPEEN_DISTANCE = 5;

	/**
	 * 手机的屏幕密度
	 */
	private static float density;

	/**
	 * 字体大小
	 */
	private static final int TEXT_SIZE = 15;
	/**
	 * 字体距离扫描框下面的距离
	 */
	private static final int TEXT_PADDING_TOP = 30;

	/**
	 * 画笔对象的引用
	 */
	private Paint paint;

	/**
	 * Current y of the sweep line's top edge; it grows by SPEEN_DISTANCE each draw and wraps back
	 * to top once it reaches slideBottom.
	 */
	private int slideTop;

	private int slideBottom;

	private int left;

	private int right;

	private int top;

	private int bottom;

	/**
	 * Set on the first draw, so slideTop and slideBottom are seeded from the first frame's
	 * geometry only; later size changes move top but not slideBottom.
	 */
	boolean isFirst;

	private static final long ANIMATION_DELAY = 10L;

	private final int maskColor;
	private int borderColor;

	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// density is static, so each new instance overwrites the value that all instances share.
		density = context.getResources().getDisplayMetrics().density;

		// 将dp转换成像素
		screenRate = (int) (40 * density);

		paint = new Paint();

		Resources resources = getResources();

		maskColor = resources.getColor(R.color.viewfinder_mask);
		borderColor = resources.getColor(R.color.viewfinder_border);
	}

	@Override
	public void onDraw(Canvas canvas) {
		int width = canvas.getWidth();
		int height = canvas.getHeight();

		// The frame is a square half the canvas width, centred both ways: a 1080x1920 canvas gives
		// left=270, right=810, top=960-270=690, bottom=1230.
		left = width / 4;
		right = width / 4 * 3;
		top = height / 2 - (right - left) / 2;
		bottom = height / 2 + (right - left) / 2;
		if (!isFirst) {
			isFirst = true;
			slideTop = top;
			slideBottom = bottom;
		}

		paint.setColor(maskColor);

		// Four mask rectangles cover the areas above, left of, right of and below the frame,
		// leaving the frame itself clear.
		canvas.drawRect(0, 0, width, top, paint);
		canvas.drawRect(0, top, left, bottom, paint);
		canvas.drawRect(right, top, width, bottom, paint);
		canvas.drawRect(0, bottom, width, height, paint);

		// Corner brackets sit CORNER_WIDTH px outside the frame, each made of two bars screenRate
		// long and CORNER_WIDTH thick; at density 3 the arms are 120 px long, starting at x=260
		// when left is 270.
		int tmpLeft = left - CORNER_WIDTH;
		int tmpTop = top - CORNER_WIDTH;
		int tmpRight = right + CORNER_WIDTH;
		int tmpBottom = bottom + CORNER_WIDTH;

		// 画边角
		paint.setColor(borderColor);
		// 左上
		canvas.drawRect(tmpLeft, tmpTop, tmpLeft + screenRate, tmpTop
				+ CORNER_WIDTH, paint);
		canvas.drawRect(tmpLeft, tmpTop, tmpLeft + CORNER_WIDTH, tmpTop
				+ screenRate, paint);
		// 右上
		canvas.drawRect(tmpRight - screenRate, tmpTop, tmpRight, tmpTop
				+ CORNER_WIDTH, paint);
		canvas.drawRect(tmpRight - CORNER_WIDTH, tmpTop, tmpRight, tmpTop
				+ screenRate, paint);
		// 左下
		canvas.drawRect(tmpLeft, tmpBottom - CORNER_WIDTH, tmpLeft
				+ screenRate, tmpBottom, paint);
		canvas.drawRect(tmpLeft, tmpBottom - screenRate, tmpLeft
				+ CORNER_WIDTH, tmpBottom, paint);
		// 右下
		canvas.drawRect(tmpRight - screenRate, tmpBottom - CORNER_WIDTH,
				tmpRight, tmpBottom, paint);
		canvas.drawRect(tmpRight - CORNER_WIDTH, tmpBottom - screenRate,
				tmpRight, tmpBottom, paint);

		// 画边框线
		// 左、上
		canvas.drawRect(left - 2, tmpTop + screenRate, left, tmpBottom
				- screenRate, paint);
		canvas.drawRect(tmpLeft + screenRate, top - 2, tmpRight - screenRate,
				top, paint);
		// 右、下
		canvas.drawRect(right, tmpTop + screenRate, right + 2, tmpBottom
				- screenRate, paint);
		canvas.drawRect(tmpLeft + screenRate, bottom, tmpRight - screenRate,
				bottom + 2, paint);

		// With the 540 px frame from the example and 5 px steps, one sweep takes 108 draws before
		// slideTop is reset to top.
		slideTop += SPEEN_DISTANCE;
		if (slideTop >= slideBottom) {
			slideTop = top;
		}

		// The line image is decoded and scaled on every draw, stretched horizontally to the frame
		// width while keeping its own height.
		Bitmap lineBlue = BitmapFactory.decodeResource(getResources(),
				R.drawable.igame_qrcode_sweep_the_line);
		float scaleW = (float) (right - left) / lineBlue.getWidth();
		Matrix matrix = new Matrix();
		matrix.postScale(scaleW, 1);
		Bitmap bit = Bitmap.createBitmap(lineBlue, 0, 0, lineBlue.getWidth(),
				lineBlue.getHeight(), matrix, true);
		// The line starts at left, the left edge of the frame.
		canvas.drawBitmap(bit, left, slideTop, paint);

		// 画扫描框下面的字
		paint.setColor(Color.WHITE);
		// Text size and the gap below the frame are in dp and multiplied by density; CENTER
		// alignment makes the x passed to drawText the frame's horizontal centre.
		paint.setTextSize(TEXT_SIZE * density);
		paint.setAlpha(0x90);
		paint.setTypeface(Typeface.create("System", Typeface.BOLD));
		paint.setTextAlign(Paint.Align.CENTER);

		canvas.drawText(getResources().getString(R.string.scan_text), left
				+ (right - left) / 2, tmpBottom + TEXT_PADDING_TOP * density,
				paint);

		// Request another update at the animation interval, but only
		// repaint the scan area,
		// not the entire viewfinder mask.
		this.postInvalidateDelayed(ANIMATION_DELAY, left, top, right, bottom);
	}

	/**
	 * Invalidates the whole view, unlike the frame-only redraws that onDraw schedules.
	 */
	public void drawViewfinder() {
		invalidate();
	}

	public void addPossibleResultPoint(ResultPoint point) {
	}

	/**
	 * Takes effect from the next onDraw.
	 */
	public void setBorderColor(int borderColor) {
		this.borderColor = borderColor;
	}
}
