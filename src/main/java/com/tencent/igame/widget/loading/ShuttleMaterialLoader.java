/*
 * Draws a loading indicator in which a small circle orbits a central circle, and when the two come
 * close a filled bridge joins them so they look stuck together. Two looping animators drive it:
 * one swings the orbit radius from 0 to 60 and back, the other advances the orbit angle, and both
 * write shared fields and call invalidate. Each onDraw reads those fields and uses doAdhere to
 * decide whether the circles are joined and to resize the central circle. When joined, it builds
 * the bridge path from four points on the two circles and two quadratic control points. Every
 * constructor runs init, so the paint, geometry and animators exist before the first draw.
 */
package com.tencent.igame.widget.loading;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.nineoldandroids.animation.ValueAnimator;

/**
 * Extends MaterialView, which supplies mColor, resolveSizeAndState2 and addLoopAnimator used
 * below.
 */
public class ShuttleMaterialLoader extends MaterialView {

    /**
     * One fill paint is shared by both circles and the bridge; setColor keeps its color in step
     * with mColor.
     */
    private Paint mPaint;

    /**
     * Preferred size, fixed in init at 2 * (60 + 10) = 140 pixels, so the moving circle still fits
     * at the largest orbit radius.
     */
    private int mWidth, mHeight;

    /**
     * Only its center is used: it is the orbit center of the moving circle and also the static
     * circle's center.
     */
    ShuttleMaterialLoader.Circle mBigCircle = new Circle();    // 大圆属性
    /**
     * The base value 20 seeds the initializers below, which read it once at construction;
     * afterwards doAdhere overwrites this field every frame with the scaled radius used while the
     * circles are joined.
     */
    private float mCurrentStaticCircleRadius = 20;    // 静圆半径
    /**
     * Starts at 60 and sets both the view size and the radius animator's upper bound; after that
     * the first animator overwrites it every frame with the current orbit radius, from 0 to 60.
     */
    float mCurrentBigCircleRadius = mCurrentStaticCircleRadius * 3;    // 大圈半径

    /**
     * At distance 0 the static circle grows by this fraction, to 20 * 1.4 = 28.
     */
    private float mMaxStaticCircleRadiusScaleRate = 0.4f;    // 静圆最大缩放系数
    /**
     * Copied into mDynamicCircle.radius in init; the moving circle keeps radius 10 throughout.
     */
    private float mCurrentDynamicCircleRadius = mCurrentStaticCircleRadius / 2;    // 动圆半径
    /**
     * Its position is rewritten by the angle animator on every update.
     */
    ShuttleMaterialLoader.Circle mDynamicCircle = new Circle();
    /**
     * Sits at the view center with radius 20; while the circles are joined, the drawn radius comes
     * from mCurrentStaticCircleRadius instead.
     */
    private ShuttleMaterialLoader.Circle mStaticCircle = new Circle();

    /**
     * Center distance of 40, below which doAdhere reports the circles as joined and the scale
     * factor stays above 1.
     */
    private float mMaxAdherentLength = mCurrentStaticCircleRadius * 2;    //动静圆形成粘连的最大长度

    /**
     * Used only by the deprecated canvas variant; onDraw builds a fresh Path every frame.
     */
    private Path mPath = new Path();


    /**
     * Each constructor calls init after super, so animators start as soon as the view is created.
     */
    public ShuttleMaterialLoader(Context context) {
        super(context);

        init();
    }

