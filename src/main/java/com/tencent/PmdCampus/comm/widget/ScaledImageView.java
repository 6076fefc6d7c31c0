/*
 * Image view that sizes itself for an image of given pixel dimensions, using a width limit of the
 * display width minus 30 density-scaled units, and stretches the image with FIT_XY.
 * applyScaledLayout chooses width and height by aspect rules, caps the height, writes them with
 * the top margin into the view's LinearLayout params and returns the size. The parent must
 * therefore give this view LinearLayout params.
 */
package com.tencent.PmdCampus.comm.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.comm.utils.DeviceUtils;
import com.tencent.PmdCampus.model.Size;

public class ScaledImageView extends ImageView {

    private Context context;
    private int maxWidth;

    public ScaledImageView(Context context) {
        this(context, null);
    }

    public ScaledImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScaledImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // For a display 1080 pixels wide with density 3, the limit is 1080 - 90 = 990.
        maxWidth = (int) (DeviceUtils.getDisplayWidth(CampusApplication.getAppContext()) - 30 * DeviceUtils.getDensity(CampusApplication.getAppContext()));
    }

    public Size applyScaledLayout(int imageWidth, int imageHeight, int topMargin, int maxHeight){
        setScaleType(ScaleType.FIT_XY);
        int parentWidth = maxWidth;
        int width;
        int height;
        // Square images and unknown (zero) dimensions get a square box as wide as the limit.
        if(imageWidth == imageHeight || imageWidth == 0 || imageHeight == 0){
            width = parentWidth;
            height = parentWidth;
        } else {
            // Landscape images fill the width and scale the height: 800x400 with a limit of 990
            // gives 990x495.
            if(imageWidth > imageHeight){
                width = parentWidth;
                height = (int) (1.0f * parentWidth / imageWidth * imageHeight);
            } else if(imageWidth > parentWidth / 2){
                width = parentWidth;
                height = (int) (1.0f * parentWidth / imageWidth * imageHeight);
            } else if(imageHeight < parentWidth / 2){
                height = parentWidth;
                width = (int) (1.0f * parentWidth / imageHeight * imageWidth);
            } else {
                height = (int) (parentWidth * 1.2);
                width = (int) (1.0f * height / imageHeight * imageWidth);
            }
        }

        // A non-positive maxHeight means a cap of 4096.
        if(maxHeight <= 0)
            maxHeight = 4096;

        // The height is capped and the width rescaled to keep the ratio: 600x900 with maxHeight
        // 1000 gives 666x1000, and unknown dimensions stay square.
        if(height > maxHeight){
            height = maxHeight;
            width = (imageWidth == 0 || imageHeight == 0) ? height : (int) (1.0f * height / imageHeight * imageWidth);
        }

        // The cast requires params that are already LinearLayout params.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) getLayoutParams();
        params.width = width;
        params.height = height;
        params.topMargin = topMargin;
        params.gravity = Gravity.CENTER_HORIZONTAL;
        setLayoutParams(params);
        return new Size(width, height);
    }
}
