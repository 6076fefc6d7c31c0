/*
 * Draws a score up to 10 as digit images with one decimal place and a line underneath. The digit
 * images are bitmaps decoded once, when the class loads, from application resources. setScore caps
 * the value and requests a redraw. onDraw splits the score into a whole digit and a tenths digit
 * and lays the bitmaps out left to right from the view's top-left corner.
 */
package com.tencent.PmdCampus.comm.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.utils.SystemUtils;

public class RedAverageView extends TextView {
     int mWidth;
    private float mScore; //满分为10分
    private Paint mPaint;
    private static int[] mNumResourse = {
            R.drawable.ic_num_0,
            R.drawable.ic_num_1,
            R.drawable.ic_num_2,
            R.drawable.ic_num_3,
            R.drawable.ic_num_4,
            R.drawable.ic_num_5,
            R.drawable.ic_num_6,
            R.drawable.ic_num_7,
            R.drawable.ic_num_8,
            R.drawable.ic_num_9,
    };

    /**
     * Decoded through the application context when the class loads, so that context must be
     * available before this view is first used.
     */
    private static Bitmap bitmapLine = BitmapFactory.decodeResource(CampusApplication.getCampusApplicationContext().getResources(), R.drawable.ic_num_line);
    private static Bitmap bitmapPoint = BitmapFactory.decodeResource(CampusApplication.getCampusApplicationContext().getResources(), R.drawable.ic_num_point);
    private static Bitmap[] bitmaps = new Bitmap[mNumResourse.length];



    //图片资源缓存,进程内存

    static {
        // The resource order matches the digits, so bitmaps[d] holds the image for digit d.
        for (int x = 0; x < mNumResourse.length; x++) {
            bitmaps[x] = BitmapFactory.decodeResource(CampusApplication.getCampusApplicationContext().getResources(), mNumResourse[x]);
        }
    }

    private int lineMargin = 0;

    public RedAverageView(Context context) {
        this(context, null);
    }

    public RedAverageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        getAttrs(context, attrs);
    }

    public RedAverageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getAttrs(context, attrs);

        initView();
    }

    private void getAttrs(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AverageView);
        ta.recycle();
    }

    private void initView() {
        mPaint = new Paint();
        // Gap of 1.5 density units between the digits and the line, truncated to pixels; a density
        // of 2 gives 3.
        lineMargin = (int) (1.5 * SystemUtils.getDensity(getContext()));
    }

    @Override
    public int getCompoundPaddingRight() {
        return super.getCompoundPaddingRight();
    }

    public float getScore() {
        return mScore;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int integer = (int) mScore;
        // Both parts are truncated, not rounded: 7.36 gives integer 7, and 73.6 % 10 = 3.6, which
        // gives afterDot 3.
        int afterDot = (int) (mScore * 10 % 10);
        // Ten is drawn as "1" and "0" with no point between them. The point's width is left as a
        // gap, so the digits line up the same way as for other scores.
        if (integer == 10) {
            Bitmap bitmap1 = bitmaps[1];
            Bitmap bitmap0 = bitmaps[0];
            canvas.drawBitmap(bitmap1, 0, 0, mPaint);
            canvas.drawBitmap(bitmap0, 0 + bitmap1.getWidth() + bitmapPoint.getWidth(), 0, mPaint);
            canvas.drawBitmap(bitmapLine, 0, 0 + bitmap1.getHeight() + lineMargin, mPaint);
        } else {
            Bitmap bitmapH = bitmaps[integer];
            Bitmap bitmapL = bitmaps[afterDot];
            canvas.drawBitmap(bitmapH, 0, 0, mPaint);
            // The point sits 6 density units above the digit's bottom edge, so it rests low beside
            // the whole digit rather than at the top.
            canvas.drawBitmap(bitmapPoint, 0 + bitmapH.getWidth(), 0 + bitmapH.getHeight() - 6 * SystemUtils.getDensity(getContext()), mPaint);
            canvas.drawBitmap(bitmapL, 0 + bitmapH.getWidth() + bitmapPoint.getWidth(), 0, mPaint);
            canvas.drawBitmap(bitmapLine, 0, 0 + bitmapH.getHeight() + lineMargin, mPaint);

        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
         mWidth = getMeasuredWidth();
    }

    public void setScore(float score) {
        // Capping at 10 means the whole digit never exceeds 10, the case onDraw handles
        // separately.
        mScore = score > 10 ? 10 : score;
        invalidate();
    }

}
