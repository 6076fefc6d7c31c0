/*
 * Lays out its children as equal squares in one horizontally centered column with a gap between
 * them, the first child lowest and the last highest. The sizes are dp values converted by screen
 * density at construction. setChildSize changes the square size and requests a new layout.
 */
package com.tencent.PmdCampus.view.common.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.igame.tools.utils.SystemUtils;

public class VerticalLayout extends ViewGroup {

    private int childSize;
    private int spacing;
    private int duration = 200;

    private MenuStatusChangeListener menuStatusListener;

    private boolean expanded = false;

    public VerticalLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // 40 dp squares with 20 dp gaps; at density 2, that is 80 px and 40 px.
        childSize = (int) (40 * SystemUtils.getDensity(getContext()));
        spacing = (int) (20 * SystemUtils.getDensity(getContext()));
    }

    private Rect computeChildRect(int centerX, int centerY, int spacing, int width) {
        // Builds a square of side width centered on the given point; for example, center (60, 100)
        // and width 40 give the rectangle (40, 80) to (80, 120).
        return new Rect((centerX - width / 2), (centerY - width / 2), (centerX + width / 2), (centerY + width / 2));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int childCount = getChildCount();
        // The parent's measure specs are not consulted. Width fits two slots, and height has one
        // slot more than there are children; 3 children of 40 px with 20 px spacing give 120 by
        // 240.
        int maxHeight = ((childSize + spacing) * (getChildCount() + 1));
        setMeasuredDimension((childSize + spacing) * 2, maxHeight);
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // Each child is forced to an exact childSize square, whatever its own layout params
            // say.
            child.measure(MeasureSpec.makeMeasureSpec(childSize, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(childSize, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int centerX = getWidth() / 2;
        int radius = childSize / 2;
        int center = 0;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            int spaceCount = getChildCount() - i;
            int childrenAfter = getChildCount() - i - 1;
            // The center y of child i is spacing*(n-i) + radius + childSize*(n-i-1). With n = 3,
            // size 40 and spacing 20, children 0, 1 and 2 are centered at 160, 100 and 40, so
            // index 0 sits lowest.
            center = spacing * spaceCount + radius + childSize * childrenAfter;
            Rect rect = computeChildRect(centerX, center, spacing, childSize);
            View child = getChildAt(i);
            child.layout(rect.left, rect.top, rect.right, rect.bottom);
        }
    }

    public void setChildSize(int childSizePx) {
        // An unchanged or negative size is ignored, so no relayout happens.
        if (this.childSize == childSizePx || childSizePx < 0)
            return;
        this.childSize = childSizePx;
        requestLayout();
    }

    public int getChildSize() {
        return childSize;
    }

    public void setOnMenuStatusChangeListener(MenuStatusChangeListener listener) {
        this.menuStatusListener = listener;
    }
}
