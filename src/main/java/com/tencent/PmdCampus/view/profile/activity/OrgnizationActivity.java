/*
 * Loads the groups the user belongs to through UserTask.queryUpdates and lists them before a
 * submit button that leads on to RecommendActivity. The flipper shows child 1 while loading, 0
 * with content, 3 when the response is not a UserDetail holding ProfileLists, and 2 on an async
 * callback. Each group row is built by a GroupAdapter and added as a ListView header, followed by
 * one item for creating a class.
 */
package com.tencent.PmdCampus.view.profile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.common.utils.StatUtils;
import com.tencent.PmdCampus.module.base.event.ServerResponse;
import com.tencent.PmdCampus.module.user.event.ProfileLists;
import com.tencent.PmdCampus.module.user.event.UserDetail;
import com.tencent.PmdCampus.module.user.listener.UserListener;
import com.tencent.PmdCampus.module.user.task.UserTask;
import com.tencent.PmdCampus.view.AsyncActivity;
import com.tencent.PmdCampus.view.profile.adapter.GroupAdapter;
import com.tencent.uaf.async.AsyncResult;

import java.util.List;

public class OrgnizationActivity extends AsyncActivity implements View.OnClickListener, UserListener {
    /** 主布局 */
    private ViewFlipper mVfContent;

    /** 确定按钮 */
    private Button mSubmitButton;

    /** 组织列表 */
    private ListView mListView;

    /** 请求失败视图 */
    private TextView mFailedText;

    private GroupAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike the other profile activities, this one sets the full content view, so setupView
        // must run after it for the lookups to find these ids.
        setContentView(R.layout.campus_orgnization_activity);
        setupView();
        setupFakeActionbar();
        initData();
    }

    @Override
    public void setupView() {
        mSubmitButton = (Button) this.findViewById(R.id.campus_orgnization_activity_submit_btn);
        mListView = (ListView) this.findViewById(R.id.campus_orgnization_activity_lv_group);
        mVfContent = (ViewFlipper) this.findViewById(R.id.campus_orgnization_activity_content_vf);
        mFailedText = (TextView) this.findViewById(R.id.campus_orgnization_activity_tv_failed);

        // The failed text doubles as a retry button; see onClick.
        mSubmitButton.setOnClickListener(this);
        mFailedText.setOnClickListener(this);
    }

    @Override
    public void initData() {
        this.loadGroups();
    }

    @Override
    protected void setupFakeActionbar() {
        try {
            super.setupFakeActionbar();
            this.setFakeActionBarTitle("您属于以下组织");
        } catch (AsyncActivity.ActionBarNotIncludeException e) {
            e.printStackTrace();
        }
    }

    /** 加载组织列表 */
    private void loadGroups() {
        // Shows the loading child before the request, so a fast response or callback can replace
        // it.
        mVfContent.setDisplayedChild(1);
        new UserTask().queryUpdates(this, this, 0L);
    }

    @Override
    public void onLoadData(ServerResponse response) {
        if (response instanceof UserDetail) {
            UserDetail userDetail = (UserDetail) response;
            if (userDetail.getData() instanceof ProfileLists) {
                ProfileLists profileLists = (ProfileLists) userDetail.getData();
                final List data = profileLists.getItems();
                mAdapter = new GroupAdapter(this);
                mAdapter.setGroups(data);
                // Each row is rendered once with no recycled view and no parent, then added as a
                // header, so the rows become fixed views.
                for(int i = 0; i < mAdapter.getCount(); i++) {
                    final View item = mAdapter.getView(i, null, null);
                    mListView.addHeaderView(item);
                }
                final View myclass = getLayoutInflater().inflate(R.layout.campus_create_my_class_item, null);
                // The class-creation item is added last, so it sits below every group row.
                myclass.setOnClickListener(new OrgnizationClickListener(this));
                mListView.addHeaderView(myclass);
                // Headers must be added before setAdapter on older ListView versions; the adapter
                // set here is a new one with no groups set, so the visible rows are the headers.
                mListView.setAdapter(new GroupAdapter(this));
                this
                        .mVfContent
                        .setDisplayedChild(0);
            } else {
                mVfContent.setDisplayedChild(3);
            }
        } else {
            mVfContent.setDisplayedChild(3);
        }
    }

    @Override
    public void onAsyncCallback(int requestId, AsyncResult result) {
        this.mVfContent.setDisplayedChild(2);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.campus_orgnization_activity_tv_failed:
                // Retrying calls loadGroups again; headers from an earlier successful load are not
                // removed.
                this.loadGroups();
                break;
            case R.id.campus_orgnization_activity_submit_btn:
                this.startActivity(new Intent(this, RecommendActivity.class));
                // The stat event is recorded after the next screen is started.
                StatUtils.trackEvent(this, "campus_orgnization_ok");
                break;
        }
    }
}
