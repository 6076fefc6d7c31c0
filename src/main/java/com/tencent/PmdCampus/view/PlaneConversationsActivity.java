package com.tencent.PmdCampus.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.pref.GroupConversationPref;
import com.tencent.PmdCampus.comm.utils.SafeExtras;
import com.tencent.PmdCampus.comm.view.BaseActivity;

public class PlaneConversationsActivity extends BaseActivity {

    public static final String EXTRA_FROM_ACTIVITY = "com.tencent.campusx.extras.EXTRA_FROM_ACTIVITY";
    private String fromActivityName;

    public static void launchMe(Context context) {
        Intent intent = new Intent(context, PlaneConversationsActivity.class);
        // The class name of the launching context is recorded so the up button can tell where the
        // user came from.
        intent.putExtra(EXTRA_FROM_ACTIVITY, context.getClass().getName());
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plane_conversations);

        // After recreation the name is read from the saved state; otherwise it comes from the
        // launch intent.
        if (savedInstanceState != null) {
            fromActivityName = SafeExtras.safeGetString(savedInstanceState, EXTRA_FROM_ACTIVITY);
        } else {
            fromActivityName = SafeExtras.safeGetStringExtra(getIntent(), EXTRA_FROM_ACTIVITY);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unread plane messages are marked cleared every time this screen leaves the foreground.
        GroupConversationPref.setPlaneUnreadNumCleared(this, true);
    }

    // 从纸飞机页进入时，返回键直接回到纸飞机页
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home && PaperPlaneActivity.class.getName().equals(fromActivityName)) {
            finish();
            return true;
        }
        // Any other origin, or any other item, falls through to BaseActivity.
        return super.onOptionsItemSelected(item);
    }
}
