/*
 * Folds every fine-grained RecyclerView adapter notification into the single onChanged() callback,
 * so a subclass overrides only onChanged() to react to any data change; the position and count
 * arguments are dropped, and onChanged() here does nothing.
 */
package com.tencent.PmdCampus.adapter;

import android.support.v7.widget.RecyclerView;

public class AdapterDataObserver extends RecyclerView.AdapterDataObserver {
    /**
     * Empty hook, and the one place subclasses need to override, since each range callback below
     * routes here.
     */
    @Override
    public void onChanged() {
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        onChanged();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        onChanged();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        onChanged();
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        onChanged();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        onChanged();
    }
}
