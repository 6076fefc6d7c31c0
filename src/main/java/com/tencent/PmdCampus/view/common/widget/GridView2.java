/*
 * A GridView that, when its height is WRAP_CONTENT, measures tall enough for every row instead of
 * scrolling.
 */
package com.tencent.PmdCampus.view.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.GridView;

/**
 * 上下不可滑动的GridView
 *
 */
public class GridView2 extends GridView {

    public GridView2(Context context) {
        super(context);
    }

    public GridView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    	int expandSpec = heightMeasureSpec;
    	// Layout params must be set before measuring; any other height keeps the parent's spec
    	// unchanged.
    	if(getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT){
    		// Shifted by 2 because a MeasureSpec keeps its mode in the top two bits, so the size
    		// must fit in 30 bits.
    		expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,MeasureSpec.AT_MOST);
    	}
        super.onMeasure(widthMeasureSpec,expandSpec);
    }
}
