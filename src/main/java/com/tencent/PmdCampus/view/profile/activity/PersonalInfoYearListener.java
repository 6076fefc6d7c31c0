/*
 * Takes the year picked in a year selector and uploads it as the user's grade. The upload is
 * skipped when the year matches the cached mUser grade.
 */
package com.tencent.PmdCampus.view.profile.activity;

import com.tencent.PmdCampus.module.user.UserSession;
import com.tencent.PmdCampus.module.user.dataobject.User;
import com.tencent.PmdCampus.view.common.widget.YearSelectListener;

class PersonalInfoYearListener implements YearSelectListener {
        final PersonalInfoActivity activity;


        PersonalInfoYearListener(PersonalInfoActivity activity) {
            this.activity = activity;
        }

        @Override
        public void getSelectYear(int year) {
            // 有变化再上传
            if (year != activity.mUser.getGrade()) {
                // The upload User carries only the encoded uid and the grade, and the progress
                // dialog is shown before sending.
                User user = new User();
                user.setUid(UserSession.getInstance(activity).getEncodeUid());
                user.setGrade(year);
                activity.progressDialog.show();
                UserSession.uploadUser(activity, activity, user, 2);
            }
        }
}
