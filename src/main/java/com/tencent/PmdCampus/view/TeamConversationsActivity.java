package com.tencent.PmdCampus.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.view.BaseActivity;

/**
 * The conversations of the user's teams.
 */
public class TeamConversationsActivity extends BaseActivity {
    public static void start(Context context) {
        context.startActivity(new Intent(context, TeamConversationsActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_conversations);
    }
}
