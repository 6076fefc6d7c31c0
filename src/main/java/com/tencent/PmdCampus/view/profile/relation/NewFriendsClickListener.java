/*
 * Handler for the new-friends header row: it opens the new-friends screen, hides the count badge,
 * and reports a count of 0 to the host activity. It also records the tap.
 */
package com.tencent.PmdCampus.view.profile.relation;

import android.view.View;

import com.tencent.PmdCampus.common.utils.StatUtils;
import com.tencent.PmdCampus.view.common.activity.NewFriendsActivity;

class NewFriendsClickListener implements View.OnClickListener {
    final RelationFragment fragment;

    NewFriendsClickListener(RelationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NewFriendsActivity.lanuchNewFriendActivity(fragment.asyncActivity);
        fragment.hideNewFriendCount();
        fragment.notifyFriendNumber(0);
        StatUtils.trackEvent(fragment.asyncActivity, "campus_follow_new_friend");
    }
}
