/*
 * The parent's average score view with white text, for use on pictures and dark backgrounds.
 */
package com.tencent.PmdCampus.comm.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

/**
 * The average score view in white, for pictures and dark backgrounds.
 */
public class WhiteAverageView extends RedAverageView {

	public WhiteAverageView(Context context) {
		super(context);
		// Each constructor sets white after the parent constructor, so white replaces any colour
		// the parent applied.
		setTextColor(Color.WHITE);
	}

	public WhiteAverageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setTextColor(Color.WHITE);
	}

	public WhiteAverageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setTextColor(Color.WHITE);
	}
}
