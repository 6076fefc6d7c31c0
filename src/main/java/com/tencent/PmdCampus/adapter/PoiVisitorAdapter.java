/*
 * Lists visitors with MyLikeAdapter's binding, inflating the item_my_liked row layout into its own
 * holder subclass.
 */
package com.tencent.PmdCampus.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.model.User;

public class PoiVisitorAdapter extends MyLikeAdapter {

    @Override
    public MyLikeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_liked, parent, false);
        return new PoiVisitorAdapterViewHolder(view);
    }

    private static class PoiVisitorAdapterViewHolder extends MyLikeAdapter.ViewHolder {
        public PoiVisitorAdapterViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * The override only calls super, so rows bind exactly as in MyLikeAdapter.
         */
        @Override
        public void bindData(User user) {
            super.bindData(user);
        }
    }
}
