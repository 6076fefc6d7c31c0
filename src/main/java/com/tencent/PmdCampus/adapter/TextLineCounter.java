/*
 * Measures how many lines a TextView's current text wraps to at a given width. It lays the text
 * out in a StaticLayout with the view's paint, normal alignment and no extra line spacing.
 */
package com.tencent.PmdCampus.adapter;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.widget.TextView;

public class TextLineCounter {

    public static int getLineCount2(TextView textView, int width) {
        // A width of zero or less falls back to the view's own width, which is still 0 before the
        // view has been laid out.
        Layout layout = buildLayout(textView.getText(),  width > 0 ? width : textView.getWidth(), textView.getPaint());
        return layout.getLineCount();
    }

    private static Layout buildLayout(CharSequence text, int width, TextPaint paint) {
        return new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
    }

}
