/*
 * RecyclerView fixed to a horizontal wrap-content linear layout manager, with a 5 dp spacing
 * decoration between items and a helper that reports the last visible position.
 */
package com.tencent.PmdCampus.comm.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.tencent.PmdCampus.comm.utils.DisplayUtil;
import com.tencent.PmdCampus.comm.widget.RecylerViewPager.WrapContentLinearLayoutManager;
import com.tencent.PmdCampus.view.decoration.LinearSpacingItemDecoration;

public class HorizentalRecyclerView extends RecyclerView {
    private LinearLayoutManager layoutManager;

    public HorizentalRecyclerView(Context context) {
        this(context, null);
    }

    public HorizentalRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizentalRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        layoutManager = new WrapContentLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        this.setLayoutManager(layoutManager);
        // Spacing is converted from dp with the screen density and passed only as the middle
        // argument.
        this.addItemDecoration(new LinearSpacingItemDecoration(0, (int) (5 * DisplayUtil.getDensity(context)), 0));
    }

    public int getLastVisiablePosition() {
        // Delegates to the layout manager, which reports NO_POSITION (-1) when no item is visible.
        return layoutManager != null ? layoutManager.findLastVisibleItemPosition() : 0;
    }
}
