/*
 * Lists the members of one group in a vertical RecyclerView. The group id comes from the GROUP_ID
 * extra, and the presenter is attached in onCreate. Each onResume queries the members and shows a
 * progress dialog. showGroupMembers or onQueryGroupMemberError then dismisses that dialog. Item
 * taps and long presses are received but do nothing.
 */
package com.tencent.PmdCampus.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.adapter.GroupMemberAdapter;
import com.tencent.PmdCampus.comm.utils.SafeExtras;
import com.tencent.PmdCampus.comm.view.BaseActivity;
import com.tencent.PmdCampus.comm.widget.RecyclerItemClickListener;
import com.tencent.PmdCampus.comm.widget.XXRecyclerView;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.presenter.GroupMembersPresenter;
import com.tencent.PmdCampus.presenter.GroupMembersPresenterImpl;

import java.util.List;

public class GroupMemberListActivity extends BaseActivity  implements GroupMembersPresenter.GroupMembersView,RecyclerItemClickListener.OnItemClickListener {

    /**
     * Extra key read in onCreate; the group settings screen puts the group id under it.
     */
    public static final String GROUP_ID = "group_id";

    private GroupMembersPresenter presenter;

    private XXRecyclerView recyclerView;

    private GroupMemberAdapter adapter;

    private String groupId;

    private ProgressDialog progressDialog2;

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, GroupMemberListActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_member_list);
        presenter = new GroupMembersPresenterImpl(this);

        recyclerView = (XXRecyclerView) this.findViewById(R.id.recycle_view);
        // The whole list arrives in one call and replaces the adapter data, so paging and
        // pull-to-refresh are switched off.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, this));
        adapter = new GroupMemberAdapter(this);
        recyclerView.setAdapter(adapter);
        groupId = SafeExtras.safeGetStringExtra(getIntent(), GROUP_ID);
        // The view is attached before the first onResume query, so the presenter has a view to
        // report to.
        presenter.attachView(this);

        progressDialog2 = new ProgressDialog(this);
        progressDialog2.setMessage("正在加载。。");
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
        progressDialog2.dismiss();
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void onLongItemClick(View view, int position) {

    }

    public void onQueryGroupMemberError() {
        progressDialog2.dismiss();
    }

    @Override
    protected void onResume() {
        // Queries again on every resume, so coming back from another screen reloads the list. The
        // dialog is shown right after the request is issued.
        presenter.queryGroupMembers(groupId);
        progressDialog2.show();
        super.onResume();
    }

    @Override
    public void showGroupMembers(List<User> users) {
        // Replaces the adapter's whole list and redraws every row, rather than applying per-item
        // changes.
        progressDialog2.dismiss();
        adapter.setUserList(users);
        adapter.notifyDataSetChanged();
    }

}
