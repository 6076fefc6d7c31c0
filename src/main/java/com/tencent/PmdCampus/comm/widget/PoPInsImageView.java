/*
 * Square picture view for feed grids: it measures its height against the same constraint as its
 * width.
 */
package com.tencent.PmdCampus.comm.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Square picture of a feed grid: its height follows its width.
 */
public class PoPInsImageView extends ImageView {

	public PoPInsImageView(Context context) {
		super(context);
	}

	public PoPInsImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PoPInsImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The width spec is passed for both dimensions, so the height gets the width's constraint;
		// with an exact width of 300 px, the view is 300 px tall.
		super.onMeasure(widthMeasureSpec, widthMeasureSpec);
	}
}
