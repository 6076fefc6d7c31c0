/*
 * Connects pull gestures on the school friends list to SchoolFriendsFragment.loadFriends, using
 * the fragment's current college and grade.
 */
package com.tencent.PmdCampus.view.profile.relation;

import com.tencent.igame.widget.pulltorefresh.PullToRefreshBase;

class SchoolFriendsRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
    final SchoolFriendsFragment fragment;

    SchoolFriendsRefreshListener(SchoolFriendsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Pulling down restarts from the first page: no cursor and reset true replace the list.
        fragment.loadFriends(fragment.college, fragment.grade, null, true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Pulling up passes the last user received as the cursor with reset false, so the results
        // are appended.
        fragment.loadFriends(fragment.college, fragment.grade, fragment.lastUser, false);
    }
}
