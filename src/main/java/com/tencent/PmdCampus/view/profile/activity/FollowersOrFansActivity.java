/*
 * Hosts a user list fragment for one user, chosen by an encoded uid and an activity type read from
 * the starting intent. launchMe packs both values into the intent. initData reads them and adds
 * the fragment, and afterwards the action-bar title is chosen from the same type.
 */
package com.tencent.PmdCampus.view.profile.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.LinearLayout;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.view.AsyncActivity;
import com.tencent.PmdCampus.view.profile.relation.UserListFragment;

/**
 * 用户 粉丝/关注 列表
 */
public class FollowersOrFansActivity extends AsyncActivity {
    private LinearLayout fragmentContainer;
    private String userEuid;
    private int activityType;
    public static final String INTENT_DATA_USER_EUID = "intent_data_user_euid";
    public static final String INTENT_DATA_ACTIVITY_TYPE = "intent_data_activity_type";

    public static void launchMe(Context context, String userEuid,int ActivityType) {
        Intent intent = new Intent(context, FollowersOrFansActivity.class);
        intent.putExtra(INTENT_DATA_USER_EUID, userEuid);
        intent.putExtra(INTENT_DATA_ACTIVITY_TYPE, ActivityType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.campus_activity_user_followers);
        setupView();
        initData();
        // Must run after initData, because the title depends on activityType, which initData reads
        // from the intent.
        setupFakeActionbar();
    }

    @Override
    protected void setupView() {
        super.setupView();
        fragmentContainer = (LinearLayout) findViewById(R.id.campus_activity_user_followers_fragment_container);
    }

    @Override
    protected void setupFakeActionbar() {
        try {
            super.setupFakeActionbar();
            // Type 2 shows the fans title. Any other value, including the default of 1 when the
            // extra is missing, shows the followers title.
            if (activityType==2) {
                setFakeActionBarTitle(getResources().getString(R.string.campus_activity_user_fans_title));
            }else {
                setFakeActionBarTitle(getResources().getString(R.string.campus_activity_user_followers_title));
            }
        } catch (AsyncActivity.ActionBarNotIncludeException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        userEuid = getIntent().getStringExtra(INTENT_DATA_USER_EUID);
        activityType=getIntent().getIntExtra(INTENT_DATA_ACTIVITY_TYPE,1);
        // When the container already holds a fragment, as after the activity is recreated from
        // saved state, no second one is added. The extras are read before this check, so the title
        // still comes out right.
        if (getSupportFragmentManager().findFragmentById(R.id.campus_activity_user_followers_fragment_container) != null) {
            return;
        }
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.campus_activity_user_followers_fragment_container,
                UserListFragment.newInstance(userEuid,activityType));
        transaction.commit();
    }
}
