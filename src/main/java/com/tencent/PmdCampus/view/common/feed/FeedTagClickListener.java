/*
 * Forwards the empty page's button click to the hosting activity, which must implement
 * OnTagsClickListener or the cast throws. The click is dropped when the fragment has no activity.
 */
package com.tencent.PmdCampus.view.common.feed;

import android.view.View;

class FeedTagClickListener implements View.OnClickListener {
    final FeedListFragment feedFragment;

    FeedTagClickListener(FeedListFragment fragment) {
        this.feedFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        OnTagsClickListener listener = (OnTagsClickListener) feedFragment.getActivity();
        if (listener != null) {
            listener.onTagsClick(v);
        }
    }
}
