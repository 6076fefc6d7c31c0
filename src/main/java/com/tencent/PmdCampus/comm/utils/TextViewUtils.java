package com.tencent.PmdCampus.comm.utils;

import android.widget.TextView;

public class TextViewUtils {

	/** Shows text in at most maxLines lines, hiding the view when the text is empty. */
	public static void setText(TextView textView, String text, int maxLines) {
		ViewUtils.setTruncatedText(textView, text, maxLines);
	}
}
