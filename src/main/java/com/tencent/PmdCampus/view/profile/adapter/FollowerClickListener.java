/*
 * Handles taps on a follower row for one Follower2, dispatching on the tapped view's id. The main
 * content opens the user's homepage, and the message view opens a chat with the follower. The
 * cancel-id view logs a stat event and shows a dial dialog with the follower's mobile number. The
 * listener reads mContext and activity from the FollowerAdapter that created it.
 */
package com.tencent.PmdCampus.view.profile.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.common.utils.StatUtils;
import com.tencent.PmdCampus.module.user.dataobject.Follower2;
import com.tencent.PmdCampus.view.message.activity.ChatActivity;
import com.tencent.PmdCampus.view.order.activity.DialDialogFragment;
import com.tencent.PmdCampus.view.profile.activity.UserHomepageActivity;

class FollowerClickListener implements View.OnClickListener {
    final FollowerAdapter adapter;
    final Follower2 follower;

    FollowerClickListener(FollowerAdapter adapter, Follower2 follower) {
        this.adapter = adapter;
        this.follower = follower;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.campus_follower_item_main_content_rl:
                UserHomepageActivity.launchMe(adapter.mContext, follower.getmUser().getEncodeUid());
                break;
            case R.id.campus_follower_item_message:
                Intent intent = new Intent(adapter.mContext, ChatActivity.class);
                // ChatActivity receives the encoded uid, nick and icon under the keys uid,
                // userName and userIcon.
                intent.putExtra("uid", follower.getmUser().getEncodeUid());
                intent.putExtra("userName", follower.getmUser().getNick());
                intent.putExtra("userIcon", follower.getmUser().getIcon());
                adapter.mContext.startActivity(intent);
                break;
            case R.id.campus_follower_item_cancel:

                StatUtils.trackEvent(adapter.mContext, "campus_order_detail_click_call");
                DialDialogFragment fragment = new DialDialogFragment();
                // The dialog is given an empty title, which display_title false hides. It also
                // gets the mobile number twice, once raw and once inside the text line, plus a
                // cancel button and no second text.
                Bundle bundle2 = new Bundle();
                bundle2.putString("title", "");
                bundle2.putString("mobile", follower.getmUser().getMoblie());
                bundle2.putString("text", "拨打: " + follower.getmUser().getMoblie());
                bundle2.putBoolean("display_cancel", true);
                bundle2.putBoolean("display_title", false);
                bundle2.putBoolean("display_text2", false);
                fragment.setArguments(bundle2);
                fragment.show(adapter.activity.getSupportFragmentManager(), "dial2");
                break;
        }
    }
}