    public ShuttleMaterialLoader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ShuttleMaterialLoader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setColor(mColor);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);

        // 2 * (60 + 10) = 140, cast to int.
        mWidth = mHeight = (int) (2 * (mCurrentBigCircleRadius + mCurrentDynamicCircleRadius));

        // Integer halving gives 70; static and moving circles start on the same center until the
        // angle animator moves the moving one.
        mBigCircle.x = mWidth / 2;
        mBigCircle.y = mHeight / 2;
        mBigCircle.radius = mCurrentBigCircleRadius;

        mStaticCircle.radius = mCurrentStaticCircleRadius;
        mStaticCircle.x = mBigCircle.x;
        mStaticCircle.y = mBigCircle.y;

        mDynamicCircle.radius = mCurrentDynamicCircleRadius;
        mDynamicCircle.x = mStaticCircle.x;
        mDynamicCircle.y = mStaticCircle.y;

        // Runs last: the radius animator reads mCurrentBigCircleRadius as its end value, and that
        // is still 60 only before the first update.
        startAnim();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passes the fixed 140-pixel size for both dimensions through resolveSizeAndState2,
        // together with the parent's specs and no child state.
        setMeasuredDimension(resolveSizeAndState2(mWidth, widthMeasureSpec, 0),
                resolveSizeAndState2(mHeight, heightMeasureSpec, 0));
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // The moving circle is drawn first at its constant radius, so the static circle and bridge
        // are painted over it in the same color.
        canvas.drawCircle(mDynamicCircle.x, mDynamicCircle.y, mDynamicCircle.radius, mPaint);

        //粘连计算
        if (doAdhere()) {
            // doAdhere has just refreshed mCurrentStaticCircleRadius, so this draw must follow it;
            // with the orbit radius at 20, for example, the static circle is drawn at 24.
            canvas.drawCircle(mStaticCircle.x, mStaticCircle.y, mCurrentStaticCircleRadius, mPaint);
            // The static circle is circle 1 with a 30 degree spread and the moving circle is
            // circle 2 with 45; since the static radius here exceeds 20 and the moving one is 10,
            // this call always takes the radius1 > radius2 branch.
            Path path = drawAdherentBody(mStaticCircle.x, mStaticCircle.y, mCurrentStaticCircleRadius, 30, mDynamicCircle.x, mDynamicCircle.y, mDynamicCircle.radius, 45);
            canvas.drawPath(path, mPaint);
        } else {
            // Separated: the static circle falls back to its base radius of 20 and ignores the
            // value doAdhere just computed.
            canvas.drawCircle(mStaticCircle.x, mStaticCircle.y, mStaticCircle.radius, mPaint);
        }
    }

    /**
     * Points 5 and 6 sit on circle 1 and points 3 and 4 on circle 2, each pair spread angle1 or
     * angle2 degrees either side of the line of centers, on the side facing the other circle.
     */
    private Path drawAdherentBody(float x1, float y1, float radius1, float angle1, float x2, float y2, float radius2, float angle2) {
        // Angle of the center line against the horizontal, from 0 to 90 degrees; when dx is 0 and
        // dy is not, the float division gives infinity and the angle is 90.
        float centerAngle = (float) Math.toDegrees(Math.atan(Math.abs(y1 - y2) / Math.abs(x1 - x2)));
        float dx = x1 - x2;
        float dy = y1 - y2;

        float x3, y3, x4, y4, x5, y5, x6, y6;

        // Eight cases by the signs of dx and dy, with y growing downward; here circle 1 lies
        // straight below circle 2, so 3 and 4 are on circle 2's lower side and 5 and 6 on circle
        // 1's upper side.
        if (dx == 0 && dy > 0) {
            x3 = x2 - radius2 * (float) Math.sin(Math.toRadians(angle2));
            y3 = y2 + radius2 * (float) Math.cos(Math.toRadians(angle2));
            x4 = x2 + radius2 * (float) Math.sin(Math.toRadians(angle2));
            y4 = y2 + radius2 * (float) Math.cos(Math.toRadians(angle2));

            x5 = x1 - radius1 * (float) Math.sin(Math.toRadians(angle1));
            y5 = y1 - radius1 * (float) Math.cos(Math.toRadians(angle1));
            x6 = x1 + radius1 * (float) Math.sin(Math.toRadians(angle1));
            y6 = y1 - radius1 * (float) Math.cos(Math.toRadians(angle1));
        } else if (dx == 0 && dy < 0) {
            x3 = x2 - radius2 * (float) Math.sin(Math.toRadians(angle2));
            y3 = y2 - radius2 * (float) Math.cos(Math.toRadians(angle2));
            x4 = x2 + radius2 * (float) Math.sin(Math.toRadians(angle2));
            y4 = y2 - radius2 * (float) Math.cos(Math.toRadians(angle2));

            x5 = x1 - radius1 * (float) Math.sin(Math.toRadians(angle1));
            y5 = y1 + radius1 * (float) Math.cos(Math.toRadians(angle1));
            x6 = x1 + radius1 * (float) Math.sin(Math.toRadians(angle1));
            y6 = y1 + radius1 * (float) Math.cos(Math.toRadians(angle1));
        } else if (dx > 0 && dy == 0) {
            x3 = x2 + radius2 * (float) Math.cos(Math.toRadians(angle2));
            y3 = y2 + radius2 * (float) Math.sin(Math.toRadians(angle2));
            x4 = x2 + radius2 * (float) Math.cos(Math.toRadians(angle2));
            y4 = y2 - radius2 * (float) Math.sin(Math.toRadians(angle2));

            x5 = x1 - radius1 * (float) Math.cos(Math.toRadians(angle1));
            y5 = y1 + radius1 * (float) Math.sin(Math.toRadians(angle1));
            x6 = x1 - radius1 * (float) Math.cos(Math.toRadians(angle1));
            y6 = y1 - radius1 * (float) Math.sin(Math.toRadians(angle1));
        } else if (dx < 0 && dy == 0) {
            x3 = x2 - radius2 * (float) Math.cos(Math.toRadians(angle2));
            y3 = y2 + radius2 * (float) Math.sin(Math.toRadians(angle2));
            x4 = x2 - radius2 * (float) Math.cos(Math.toRadians(angle2));
            y4 = y2 - radius2 * (float) Math.sin(Math.toRadians(angle2));

            x5 = x1 + radius1 * (float) Math.cos(Math.toRadians(angle1));
            y5 = y1 + radius1 * (float) Math.sin(Math.toRadians(angle1));
            x6 = x1 + radius1 * (float) Math.cos(Math.toRadians(angle1));
            y6 = y1 - radius1 * (float) Math.sin(Math.toRadians(angle1));
        } else if (dx > 0 && dy > 0) {
            x3 = x2 - radius2 * (float) Math.cos(Math.toRadians(180 - angle2 - centerAngle));
            y3 = y2 + radius2 * (float) Math.sin(Math.toRadians(180 - angle2 - centerAngle));
            x4 = x2 + radius2 * (float) Math.cos(Math.toRadians(centerAngle - angle2));
            y4 = y2 + radius2 * (float) Math.sin(Math.toRadians(centerAngle - angle2));

            x5 = x1 - radius1 * (float) Math.cos(Math.toRadians(centerAngle - angle1));
            y5 = y1 - radius1 * (float) Math.sin(Math.toRadians(centerAngle - angle1));
            x6 = x1 + radius1 * (float) Math.cos(Math.toRadians(180 - angle1 - centerAngle));
            y6 = y1 - radius1 * (float) Math.sin(Math.toRadians(180 - angle1 - centerAngle));
        } else if (dx < 0 && dy < 0) {
            x3 = x2 - radius2 * (float) Math.cos(Math.toRadians(centerAngle - angle2));
            y3 = y2 - radius2 * (float) Math.sin(Math.toRadians(centerAngle - angle2));
            x4 = x2 + radius2 * (float) Math.cos(Math.toRadians(180 - angle2 - centerAngle));
            y4 = y2 - radius2 * (float) Math.sin(Math.toRadians(180 - angle2 - centerAngle));

            x5 = x1 - radius1 * (float) Math.cos(Math.toRadians(180 - angle1 - centerAngle));
            y5 = y1 + radius1 * (float) Math.sin(Math.toRadians(180 - angle1 - centerAngle));
            x6 = x1 + radius1 * (float) Math.cos(Math.toRadians(centerAngle - angle1));
            y6 = y1 + radius1 * (float) Math.sin(Math.toRadians(centerAngle - angle1));
        } else if (dx < 0 && dy > 0) {
            x3 = x2 - radius2 * (float) Math.cos(Math.toRadians(centerAngle - angle2));
            y3 = y2 + radius2 * (float) Math.sin(Math.toRadians(centerAngle - angle2));
            x4 = x2 + radius2 * (float) Math.cos(Math.toRadians(180 - angle2 - centerAngle));
            y4 = y2 + radius2 * (float) Math.sin(Math.toRadians(180 - angle2 - centerAngle));

            x5 = x1 - radius1 * (float) Math.cos(Math.toRadians(180 - angle1 - centerAngle));
            y5 = y1 - radius1 * (float) Math.sin(Math.toRadians(180 - angle1 - centerAngle));
            x6 = x1 + radius1 * (float) Math.cos(Math.toRadians(centerAngle - angle1));
            y6 = y1 - radius1 * (float) Math.sin(Math.toRadians(centerAngle - angle1));
        } else {
            x3 = x2 - radius2 * (float) Math.cos(Math.toRadians(180 - angle2 - centerAngle));
            y3 = y2 - radius2 * (float) Math.sin(Math.toRadians(180 - angle2 - centerAngle));
            x4 = x2 + radius2 * (float) Math.cos(Math.toRadians(centerAngle - angle2));
            y4 = y2 - radius2 * (float) Math.sin(Math.toRadians(centerAngle - angle2));

            x5 = x1 - radius1 * (float) Math.cos(Math.toRadians(centerAngle - angle1));
            y5 = y1 + radius1 * (float) Math.sin(Math.toRadians(centerAngle - angle1));
            x6 = x1 + radius1 * (float) Math.cos(Math.toRadians(180 - angle1 - centerAngle));
            y6 = y1 + radius1 * (float) Math.sin(Math.toRadians(180 - angle1 - centerAngle));
        }

        float xPoint1;
        float yPoint1;
        float xPoint2;
        float yPoint2;

        // Control points are midpoints of the crossing pairs (3, 6) and (5, 4), which lie near the
        // middle of the gap and pull each side inward into a waist; which midpoint serves which
        // curve depends on which circle is larger.
        if (radius1 > radius2) {
            xPoint1 = (x3 + x6) / 2;
            yPoint1 = (y3 + y6) / 2;
            xPoint2 = (x5 + x4) / 2;
            yPoint2 = (y5 + y4) / 2;
        } else {
            xPoint1 = (x5 + x4) / 2;
            yPoint1 = (y5 + y4) / 2;
            xPoint2 = (x3 + x6) / 2;
            yPoint2 = (y3 + y6) / 2;
        }

        // Example: circle 1 at (70, 70) radius 20.8, circle 2 at (34, 70) radius 10: point 5 is
        // (51.99, 80.4), 3 is (41.07, 77.07), 4 is (41.07, 62.93), 6 is (51.99, 59.6), and
        // controls (46.53, 68.34) and (46.53, 71.67) bend the lower and upper edges toward the
        // center line.
        Path path = new Path();
        path.reset();
        path.moveTo(x5, y5);
        path.quadTo(xPoint1, yPoint1, x3, y3);
        path.lineTo(x4, y4);
        path.quadTo(xPoint2, yPoint2, x6, y6);
        path.lineTo(x5, y5);
        return path;
    }


    /**
     * Older fixed-angle form of the bridge: it reads the two circles from fields, hardcodes
     * spreads of 45 and 30 degrees, and draws onto the canvas itself; only the four diagonal sign
     * cases are split out, so any zero difference falls to the last branch.
     */
    @Deprecated
    private void drawAdherentBody(Canvas canvas) {
        // 求出正切角的大小
        float centerAngle = (float) Math.toDegrees(Math.atan(Math.abs(
                mStaticCircle.y - mDynamicCircle.y) / Math.abs(mStaticCircle.x - mDynamicCircle.x)));

        float dx = mStaticCircle.x - mDynamicCircle.x;
        float dy = mStaticCircle.y - mDynamicCircle.y;

        float x1, y1, x2, y2, x3, y3, x4, y4;
        if (dx > 0 && dy > 0) {
            // 第四象限
            x1 = mDynamicCircle.x - mDynamicCircle.radius * (float) Math.cos(Math.toRadians(180 - 45 - centerAngle));
            y1 = mDynamicCircle.y + mDynamicCircle.radius * (float) Math.sin(Math.toRadians(180 - 45 - centerAngle));
            x2 = mDynamicCircle.x + mDynamicCircle.radius * (float) Math.cos(Math.toRadians(centerAngle - 45));
            y2 = mDynamicCircle.y + mDynamicCircle.radius * (float) Math.sin(Math.toRadians(centerAngle - 45));
            x3 = mStaticCircle.x - mCurrentStaticCircleRadius * (float) Math.cos(Math.toRadians(centerAngle - 30));
            y3 = mStaticCircle.y - mCurrentStaticCircleRadius * (float) Math.sin(Math.toRadians(centerAngle - 30));
            x4 = mStaticCircle.x + mCurrentStaticCircleRadius * (float) Math.cos(Math.toRadians(180 - 30 - centerAngle));
            y4 = mStaticCircle.y - mCurrentStaticCircleRadius * (float) Math.sin(Math.toRadians(180 - 30 - centerAngle));
        } else if (dx < 0 && dy < 0) {
            // 第二象限
            x1 = mDynamicCircle.x - mDynamicCircle.radius * (float) Math.cos(Math.toRadians(centerAngle - 45));
            y1 = mDynamicCircle.y - mDynamicCircle.radius * (float) Math.sin(Math.toRadians(centerAngle - 45));
            x2 = mDynamicCircle.x + mDynamicCircle.radius * (float) Math.cos(Math.toRadians(180 - 45 - centerAngle));
            y2 = mDynamicCircle.y - mDynamicCircle.radius * (float) Math.sin(Math.toRadians(180 - 45 - centerAngle));
            x3 = mStaticCircle.x - mCurrentStaticCircleRadius * (float) Math.cos(Math.toRadians(180 - 30 - centerAngle));
            y3 = mStaticCircle.y + mCurrentStaticCircleRadius * (float) Math.sin(Math.toRadians(180 - 30 - centerAngle));
            x4 = mStaticCircle.x + mCurrentStaticCircleRadius * (float) Math.cos(Math.toRadians(centerAngle - 30));
            y4 = mStaticCircle.y + mCurrentStaticCircleRadius * (float) Math.sin(Math.toRadians(centerAngle - 30));
        } else if (dx < 0 && dy > 0) {
            // 第三象限
            x1 = mDynamicCircle.x - mDynamicCircle.radius * (float) Math.cos(Math.toRadians(centerAngle - 45));
            y1 = mDynamicCircle.y + mDynamicCircle.radius * (float) Math.sin(Math.toRadians(centerAngle - 45));
            x2 = mDynamicCircle.x + mDynamicCircle.radius * (float) Math.cos(Math.toRadians(180 - 45 - centerAngle));
            y2 = mDynamicCircle.y + mDynamicCircle.radius * (float) Math.sin(Math.toRadians(180 - 45 - centerAngle));
            x3 = mStaticCircle.x - mCurrentStaticCircleRadius * (float) Math.cos(Math.toRadians(180 - 30 - centerAngle));
            y3 = mStaticCircle.y - mCurrentStaticCircleRadius * (float) Math.sin(Math.toRadians(180 - 30 - centerAngle));
            x4 = mStaticCircle.x + mCurrentStaticCircleRadius * (float) Math.cos(Math.toRadians(centerAngle - 30));
            y4 = mStaticCircle.y - mCurrentStaticCircleRadius * (float) Math.sin(Math.toRadians(centerAngle - 30));
        } else {
            // 第一象限
            x1 = mDynamicCircle.x - mDynamicCircle.radius * (float) Math.cos(Math.toRadians(180 - 45 - centerAngle));
            y1 = mDynamicCircle.y - mDynamicCircle.radius * (float) Math.sin(Math.toRadians(180 - 45 - centerAngle));
            x2 = mDynamicCircle.x + mDynamicCircle.radius * (float) Math.cos(Math.toRadians(centerAngle - 45));
            y2 = mDynamicCircle.y - mDynamicCircle.radius * (float) Math.sin(Math.toRadians(centerAngle - 45));
            x3 = mStaticCircle.x - mCurrentStaticCircleRadius * (float) Math.cos(Math.toRadians(centerAngle - 30));
            y3 = mStaticCircle.y + mCurrentStaticCircleRadius * (float) Math.sin(Math.toRadians(centerAngle - 30));
            x4 = mStaticCircle.x + mCurrentStaticCircleRadius * (float) Math.cos(Math.toRadians(180 - 30 - centerAngle));
            y4 = mStaticCircle.y + mCurrentStaticCircleRadius * (float) Math.sin(Math.toRadians(180 - 30 - centerAngle));
        }

        // Unlike the parameterized version, these control pairs do not change with which circle is
        // larger.
        float xPoint1 = (x1 + x4) / 2;
        float yPoint1 = (y1 + y4) / 2;
        float xPoint2 = (x2 + x3) / 2;
        float yPoint2 = (y2 + y3) / 2;

        // mPath persists between calls, so without the reset each call would append to the
        // previous outline.
        mPath.reset();
        mPath.moveTo(x1, y1);
        mPath.quadTo(xPoint1, yPoint1, x3, y3);
        mPath.lineTo(x4, y4);
        mPath.quadTo(xPoint2, yPoint2, x2, y2);
        mPath.lineTo(x1, y1);

        canvas.drawPath(mPath, mPaint);
    }

    /**
     * 动圆和静圆是否做粘连动作
     *
     * @return true：粘连；false：分离
     */
    private boolean doAdhere() {
        // The moving circle orbits the static center, so this distance equals the current orbit
        // radius.
        float xSpace = mStaticCircle.x - mDynamicCircle.x;
        float ySpace = mStaticCircle.y - mDynamicCircle.y;
        float distance = (float) Math.sqrt(Math.pow(xSpace, 2) + Math.pow(ySpace, 2));

        // The scale falls linearly from 1.4 at distance 0 to 1 at 40, and below 1 beyond that; at
        // distance 20, (0.4 - 0.2 + 1) * 20 = 24. Writing the field here is a side effect onDraw
        // relies on.
        mCurrentStaticCircleRadius = (mMaxStaticCircleRadiusScaleRate
                - distance / mMaxAdherentLength * mMaxStaticCircleRadiusScaleRate + 1) * mStaticCircle.radius;

        // The comparison is strict, so at exactly 40 the circles count as separated.
        return distance < mMaxAdherentLength;
    }

    private void startAnim() {
        // Orbit radius eases from 0 up to 60 over 800 ms and back down, looping forever, so the
        // moving circle goes out and in every 1.6 s.
        ValueAnimator animator = ValueAnimator.ofFloat(0, mCurrentBigCircleRadius);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(800);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.start();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animatedValue) {
                // Only stores the radius; the moving circle's position is recomputed on the next
                // angle update, not here.
                mCurrentBigCircleRadius = (float) animatedValue.getAnimatedValue();
                invalidate();
            }
        });

        // 180 to 1620 degrees is four full turns in 9600 ms, 2400 ms per turn; because 1620 is 180
        // plus whole turns, restarting at 180 causes no jump.
        ValueAnimator animator1 = ValueAnimator.ofFloat(180, 180 + 360 * 4);
        animator1.setInterpolator(new LinearInterpolator());
        animator1.setDuration(1600 * 6);
        animator1.setRepeatCount(ValueAnimator.INFINITE);
        animator1.start();
        animator1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animatedValue) {
                float angle = (float) animatedValue.getAnimatedValue();
                // Polar to screen coordinates around the shared center, with y growing downward so
                // rising angles turn clockwise on screen; at angle 180 and radius 60 the circle
                // sits at (10, 70).
                mDynamicCircle.x = (float) (mBigCircle.x + mCurrentBigCircleRadius * Math.cos(Math.toRadians(angle)));
                mDynamicCircle.y = (float) (mBigCircle.y + mCurrentBigCircleRadius * Math.sin(Math.toRadians(angle)));
                invalidate();
            }
        });
        addLoopAnimator(animator);
        addLoopAnimator(animator1);
    }

    @Override
    public void setColor(int color) {
        // Sets both the superclass field and the paint; the new color appears on the next redraw,
        // which the running animators trigger.
        this.mColor = color;
        mPaint.setColor(mColor);
    }

    /**
     * Mutable holder for a center and a radius; the animators and draw code write its public
     * fields directly.
     */
    class Circle {
        public float x, y;
        public float radius;
    }
}
