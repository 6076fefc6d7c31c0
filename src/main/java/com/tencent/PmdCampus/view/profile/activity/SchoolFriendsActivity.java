/*
 * Hosts one SchoolFriendsFragment, built for the school id read from UserInfoPrefs, under a titled
 * fake action bar. onCreate runs setupView, which sets the layout and adds the fragment, then sets
 * the title and runs initData.
 */
package com.tencent.PmdCampus.view.profile.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.module.user.prefs.UserInfoPrefs;
import com.tencent.PmdCampus.view.AsyncActivity;
import com.tencent.PmdCampus.view.AsyncActivity.ActionBarNotIncludeException;
import com.tencent.PmdCampus.view.profile.relation.SchoolFriendsFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 同学列表activity
 */
public class SchoolFriendsActivity extends AsyncActivity {
    /**
     * Filled only when the container is empty, so it holds at most one fragment per creation.
     */
    private List<Fragment> fragmentList = new ArrayList<Fragment>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupView();
        setupFakeActionbar();
        initData();

    }

    @Override
    protected void setupFakeActionbar() {
        try {
            super.setupFakeActionbar();
            setFakeActionBarTitle(getResources().getString(R.string.campus_school_friends_title));
        } catch (ActionBarNotIncludeException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setupView() {
        // The layout must be set first because setupFragment looks up the container it defines.
        setContentView(R.layout.campus_school_friends_activity);
        setupFragment();
        super.setupView();
    }

    private void setupFragment() {
        // On recreation the fragment manager restores the earlier fragment into the container, and
        // adding another here would stack a second one.
        if (getSupportFragmentManager().findFragmentById(R.id.campus_school_frineds_activity_rl_fragment) != null) {
            return;
        }
        fragmentList.add(SchoolFriendsFragment.newInstanceBySchool(UserInfoPrefs.getSimpleUserInfo(this)
                .getSchool().getId()));

        FragmentTransaction firFragment = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : fragmentList) {
            firFragment.add(R.id.campus_school_frineds_activity_rl_fragment, fragment);
        }
        // Allowing state loss avoids an exception if the commit comes after the activity state has
        // been saved.
        firFragment.commitAllowingStateLoss();
        firFragment.show(fragmentList.get(0));
    }

}
