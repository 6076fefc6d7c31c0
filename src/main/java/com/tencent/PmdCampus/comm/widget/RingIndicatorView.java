/*
 * Draws a translucent mask with a clear window in the middle, outlined by a thin border. Mode 2
 * draws a rectangular window and mode 1 a circular one. The mask is drawn as one very thick
 * stroke, so the inside of the window stays transparent. The window size follows horizontalPadding
 * and radio; the setters do not call invalidate, so they take effect on the next draw.
 */
package com.tencent.PmdCampus.comm.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class RingIndicatorView extends View {

    private Paint paint;

    // 边框宽度和颜色
    private int borderWidth     = 1;
    private int borderColor     = Color.WHITE;

    // 填充颜色
    private int backgroundColor = 0xAA000000;

    private int horizontalPadding;
    /**
     * No method here changes mode, so onDraw always takes the rectangle path.
     */
    private int mode            = 2;                             //1:正圆2：正方形, 3:椭圆(暂无)
    private float radio         = 1;

    public RingIndicatorView(Context context) {
        this(context, null);
    }

    public RingIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RingIndicatorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        borderWidth = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, borderWidth, getResources().getDisplayMetrics());
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    protected void drawRectangle(Canvas canvas) {
        // heigth holds half the window width and width holds half the window height. With a 400 px
        // wide view, radio 0.75 and padding 20, heigth = 180 and width = 130, giving a window 360
        // px wide and 260 px tall.
        float heigth = getWidth() / 2 - horizontalPadding;
        float width = ((float)getWidth()) * radio / 2 - horizontalPadding;

        // 外框
        paint.setColor(backgroundColor);
        // A stroke is centred on the rectangle edge, so the rectangle is pushed out by half the
        // stroke. With height 800 and width 130, the stroke is 335 and padding 167.5, and the top
        // edge at 102.5 puts the stroke's inner side at 270 = 400 - 130, exactly the window edge.
        // Horizontally the inner side lands at x = 0, so this mask covers only the bands above and
        // below the window.
        paint.setStrokeWidth(getHeight() / 2 - width / 2);
        paint.setStyle(Paint.Style.STROKE);
        float padding = (getHeight() / 2 - width / 2) / 2;
        canvas.drawRect(0 - padding, getHeight() / 2 - (width + padding),
            getWidth() + padding, (width + padding) + getHeight() / 2, paint);

        // 内框
        paint.setColor(borderColor);
        paint.setStrokeWidth(borderWidth);
        canvas.drawRect(getWidth() / 2 - heigth, getHeight() / 2 - width, getWidth() / 2 + heigth, getHeight() / 2 + width, paint);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mode == 2) {
            drawRectangle(canvas);
        } else if (mode == 1) {
            paint.setColor(backgroundColor);
            // The stroke is half the view height and the radius is W/2 + H/4 - padding, so the
            // stroke's inner side falls at W/2 - padding, matching the border circle drawn next.
            paint.setStrokeWidth(getHeight() / 2);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, getWidth() / 2 + getHeight() / 4 - horizontalPadding, paint);

            paint.setColor(borderColor);
            paint.setStrokeWidth(borderWidth);
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, getWidth() / 2 - horizontalPadding, paint);
        }
    }


    public void setBorderColor(int color) {
        borderColor = color;
    }

    public void setBorderWidth(int width) {
        borderWidth = width;
    }

    public void setHorizontalPadding(int horizontalPadding) {
        this.horizontalPadding = horizontalPadding;
    }

    public void setRadio(float radio) {
        this.radio = radio;
    }

}
