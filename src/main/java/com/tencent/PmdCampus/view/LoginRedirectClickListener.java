/*
 * Dialog button handler for RepeatLoginReceiver that finishes the receiver's activity and starts
 * LoginActivity from it.
 */
package com.tencent.PmdCampus.view;

import android.content.Intent;
import android.view.View;

import com.tencent.PmdCampus.view.common.activity.LoginActivity;
import com.tencent.PmdCampus.view.common.widget.DialogClickListener;

class LoginRedirectClickListener implements DialogClickListener {

    final RepeatLoginReceiver receiver;

    LoginRedirectClickListener(RepeatLoginReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onClick(View v) {

        // finish only marks the activity to close, so calling startActivity on it next still
        // launches the login screen.
        receiver.activity.finish();
        receiver.activity.startActivity(new Intent(receiver.activity, LoginActivity.class));
    }
}
