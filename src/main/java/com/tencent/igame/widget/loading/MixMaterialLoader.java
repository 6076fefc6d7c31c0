/*
 * Draws a loading view in which two dots orbit a fixed centre while the orbit radius grows and
 * shrinks, and fuses them with a filled, curved bridge whenever they come close. Two looping
 * animators write shared package fields: BigCircleAnimListener sets mCurrentBigCircleRadius, and
 * DynamicCircleAnimListener places the dots from it; each then calls invalidate. On each frame
 * onDraw calls doAdhere, which measures the dot distance and shrinks mCurrentDynamicCircleRadius.
 * Then it draws either the fused shape from drawAdherentBody or two half-size dots. init relies on
 * the field initializers having already set the starting radii.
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

import java.util.ArrayList;
import java.util.List;

/**
 * 弧线化合在一起的loading
 */
public class MixMaterialLoader extends MaterialView {

    /**
     * Only the centre of this circle is read while drawing; it stays in the middle of the view and
     * anchors both dots' orbit.
     */
    MixMaterialCircle mBigCircle = new MixMaterialCircle();

    /**
     * Fixed preferred size, set once in init and requested from onMeasure; width and height are
     * equal.
     */
    private int mWidth;
    private int mHeight;

    //小球当前半径
    private float mCurrentDynamicCircleRadius = 50;
    //大球当前半径
    float mCurrentBigCircleRadius = mCurrentDynamicCircleRadius * 1.5f;

    //迭代产生的小球
    private MixMaterialCircle mDynamicCircle;

    //大球半径缩放的最大程度
    private float mMaxStaticCircleRadiusScaleRate = 0.5f;


    //动球集合
    List mDynamicCircles = new ArrayList();

    //彼此吸附的最大长度
    private float mMaxAdherentLength = mCurrentDynamicCircleRadius * 2;

    //画笔
    private Paint mPaint = new Paint();

    public MixMaterialLoader(Context context) {
        super(context);
        init();
    }

