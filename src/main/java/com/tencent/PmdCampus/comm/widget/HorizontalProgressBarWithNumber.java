/*
 * Progress bar that paints its own track. A reached line runs from the left padding up to a time
 * label, then the label, then an unreached line from after the label to the end. The label shows
 * progress divided by ten with one decimal and an "s" suffix. onMeasure computes barWidth, which
 * onDraw needs for every position, and sizes the height to fit the thicker bar or the text.
 */
package com.tencent.PmdCampus.comm.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

import com.tencent.PmdCampus.AppAttrs;

import java.util.Locale;

public class HorizontalProgressBarWithNumber extends ProgressBar {

    protected static final int DEFAULT_TEXT_COLOR = 0xFFFC00D1;
    protected static final int DEFAULT_COLOR_REACHED_BAR = DEFAULT_TEXT_COLOR;
    protected static final int DEFAULT_COLOR_UNREACHED_BAR = 0xFFD3D6DA;
    protected static final int DEFAULT_HEIGHT_REACHED_BAR = 2;
    protected static final int DEFAULT_HEIGHT_UNREACHED_BAR = 2;
    protected static final int DEFAULT_SIZE_TEXT = 10;
    protected static final int DEFAULT_PADDING_TEXT = 10;
    protected Paint paint = new Paint();
    protected int textColor = DEFAULT_TEXT_COLOR;
    /**
     * Field defaults convert dp and sp with the display metrics, and the constructor's attributes
     * may then override them.
     */
    protected int textSize = spToPx(DEFAULT_SIZE_TEXT);
    protected int textGap = dpToPx(DEFAULT_PADDING_TEXT);
    protected int reachedBarHeight = dpToPx(DEFAULT_HEIGHT_REACHED_BAR);
    protected int reachedBarColor = DEFAULT_COLOR_REACHED_BAR;
    protected int unreachedBarColor = DEFAULT_COLOR_UNREACHED_BAR;
    protected int unreachedBarHeight = dpToPx(DEFAULT_HEIGHT_UNREACHED_BAR);
    protected boolean showText = true;
    protected int barWidth;

    public HorizontalProgressBarWithNumber(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalProgressBarWithNumber(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
        // Applied after initAttributes, so the paint, which measureHeight also uses, takes the
        // attribute text size and color.
        paint.setTextSize(textSize);
        paint.setColor(textColor);
    }

    private void initAttributes(AttributeSet attrs) {
        TypedArray attributes = getContext().obtainStyledAttributes(attrs, AppAttrs.ViewStyleables
                .HorizontalProgressBarWithNumber);
        textColor = attributes.getColor(5, DEFAULT_TEXT_COLOR);
        textSize = (int) attributes.getDimension(4, textSize);

        // The reached color falls back to the text color already resolved above, not to the
        // constant.
        reachedBarColor = attributes
                .getColor(1, textColor);
        unreachedBarColor = attributes.getColor(0, DEFAULT_COLOR_UNREACHED_BAR);
        reachedBarHeight = (int) attributes
                .getDimension(2, reachedBarHeight);
        unreachedBarHeight = (int) attributes
                .getDimension(3, unreachedBarHeight);
        textGap = (int) attributes.getDimension(6, textGap);
        // Any nonzero value hides the label; the default 0 shows it.
        int textVisibility = attributes.getInt(7, 0);
        if (textVisibility != 0) {
            showText = false;
        }
        attributes.recycle();
    }

    private int measureHeight(int measureSpec) {
        int result = 0;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        if (mode == MeasureSpec.EXACTLY) {
            result = size;
        } else {
            // Outside EXACTLY, height is the vertical padding plus the larger of the two bar
            // heights and the text height, and AT_MOST clamps it to the limit.
            float textHeight = (paint.descent() - paint.ascent());
            result = (int) (getPaddingTop() + getPaddingBottom() + Math.max(
                    Math.max(reachedBarHeight, unreachedBarHeight),
                    Math.abs(textHeight)));
            if (mode == MeasureSpec.AT_MOST) {
                result = Math.min(result, size);
            }
        }
        return result;
    }

    protected int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, getResources().getDisplayMetrics());
    }

    protected int spToPx(int sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                sp, getResources().getDisplayMetrics());
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        canvas.save();
        canvas.translate(getPaddingLeft(), getHeight() / 2);
        boolean noNeedBg = false;
        // With max 100, progress 45 and a 300 px bar, the label "4.5s" starts at x = 135. If the
        // label is 30 px wide, at progress 95 it would end at 315, past the bar, so it is pinned
        // to start at 270 and the unreached line is skipped.
        float radio = getProgress() * 1.0f / getMax();

        float progressPosX = (int) (barWidth * radio);
        // A fixed locale keeps the decimal separator a dot whatever the device locale is.
        String text = String.format(Locale.CHINA, "%.1f", getProgress() / 10.0f) + "s";
        float textWidth = paint.measureText(text);
        // Drawing at the negation of this value centers the text vertically on the line at y = 0
        // set by the translate.
        float textHeight = (paint.descent() + paint.ascent()) / 2;
        if (progressPosX + textWidth > barWidth) {
            progressPosX = barWidth - textWidth;
            noNeedBg = true;
        }
        // Each line end stays half a gap away from the label; textGap / 2 is integer division.
        float endX = progressPosX - textGap / 2;
        if (endX > 0) {
            paint.setColor(reachedBarColor);
            paint.setStrokeWidth(reachedBarHeight);
            canvas.drawLine(0, 0, endX, 0, paint);
        }
        if (showText) {
            paint.setColor(textColor);
            canvas.drawText(text, progressPosX, -textHeight, paint);
        }
        if (!noNeedBg) {
            float start = textGap / 2 + progressPosX + textWidth;
            paint.setColor(unreachedBarColor);
            paint.setStrokeWidth(unreachedBarHeight);
            canvas.drawLine(start, 0, barWidth, 0, paint);
        }
        canvas.restore();
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec,
                                          int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = measureHeight(heightMeasureSpec);
        setMeasuredDimension(width, height);
        // barWidth is the track length inside the horizontal padding. The width always takes the
        // spec size, whatever the mode.
        barWidth = getMeasuredWidth() - getPaddingRight() - getPaddingLeft();

    }
}
