/*
 * Runs Android's WEB_URL pattern over the text and spans each match with a URLSpanNoUnderline that
 * carries the matched text. A ForegroundColorSpan is added as well unless color is -1. A
 * SpannableStringBuilder argument gets its spans in place and is returned; any other text is
 * copied first. applySpans and buildSpannable return the same as linkify.
 */
package com.tencent.PmdCampus.common.utils;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Patterns;

import com.tencent.PmdCampus.comm.widget.URLSpanNoUnderline;

import java.util.regex.Matcher;

/**
 * Turns the web addresses in a text into tappable links without underline. A color of -1 leaves
 * the links in the text color.
 */
public class SpanUtils {

    public static SpannableStringBuilder linkify(CharSequence text, int color) {
        SpannableStringBuilder sb = text instanceof SpannableStringBuilder ? (SpannableStringBuilder) text
                : new SpannableStringBuilder(text);
        Matcher m = Patterns.WEB_URL.matcher(sb);
        while (m.find()) {
            // The span's address is the text exactly as matched, so an address written without a
            // scheme keeps none.
            sb.setSpan(new URLSpanNoUnderline(m.group()), m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (color != -1) {
                sb.setSpan(new ForegroundColorSpan(color), m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return sb;
    }

    public static SpannableStringBuilder applySpans(CharSequence text, int color) {
        return linkify(text, color);
    }

    public static SpannableStringBuilder buildSpannable(CharSequence text, int color) {
        return linkify(text, color);
    }
}
