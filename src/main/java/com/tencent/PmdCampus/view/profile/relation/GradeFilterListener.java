/*
 * Handles picks in the grade filter popup. Each pick logs a stat event and stores the picked year
 * in the fragment's grade field. It then reloads friends from the first page for the current
 * college, relabels the grade check box and shows the progress dialog. Dismissing the popup
 * unchecks the box.
 */
package com.tencent.PmdCampus.view.profile.relation;

import android.text.TextUtils;

import com.tencent.PmdCampus.common.utils.StatUtils;
import com.tencent.igame.widget.filter.IgameFilter.OnFilterItemClickListener;

class GradeFilterListener implements OnFilterItemClickListener {
    final SchoolFriendsFragment fragment;

    GradeFilterListener(SchoolFriendsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, int filterPosition, String text, String value) {
        StatUtils.trackEvent(fragment.getActivity(), "campus_student_relation_change_grade");
        // Position 0 is "全部" and always reloads with grade 0, the value the fragment treats as no
        // grade given.
        if (position == 0) {
            fragment.grade = 0;
            fragment.loadFriends(fragment.college, fragment.grade, null, true);
            fragment.gradeCheckBox.setText(text);
            //显示进度条
            fragment.showProgressDialog();
            return;
        }
        // The current grade is compared as text. With grade 2014, picking "2014" again skips the
        // reload, while any other year is parsed with Integer.valueOf and loaded.
        if (!TextUtils.equals(String.valueOf(fragment.grade), text)) {
            fragment.grade = Integer.valueOf(text);
            fragment.loadFriends(fragment.college, fragment.grade, null, true);
            fragment.gradeCheckBox.setText(text);

            //显示进度条
            fragment.showProgressDialog();
        }
    }

    @Override
    public void dismiss() {
        fragment.gradeCheckBox.setChecked(false);
    }
}
