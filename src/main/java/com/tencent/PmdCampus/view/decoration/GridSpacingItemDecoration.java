/*
 * Gives each grid cell left, right, top and bottom offsets so that every gap comes out the same
 * width. Each cell's share of the gap depends on its column.
 */
package com.tencent.PmdCampus.view.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even gaps between the cells of a grid; with includeEdge the outer edges get a gap too.
 * Without a spacing given, the gap is 1 dp.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int spacing;
    private final boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    public GridSpacingItemDecoration(int spanCount, boolean includeEdge) {
        this(spanCount, -1, includeEdge);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A negative spacing, which the two-argument constructor passes, means one dp in pixels:
        // the density, for example 3 on a density-3 screen.
        int space = spacing >= 0 ? spacing : (int) view.getResources().getDisplayMetrics().density;
        int position = parent.getChildAdapterPosition(view);
        // The column is taken from the position alone, so this assumes each item fills one span.
        int column = position % spanCount;
        if (includeEdge) {
            // With spanCount 3 and space 30, the left and right offsets are column 0: 30 and 10,
            // column 1: 20 and 20, column 2: 10 and 30. That gives 30 at each edge and 10 + 20 =
            // 30 between cells.
            outRect.left = space - column * space / spanCount;
            outRect.right = (column + 1) * space / spanCount;
            // Only the first row gets a top gap; each row's bottom gap separates it from the next.
            if (position < spanCount) {
                outRect.top = space;
            }
            outRect.bottom = space;
        } else {
            // With spanCount 3 and space 30, the offsets are 0/20, 10/10 and 20/0, so the outer
            // edges get nothing and cells sit 30 apart.
            outRect.left = column * space / spanCount;
            outRect.right = space - (column + 1) * space / spanCount;
            if (position >= spanCount) {
                outRect.top = space;
            }
        }
    }
}
