/*
 * Assorted UI and conversion helpers: UTF-8 byte and string conversion, copying between Bundles
 * and string maps, setting view backgrounds and tints, highlighting a substring in a TextView, and
 * detecting rapid repeat clicks. Each method is static and works on its own. The click check is
 * the only one that keeps state, a single timestamp shared by every caller.
 */
package com.tencent.PmdCampus.comm.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.PmdCampus.R;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

public class CharsetUtil {

    public static String bytesToUtf8String(byte[] bytes) {
        return new String(bytes, Charset.forName("UTF-8"));
    }

    public static byte[] toUtf8Bytes(String str) {
        return str.getBytes(Charset.forName("UTF-8"));
    }

    /**
     * Returns null for a null bundle; only entries whose value is a String are copied, and entries
     * with other value types or null are dropped.
     */
    public static HashMap<String, String> toStringMap(Bundle bundle) {
        if (bundle == null)
            return null;

        final HashMap<String, String> hashMap = new HashMap<>();
        for (String key : bundle.keySet()) {
            String value = bundle.getString(key);
            if (value != null)
                hashMap.put(key, value);
        }
        return hashMap;
    }

    /**
     * Returns null for a null map; each entry becomes a String extra under the same key.
     */
    public static Bundle toBundle(HashMap<String, String> hashMap) {
        if (hashMap == null) {
            return null;
        }

        final Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : hashMap.entrySet()) {
            bundle.putString(entry.getKey(),entry.getValue());
        }

        return bundle;
    }

    public static void setBackgroundFromResource(Context context,View v,int resId) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 uses two bytes per pixel and has no alpha, halving the memory of an ARGB_8888
        // decode.
        options.inPreferredConfig = Bitmap.Config.RGB_565;

        final Bitmap glassBitmap = BitmapFactory.decodeResource(context.getResources(),resId,options);
        if (glassBitmap != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                v.setBackground(new BitmapDrawable(context.getResources(),glassBitmap));
            } else {
                //noinspection deprecation
                v.setBackgroundDrawable(new BitmapDrawable(context.getResources(),glassBitmap));
            }
        } else {
            // Decoding returns null when the resource is not a bitmap, so the view loads the
            // resource directly instead.
            v.setBackgroundResource(resId);
        }
    }

    public static Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
        // Wrapping gives a drawable that accepts a tint list on older platform versions as well.
        final Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTintList(wrappedDrawable, colors);

        return wrappedDrawable;
    }

    public static void tintUnderline(EditText edittext) {
        // Views without a background are left as they are.
        if (edittext.getBackground() != null) {
            ColorStateList list = ColorStateList.valueOf(ContextCompat.getColor(edittext.getContext(), R.color.underline));
            Drawable d = tintDrawable(edittext.getBackground(), list);
            edittext.setBackgroundDrawable(d);
        }
    }

    /**
     * Style for Highlighting Text
     */
    public static class HighlightStyle {
        /**
         * Used by the three-argument overload: red, not underlined, case ignored.
         */
        private static final HighlightStyle DEFAULT = new HighlightStyle();

        public int color = Color.RED;
        public boolean underline = false;
        public boolean ignoreCase = true;
    }

    public static boolean highlightText(TextView textView, CharSequence cs, CharSequence highlightCs) {
        return highlightText(textView, cs, highlightCs, HighlightStyle.DEFAULT);
    }

    public static boolean highlightText(TextView textView, CharSequence cs, CharSequence highlightCs, HighlightStyle style) {
        // Returns false without touching the TextView when the highlight is empty or the text is
        // null.
        if (TextUtils.isEmpty(highlightCs) || cs == null)
            return false;

        //indexOf
        int indexOfHighlight;
        // Only the first occurrence is found; for example "Hello World" with "world" matches at 6,
        // so the span covers 6 to 11.
        if (style.ignoreCase) {
            final String str = cs.toString().toLowerCase();
            final String highlightStr = highlightCs.toString().toLowerCase();
            indexOfHighlight = str.indexOf(highlightStr);
        } else {
            final String str = cs.toString();
            final String highlightStr = highlightCs.toString();
            indexOfHighlight = str.indexOf(highlightStr);
        }

        if (indexOfHighlight >= 0) {//match
            final int fromIndex = indexOfHighlight;
            final int toIndex = fromIndex + highlightCs.length();

            final Spannable spannable;
            // When the view already holds spannable text, the new text is set first and the spans
            // are added to the view's own buffer.
            if (textView.getText() instanceof Spannable) {
                textView.setText(cs);
                //noinspection ConstantConditions
                spannable = (Spannable)textView.getText();
                spannable.setSpan(new ForegroundColorSpan(style.color),fromIndex, toIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                if (style.underline) {
                    spannable.setSpan(new UnderlineSpan(),fromIndex, toIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            } else {
                // Otherwise the text is wrapped in a new SpannableString, styled, and then set on
                // the view.
                spannable = new SpannableString(cs);
                spannable.setSpan(new ForegroundColorSpan(style.color),fromIndex, toIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                if (style.underline) {
                    spannable.setSpan(new UnderlineSpan(),fromIndex, toIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }

                textView.setText(spannable);
            }

            return true;
        }

        // On no match the view's text is left unchanged.
        return false;
    }

    /**
     * Time of the last click that was counted as a single click; shared by all callers.
     */
    private static long lastClickTime;

    public static boolean isDoubleClick(String hintStr) {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // A gap of 0 ms counts as a new click, not a repeat.
        if (0 < timeD && timeD < 500) {
            return true;
        }
        // Updated only for accepted clicks, so repeats are measured from the last accepted one:
        // with clicks at 1000, 1300 and 1600 ms, 1300 is a repeat and 1600 is accepted.
        lastClickTime = time;
        return false;
    }
}
