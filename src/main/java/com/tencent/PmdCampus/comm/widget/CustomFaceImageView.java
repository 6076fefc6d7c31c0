/*
 * An AppCompatImageView that is always measured as a square one quarter of the display width,
 * whatever the parent asks for, and shows its image centred and scaled down to fit.
 */
package com.tencent.PmdCampus.comm.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.comm.utils.DeviceUtils;

public class CustomFaceImageView extends android.support.v7.widget.AppCompatImageView {
    private static final String TAG = CustomFaceImageView.class.getSimpleName();

    private int faceSize;

    public CustomFaceImageView(Context context) {
        this(context, null);
    }

    public CustomFaceImageView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public CustomFaceImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // 设置默认显示方式
        setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        setAdjustViewBounds(true);
        // Computed once, from the application context: on a 1080 px wide display each view is 270
        // by 270 px, and later changes in width are not picked up.
        faceSize = DeviceUtils.getDisplayWidth(CampusApplication.getAppContext()) / 4;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Replaces the size that super computed, so layout params and measure specs have no effect
        // on the final size.
        setMeasuredDimension(faceSize, faceSize);
    }
}
