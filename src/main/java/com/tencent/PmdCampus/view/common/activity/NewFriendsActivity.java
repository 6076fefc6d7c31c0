/*
 * Shows a list of new friends and fills it from two requests in sequence. initData calls
 * UserSession.loadMessages; a 262 response fills the list and then calls loadHistory, and a 263
 * response fills it again without asking for more. updateNewFriendList ignores data that is not a
 * SimpleProfile or whose profile is not enabled. Every async callback dismisses the progress
 * dialog.
 */
package com.tencent.PmdCampus.view.common.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.module.base.event.ServerResponse;
import com.tencent.PmdCampus.module.user.UserSession;
import com.tencent.PmdCampus.module.user.event.SimpleProfile;
import com.tencent.PmdCampus.module.user.dataobject.User;
import com.tencent.PmdCampus.view.AsyncActivity;
import com.tencent.PmdCampus.view.common.friends.SchoolFriendsAdapter;
import com.tencent.uaf.async.AsyncResult;

public class NewFriendsActivity extends AsyncActivity{
    private ListView mFriendList;
    private SchoolFriendsAdapter mFriendAdapter;
    private View mCallBackView;
    private int mClickPosition;
    private User mFollowUser;

    public static void lanuchNewFriendActivity(Context context) {
        Intent intent = new Intent(context, NewFriendsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getToolBar().setVisibility(View.GONE);
        setupView();
        initData();
    }

    @Override
    protected void setupFakeActionbar() {
        try {
            super.setupFakeActionbar();
            setFakeActionBarTitle(getString(R.string.qq_friends_activity_title_new_friends));
        } catch (ActionBarNotIncludeException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void setupView() {
        super.setupView();
        // The layout must be set before setupFakeActionbar and findViewById, since the list and
        // bar live in it.
        setSubContentView(R.layout.pmd_campus_new_friends_activity);
        setupFakeActionbar();
        mFriendList = (ListView) findViewById(R.id.pmd_campus_qq_friend_list);
        mFriendAdapter=new SchoolFriendsAdapter(this);
        mFriendList.setAdapter(mFriendAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        queryNewFriendLocal();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so the adapter must already exist from
        // setupView.
        mFriendAdapter.refreshClickedRelation();
    }

    @Override
    public void onAsyncCallback(int type, AsyncResult result) {
        // Dismisses the dialog after every callback, whatever the outcome.
        super.onAsyncCallback(type, result);
        dismissProgressDialog();
    }

    private void queryNewFriendLocal() {
        UserSession.loadMessages(this, this);
    }

    @Override
    public void onLoadData(ServerResponse response) {
        super.onLoadData(response);
        dismissProgressDialog();
        // Other request codes get only the base handling.
        switch (response.getRequestCode()) {
            case 262:
                updateNewFriendList(response.getData());
                // Chains the second request only after the first result, so the list is drawn
                // twice, with the later data replacing the earlier.
                queryNewFriendNet();
                break;
            case 263:
                updateNewFriendList(response.getData());
                break;
        }
    }

    private void queryNewFriendNet() {
        UserSession.getInstance(this).loadHistory(this, this);
    }

    private void updateNewFriendList(Object data) {
        if (data instanceof SimpleProfile) {
            SimpleProfile schoolFriendPerson = (SimpleProfile) data;
            // A disabled profile leaves the current list untouched.
            if (!schoolFriendPerson.isEnabled()) {
                return;
            }
            mFriendAdapter.setFriendList(schoolFriendPerson.getEntries());
            mFriendAdapter.notifyDataSetChanged();
        }
    }

}
