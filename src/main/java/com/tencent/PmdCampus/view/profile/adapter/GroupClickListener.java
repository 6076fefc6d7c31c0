package com.tencent.PmdCampus.view.profile.adapter;

import android.view.View;

import com.tencent.PmdCampus.module.friend.dao.GroupInfo;
import com.tencent.PmdCampus.view.common.activity.GroupActivity;

/**
 * Opens the group screen for the group captured when the row was bound.
 */
class GroupClickListener implements View.OnClickListener {
    GroupAdapter adapter;
    GroupInfo group;

    GroupClickListener(GroupAdapter adapter, GroupInfo group) {
        this.adapter = adapter;
        this.group = group;
    }

    @Override
    public void onClick(View v) {
        // A null school, college or grade is passed as 0, so the launch never unboxes a null.
        GroupActivity.lanuchMe(adapter.activity, group.getName(), group.getSchoolId() == null ? 0 : group.getSchoolId(), group.getCollegeId() == null ? 0 : group.getCollegeId(), group.getGrade() != null ? group.getGrade() : 0);

    }

}
