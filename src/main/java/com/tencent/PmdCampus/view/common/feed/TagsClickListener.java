/*
 * Forwards a click to the owner's hosting activity, which is cast to OnTagsClickListener.
 */
package com.tencent.PmdCampus.view.common.feed;

import android.view.View;

import com.tencent.PmdCampus.R;

class TagsClickListener implements View.OnClickListener {
    final OrderListFragment owner;

    TagsClickListener(OrderListFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The clicked view's id is overwritten with tags_nearby before forwarding, so the activity
        // sees every click as that tag.
        v.setId(R.id.tags_nearby);
        OnTagsClickListener onTagsClickListener = (OnTagsClickListener) owner
                .getActivity();
        if (onTagsClickListener != null) {
            onTagsClickListener.onTagsClick(v);
        }
    }
}
