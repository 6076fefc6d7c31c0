/*
 * Checks the edited nickname on an action bar click, then shows an alert, closes the screen when
 * the name is unchanged, or uploads a User holding only uid and nick.
 */
package com.tencent.PmdCampus.view.profile.activity;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.module.user.UserSession;
import com.tencent.PmdCampus.module.user.dataobject.User;
import com.tencent.PmdCampus.view.ActionbarClickObserver;

class EditNameActionbarListener implements ActionbarClickObserver {
    final EditNameActivity activity;
    EditNameActionbarListener(EditNameActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onFackActionbarClick() {
        if (activity.nameEditText.getText().toString().trim().equals("")) {
            activity.showSuperToast("名字不能为空", de.keyboardsurfer.android.widget.crouton.Style.ALERT);
        } else if (activity.nameEditText.getText().toString().replaceAll("[^\\x00-\\x7F]", "xx").length() > 16) {
            // The length check counts each non-ASCII character as two x's against the limit of 16,
            // so 8 CJK characters (16) pass and 9 (18) land here. That check uses the untrimmed
            // text.
            activity.showSuperToast(R.string.feedback_activity_error_too_long, de.keyboardsurfer.android.widget.crouton.Style.ALERT);
        } else if (activity.userName.equals(activity.nameEditText.getText().toString().trim())){
            // An unchanged name closes the screen without an upload.
            activity.finish();
        }  else {
            User user = new User();
            user.setUid(activity.userId);
            user.setNick(activity.nameEditText.getText().toString().trim());
            activity.progressDialog.show();
            UserSession.uploadUser(activity, activity, user, 2);
        }
    }
}
