/*
 * An ImageView with only its top two corners rounded. Each draw rebuilds a rounded-rectangle path
 * from the current size and clips the canvas to it before the image is drawn.
 */
package com.tencent.PmdCampus.comm.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.tencent.igame.tools.log.Logger;
import com.tencent.PmdCampus.comm.utils.SystemUtils;

public class UpRoundImageView extends ImageView {

    private Path mPath = new Path();
    private RectF mRectF = new RectF();
    private float[] rids;

    public UpRoundImageView(Context context) {
        this(context, null);
    }

    public UpRoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UpRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        float radio = 5 * SystemUtils.getDensity(context);
        // Radii come in x/y pairs for top-left, top-right, bottom-right and bottom-left, so only
        // the top corners get 5 dp, for example 10 px at density 2.
        rids = new float[]{radio, radio, radio, radio, 0, 0, 0, 0};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        mRectF.set(0, 0, width, height);
        mPath.reset();
        mPath.addRoundRect(mRectF, rids, Path.Direction.CW);
        // If clipping throws, the error is logged and the image is drawn unclipped.
        try{
        	canvas.clipPath(mPath);
        }
        catch(Exception e){
        	Logger.e(e);
        }
        super.onDraw(canvas);
    }
}
