/*
 * On an action bar click, shows the EditHeadActivity's progress dialog and uploads its whole mUser
 * through UserSession, passing the activity as both leading arguments.
 */
package com.tencent.PmdCampus.view.profile.activity;

import com.tencent.PmdCampus.module.user.UserSession;
import com.tencent.PmdCampus.view.ActionbarClickObserver;

class EditHeadActionbarListener implements ActionbarClickObserver {
        final EditHeadActivity activity;

        EditHeadActionbarListener(EditHeadActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onFackActionbarClick() {
            activity.progressDialog.show();
            UserSession.uploadUser(activity, activity, activity.mUser, 2);
        }
}
