/*
 * An ImageView measured with its width constraint on both axes, giving square cells.
 */
package com.tencent.PmdCampus.view.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GridImageViewItem extends ImageView{

	public GridImageViewItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public GridImageViewItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GridImageViewItem(Context context) {
		super(context);
	}
	
	@Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is passed for the height too, e.g. an exact width of 120 px yields a
        // height of 120 px.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

}
