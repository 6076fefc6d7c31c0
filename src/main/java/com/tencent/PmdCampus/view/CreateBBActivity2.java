package com.tencent.PmdCampus.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.view.BaseActivity;
import com.tencent.PmdCampus.view.fragment.CreateBBFragment;

/**
 * Posts a BB to the user with the given uid through CreateBBFragment, and closes with it.
 */
public class CreateBBActivity2 extends BaseActivity {

    private static final String INTENT_DATA_UID = "uid";

    public static void start(Context context, String uid) {
        Intent intent = new Intent(context, CreateBBActivity2.class);
        intent.putExtra(INTENT_DATA_UID, uid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_bb2);
        hideToolBar();
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(
                new FragmentManager.FragmentLifecycleCallbacks() {
                    @Override
                    public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
                        if (f instanceof CreateBBFragment) {
                            finish();
                        }
                    }
                }, false);
        if (savedInstanceState == null) {
            CreateBBFragment.newInstance(getIntent().getStringExtra(INTENT_DATA_UID))
                    .show(getSupportFragmentManager(), "dialog");
        }
    }
}
