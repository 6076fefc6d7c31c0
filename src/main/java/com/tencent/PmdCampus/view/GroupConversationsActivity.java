/*
 * Hosts the group conversation list fragment and marks it user-visible at creation. Every pause
 * records through GroupConversationPref that the unread count has been cleared.
 */
package com.tencent.PmdCampus.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.pref.GroupConversationPref;
import com.tencent.PmdCampus.comm.view.BaseActivity;

public class GroupConversationsActivity extends BaseActivity {
    public static void launchMe(Context context) {
        context.startActivity(new Intent(context, GroupConversationsActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_conversations);
        // The fragment is looked up by its layout id, so setContentView must come first or the
        // lookup returns nothing.
        getSupportFragmentManager().findFragmentById(R.id.fragment_group_conversations).setUserVisibleHint(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs on every pause, not only when the screen closes.
        GroupConversationPref.setUnreadNumCleared(this, true);
    }
}