    public MixMaterialLoader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MixMaterialLoader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // mColor comes from the base class; setColor later keeps the paint in step with it.
        mPaint.setColor(mColor);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);

        // The starting radii 75 and 50 give 2 * (75 + 50) = 250 px per side, with the centre at
        // 125, 125. A 50 px dot on the widest 75 px orbit just reaches the edge.
        mWidth = mHeight = (int) (2 * (mCurrentBigCircleRadius + mCurrentDynamicCircleRadius));
        mBigCircle.x = mWidth / 2;
        mBigCircle.y = mHeight / 2;
        mBigCircle.radius = mCurrentBigCircleRadius;

        // Exactly two dots are created, both parked at the centre, and the listeners and onDraw
        // index them as 0 and 1. mDynamicCircle keeps the last one, and onDraw reads its radius.
        for (int i = 0; i < 2; i++) {
            mDynamicCircle = new MixMaterialCircle();
            mDynamicCircle.radius = mCurrentDynamicCircleRadius;
            mDynamicCircle.x = mBigCircle.x;
            mDynamicCircle.y = mBigCircle.y;
            mDynamicCircles.add(mDynamicCircle);
        }

        // Animators start during construction, before the view is measured or attached.
        startAnim();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSizeAndState2(mWidth, widthMeasureSpec, 0), resolveSizeAndState2(mHeight, heightMeasureSpec, 0));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // doAdhere has to run first because it sets mCurrentDynamicCircleRadius, which the
        // adhering branch passes to both drawCircle calls and to drawAdherentBody.
        if (doAdhere()) {
            canvas.drawCircle(((MixMaterialCircle) mDynamicCircles.get(0)).x, ((MixMaterialCircle) mDynamicCircles.get(0)).y, mCurrentDynamicCircleRadius, mPaint);
            // The bridge uses a fixed lift angle of 40 degrees at both circles and equal radii, so
            // drawAdherentBody takes its else branch when choosing control points.
            canvas.drawCircle(((MixMaterialCircle) mDynamicCircles.get(1)).x, ((MixMaterialCircle) mDynamicCircles.get(1)).y, mCurrentDynamicCircleRadius, mPaint);

            //绘制吸附
            canvas.drawPath(drawAdherentBody(((MixMaterialCircle) mDynamicCircles.get(0)).x, ((MixMaterialCircle) mDynamicCircles.get(0)).y, mCurrentDynamicCircleRadius
                            , 40, ((MixMaterialCircle) mDynamicCircles.get(1)).x, ((MixMaterialCircle) mDynamicCircles.get(1)).y, mCurrentDynamicCircleRadius, 40)
                    , mPaint);
        } else {
            //绘制小球
            canvas.drawCircle(((MixMaterialCircle) mDynamicCircles.get(0)).x, ((MixMaterialCircle) mDynamicCircles.get(0)).y, mDynamicCircle.radius * (1 - mMaxStaticCircleRadiusScaleRate) , mPaint);
            // Apart, both dots are drawn at 50 * (1 - 0.5) = 25 px. That is the value doAdhere
            // gives at exactly the adhere distance, so the size does not jump when the bridge
            // disappears.
            canvas.drawCircle(((MixMaterialCircle) mDynamicCircles.get(1)).x, ((MixMaterialCircle) mDynamicCircles.get(1)).y, mDynamicCircle.radius * (1 - mMaxStaticCircleRadiusScaleRate) , mPaint);
        }
    }

    /**
     * 绘制吸附体
     *
     * @param x1 圆坐标x1
     * @param y1 圆坐标y1
     * @param r1 圆半径1
     * @param a1 抬升角度1
     * @param x2 圆坐标x2
     * @param y2 圆坐标y2
     * @param r2 圆半径2
     * @param a2 抬升角度2
     * @return 吸附体Path
     */
    private Path drawAdherentBody(float x1, float y1, float r1, float a1, float x2, float y2, float r2, float a2) {
        //p1p2与p1和水平线构成的角度
        float aP1D1 = (float) Math.toDegrees(Math.atan(Math.abs(y2 - y1) / Math.abs(x2 - x1)));

        // aP1D1 lies between 0 and 90 degrees whichever way the circles are placed, so each branch
        // below picks its own signs. T1 and T2 are points on circle 2 and B1 and B2 are points on
        // circle 1, each a2 or a1 degrees either side of the line between the centres, on the side
        // facing the other circle.
        float tX1, tX2, tY1, tY2;//切线tangent_1各坐标点
        float bX1, bX2, bY1, bY2;//Body_1各坐标点
        if (x1 - x2 == 0 && y1 - y2 > 0) {
            //P1在P2正下方
            //tanget坐标点
            tX1 = x2 - (float) Math.sin(Math.toRadians(a2)) * r2;
            tY1 = y2 + (float) Math.cos(Math.toRadians(a2)) * r2;
            tX2 = x2 + (float) Math.sin(Math.toRadians(a2)) * r2;
            tY2 = y2 + (float) Math.cos(Math.toRadians(a2)) * r2;
            //body坐标点
            bX1 = x1 - (float) Math.sin(Math.toRadians(a1)) * r1;
            bY1 = y1 - (float) Math.cos(Math.toRadians(a1)) * r1;
            bX2 = x1 + (float) Math.sin(Math.toRadians(a1)) * r1;
            bY2 = y1 - (float) Math.cos(Math.toRadians(a1)) * r1;
        } else if (x1 - x2 == 0 && y1 - y2 < 0) {
            //P1在P2正上方
            //tanget坐标点
            tX1 = x2 - (float) Math.sin(Math.toRadians(a2)) * r2;
            tY1 = y2 - (float) Math.cos(Math.toRadians(a2)) * r2;
            tX2 = x2 + (float) Math.sin(Math.toRadians(a2)) * r2;
            tY2 = y2 - (float) Math.cos(Math.toRadians(a2)) * r2;
            //body坐标点
            bX1 = x1 - (float) Math.sin(Math.toRadians(a1)) * r1;
            bY1 = y1 + (float) Math.cos(Math.toRadians(a1)) * r1;
            bX2 = x1 + (float) Math.sin(Math.toRadians(a1)) * r1;
            bY2 = y1 + (float) Math.cos(Math.toRadians(a1)) * r1;
        } else if (x1 - x2 > 0 && y1 - y2 == 0) {
            //P1在P2正右方
            //tanget坐标点
            tX1 = x2 + (float) Math.cos(Math.toRadians(a2)) * r2;
            tY1 = y2 + (float) Math.sin(Math.toRadians(a2)) * r2;
            tX2 = x2 + (float) Math.cos(Math.toRadians(a2)) * r2;
            tY2 = y2 - (float) Math.sin(Math.toRadians(a2)) * r2;
            //body坐标点
            bX1 = x1 - (float) Math.cos(Math.toRadians(a1)) * r1;
            bY1 = y1 + (float) Math.sin(Math.toRadians(a1)) * r1;
            bX2 = x1 - (float) Math.cos(Math.toRadians(a1)) * r1;
            bY2 = y1 - (float) Math.sin(Math.toRadians(a1)) * r1;
        } else if (x1 - x2 < 0 && y1 - y2 == 0) {
            //P1在P2正左方
            //tanget坐标点
            tX1 = x2 - (float) Math.cos(Math.toRadians(a2)) * r2;
            tY1 = y2 + (float) Math.sin(Math.toRadians(a2)) * r2;
            tX2 = x2 - (float) Math.cos(Math.toRadians(a2)) * r2;
            tY2 = y2 - (float) Math.sin(Math.toRadians(a2)) * r2;
            //body坐标点
            bX1 = x1 + (float) Math.cos(Math.toRadians(a1)) * r1;
            bY1 = y1 + (float) Math.sin(Math.toRadians(a1)) * r1;
            bX2 = x1 + (float) Math.cos(Math.toRadians(a1)) * r1;
            bY2 = y1 - (float) Math.sin(Math.toRadians(a1)) * r1;
        } else if (x1 - x2 > 0 && y1 - y2 > 0) {
            //P1在P2右下角
            //tanget坐标点
            tX1 = x2 - (float) Math.cos(Math.toRadians(180 - a2 - aP1D1)) * r2;
            tY1 = y2 + (float) Math.sin(Math.toRadians(180 - a2 - aP1D1)) * r2;
            tX2 = x2 + (float) Math.cos(Math.toRadians(aP1D1 - a2)) * r2;
            tY2 = y2 + (float) Math.sin(Math.toRadians(aP1D1 - a2)) * r2;
            //body坐标点
            bX1 = x1 - (float) Math.cos(Math.toRadians(aP1D1 - a1)) * r1;
            bY1 = y1 - (float) Math.sin(Math.toRadians(aP1D1 - a1)) * r1;
            bX2 = x1 + (float) Math.cos(Math.toRadians(180 - a1 - aP1D1)) * r1;
            bY2 = y1 - (float) Math.sin(Math.toRadians(180 - a1 - aP1D1)) * r1;
        } else if (x1 - x2 < 0 && y1 - y2 < 0) {
            //P1在P2左上角
            //tanget坐标点
            tX1 = x2 - (float) Math.cos(Math.toRadians(aP1D1 - a2)) * r2;
            tY1 = y2 - (float) Math.sin(Math.toRadians(aP1D1 - a2)) * r2;
            tX2 = x2 + (float) Math.cos(Math.toRadians(180 - a2 - aP1D1)) * r2;
            tY2 = y2 - (float) Math.sin(Math.toRadians(180 - a2 - aP1D1)) * r2;
            //body坐标点
            bX1 = x1 - (float) Math.cos(Math.toRadians(180 - a1 - aP1D1)) * r1;
            bY1 = y1 + (float) Math.sin(Math.toRadians(180 - a1 - aP1D1)) * r1;
            bX2 = x1 + (float) Math.cos(Math.toRadians(aP1D1 - a1)) * r1;
            bY2 = y1 + (float) Math.sin(Math.toRadians(aP1D1 - a1)) * r1;
        } else if (x1 - x2 < 0 && y1 - y2 > 0) {
            //P1在P2左下角
            //tanget坐标点
            tX1 = x2 - (float) Math.cos(Math.toRadians(aP1D1 - a2)) * r2;
            tY1 = y2 + (float) Math.sin(Math.toRadians(aP1D1 - a2)) * r2;
            tX2 = x2 + (float) Math.cos(Math.toRadians(180 - a2 - aP1D1)) * r2;
            tY2 = y2 + (float) Math.sin(Math.toRadians(180 - a2 - aP1D1)) * r2;
            //body坐标点
            bX1 = x1 - (float) Math.cos(Math.toRadians(180 - a1 - aP1D1)) * r1;
            bY1 = y1 - (float) Math.sin(Math.toRadians(180 - a1 - aP1D1)) * r1;
            bX2 = x1 + (float) Math.cos(Math.toRadians(aP1D1 - a1)) * r1;
            bY2 = y1 - (float) Math.sin(Math.toRadians(aP1D1 - a1)) * r1;
        } else {
            //P1在P2右上角
            //tanget坐标点
            tX1 = x2 - (float) Math.cos(Math.toRadians(180 - a2 - aP1D1)) * r2;
            tY1 = y2 - (float) Math.sin(Math.toRadians(180 - a2 - aP1D1)) * r2;
            tX2 = x2 + (float) Math.cos(Math.toRadians(aP1D1 - a2)) * r2;
            tY2 = y2 - (float) Math.sin(Math.toRadians(aP1D1 - a2)) * r2;
            //body坐标点
            bX1 = x1 - (float) Math.cos(Math.toRadians(aP1D1 - a1)) * r1;
            bY1 = y1 + (float) Math.sin(Math.toRadians(aP1D1 - a1)) * r1;
            bX2 = x1 + (float) Math.cos(Math.toRadians(180 - a1 - aP1D1)) * r1;
            bY2 = y1 + (float) Math.sin(Math.toRadians(180 - a1 - aP1D1)) * r1;
        }

        float aX1, aX2, aY1, aY2; //控制点坐标  控制点：control_point
        // Each control point is the midpoint of one point on each side of the centre line, so it
        // lies near that line and both curves bend inward, pinching the bridge in the middle. The
        // radius comparison only decides which pair serves which curve.
        if (r1 > r2) {
            aX1 = (tX1 + bX2) / 2;
            aY1 = (tY1 + bY2) / 2;
            aX2 = (bX1 + tX2) / 2;
            aY2 = (bY1 + tY2) / 2;
        } else {
            aX1 = (bX1 + tX2) / 2;
            aY1 = (bY1 + tY2) / 2;
            aX2 = (tX1 + bX2) / 2;
            aY2 = (tY1 + bY2) / 2;
        }

        // The outline goes B1, curves to T1, runs straight across to T2, curves to B2, then
        // returns to B1; filled with the FILL paint, it joins the two circles.
        Path path = new Path();
        path.reset();
        //移动到B1
        path.moveTo(bX1, bY1);
        //画贝塞尔曲线到T1
        path.quadTo(aX1, aY1, tX1, tY1);
        //画直线到T2
        path.lineTo(tX2, tY2);
        //画贝塞尔曲线到B2
        path.quadTo(aX2, aY2, bX2, bY2);
        //画直线到B1
        path.lineTo(bX1, bY1);
        return path;
    }

    /**
     * 根据是含吸附还是不吸附，来控制半径
     */
    private boolean doAdhere() {
        //计算距离
        float s = (float) Math.sqrt(Math.pow((((MixMaterialCircle) mDynamicCircles.get(1)).x - ((MixMaterialCircle) mDynamicCircles.get(0)).x), 2) +
                Math.pow((((MixMaterialCircle) mDynamicCircles.get(1)).y - ((MixMaterialCircle) mDynamicCircles.get(0)).y), 2));

        // The dots are opposite each other, so s is twice the orbit radius. Example: s = 60
        // against the 100 px limit gives rCS 0.6, rCSS 0.3 and a dot radius of 50 * 0.7 = 35.
        // Adhering needs s below 100, that is, an orbit radius below 50.
        float rCS = s / mMaxAdherentLength;//半径缩放率
        float rCSS = mMaxStaticCircleRadiusScaleRate * rCS; //半径缩放度
        // This reads dot 0's radius, which stays at 50, so repeated calls do not compound the
        // shrink. The write is a side effect that onDraw depends on.
        mCurrentDynamicCircleRadius = ((MixMaterialCircle) mDynamicCircles.get(0)).radius * (1 - rCSS);

        return s < mMaxAdherentLength;
    }


    /**
     * 开始动画
     */
    private void startAnim() {
        //大球由小变大动画
        ValueAnimator bgAnim = ValueAnimator.ofFloat(0f, mCurrentBigCircleRadius);
        // The orbit radius swings from 0 up to 75, the starting big radius captured here, and
        // back, taking 1600 ms each way with ease-in-out.
        bgAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        bgAnim.setDuration(1600);
        bgAnim.setRepeatCount(ValueAnimator.INFINITE);
        bgAnim.setRepeatMode(ValueAnimator.REVERSE);
        bgAnim.start();
        bgAnim.addUpdateListener(new BigCircleAnimListener(this));
        addLoopAnimator(bgAnim);

        //小球跟随运动动画
        ValueAnimator anim = ValueAnimator.ofFloat(180f, 540f);
        // One full turn takes 3200 ms at constant speed, matching one grow-and-shrink cycle of the
        // radius. The restart at 180 degrees points the same way as 540, so the orbit shows no
        // jump.
        anim.setInterpolator(new LinearInterpolator());
        anim.setDuration(3200);
        anim.setRepeatCount(ValueAnimator.INFINITE);
        anim.start();
        anim.addUpdateListener(new DynamicCircleAnimListener(this));
        addLoopAnimator(anim);
    }

    @Override
    public void setColor(int color) {
        // Updates the paint as well as the stored colour, because onDraw reads only mPaint; the
        // running animators' redraws show the change.
        this.mColor = color;
        mPaint.setColor(mColor);
    }
}
