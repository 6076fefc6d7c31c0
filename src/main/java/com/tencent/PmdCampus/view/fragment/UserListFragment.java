/*
 * Shows a paged list of users of one of two kinds, chosen by a type constant, for the id passed in
 * the arguments. getDataByNet asks the presenter for NUM_EACH_QUERY users and sends mGret, the
 * value returned with the previous page. Both presenter callbacks handle the answer the same way.
 * mStart counts the users loaded so far, and 0 marks the first page, which replaces the adapter's
 * contents. After each non-empty page, mGret is replaced and mStart grows. The total from each
 * non-empty page is passed to the optional Callback.
 */
package com.tencent.PmdCampus.view.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.adapter.UserListAdapter2;
import com.tencent.PmdCampus.comm.utils.CollectionUtils;
import com.tencent.PmdCampus.comm.utils.SafeExtras;
import com.tencent.PmdCampus.comm.view.LoadingStateFragment;
import com.tencent.PmdCampus.comm.widget.XXRecyclerView;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.model.UserListResponse;
import com.tencent.PmdCampus.presenter.UserListPresenter;
import com.tencent.PmdCampus.presenter.UserListPresenterImpl;
import com.tencent.PmdCampus.view.HomepageActivity;

import java.util.List;

/**
 * 喜欢，路过用户列表
 */

