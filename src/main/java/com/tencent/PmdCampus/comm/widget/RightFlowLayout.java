package com.tencent.PmdCampus.comm.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A FlowLayout whose rows are aligned to the right edge.
 */
public class RightFlowLayout extends FlowLayout {

	public RightFlowLayout(Context context) {
		this(context, null);
	}

	public RightFlowLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RightFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setAlignRight(true);
	}
}
