/*
 * Video player that sizes itself with the same width-driven height rule as MostMatchImageView and
 * keeps the video surface square at the view's width. The first onMeasure copies the computed
 * height into the layout params once. onVideoSizeChanged resizes the shared texture view.
 * onAutoCompletion posts a guide event after the first finished playback and starts the video
 * again when the network is up.
 */
package com.tencent.PmdCampus.comm.widget;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.CampusEventBus;
import com.tencent.PmdCampus.busevent.FirstVideoPlayEvent;
import com.tencent.PmdCampus.comm.pref.GuidePref;
import com.tencent.PmdCampus.comm.utils.DeviceUtils;
import com.tencent.PmdCampus.comm.utils.NetworkUtils;

public class MostMatchVideoPlayer extends CampusxVideoPlayer {
    private int screenWidth;
    private int screenHeight;
    private int measuredHeight;
    private int measuredWidth;
    /**
     * Reused size handed to the texture view; both coordinates are set to the view width.
     */
    private Point videoSize2 = new Point();
    /**
     * Set by applyMeasuredHeight so the layout params are written on the first measure only.
     */
    private boolean initialized = false;

    public MostMatchVideoPlayer(Context context) {
        super(context);
    }

    public MostMatchVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        boolean netAvailable = NetworkUtils.isNetworkAvailable(CampusApplication.getAppContext());
        ACTION_BAR_EXIST = false;
        TOOL_BAR_EXIST = false;
    }

    /**
     * Writing the params requests a new layout, which runs onMeasure again; the flag set here
     * stops that from repeating.
     */
    private void applyMeasuredHeight() {
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = getMeasuredHeight();
        setLayoutParams(params);
        initialized = true;
    }

    @Override
    public void onVideoSizeChanged() {
        // The video size and the texture's layout params all use the view width for both sides, so
        // a 720-pixel-wide player gets a 720 x 720 surface whatever the clip's own shape.
        videoSize2.set(getWidth(), getWidth());
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) fm.jiecao.jcvideoplayer_lib.JCMediaManager.textureView.getLayoutParams();
        params.width = getMeasuredWidth();
        params.height = getMeasuredWidth();
        fm.jiecao.jcvideoplayer_lib.JCMediaManager.textureView.setLayoutParams(params);
        fm.jiecao.jcvideoplayer_lib.JCMediaManager.textureView.setVideoSize(videoSize2);
    }

    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
        // The preference is set before posting, so FirstVideoPlayEvent is not posted again on
        // later completions while the stored flag stays set.
        if (!GuidePref.isFirstVideoPlayOverGuideShown(CampusApplication.getAppContext())) {
            GuidePref.setFirstVideoPlayOverGuideShown(CampusApplication.getAppContext(), true);
            CampusEventBus.getDefault().post(new FirstVideoPlayEvent());
        }

        boolean netAvailable = NetworkUtils.isNetworkAvailable(CampusApplication.getAppContext());
        // Without a network the player stays in its completed state.
        if (netAvailable) {
            startVideo();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        screenWidth = DeviceUtils.getDisplayWidth(getContext());
        screenHeight = DeviceUtils.getDisplayHeight(getContext());
        // Same ratio branches as MostMatchImageView: a 1080 x 2160 screen without software
        // navigation keys gives ratio 2.0, then 1080 * 4.95 / 5 = 1069.2, truncated to 1069, minus
        // 10 is 1059, plus 25 dp.
        float rate = screenHeight * 1.0f / screenWidth;

        measuredWidth = getMeasuredWidth();
        measuredHeight = 0;
        // height follows the screen aspect ratio
        if (rate > 1.7) {
            if (DeviceUtils.hasSoftwareNavKeys(getContext())) {
                measuredHeight = (int) (measuredWidth * 4.2f / 5);
            } else {
                measuredHeight = (int) (measuredWidth * 4.95f / 5) - 10;
            }
        } else if (rate > 1.68 && rate < 1.7) {
            measuredHeight = (int) (measuredWidth * 4.45f / 5);
        } else {
            measuredHeight = (int) (measuredWidth * 4.18f / 5);
        }
        measuredHeight += 25 * DeviceUtils.getDensity(CampusApplication.getAppContext());

        setMeasuredDimension(measuredWidth, measuredHeight);
        if (!initialized) {
            applyMeasuredHeight();
        }
    }
}
