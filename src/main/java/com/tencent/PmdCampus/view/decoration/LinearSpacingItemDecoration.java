package com.tencent.PmdCampus.view.decoration;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A gap of spacing pixels between the items of a list in the given orientation, and edge
 * pixels before the first and after the last item.
 */
public class LinearSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int orientation;
    private final int spacing;
    private final int edge;

    public LinearSpacingItemDecoration(int orientation, int spacing, int edge) {
        this.orientation = orientation;
        this.spacing = spacing;
        this.edge = edge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        int before = position == 0 ? edge : 0;
        int after = position == count - 1 ? edge : spacing;
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            outRect.set(before, 0, after, 0);
        } else {
            outRect.set(0, before, 0, after);
        }
    }
}