public class UserListFragment extends LoadingStateFragment implements UserListPresenter.UserListMvpView,
        XXRecyclerView.LoadingListener {

    /**
     * The two accepted list types. Any other type makes getDataByNet send no request.
     */
    public static final int TYPE_USER_LIST_LOVE = 100;
    public static final int TYPE_USER_LIST_PASS = 200;

    private static final int NUM_EACH_QUERY = 10; // 每次查询条数
    private static final String KEY_USER_LIST_TYPE = "key_user_list_type";
    private static final String KEY_USER_LIST_POPOID = "key_user_list_popoid";
    private XXRecyclerView mXRecyclerView;
    private UserListAdapter2 mAdapter;
    /**
     * Number of users loaded so far. A value of 0 marks the next response as a first page.
     * onRefresh resets it, and each non-empty page adds to it.
     */
    private int mStart;
    /**
     * Value taken from the last response's getGret and sent with the next query. It starts out
     * null, so the first loadData query sends null, while onRefresh sends an empty string.
     */
    private String mGret;
    private int mType;
    private String mPopoId;
    private UserListPresenter mUserListPresenter;

    private Callback mCallback;

    public static UserListFragment getInstance(int type, String popoId) {
        UserListFragment userListFragment = new UserListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_USER_LIST_TYPE, type);
        bundle.putString(KEY_USER_LIST_POPOID, popoId);
        userListFragment.setArguments(bundle);
        return userListFragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views and arguments are set up before the presenter is attached, so callbacks find
        // mXRecyclerView, mType and mPopoId ready.
        setupViews(view);
        initParams();
        mUserListPresenter = new UserListPresenterImpl();
        mUserListPresenter.attachView(this);
    }

    @Override
    protected int getContentResourceId() {
        return R.layout.fragment_user_list;
    }

    @Override
    protected int getEmptyResourceId() {
        return R.layout.partial_loading_empty_image_and_text;
    }

    @Override
    protected void loadData() {
        showProgress(true);
        getDataByNet();
    }

    private void getDataByNet() {
        // Both branches send the same paging state. Only the presenter method differs, and the
        // answer comes back in the matching callback.
        switch (mType) {
            case TYPE_USER_LIST_LOVE:
                mUserListPresenter.queryLoveUserList(mPopoId, NUM_EACH_QUERY, mGret);
                break;
            case TYPE_USER_LIST_PASS:
                mUserListPresenter.queryPassUserList(mPopoId, NUM_EACH_QUERY, mGret);
                break;
            default:
                break;
        }
    }

    @Override
    public void scrollToTop(boolean isRefresh) {
        // With isRefresh true, the list reloads from the first page before jumping to position 0.
        if (isRefresh) {
            onRefresh();
        }
        mXRecyclerView.scrollToPosition(0);
    }

    private void initParams() {
        mType = SafeExtras.safeGetIntOrZero(getArguments(), KEY_USER_LIST_TYPE);
        mPopoId = SafeExtras.safeGetString(getArguments(), KEY_USER_LIST_POPOID);
    }

    private void setupViews(View view) {
        mXRecyclerView = ((XXRecyclerView) view.findViewById(R.id.xrv_user_list));
        mXRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mXRecyclerView.setPullRefreshEnabled(true);
        mXRecyclerView.setLoadingMoreEnabled(true);
        mXRecyclerView.setLoadingListener(this);
        mAdapter = new UserListAdapter2(getContext());
        mXRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only item views whose tag holds a User open that user's homepage. Clicks on
                // views with any other tag are ignored.
                if (v.getTag() != null && v.getTag() instanceof User) {
                    HomepageActivity.launchMe(getContext(), ((User) v.getTag())
                            .getUid());
                }
            }
        });
        setEmpty("没有数据");
    }

    @Override
    public void onQueryLoveUserList(UserListResponse data) {
        showProgress(false);
        // For a first page, the refresh header is stopped and load-more is turned back on, since
        // an earlier empty page may have turned it off.
        if (mStart == 0) {
            mXRecyclerView.refreshComplete();
            mXRecyclerView.setLoadingMoreEnabled(true);
        } else {
            mXRecyclerView.resetLoadMore();
        }
        if (data != null && !CollectionUtils.isEmpty(data.getUsers())) {
            List<User> users = data.getUsers();
            if (mStart == 0) {
                mAdapter.clear();
                mAdapter.addAll(users);
                mAdapter.notifyDataSetChanged();
            } else {
                mAdapter.addAll(users);
                // The insertion start is mStart + 1. For example, after 10 users, the next 10 are
                // reported as (11, 10). mStart is increased only after this call.
                mAdapter.notifyItemRangeInserted(mStart + 1, users.size());
            }
            mGret = data.getGret();
            // For example, with mStart at 10 and a page of 10 users, mStart becomes 20 for the
            // next page.
            mStart += users.size();
            if (data.isTheend()) {
                // 展示没有更多数据
                mXRecyclerView.showNoMore();
            }
            if (mCallback != null) {
                mCallback.onUpdateUserListTotal(data.getTotal());
            }
            showContentPage();
        } else {
            // An empty first page shows the empty view. An empty later page stops further paging,
            // and the no-more footer appears only when the response says the list has ended.
            if (mStart == 0) {
                showEmptyPage();
            } else {
                mXRecyclerView.setLoadingMoreEnabled(false);
                mXRecyclerView.setIsnomore(true);
                if (data != null && data.isTheend()) {
                    // 展示没有更多数据
                    mXRecyclerView.showNoMore();
                }
            }
        }
    }

    @Override
    public void onQueryPassUserList(UserListResponse data) {
        showProgress(false);
        if (mStart == 0) {
            mXRecyclerView.refreshComplete();
            mXRecyclerView.setLoadingMoreEnabled(true);
        } else {
            mXRecyclerView.resetLoadMore();
        }
        if (data != null && !CollectionUtils.isEmpty(data.getUsers())) {
            List<User> users = data.getUsers();
            if (mStart == 0) {
                mAdapter.clear();
                mAdapter.addAll(users);
                mAdapter.notifyDataSetChanged();
            } else {
                mAdapter.addAll(users);
                mAdapter.notifyItemRangeInserted(mStart + 1, users.size());
            }
            mGret = data.getGret();
            mStart += users.size();
            if (data.isTheend()) {
                // 展示没有更多数据
                mXRecyclerView.showNoMore();
            }
            if (mCallback != null) {
                mCallback.onUpdateUserListTotal(data.getTotal());
            }
            showContentPage();
        } else {
            if (mStart == 0) {
                showEmptyPage();
            } else {
                mXRecyclerView.setLoadingMoreEnabled(false);
                mXRecyclerView.setIsnomore(true);
                if (data != null && data.isTheend()) {
                    // 展示没有更多数据
                    mXRecyclerView.showNoMore();
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUserListPresenter.detachView();
    }

    @Override
    public void onRefresh() {
        // Resetting both values before the request makes the callback treat the answer as a first
        // page and send no paging value from an earlier page.
        mGret = "";
        mStart = 0;
        getDataByNet();
    }

    @Override
    public void onLoadMore() {
        // Load-more keeps mStart and mGret, so the request continues from the last page received.
        getDataByNet();
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    /**
     * Lets a host receive the total count reported with each non-empty page.
     */
    public interface Callback {
        public void onUpdateUserListTotal(int total);
    }

}
