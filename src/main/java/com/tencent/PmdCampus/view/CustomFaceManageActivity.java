package com.tencent.PmdCampus.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.view.BaseActivity;

/**
 * Custom sticker management screen.
 */
public class CustomFaceManageActivity extends BaseActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, CustomFaceManageActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_face_manage);
        setTitle(R.string.custom_face_manage_title);
    }
}
