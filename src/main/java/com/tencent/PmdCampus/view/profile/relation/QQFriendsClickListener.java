/*
 * Handler for the QQ-friends header row: it starts QQFriendsActivity from the fragment's context
 * and then records a tracking event through the attached activity.
 */
package com.tencent.PmdCampus.view.profile.relation;

import android.content.Intent;
import android.view.View;

import com.tencent.PmdCampus.common.utils.StatUtils;
import com.tencent.PmdCampus.view.common.activity.QQFriendsActivity;

class QQFriendsClickListener implements View.OnClickListener
{

    final RelationFragment fragment;

    QQFriendsClickListener(RelationFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        // The intent carries no extras, so QQFriendsActivity gets nothing from this fragment.
        Intent intent = new Intent(fragment.getContext(), QQFriendsActivity.class);
        fragment.startActivity(intent);
        StatUtils.trackEvent(fragment.asyncActivity, "campus_follow_qqfriend");
    }
}
