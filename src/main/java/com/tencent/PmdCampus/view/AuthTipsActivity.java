package com.tencent.PmdCampus.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.view.BaseActivity;

/**
 * Tells an unverified user that the action needs student verification and leads to the
 * explanation of how verification works.
 */
public class AuthTipsActivity extends BaseActivity implements View.OnClickListener {

    public static void launchMe(Context context) {
        Intent intent = new Intent(context, AuthTipsActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_tips);
        findViewById(R.id.rl_go_to_auth_tips).setOnClickListener(this);
        findViewById(R.id.img_auth_tips_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_go_to_auth_tips) {
            startActivity(new Intent(this, AuthExplainActivity.class));
        }
        finish();
    }
}
