package com.tencent.campus.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves an empty gap of the given size between the items of a linear RecyclerView (no gap after
 * the last one).
 */
public class SpacedDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int orientation;
    private int spacing;

    public SpacedDividerItemDecoration(Context context, int orientation) {
        this.orientation = orientation;
    }

    /** In px. */
    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        int gap = position >= 0 && position < count - 1 ? spacing : 0;
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, gap);
        } else {
            outRect.set(0, 0, gap, 0);
        }
    }
}
