package com.tencent.PmdCampus.comm.utils;

import android.widget.TextView;

/**
 * Small helpers shared by the conversation and school lists; the work is done by CharsetUtil.
 */
public class Grocery {

	/** Highlights the first occurrence of keyword in text; false when it is absent. */
	public static boolean highlight(TextView textView, CharSequence text, String keyword) {
		return CharsetUtil.highlightText(textView, text, keyword);
	}

	/** True when an event came less than 500 ms ago; all events share one timestamp. */
	public static boolean isFastEvent(String event) {
		return CharsetUtil.isDoubleClick(event);
	}

	public static String utf8(byte[] bytes) {
		return CharsetUtil.bytesToUtf8String(bytes);
	}

	public static byte[] byteArray(String str) {
		return CharsetUtil.toUtf8Bytes(str);
	}
}
