/*
 * Action bar listener for UserHomepageActivity. Each click launches PersonalInfoActivity from the
 * homepage with a plain Intent that carries no extras.
 */
package com.tencent.PmdCampus.view.profile.activity;

import android.content.Intent;

import com.tencent.PmdCampus.view.ActionbarClickObserver;

class UserHomepageActionbarListener implements ActionbarClickObserver {
        final UserHomepageActivity activity;

        UserHomepageActionbarListener(UserHomepageActivity activity) {
            this.activity = activity;
        }


        @Override
        public void onFackActionbarClick() {
            activity.startActivity(new Intent(activity,PersonalInfoActivity.class));
        }
}
