/*
 * Adds even spacing between the items of a RecyclerView grid, using the item's column to split
 * each gap between neighbours. With edges included, the outer left and right margins and every
 * row's top get the full spacing. Without edges, only the inner gaps and the tops of rows after
 * the first do. setHideEdges zeroes the offsets of the first two adapter positions.
 */
package com.tencent.PmdCampus.view.common.friends;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;
    private boolean includeEdges;

    private boolean hideEdges;

    public GridSpacingDecoration(int spanCount, int spacing, boolean includeEdges) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdges = includeEdges;
    }

    public void setHideEdges(boolean hideEdges) {
        this.hideEdges = hideEdges;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        // The first two positions get no offsets. Later positions still take their column from the
        // raw position.
        if (hideEdges && (position == 0 || position == 1)) {
            outRect.bottom = 0;
            outRect.top = 0;
            outRect.right = 0;
            outRect.left = 0;
        } else {
            int column = position % spanCount; // item column
            if (includeEdges) {
                // For spanCount 3 and spacing 30, columns get left/right 30/10, 20/20 and 10/30,
                // so every inner gap sums to 30.
                outRect.left = spacing - column * spacing / spanCount;
                outRect.right = (column + 1) * spacing / spanCount;
                outRect.top = spacing;
            } else {
                // For spanCount 3 and spacing 30, columns get left/right 0/20, 10/10 and 20/0,
                // giving 30 between neighbours and none at the outer edges.
                outRect.left = column * spacing / spanCount;
                outRect.right = spacing - (column + 1) * spacing / spanCount;
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

}
