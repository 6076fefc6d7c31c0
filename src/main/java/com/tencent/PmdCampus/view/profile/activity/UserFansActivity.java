/*
 * Shows one user's fans by putting a UserListFragment into a container, built with the euid from
 * the launching intent and the number 2. onCreate sets the layout, looks up the container, sets
 * the title and then adds the fragment.
 */
package com.tencent.PmdCampus.view.profile.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.LinearLayout;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.view.AsyncActivity;
import com.tencent.PmdCampus.view.AsyncActivity.ActionBarNotIncludeException;
import com.tencent.PmdCampus.view.profile.relation.UserListFragment;

/**
 * 粉丝列表
 */
public class UserFansActivity extends AsyncActivity {

    // ####################### 常量
    public static final String INTENT_DATA_USER_EUID = "intent_data_user_euid";

    // ####################### UI
    private LinearLayout fragmentContainer;

    // ####################### 字段
    private String userEuid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before setupView so that its findViewById lookups find the container.
        setContentView(R.layout.campus_activity_user_fans);
        setupView();
        setupFakeActionbar();
        initData();
    }

    @Override
    protected void setupView() {
        super.setupView();
        fragmentContainer = (LinearLayout) findViewById(R.id.campus_activity_user_fans_fragment_container);
    }

    @Override
    protected void setupFakeActionbar() {
        try {
            super.setupFakeActionbar();
            setFakeActionBarTitle(getResources().getString(R.string.campus_activity_user_fans_title));
        } catch (ActionBarNotIncludeException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Callers pass the user through INTENT_DATA_USER_EUID, and the value goes to the fragment
        // as it is, null included.
        userEuid = getIntent().getStringExtra(INTENT_DATA_USER_EUID);

        // The fragment is added only while the container is empty; on recreation the restored
        // fragment is kept and no second one is added.
        if (getSupportFragmentManager().findFragmentById(R.id.campus_activity_user_fans_fragment_container) == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // Passes 2 where UserFollowersActivity passes 1; that argument is what separates the
            // two list screens' fragments.
            transaction.add(
                    R.id.campus_activity_user_fans_fragment_container,
                    UserListFragment.newInstance(
                            userEuid, 2));
            transaction.commit();
        }
    }
}
