/*
 * Overlays the image with a translucent black circle and a white "..." at the view's center, as a
 * "more" marker. onMeasure stores the measured size in w and h, which onDraw uses to place both
 * shapes after the image itself is drawn.
 */
package com.tencent.PmdCampus.comm.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ImageViewShowMore extends ImageView {
	Paint circle;
	Paint text;
	int w;
	int h;
	public ImageViewShowMore(Context context) {
		this(context, null);
	}

	public ImageViewShowMore(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ImageViewShowMore(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initPaints();
	}

	private void initPaints() {
		circle = new Paint();
		circle.setColor(Color.BLACK);
		// Alpha 0x87 is 135 of 255, so the black fill lets the image show through.
		circle.setAlpha(0x87);
		circle.setStyle(Paint.Style.FILL);

		text = new Paint();
		text.setTextSize(48);
		text.setColor(Color.parseColor("#ffffff"));
		text.setTextAlign(Paint.Align.LEFT);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		canvas.translate(w / 2, h / 2);

		// The radius is half the width, so a square view gets a circle touching all four edges.
		canvas.drawCircle(0, 0, w / 2, circle);

		// Shifting left by half the measured text width centers the dots horizontally; y = 0 puts
		// their baseline on the center line.
		canvas.drawText("...", (int) (-text.measureText("...") / 2 + 0), 0, text);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		w = getMeasuredWidth();
		h = getMeasuredHeight();
	}
}
