/*
 * Image view that paints a translucent black rectangle over its image, inset on every side, with a
 * white "..." centred on top. onMeasure stores the measured size, and onDraw uses it for the
 * rectangle and the centre point.
 */
package com.tencent.PmdCampus.comm.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.tencent.PmdCampus.comm.utils.DeviceUtils;

public class EllipsisImageView extends ImageView {

    Paint backgroundPaint;
    Paint textPaint;

    int width;
    int height;
    private float padding;

    public EllipsisImageView(Context context) {
        this(context, null);
    }

    public EllipsisImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EllipsisImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The inset comes from DeviceUtils.getDensity and is applied in pixels on each side.
        padding = DeviceUtils.getDensity(context);
        initPaints();
    }

    private void initPaints(){
        backgroundPaint = new Paint();
        backgroundPaint.setColor(Color.BLACK);
        // Alpha 135 of 255 makes the fill a little over half opaque.
        backgroundPaint.setAlpha(135);
        backgroundPaint.setStyle(Paint.Style.FILL);
        textPaint = new Paint();
        // Text size 48 is in raw pixels, not scaled by density.
        textPaint.setTextSize(48);
        textPaint.setColor(Color.parseColor("#ffffff"));
        textPaint.setTextAlign(Paint.Align.LEFT);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(padding, padding, width - padding, height - padding, backgroundPaint);
        // After moving the origin to the centre, starting the text at minus half its width centres
        // it horizontally, and the baseline sits on the vertical midline.
        canvas.translate(width/2, height/2);
        String ellipsis = "...";
        float textWidth = textPaint.measureText(ellipsis);
        canvas.drawText(ellipsis, (int)(-textWidth / 2), 0, textPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Cached for onDraw; both stay 0 until the first measure pass.
        width = getMeasuredWidth();
        height = getMeasuredHeight();
    }
}
