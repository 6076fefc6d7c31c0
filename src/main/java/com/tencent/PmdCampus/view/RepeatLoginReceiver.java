/*
 * Broadcast receiver that, on the repeat-login action, clears the user session and shows a message
 * that the account has signed in on another device. The dialog's confirm button sends the user to
 * LoginActivity, and other actions are ignored.
 */
package com.tencent.PmdCampus.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.tencent.PmdCampus.module.user.UserSession;
import com.tencent.PmdCampus.view.common.widget.MessageDialog;

class RepeatLoginReceiver extends BroadcastReceiver {

    final IGameBaseActivity activity;

    RepeatLoginReceiver(IGameBaseActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();
        if (action.equals("campus_broadcast_action_repeat_login")) {
            // 发生异地登陆

            UserSession.getInstance(activity).clear(activity);
            
            MessageDialog md = new MessageDialog(activity);
            md.setCanceledOnTouchOutside(false);
            md.setDividerVisibility(View.GONE);
            md.setText("你的帐号已在其他设备登录，本地帐号退出，请重新登录");
            md.setRightButton("确定", new LoginRedirectClickListener(this));
            md.show();
        }
    }
}
