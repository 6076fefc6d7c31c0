/*
 * Draws a faint full ring with a bright 90-degree arc on it; while spinning and visible, onDraw
 * advances the arc 6 degrees and schedules the next frame itself. stopSpinning only clears the
 * flag, so the loop ends at the next frame, and init sets the flag again and restarts the loop.
 */
package com.tencent.igame.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A loading indicator: an arc that turns round a faint circle until the view is hidden.
 */
public class ProgressWheel extends View {
    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float angle;
    private boolean spinning;

    public ProgressWheel(Context context) {
        super(context);
        init();
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /** Resets the paints and starts turning. */
    public void init() {
        float stroke = 3 * getResources().getDisplayMetrics().density;
        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setStrokeWidth(stroke);
        rimPaint.setColor(0x33ffffff);
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeWidth(stroke);
        barPaint.setColor(0xffffffff);
        angle = 0;
        spinning = true;
        invalidate();
    }

    public void stopSpinning() {
        spinning = false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Prefers a 40 dp square; resolveSize lets an exact or smaller limit from the parent
        // override it.
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insetting by the stroke width keeps the stroked edge inside the view.
        float inset = rimPaint.getStrokeWidth();
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(bounds, 0, 360, false, rimPaint);
        // Canvas angles start at 3 o'clock and run clockwise, so the -90 offset puts the arc's
        // start at 12 o'clock when angle is 0.
        canvas.drawArc(bounds, angle - 90, 90, false, barPaint);
        if (spinning && getVisibility() == VISIBLE) {
            // 6 degrees every 16 ms makes 60 frames, about 0.96 s per turn.
            angle = (angle + 6) % 360;
            postInvalidateDelayed(16);
        }
    }
}
