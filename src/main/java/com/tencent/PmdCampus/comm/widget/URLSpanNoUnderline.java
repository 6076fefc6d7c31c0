package com.tencent.PmdCampus.comm.widget;

import android.text.TextPaint;
import android.text.style.URLSpan;

/**
 * A link span drawn without underline; its colour comes from the text or another span.
 */
public class URLSpanNoUnderline extends URLSpan {

	public URLSpanNoUnderline(String url) {
		super(url);
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		super.updateDrawState(ds);
		ds.setUnderlineText(false);
	}
}
