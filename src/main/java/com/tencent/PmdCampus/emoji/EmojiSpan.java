/*
 * Draws a square emoji drawable, scaled by screen density, in place of a run of text. It adjusts
 * the line metrics so the icon is centred on the text line. It reports the icon width as the space
 * the run takes, and it draws the icon vertically centred between the font's ascent and descent.
 */
package com.tencent.PmdCampus.emoji;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.style.DynamicDrawableSpan;

public class EmojiSpan extends DynamicDrawableSpan {

    private final Context context;
    private final int iconResId;
    /**
     * Side length in dp, 20 by default; at density 2.0 the drawable is 40 pixels square.
     */
    private int size = 20;

    public EmojiSpan(Context context, int iconResId) {
        super(ALIGN_BOTTOM);
        this.context = context;
        this.iconResId = iconResId;
    }

    /**
     * Changes the size of the emoji.
     */
    public void setSize(int size) {
        this.size = size;
    }

    @Override
    public Drawable getDrawable() {
        Context c = context;
        // The drawable is fetched and sized again on each call, so a new size takes effect at the
        // next measure or draw.
        Drawable drawable = ContextCompat.getDrawable(c, iconResId);
        int d = (int) (size * DensityUtil.getDensity(c));
        drawable.setBounds(0, 0, d, d);
        return drawable;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d != null ? d.getBounds() : new Rect(0, 0, 0, 0);
        if (d != null && fm != null) {
            // Center the emoji around the text line
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            int fontHeight = pfm.bottom - pfm.top;
            int drHeight = rect.bottom - rect.top;
            // Worked case: a 40-pixel icon with a 32-pixel font height gives top 20 - 8 = 12 and
            // bottom 20 + 8 = 28, so the line reserves 28 pixels above the baseline and 12 below.
            int top = drHeight / 2 - fontHeight / 4;
            int bottom = drHeight / 2 + fontHeight / 4;

            fm.ascent = -bottom;
            fm.top = -bottom;
            fm.bottom = top;
            fm.descent = top;

        }
        // The width taken in the text equals the drawable's right bound, which is the scaled size;
        // it is zero when there is no drawable.
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top,
                     int y, int bottom, Paint paint) {
        Drawable d = getDrawable();
        if (d != null) {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            // Takes the midpoint of ascent and descent around baseline y, minus half the icon
            // height. With y 100, ascent -30 and descent 8, the centre is 89, so a 40-pixel icon
            // starts at 69.
            int transY = (y + pfm.descent + y + pfm.ascent) / 2 - d.getBounds().bottom / 2;
            canvas.save();
            canvas.translate(x, transY);
            d.draw(canvas);
            canvas.restore();
        }
    }
}
