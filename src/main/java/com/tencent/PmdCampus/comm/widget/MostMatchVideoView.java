/*
 * Sizes a VideoView to its measured width and a height that is a fixed fraction of that width. The
 * fraction is chosen from the screen's height-to-width ratio and from whether the device has a
 * navigation bar.
 */
package com.tencent.PmdCampus.comm.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.tencent.PmdCampus.comm.utils.SystemUtils;

public class MostMatchVideoView extends VideoView {

	private static final String TAG = "MostMatchVideoView";
	private int screenWidht;
	private int screenHeight;
	private int mWidth;

	public MostMatchVideoView(Context context) {
		super(context);
	}

	public MostMatchVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MostMatchVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		screenWidht = SystemUtils.getScreenWidth(getContext());
		screenHeight = SystemUtils.getScreenHeight(getContext());
		// Example: a 1920 by 1080 screen gives 1.78, which is above 1.7. A 1080-wide view then
		// becomes 907 px tall with a navigation bar, or 1069 px without one.
		float ration = (float) screenHeight * 1.0F / (float) screenWidht;
        mWidth = getMeasuredWidth();
        Log.e(TAG, "onMeasure() called with: " + "density = [" + SystemUtils.getDensity(getContext()) + "]"  + "screenWidht = [" + screenWidht + "], screenHeight = [" + screenHeight + "], ration = [" + " " + ration);

        // Pick the height ratio by the screen's aspect ratio
        if (ration > 1.7) {
            if(SystemUtils.checkDeviceHasNavigationBarTaobao(getContext())) {
                Log.e(TAG, "onMeasure() called with: " + "checkDeviceHasNavigationBar = [");
                setMeasuredDimension(mWidth, (int) (4.2F * mWidth / 5F));
            } else {
                setMeasuredDimension(mWidth, (int) (4.95F * mWidth / 5F));
            }
        } else if (ration > 1.68 && ration < 1.7) {
            setMeasuredDimension(mWidth, (int) (4.45F * mWidth / 5F));
        } else {
            // A ratio of exactly 1.7, and anything up to and including 1.68, falls through to this
            // smallest fraction, 4.18 / 5.
            setMeasuredDimension(mWidth, (int) (4.18F * mWidth / 5F));
        }
	}

	/**
	 * Copies the current laid-out height into the layout params so later layouts keep it. The view
	 * must already have layout params.
	 */
	public void resetLayout() {
		ViewGroup.LayoutParams params = getLayoutParams();
		params.height = getHeight();
		setLayoutParams(params);
	}
}
