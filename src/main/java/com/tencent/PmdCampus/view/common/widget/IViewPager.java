package com.tencent.PmdCampus.view.common.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class IViewPager extends ViewPager {

	protected final int wrap_content = -2;
	protected final int matchParent = -1;

	public IViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The pager's height follows its first child. The child is measured with the pager's own
	 * specs. EXACTLY keeps the spec size, AT_MOST takes min(child, spec) and UNSPECIFIED takes the
	 * child's height. With no child the height is 0 unless the spec is EXACTLY.
	 */
	@Override
	protected void onMeasure(final int widthMeasureSpec,
			final int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		View child = getChildAt(0);
		if (child != null) {
			child.measure(widthMeasureSpec, heightMeasureSpec);
		}
		int height = computeChildHeight(heightMeasureSpec,child);
		setMeasuredDimension(getMeasuredWidth(), height);
	}

	private int computeChildHeight(int measureSpec, View child) {
		int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            int measureHeight = 0;
            if(child != null){
            	measureHeight = child.getMeasuredHeight();
            }
            if (specMode == MeasureSpec.AT_MOST) {
                // Parent says we can be as big as we want, up to specSize. Don't
                // be larger than specSize, and don't be larger than the child.
                result = Math.min(measureHeight, specSize);
            } else {
                // Parent says we can be as big as we want. Just don't be larger
                // than the child.
                result = measureHeight;
            }
        }
        return result;
	}
}
