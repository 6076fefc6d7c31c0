/*
 * Camera recording surface view that measures itself as a square, taking its height from the width
 * the normal measure pass produced.
 */
package com.tencent.PmdCampus.comm.widget;

import android.content.Context;
import android.util.AttributeSet;

public class CampuxCameraRecordView extends org.wysaid.view.CameraRecordGLSurfaceView {


    public CampuxCameraRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // keep the preview square
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
