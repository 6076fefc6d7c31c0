/*
 * Draws a row of dots that slide in from the left to the middle of the view, pause, then slide out
 * past the right edge, in a loop. Each pass gives every dot its own animator, and later dots take
 * longer. Only the last dot's animator carries the end listener that chains the next step: the end
 * of the entrance waits 400 ms and starts the exit, and the end of the exit starts the entrance.
 * The first pass starts from onMeasure once the width is known. A pass due while there is no
 * window token is skipped and flagged, so attaching restarts it.
 */
package com.tencent.igame.widget.loading;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

public class PursueMaterialLoader extends MaterialView {

    private float mCircleRadius = 5;
    private int mWidth;
    private int mHeight;
    private static int mCircleCount = 5;
    private PursueCircle mCircle;

    private boolean mEnterStarted;

    /**
     * Set when a pass was due while the view was detached, so none started; attaching starts the
     * passes again.
     */
    private boolean mStopped;

    //存放圆形集合
    private List mCircles = new ArrayList();

    //圆形间隔宽度
    private float mDivideWidth = 10;

    //画笔
    private Paint mPaint = new Paint();

    public PursueMaterialLoader(Context context) {
        super(context);
        init();
    }

    public PursueMaterialLoader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PursueMaterialLoader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaint.setColor(mColor);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
        // The view is exactly one dot tall, and the dots sit on its midline.
        mHeight = (int) (mCircleRadius * 2);

        for (int i = 0; i < mCircleCount; i++) {
            mCircle = new PursueCircle(this);
            mCircle.radius = mCircleRadius;
            // With radius 5 and a gap of 10, the dots start at x = -5, -25, -45, -65 and -85, all
            // left of the view, with the leading dot first.
            mCircle.x = mCircle.oldX = -mCircleRadius - (mCircleRadius * 2 + mDivideWidth) * i;
            mCircle.y = mHeight / 2;
            mCircles.add(mCircle);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The enter targets depend on mWidth, so the pass starts from here. Each measure call
        // starts the animators only the first time.
        mWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(resolveSizeAndState(mWidth, widthMeasureSpec, 0), resolveSizeAndState(mHeight, heightMeasureSpec, 0));

        //执行入场动画
        if (!mEnterStarted) {
            mEnterStarted = true;
            startEnterAnim();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mStopped) {
            mStopped = false;
            startEnterAnim();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < mCircleCount; i++) {
            mCircle = (PursueCircle) mCircles.get(i);
            canvas.drawCircle(mCircle.x, mCircle.y, mCircle.radius, mPaint);
        }
    }

    /**
     * 开始入场动画
     */
    final void startEnterAnim() {
        if (getWindowToken() == null) {
            mStopped = true;
            return;
        }

        // divide is the offset from the leading dot to the centre of the group; integer halving
        // gives 5 / 2 = 2, so divide is 2 * 20 + 5 = 45. Adding mWidth / 2 + 45 to each start puts
        // the middle dot, which starts at -45, at mWidth / 2.
        float divide = mCircleCount % 2 == 0 ? mCircleCount / 2 * (mCircleRadius * 2 + mDivideWidth) - mDivideWidth / 2 : mCircleCount / 2 * (mCircleRadius * 2 + mDivideWidth) + mCircleRadius;
        for (int i = 0; i < mCircleCount; i++) {
            PursueCircle circle = (PursueCircle) mCircles.get(i);
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(circle.oldX, circle.oldX + mWidth / 2 + divide);
            valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            // Durations run from 800 to 1600 ms, so the last dot arrives last and its end marks
            // the end of the pass.
            valueAnimator.setDuration(800 + i * 200);
            valueAnimator.start();

            valueAnimator.addUpdateListener(new PursueEnterUpdateListener(this, circle));

            if (i == mCircleCount - 1) {
                valueAnimator.addListener(new PursueEnterEndListener(this));
            }
        }
    }

    /***
     * 开始离场动画
     */
    final void startLeaveAnim() {
        if (getWindowToken() == null) {
            mStopped = true;
            return;
        }
        float divide = mCircleCount % 2 == 0 ? mCircleCount / 2 * (mCircleRadius * 2 + mDivideWidth) - mDivideWidth / 2 : mCircleCount / 2 * (mCircleRadius * 2 + mDivideWidth) + mCircleRadius;
        for (int i = 0; i < mCircleCount; i++) {
            PursueCircle circle = (PursueCircle) mCircles.get(i);
            // Each dot moves the same distance again from where it stopped, so on a 300 px view
            // the middle dot goes from 150 to 345, past the right edge. The next entrance restarts
            // from oldX.
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(circle.x, circle.x + mWidth / 2 + divide);

            valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            valueAnimator.setDuration(800 + i * 200);
            valueAnimator.start();

            valueAnimator.addUpdateListener(new PursueLeaveUpdateListener(this, circle));

            if (i == mCircleCount - 1) {
                valueAnimator.addListener(new PursueLeaveEndListener(this));
            }
        }
    }

    @Override
    public void setColor(int color) {
        this.mColor = color;
        mPaint.setColor(mColor);
    }
}
