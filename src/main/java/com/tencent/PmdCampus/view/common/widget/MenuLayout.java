/*
 * Places child menu items in one row and animates them in or out together with scale and fade
 * effects. setItemSize supplies the cell size used in both measuring and layout. Spacing and
 * offsets are fixed dp values set in init. setMenuAnimated starts per-item animations staggered by
 * index, each with a MenuAnimationListener. toggleMenu clears those animations, hides the children
 * when closing, notifies menuStatusListener and flips expanded, and resetMenu returns every child
 * to visible with expanded false.
 */
package com.tencent.PmdCampus.view.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;

import com.tencent.igame.tools.utils.SystemUtils;

public class MenuLayout extends ViewGroup {

    private int itemWidth;
    private int itemHeight;
    private int itemSpacing;
    /**
     * Static, so this per-index stagger step in ms is shared by every instance.
     */
    private static int startDelay = 100;
    private static int hideDelay = 100;
    private int showDuration = 200;
    private int hideDuration = 200;
    private int topOffset;
    private int bottomSpace;

    public MenuLayout(Context context) {
        super(context);
        init();
    }

    public MenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        itemSpacing = (int) (22 * SystemUtils.getDensity(getContext()));
        bottomSpace = (int) (100 * SystemUtils.getDensity(getContext()));
        topOffset = (int) (100 * SystemUtils.getDensity(getContext()));
    }

    /**
     * Until this is called both sizes are 0, so every slot is empty and the row measures only its
     * spacing.
     */
    public void setItemSize(int itemWidth, int itemHeight) {
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int count = getChildCount();
        // Width is count items plus count−1 gaps, e.g. 3 items of 60 px with 44 px spacing → 2·44
        // + 180 = 268 px; height stacks topOffset, one item and bottomSpace.
        setMeasuredDimension((count - 1) * itemSpacing + count * itemWidth,
                bottomSpace + itemHeight + topOffset );
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            child.measure(itemWidth, itemHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int count = getChildCount();

        for (int i = 0; i < count; i++) {
            // 因为设计要求需要一个item不对齐
            if (i == 1) {
                // Child 1 sits 30 dp higher; at density 2 with topOffset 200 px its top is 140 px.
                getChildAt(i).layout((itemWidth + itemSpacing) * i,
                        topOffset - 1 * (int) (30 * SystemUtils.getDensity(getContext())),
                        (i + 1) * itemWidth + i * itemSpacing + 1,
                        itemHeight + topOffset - 1 * (int) (30 * SystemUtils.getDensity(getContext())));
            } else {
                // Each child starts at i·(itemWidth + itemSpacing) and extends one pixel past
                // itemWidth on the right.
                getChildAt(i).layout((itemWidth + itemSpacing) * i, topOffset,
                        (i + 1) * itemWidth + i * itemSpacing + 1, itemHeight + topOffset);
            }
        }
    }

    MenuStatusCallback menuStatusListener;
    /**
     * false means the next animation is the show one; toggleMenu and setMenuAnimated(false) flip
     * it.
     */
    boolean expanded = false;

    /**
     * The result equals index·magicNumber in ms: count 4, index 2, step 100 → total 400, then
     * 200/400·400 = 200 ms, so items start one step apart.
     */
    private static long computeDelay(int count, int index, long duration, int magicNumber,
            Interpolator interpolator) {
        float total = magicNumber * count;
        return (long) ((long) (index * magicNumber) / total * total);
    }

    private static Animation createAnimationSet(float fromX, float toX, float fromY, float toY,
            float fromAlpha, float toAlpha, long delay, long duration, Interpolator interpolator) {
        // Scale and alpha share the offset, duration and interpolator, and both fill after, so the
        // end state stays until clearAnimation.
        AnimationSet animationSet = new AnimationSet(true);
        Animation scale = new ScaleAnimation(fromX, toX, fromY, toY, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setStartOffset(delay);
        scale.setDuration(duration);
        scale.setInterpolator(interpolator);
        scale.setFillAfter(true);
        Animation alpha = new AlphaAnimation(fromAlpha, toAlpha);
        alpha.setStartOffset(delay);
        alpha.setDuration(duration);
        alpha.setInterpolator(interpolator);
        alpha.setFillAfter(true);
        animationSet.addAnimation(scale);
        animationSet.addAnimation(alpha);
        return animationSet;
    }

    private void startItemAnimation(View view, int index) {
        final int count = getChildCount();
        int distance = itemHeight + bottomSpace;
        Interpolator interpolator = expanded ? new OvershootInterpolator() :
                new OvershootInterpolator();
        // When expanded, the hide step and duration apply; otherwise the show ones do.
        long delay = computeDelay(count, index, expanded ? hideDuration : showDuration,
                expanded ? hideDelay : startDelay, interpolator);
        Animation animationSet = expanded ? createAnimationSet(1.0f, 0.0f, 1.0f, 0.0f, 1.0f, 0.0f,
                delay, hideDuration, interpolator)
                : createAnimationSet(0.0f, 1.0f, 0.0f, 1.0f, 0.0f, 1.0f,
                        delay, showDuration, interpolator);
        // The listener is told whether this is the first item and whether it is the last.
        animationSet.setAnimationListener(new MenuAnimationListener(this, index == 0, view, index == count
                - 1));
        // setAnimation only attaches the animation; it runs on the next draw, which the invalidate
        // in setMenuAnimated requests.
        view.setAnimation(animationSet);
    }

    public void resetMenu() {
        expanded = false;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            getChildAt(i).setVisibility(View.VISIBLE);
        }
        requestLayout();
    }

    public void setMenuAnimated(boolean expand) {
        // Expanding animates each child according to the current expanded flag and leaves the flag
        // unchanged.
        if (expand) {
            int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                startItemAnimation(getChildAt(i), i);
            }
        }
        // false flips expanded with no animation and requests a new layout.
        if (!expand) {
            expanded = !expanded;
            requestLayout();
        }
        invalidate();
    }

    final void toggleMenu() {
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = getChildAt(i);
            // Clearing drops the fill-after transform, so children draw again at their normal
            // scale and alpha.
            childAt.clearAnimation();
        }
        if (!expanded) {
            // menuStatusListener must have been set, or this throws NullPointerException.
            menuStatusListener.onOpenEnd();
        } else {
            for (int i = 0; i < childCount; i++) {
                // Closing marks the children GONE; resetMenu makes them VISIBLE again.
                getChildAt(i).setVisibility(View.GONE);
            }
            menuStatusListener.onCloseEnd();
        }
        expanded = !expanded;
        requestLayout();
    }

    public void setOnMenuStatusChangeListener(MenuStatusCallback listener) {
        this.menuStatusListener = listener;
    }

    /**
     * There is no requestLayout here, so the new space applies at the next measure.
     */
    public void setChildBottom(int bottomSpace) {
        this.bottomSpace = bottomSpace;
    }
}
