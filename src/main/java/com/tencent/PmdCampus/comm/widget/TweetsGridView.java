package com.tencent.PmdCampus.comm.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * Picture grid inside a list item: it does not scroll but takes the height of all its rows.
 */
public class TweetsGridView extends GridView {

	public TweetsGridView(Context context) {
		super(context);
	}

	public TweetsGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TweetsGridView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
