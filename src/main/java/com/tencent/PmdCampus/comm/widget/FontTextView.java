/*
 * Draws a number string as a row of digit bitmaps instead of font glyphs. The constructor decodes
 * one bitmap for each of '0' to '9' and 'c' into a map. onMeasure and onDraw walk the current
 * number with the same spacing rules, so the measured width matches what is painted. setNumber
 * stores the string and requests a layout, and ratio scales every digit glyph and the desired
 * height.
 */
package com.tencent.PmdCampus.comm.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.tencent.PmdCampus.R;

public class FontTextView extends AppCompatTextView {
    private Paint paint;
    /**
     * Characters with no bitmap in the map are skipped when measuring and when drawing, and a null
     * from setNumber is stored as an empty string.
     */
    private CharSequence number = "";
    private android.support.v4.util.ArrayMap<Character, Bitmap> bitmaps;
    /**
     * Scale factor for digit glyphs and for the desired height; 'c' is always drawn at its decoded
     * size.
     */
    private float ratio = 1;

    public FontTextView(Context context) {
        this(context, null);
    }

    public FontTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FontTextView(Context context, AttributeSet attrs,
                        int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    /**
     * Returns a new bitmap with each side rounded to the nearest whole pixel. For a 33 px wide
     * glyph at ratio 0.5, 33 * 0.5 + 0.5 truncates to 17, so the x scale is 17 / 33 and the result
     * is 17 px wide.
     */
    private Bitmap scaleBitmap(Bitmap origin, float ratio) {
        int width = origin.getWidth();
        int height = origin.getHeight();
        Matrix matrix = new Matrix();
        float scaleWidht = ((int) (width * ratio + 0.5)) / (float) width;
        float scaleHeight = ((int) (height * ratio + 0.5)) / (float) height;
        matrix.postScale(scaleWidht, scaleHeight);
        return Bitmap.createBitmap(origin, 0, 0, width, height, matrix, false);

    }

    private void init(Context context, AttributeSet attrs,
                      int defStyleAttr, int defStyleRes) {
        setWillNotDraw(false);
        paint = new Paint();
        bitmaps = new android.support.v4.util.ArrayMap<Character, Bitmap>();
        android.support.v4.util.ArrayMap<Character, Integer> map = new android.support.v4.util.ArrayMap<>();
        map.put('0', R.drawable.ic_font_num_0);
        map.put('1', R.drawable.ic_font_num_1);
        map.put('2', R.drawable.ic_font_num_2);
        map.put('3', R.drawable.ic_font_num_3);
        map.put('4', R.drawable.ic_font_num_4);
        map.put('5', R.drawable.ic_font_num_5);
        map.put('6', R.drawable.ic_font_num_6);
        map.put('7', R.drawable.ic_font_num_7);
        map.put('8', R.drawable.ic_font_num_8);
        map.put('9', R.drawable.ic_font_num_9);
        map.put('c', R.drawable.ic_font_num_c);
        // Every mapped drawable is decoded once here, so measuring and drawing only look bitmaps
        // up.
        for (int i = 0; i < map.size(); i++) {
            int resId = map.valueAt(i);
            bitmaps.put(map.keyAt(i), BitmapFactory.decodeResource(
                    getResources(), resId));
        }
    }

    private int getDesiredHeight() {
        // The '1' glyph sets the height for all digits. A 40 px glyph at ratio 1.5 with 4 px
        // compound padding top and bottom gives 60 + 8 = 68 after rounding.
        int defaultHeight = bitmaps.get('1').getHeight();
        float realHeight = defaultHeight * ratio;
        return (int) (realHeight
                + (float) getCompoundPaddingTop()
                + (float) getCompoundPaddingBottom() + 0.5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The normal TextView content is drawn first, and the glyphs are painted over it starting
        // at the top-left padding.
        super.onDraw(canvas);
        int top = getPaddingTop();
        int left = getPaddingLeft();
        CharSequence text = number;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);

            // 'c' gets an extra 10 px gap before it, on top of the 10 px that follows every drawn
            // glyph.
            if (c == 'c') {
                left += 10;
            }
            Bitmap bitmap = bitmaps.get(c);
            if (bitmap == null) {
                continue;
            }
            if (c != 'c') {
                bitmap = scaleBitmap(bitmap, ratio);
            }
            canvas.drawBitmap(bitmap, left, top, paint);
            left += (bitmap.getWidth() + 10);

        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec,
                             int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // When the width isn't fixed, it sums the same advances onDraw uses. For "12" with 20 px
        // glyphs at ratio 1 that is (20 + 10) * 2 = 60, plus compound padding left and right.
        if (widthMode != MeasureSpec.EXACTLY) {
            width = 0;
            CharSequence text = number;
            for (int i = 0; i < text.length(); i++) {
                char c = text.charAt(i);
                if (c == 'c') {
                    width += 10;
                }
                Bitmap bitmap = bitmaps.get(c);
                if (bitmap == null) {
                    continue;
                }
                if (c != 'c') {
                    bitmap = scaleBitmap(bitmap, ratio);
                }
                width += (bitmap.getWidth() + 10);
            }
            width += getCompoundPaddingLeft()
                    + getCompoundPaddingRight();
        }

        // Height comes from the glyph height unless fixed, and under AT_MOST it is clamped to the
        // parent's limit.
        if (heightMode != MeasureSpec.EXACTLY) {
            int heightSize = height;
            height = getDesiredHeight();
            if (heightMode == MeasureSpec.AT_MOST) {
                height = Math.min(height, heightSize);
            }
        }

        setMeasuredDimension(width, height);
    }

    public void setNumber(CharSequence number) {
        if (number == null) {
            number = "";
        }
        // Layout is requested only when the value differs by equals, so setting an equal value
        // again does nothing.
        if (!number.equals(this.number)) {
            this.number = number;
            requestLayout();
        }
    }

    /**
     * Only stores the factor; it takes effect on the next measure and draw.
     */
    public void setRatio(float ratio) {
        this.ratio = ratio;
    }
}
