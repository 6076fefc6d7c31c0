package com.tencent.PmdCampus.comm.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Patterns;

import com.tencent.PmdCampus.comm.widget.URLSpanNoUnderline;

import java.util.regex.Matcher;

/**
 * Turns web addresses inside a text into tappable links in the given colour.
 */
public class SpannableUtils {

	/** Marks every web address of text as a link in color; returns whether one was found. */
	public static boolean applyLinkSpans(Spannable text, int color) {
		if (text == null) {
			return false;
		}
		boolean found = false;
		Matcher m = Patterns.WEB_URL.matcher(text);
		while (m.find()) {
			String url = m.group();
			if (!url.startsWith("http://") && !url.startsWith("https://")) {
				url = "http://" + url;
			}
			text.setSpan(new URLSpanNoUnderline(url), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			text.setSpan(new ForegroundColorSpan(color), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			found = true;
		}
		return found;
	}

	/** A copy of text with its links marked, or null when it has none. */
	public static Spannable buildLinkSpannable(CharSequence text, int color) {
		if (text == null) {
			return null;
		}
		Spannable spannable = new SpannableString(text);
		return applyLinkSpans(spannable, color) ? spannable : null;
	}

	public static void applyLinkColor(Spannable text, int color) {
		applyLinkSpans(text, color);
	}

	public static void highlightLinks(Spannable text, int color) {
		applyLinkSpans(text, color);
	}

	public static void setColor(Spannable text, int color) {
		applyLinkSpans(text, color);
	}

	public static void setForegroundColor(Spannable text, int color) {
		applyLinkSpans(text, color);
	}
}
