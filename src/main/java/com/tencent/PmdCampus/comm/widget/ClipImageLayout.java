/*
 * An image-cropping container that stacks a zoomable image view and a ring-shaped border overlay,
 * both at full size. Setters convert dp to pixels and pass the shared settings (horizontal
 * padding, radio) to both children so the image and the border agree. getClippedBitmap returns
 * whatever the image view captures.
 */
package com.tencent.PmdCampus.comm.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;

public class ClipImageLayout extends RelativeLayout {
    private ZoomImageView clipImageView;
    private RingIndicatorView borderView;

    // 水平方向与View的边距
    private int horizontalPadding = 20;

    // 边框的宽度
    private int borderWidth = 2;

    public ClipImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        clipImageView = new ZoomImageView(context);
        borderView = new RingIndicatorView(context);

        // Both children share MATCH_PARENT params; the border is added second, so it draws over
        // the image.
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        this.addView(clipImageView, lp);
        this.addView(borderView, lp);
    }

    public Bitmap getClippedBitmap() {
        return clipImageView.captureBitmap();
    }

    /**
     * 设置边框颜色
     */
    public void setBorderColor(int color) {
        borderView.setBorderColor(color);
        this.borderView.invalidate();
    }

    /**
     * 设置边框宽度，单位dp
     */
    public void setBorderWidth(int borderWidth) {
        // dp to pixels: at density 2, a width of 2 dp becomes 4 px; the cast drops any fraction.
        this.borderWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                borderWidth, getResources().getDisplayMetrics());
        this.borderView.setBorderWidth(this.borderWidth);
        this.borderView.invalidate();
    }

    /**
     * 设置水平方向的padding，单位dp
     */
    public void setHorizontalPadding(int padding) {
        this.horizontalPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                padding, getResources().getDisplayMetrics());
        // Sent to both children so the image view and the border use the same inset, then both are
        // redrawn.
        this.clipImageView.setHorizontalPadding(this.horizontalPadding);
        this.borderView.setHorizontalPadding(this.horizontalPadding);
        this.clipImageView.invalidate();
        this.borderView.invalidate();
    }

    public void setImageDrawable(Drawable drawable) {
        clipImageView.setImageDrawable(drawable);
    }

    public void setRadio(float radio) {
        // Passed to both children so the image view and the border keep the same value.
        clipImageView.setRadio(radio);
        borderView.setRadio(radio);
    }
}
