/*
 * Pull-to-refresh and load-more handler for the photos list: refresh turns load-more back on,
 * resets loadedCount to 0 and reloads from the start, while load-more continues from the current
 * loadedCount.
 */
package com.tencent.PmdCampus.view.profile.activity;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

class RefreshLoadListener implements XRecyclerView.LoadingListener
{

    final UserPhotosActivity activity;

    RefreshLoadListener(UserPhotosActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onRefresh()
    {
        activity.recyclerView.setLoadingMoreEnabled(true);
        activity.loadedCount = 0;
        activity.loadPhotos(activity.loadedCount, true);
    }

    @Override
    public void onLoadMore()
    {
        activity.loadPhotos(activity.loadedCount, false);
    }
}
