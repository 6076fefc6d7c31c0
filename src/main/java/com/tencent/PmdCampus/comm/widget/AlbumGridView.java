/*
 * An ImageView that always measures as a square cell sized so three fit across the display width
 * after 45dp of spacing, stretching its image to fill with FIT_XY.
 */
package com.tencent.PmdCampus.comm.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.comm.utils.DeviceUtils;

public class AlbumGridView extends ImageView {

    // three cells per row, 45dp of spacing in total
    private int cellSize = (int) ((DeviceUtils.getDisplayWidth(CampusApplication.getAppContext()) - 45.0F * DeviceUtils.getDensity(CampusApplication.getAppContext())) / 3.0F);

    public AlbumGridView(Context context) {
        this(context, null);
    }

    public AlbumGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlbumGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setScaleType(ImageView.ScaleType.FIT_XY);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Replaces whatever super measured, so layout width and height attributes have no effect
        // on the size.
        setMeasuredDimension(cellSize, cellSize);
    }
}
