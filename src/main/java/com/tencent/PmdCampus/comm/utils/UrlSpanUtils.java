package com.tencent.PmdCampus.comm.utils;

import android.text.Spannable;

/**
 * Makes the web addresses of a comment tappable links in the given colour.
 */
public class UrlSpanUtils {

	public static void dealWithUrls(Spannable text, int color) {
		SpannableUtils.applyLinkSpans(text, color);
	}
}
