package com.tencent.PmdCampus.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.adapter.UserListAdapter;
import com.tencent.PmdCampus.comm.view.BaseActivity;
import com.tencent.PmdCampus.comm.widget.XXRecyclerView;
import com.tencent.PmdCampus.model.BatchQueryUserResponse;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.presenter.MayKnowPresenter;
import com.tencent.PmdCampus.presenter.MayKnowPresenterImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * 可能认识的人: every "may know" candidate, loaded page by page from the uids fetched first, as the
 * "may know" list of SearchFriendActivity does.
 */
public class MayKnowFriendsActivity extends BaseActivity implements MayKnowPresenter.MayKnowView,
        XXRecyclerView.LoadingListener {

    private static final int PAGE_SIZE = 20;

    private XXRecyclerView mayKnowList;
    private UserListAdapter mayKnowAdapter;
    private MayKnowPresenter mayKnowPresenter;
    private List<User> mayKnowUsers = new ArrayList<>();
    private int offset = 0;

    public static void lanuchMe(Context context) {
        context.startActivity(new Intent(context, MayKnowFriendsActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_may_know_friends);
        setTitle(R.string.people_may_know);
        mayKnowList = (XXRecyclerView) findViewById(R.id.rv_may_know_friends);
        mayKnowList.setLayoutManager(new LinearLayoutManager(this));
        mayKnowList.setLoadingListener(this);
        mayKnowAdapter = new UserListAdapter(this);
        mayKnowList.setAdapter(mayKnowAdapter);
        mayKnowPresenter = new MayKnowPresenterImpl();
        mayKnowPresenter.attachView(this);
        showProgressDialog();
        onRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mayKnowAdapter.unsubscribe();
        mayKnowPresenter.detachView();
    }

    @Override
    public void onRefresh() {
        mayKnowList.setLoadingMoreEnabled(true);
        mayKnowPresenter.loadMayKnowUsers();
    }

    @Override
    public void onLoadMore() {
        loadNextPage();
    }

    /**
     * Requests the users of the next PAGE_SIZE uids from offset; with none left, paging ends.
     */
    private void loadNextPage() {
        List<String> uids = new ArrayList<>();
        for (int i = offset; i < offset + PAGE_SIZE && i < mayKnowUsers.size(); i++) {
            uids.add(mayKnowUsers.get(i).getUid());
        }
        if (uids.isEmpty()) {
            mayKnowList.setLoadingMoreEnabled(false);
        } else {
            mayKnowPresenter.loadUserList(uids);
        }
    }

    @Override
    public void showMayKnowSimpleUsers(BatchQueryUserResponse response) {
        dismissProgressDialog();
        mayKnowList.refreshComplete();
        mayKnowUsers = response == null || response.getUsers() == null ? new ArrayList<User>() : response.getUsers();
        offset = 0;
        mayKnowAdapter.clearUsers();
        // The 404 placeholder row tells that there is no one to show.
        if (mayKnowUsers.isEmpty()) {
            User user = new User();
            user.setShowingType(404);
            mayKnowAdapter.addUser(user);
        }
        mayKnowAdapter.notifyDataSetChanged();
        loadNextPage();
    }

    @Override
    public void showUserList(BatchQueryUserResponse response) {
        mayKnowList.resetLoadMore();
        if (response == null || response.getUsers() == null) {
            return;
        }
        // The users come without the reason; it is copied from the candidate of the same uid.
        int end = Math.min(offset + PAGE_SIZE, mayKnowUsers.size());
        for (User user : response.getUsers()) {
            for (int j = offset; j < end; j++) {
                if (TextUtils.equals(user.getUid(), mayKnowUsers.get(j).getUid())) {
                    user.setMay_know_reason(mayKnowUsers.get(j).getMay_know_reason());
                }
            }
        }
        offset = end;
        mayKnowAdapter.addUsers(response.getUsers());
        mayKnowAdapter.notifyDataSetChanged();
    }
}
