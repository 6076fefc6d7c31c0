package com.tencent.PmdCampus.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.adapter.UserListAdapter2;
import com.tencent.PmdCampus.comm.view.BaseActivity;
import com.tencent.PmdCampus.model.InviteResponse;
import com.tencent.PmdCampus.model.UserListResponse;
import com.tencent.PmdCampus.presenter.PhoneContactsPresenter;
import com.tencent.PmdCampus.presenter.PhoneContactsPresenterImpl;

/**
 * Friends found among the phone's contacts, shown once the mobile number is bound.
 */
public class PhoneContactsActivity extends BaseActivity implements PhoneContactsPresenter.View {
    private PhoneContactsPresenter presenter;
    private UserListAdapter2 adapter;

    public static void luanchMe(Context context) {
        context.startActivity(new Intent(context, PhoneContactsActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_list);
        RecyclerView list = (RecyclerView) findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UserListAdapter2(this);
        list.setAdapter(adapter);
        presenter = new PhoneContactsPresenterImpl(this);
        presenter.attachView(this);
        presenter.queryContactsFriends();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void onGetContactsFriends(UserListResponse friends) {
        adapter.clear();
        if (friends != null && friends.getUsers() != null) {
            adapter.addAll(friends.getUsers());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onGetInviteCode(InviteResponse response) {
    }
}
