/*
 * Handles picks in the college filter popup of SchoolFriendsFragment. Each pick logs a stat event
 * and writes the chosen college into the fragment's shared college field. It then reloads friends
 * from the first page, relabels the school check box and shows the progress dialog. Closing the
 * popup unchecks that box.
 */
package com.tencent.PmdCampus.view.profile.relation;

import android.text.TextUtils;

import com.tencent.PmdCampus.common.utils.StatUtils;
import com.tencent.PmdCampus.module.user.dataobject.College;
import com.tencent.igame.widget.filter.IgameFilter.OnFilterItemClickListener;

class CollegeFilterListener implements OnFilterItemClickListener {
    final SchoolFriendsFragment fragment;

    CollegeFilterListener(SchoolFriendsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, int filterPosition, String text, String value) {
        StatUtils.trackEvent(fragment.getActivity(), "campus_student_relation_change_college");
        // Position 0 is the leading "全部" item. It always reloads with a null college, even when no
        // college was chosen before, and it keeps an empty College in the field.
        if (position == 0) {
            fragment.college = new College();
            fragment.loadFriends(null, fragment.grade, null, true);
            fragment.schoolCheckBox.setText(text);
            fragment.showProgressDialog();
            return;
        }
        if (!TextUtils.equals(fragment.college.getName(), text)) {
            // Filter items are offset by one from colleges because of the leading item, so item 3
            // maps to colleges.get(2). Picking the college whose name is already shown does
            // nothing.
            fragment.college = (College) fragment.colleges.get(position - 1);
            fragment.loadFriends(fragment.college, fragment.grade, null, true);
            fragment.schoolCheckBox.setText(text);
            //显示进度条
            fragment.showProgressDialog();
        }
    }

    @Override
    public void dismiss() {
        fragment.schoolCheckBox.setChecked(false);
    }
}
