/*
 * Reuses MyLikedAdapter's row layout and binding for another user's friend list. The only change
 * is that each row's mTvLikedEach view is hidden.
 */
package com.tencent.PmdCampus.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.model.User;

public class HisFriendAdapter extends MyLikedAdapter {
    private static class HisFriendAdapterViewHolder extends MyLikedAdapter.LikedViewHolder {
        public HisFriendAdapterViewHolder(View itemView) {
            super(itemView);
        }

        public void bindData(User data) {
            super.bindData(data);
            // Runs after super.bindData, so whatever visibility the parent set for this view is
            // always overridden.
            this.mTvLikedEach.setVisibility(View.GONE);
        }
    }

    public MyLikedAdapter.LikedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Returns the subclass holder, so the hiding in bindData applies to every row.
        return new HisFriendAdapterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_liked, parent, false));
    }
}
