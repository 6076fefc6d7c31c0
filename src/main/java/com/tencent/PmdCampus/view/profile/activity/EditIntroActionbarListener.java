/*
 * Checks the trimmed intro text when the action bar is clicked, then closes the screen, shows an
 * alert toast, or uploads the new signature.
 */
package com.tencent.PmdCampus.view.profile.activity;

import android.text.TextUtils;

import com.tencent.PmdCampus.module.user.UserSession;
import com.tencent.PmdCampus.module.user.dataobject.User;
import com.tencent.PmdCampus.view.ActionbarClickObserver;

class EditIntroActionbarListener implements ActionbarClickObserver {
    final EditIntroActivity activity;
    EditIntroActionbarListener(EditIntroActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onFackActionbarClick() {
        // This check runs first, so unchanged text closes the screen without an upload even when
        // it would fail the later checks.
        if (activity.signature.equals(activity.introEditText.getText().toString().trim())) {
            activity.finish();
        } else if (activity.introEditText.getText().toString().trim().length() > 20) {
            activity.showSuperToast("超过允许长度", de.keyboardsurfer.android.widget.crouton.Style.ALERT);
        } else if (TextUtils.isEmpty(activity.introEditText.getText().toString().trim())) {
            activity.showSuperToast("不能为空", de.keyboardsurfer.android.widget.crouton.Style.ALERT);
        } else {
            // The upload carries only the encoded uid and the new signature. A 20-character entry
            // reaches this point, while 21 characters are rejected above.
            User user = new User();
            user.setUid(UserSession.getInstance(activity).getEncodeUid());
            user.setSignature(activity.introEditText.getText().toString().trim());
            activity.progressDialog.show();
            UserSession.uploadUser(activity, activity, user, 2);
        }
    }
}
