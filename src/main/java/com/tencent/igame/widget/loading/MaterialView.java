/*
 * Base view for loading indicators. It reads a color and a duration from the MaterialLoading
 * attributes, which default to white and 3600, and keeps them for subclasses to use. Subclasses
 * register endless animators with addLoopAnimator, and those animators run only while the view is
 * attached to a window. A measuring helper turns a desired size into a measured size carrying
 * state flags.
 */
package com.tencent.igame.widget.loading;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import com.nineoldandroids.animation.ValueAnimator;
import com.tencent.igame.widget.R;

import java.util.ArrayList;
import java.util.List;

public class MaterialView extends View {

    /**
     * As an ARGB int, -1 is the same value as Color.WHITE, so a view built without attributes also
     * draws white.
     */
    protected int mColor = -1;

    protected long mDuration = 3600;

    /**
     * Endless animators a subclass starts at construction. They are cancelled when the view is
     * detached, so they no longer keep the view and its context alive, and started again when it
     * is attached.
     */
    private final List<ValueAnimator> mLoopAnimators = new ArrayList<ValueAnimator>();

    /**
     * This constructor reads no attributes, so the field defaults stay in place.
     */
    public MaterialView(Context context) {
        super(context);
    }

    public MaterialView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initDefineAttrs(context, attributeSet);
    }

    public MaterialView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initDefineAttrs(context, attributeSet);
    }

    private void initDefineAttrs(Context context, AttributeSet attrs) {
        // The TypedArray must be recycled after the reads below.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaterialLoading);
        mColor = a.getColor(R.styleable.MaterialLoading_loading_color, Color.WHITE);
        mDuration = a.getInteger(R.styleable.MaterialLoading_loading_duration, 3600);
        a.recycle();
    }

    protected void addLoopAnimator(ValueAnimator animator) {
        mLoopAnimators.add(animator);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Animators cancelled on detach report isStarted as false, so they start again here.
        for (ValueAnimator animator : mLoopAnimators) {
            if (!animator.isStarted()) {
                animator.start();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling runs before super, while the animators are still listed.
        for (ValueAnimator animator : mLoopAnimators) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    /**
     * Keeps the size within the measure spec and merges in the child state bits that
     * MEASURED_STATE_MASK selects.
     */
    protected int resolveSizeAndState2(int size, int measureSpec, int childMeasuredState) {
        int result = size;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
                result = size;
                break;
            case MeasureSpec.AT_MOST:
                if (specSize < size) {
                    // With size 100 and an AT_MOST spec of 80, the result is 80 with the too-small
                    // flag set.
                    result = specSize | MEASURED_STATE_TOO_SMALL;
                } else {
                    result = size;
                }
                break;
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
        }
        return (result | (childMeasuredState & MEASURED_STATE_MASK));
    }

    public void setColor(int color) {
        this.mColor = color;
    }

    public void setDuration(long duration) {
        this.mDuration = duration;
    }

}
