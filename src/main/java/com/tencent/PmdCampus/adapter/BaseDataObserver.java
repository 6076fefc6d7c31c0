package com.tencent.PmdCampus.adapter;

import android.support.v7.widget.RecyclerView;

/**
 * An adapter observer that reports every kind of change, of one item or of a range, as
 * onChanged(), so a subclass reacts in one place.
 */
public class BaseDataObserver extends RecyclerView.AdapterDataObserver {

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        onChanged();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        onChanged();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        onChanged();
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        onChanged();
    }
}
