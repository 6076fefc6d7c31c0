/*
 * Links the list's pull-to-refresh gestures to the fragment's paged user loading. Pulling down
 * reloads from the start, and pulling up continues from the fragment's lastUser.
 */
package com.tencent.PmdCampus.view.profile.relation;

import com.tencent.igame.widget.pulltorefresh.PullToRefreshBase;

/**
 * 被关注、关注刷新和加载监听器
 */
class FollowerRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
    private final UserListFragment fragment;

    FollowerRefreshListener(UserListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Clearing lastUser before the call makes the reload start without a previous-user cursor.
        // Pulling up keeps the cursor and passes false instead of true.
        fragment.lastUser = null;
        fragment.loadUsers(fragment.userEuid, fragment.lastUser, true);

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        fragment.loadUsers(fragment.userEuid, fragment.lastUser, false);
    }
}
