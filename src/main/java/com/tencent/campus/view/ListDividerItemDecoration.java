/*
 * Reserves a gap after each item of a linear RecyclerView in getItemOffsets and paints the divider
 * drawable into the gaps between visible children in onDraw; both use size(), the divider's
 * thickness along the list's direction. The drawable comes from the theme at construction and can
 * be replaced with setDivider; with none, no space is kept and nothing is drawn.
 */
package com.tencent.campus.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a divider drawable between the rows (or columns) of a linear RecyclerView; the theme's
 * list divider unless setDivider names another.
 */
public class ListDividerItemDecoration extends RecyclerView.ItemDecoration {
    private Drawable divider;
    private final int orientation;

    public ListDividerItemDecoration(Context context, int orientation) {
        // The theme may define no listDivider, which leaves divider null.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        divider = a.getDrawable(0);
        a.recycle();
        this.orientation = orientation;
    }

    public void setDivider(Drawable divider) {
        this.divider = divider;
    }

    private int size() {
        if (divider == null) {
            return 0;
        }
        // A drawable with no intrinsic size reports -1, which still yields a 1 px line.
        return Math.max(1, orientation == LinearLayoutManager.VERTICAL ? divider.getIntrinsicHeight() : divider.getIntrinsicWidth());
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        // Stops one short of the child count, so nothing is painted after the last visible child,
        // though getItemOffsets reserves space there too.
        for (int i = 0; i < parent.getChildCount() - 1; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.VERTICAL) {
                // The line starts below the child's bottom margin and spans the parent's width
                // less its side paddings.
                int top = child.getBottom() + lp.bottomMargin;
                divider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + size());
            } else {
                int left = child.getRight() + lp.rightMargin;
                divider.setBounds(left, parent.getPaddingTop(), left + size(), parent.getHeight() - parent.getPaddingBottom());
            }
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Any orientation other than VERTICAL is treated as horizontal, here and in onDraw.
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, size());
        } else {
            outRect.set(0, 0, size(), 0);
        }
    }
}
