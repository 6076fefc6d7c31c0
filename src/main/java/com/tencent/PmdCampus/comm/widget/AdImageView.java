/*
 * Image view that keeps the width from normal measuring and sets its height to a fixed fraction of
 * it, picking the fraction from the screen's aspect ratio and whether the device has a navigation
 * bar.
 */
package com.tencent.PmdCampus.comm.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.tencent.PmdCampus.comm.utils.SystemUtils;

public class AdImageView extends ImageView {

    private int mWidth;
    private int screenWidht;
    private int screenHeight;

    public AdImageView(Context context) {
        super(context);
    }

    public AdImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        screenWidht = SystemUtils.getScreenWidth(getContext());
        screenHeight = SystemUtils.getScreenHeight(getContext());
        mWidth = getMeasuredWidth();
        // For a measured width of 1000 px, a screen more than 1.7 times taller than wide gives 820
        // with a navigation bar or 960 without, any other screen 860; the int cast truncates.
        if (screenHeight * 1.0f / screenWidht > 1.7) {
            if (SystemUtils.checkDeviceHasNavigationBar(getContext())) {
                setMeasuredDimension(mWidth, (int) (mWidth * 4.1f / 5));
            } else {
                setMeasuredDimension(mWidth, (int) (mWidth * 4.8f / 5));
            }

        } else {
            setMeasuredDimension(mWidth, (int) (mWidth * 4.3f / 5));

        }


    }
}
