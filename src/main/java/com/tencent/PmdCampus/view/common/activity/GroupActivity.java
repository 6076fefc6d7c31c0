/*
 * Opens a screen that hosts a SchoolFriendsFragment built for a school, college and grade, under a
 * title taken from the intent. lanuchMe packs these four values into the intent. onCreate reads
 * the title before setting up the fake action bar, and initData then adds the fragment.
 */
package com.tencent.PmdCampus.view.common.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.view.AsyncActivity;
import com.tencent.PmdCampus.view.AsyncActivity.ActionBarNotIncludeException;
import com.tencent.PmdCampus.view.profile.relation.SchoolFriendsFragment;

public class GroupActivity extends AsyncActivity {
    public static final String TITLE = "title";
    public static final String SCHOOL_ID = "school_id";
    public static final String COLLEGE_ID = "college_id";
    public static final String GRADE_ID = "grade_id";
    
    private String title;

    /**
     * 启动本页面，封装参数
     * @param title 标题
     * @param schoolId 学校Id
     * @param collegeId 学院Id
     * @param gradeId 年级Id
     */
    public static void lanuchMe(Context context, String title, int schoolId, int collegeId, int gradeId) {
        // The extras use the TITLE, SCHOOL_ID, COLLEGE_ID and GRADE_ID keys that onCreate and
        // initData read back.
        Intent i = new Intent(context, GroupActivity.class);
        i.putExtra(TITLE, title);
        i.putExtra(SCHOOL_ID, schoolId);
        i.putExtra(COLLEGE_ID, collegeId);
        i.putExtra(GRADE_ID, gradeId);
        context.startActivity(i);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getToolBar().setVisibility(View.GONE);
        setSubContentView(R.layout.campus_group_activity);
        // The title must be read before setupFakeActionbar runs, since that method uses it and
        // falls back to "组织" when it is null or empty.
        title = getIntent().getStringExtra(TITLE);
        setupFakeActionbar();
        initData();
    }
    
    @Override
    protected void setupFakeActionbar() {
        try {
            super.setupFakeActionbar();
            this.setFakeActionBarTitle(TextUtils.isEmpty(title) ? "组织" : title);
        } catch (ActionBarNotIncludeException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // When the activity is re-created, the fragment manager has already restored the fragment
        // in the container, so a second one is not added.
        if (getSupportFragmentManager().findFragmentById(R.id.campus_group_activity_fragment_container) != null) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        try {
            // Missing ids default to 0. commitAllowingStateLoss lets the commit go through even
            // after state was saved. Any exception from adding or committing is caught and
            // ignored, which leaves the container empty.
            ft.add(R.id.campus_group_activity_fragment_container, 
                    SchoolFriendsFragment.newInstanceByCollege(getIntent().getIntExtra(SCHOOL_ID, 0), getIntent().getIntExtra(COLLEGE_ID, 0), getIntent().getIntExtra(GRADE_ID, 0)));
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
        }
    }
}
