/*
 * A RelativeLayout that draws a thin vertical line in its own onDraw, 16dp from the left edge,
 * from 39dp down to its measured bottom, using color h4 and a 0.5dp stroke.
 */
package com.tencent.PmdCampus.comm.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.utils.DeviceUtils;

public class AlbumRelativeLayout extends RelativeLayout {

    private Paint linePaint = new Paint();
    /**
     * Height from the latest onMeasure, used by onDraw as the line's end point.
     */
    private int measuredHeight;
    private float density;

    public AlbumRelativeLayout(Context context) {
        this(context, null);
    }

    public AlbumRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlbumRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = DeviceUtils.getDensity(context);
        linePaint.setColor(getContext().getResources().getColor(R.color.h4));
        linePaint.setStrokeWidth((float) (0.5 * density));
        // ViewGroups skip onDraw by default; clearing this flag makes the line get drawn.
        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // At density 2 the line runs at x = 32px from y = 78px down; children are drawn after
        // onDraw, so they cover it where they overlap.
        float offsetX = 16.0F * density;
        float offsetY = density * 39.0F;
        canvas.drawLine(offsetX, offsetY, offsetX, measuredHeight, linePaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        measuredHeight = getMeasuredHeight();
    }
}
