package com.tencent.PmdCampus.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.view.BaseActivity;

/**
 * Paper plane entry: throw a new plane, pick one up, or open the plane chats.
 */
public class PaperPlaneActivity extends BaseActivity implements View.OnClickListener {

    public static void launchMe(Context context) {
        context.startActivity(new Intent(context, PaperPlaneActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paper_plane);
        findViewById(R.id.btn_create_plane).setOnClickListener(this);
        findViewById(R.id.btn_pick_up_plane).setOnClickListener(this);
        findViewById(R.id.btn_plane_conversations).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_create_plane:
                startActivity(new Intent(this, CreateAirplainActivity.class));
                break;
            case R.id.btn_pick_up_plane:
                startActivity(new Intent(this, PickUpPlainActivity.class));
                break;
            case R.id.btn_plane_conversations:
                PlaneConversationsActivity.launchMe(this);
                break;
            default:
                break;
        }
    }
}
