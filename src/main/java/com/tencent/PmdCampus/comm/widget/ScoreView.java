/*
 * Holds a score for display and splits it into its whole part and first decimal digit, requesting
 * a redraw on each change. Drawing is left to View.onDraw, and the measured size is kept in mWidth
 * and mHeight.
 */
package com.tencent.PmdCampus.comm.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.util.Pair;
import android.util.AttributeSet;
import android.view.View;

public class ScoreView extends View {

    Paint mPaint;
    int mWidth, mHeight;
    private float score = 0;
    // integer part and first decimal digit of the score
    Pair<Integer, Integer> segment = new Pair<Integer, Integer>(0, 0);

    public ScoreView(Context context) {
        this(context, null);
    }

    public ScoreView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScoreView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        mPaint = new Paint();
    }

    public float getScore() {
        return score;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();
    }

    public void setScore(float score1) {
        score = score1;
        // Example: 7.36 gives (int) 73.6 = 73, and 73 % 10 = 3, so segment becomes (7, 3).
        int one = ((int) (10 * score1)) % 10;
        segment = new Pair<Integer, Integer>((int) score1, one);
        invalidate();
    }
}
