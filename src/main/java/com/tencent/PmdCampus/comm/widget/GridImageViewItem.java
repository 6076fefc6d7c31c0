/*
 * Image view that passes its width spec as the height spec too, so a cell given an exact 100 px
 * width is also measured 100 px tall.
 */
package com.tencent.PmdCampus.comm.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GridImageViewItem extends ImageView {

    public GridImageViewItem(Context context) {
        super(context);
    }

    public GridImageViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridImageViewItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

}
