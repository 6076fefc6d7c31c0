package com.tencent.PmdCampus.comm.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.PmdCampus.emoji.EmojiTextView;

/**
 * Shows the text of a paper plane, emoji codes drawn as pictures.
 */
public class PlainTextView extends EmojiTextView {

	public PlainTextView(Context context) {
		super(context);
	}

	public PlainTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
