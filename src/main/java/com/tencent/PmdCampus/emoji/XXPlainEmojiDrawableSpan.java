/*
 * Draws an emoji image resource inside text as a span, scaled to a square of a set dp size and
 * centred on the middle of the line's glyphs rather than sitting on the baseline.
 */
package com.tencent.PmdCampus.emoji;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.style.DynamicDrawableSpan;

public class XXPlainEmojiDrawableSpan extends DynamicDrawableSpan {

    private final Context mContext;
    private final int mEmojiResId;
    /**
     * Edge length in dp; getDrawable multiplies it by Utils.getDensity and truncates, so a factor
     * of 3 turns the default 20 into a 60×60 pixel box.
     */
    private int mEmojiIconSize = 20;// dp 单位

    public XXPlainEmojiDrawableSpan(Context context, int emojiResId) {
        super(DynamicDrawableSpan.ALIGN_BASELINE);
        mContext = context;
        mEmojiResId = emojiResId;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text,
            int start, int end, float x,
            int top, int y, int bottom, Paint paint) {
        // draw calls getDrawable itself, so the resource is loaded and sized again on every draw.
        Drawable b = getDrawable();
        if (b != null) {
            canvas.save();
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // y + descent - (descent - ascent) / 2 is the glyph middle, then half the drawable
            // height is taken off: baseline 100, ascent -30, descent 10 and a 60 px drawable give
            // 90 - 30 = 60, so the image spans 60 to 120 around 90.
            int transY = y + fm.descent - (fm.descent - fm.ascent) / 2
                    - (b.getBounds().bottom - b.getBounds().top) / 2;
            canvas.translate(x, transY);
            b.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public Drawable getDrawable() {
        Context context = mContext;
        Drawable drawable = ContextCompat.getDrawable(context, mEmojiResId);
        if (drawable != null) {
            int w = (int) (mEmojiIconSize * Utils.getDensity(context));
            int h = w;
            drawable.setBounds(0, 0, w, h);
        }
        return drawable;
    }

    public int getEmojiIconSize() {
        return mEmojiIconSize;
    }

    public void setEmojiIconSize(int emojiIconSize) {
        mEmojiIconSize = emojiIconSize;
    }
}
