/*
 * Lists the users tied to a point given by latitude and longitude, loading them page by page
 * through PoiPresenter. The coordinates travel in the intent as ints scaled by 1e6 and are scaled
 * back in onCreate. lastUser is the paging cursor: null means the first page, and after each
 * non-empty page it becomes the last user received. onRefresh clears it, while onLoadMore passes
 * it on unchanged. This screen handles only onGetPoiUsers; the tweet callbacks throw.
 */
package com.tencent.PmdCampus.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.adapter.MyLikedAdapter2;
import com.tencent.PmdCampus.comm.utils.CollectionUtils;
import com.tencent.PmdCampus.comm.utils.SafeExtras;
import com.tencent.PmdCampus.comm.view.LoadingActivity;
import com.tencent.PmdCampus.comm.widget.XXRecyclerView;
import com.tencent.PmdCampus.model.TweetResponse;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.model.UserListResponse;
import com.tencent.PmdCampus.presenter.PoiPresenter;
import com.tencent.PmdCampus.presenter.PoiPresenterImpl;

public class PoiVisitorActivity extends LoadingActivity implements XXRecyclerView.LoadingListener, PoiPresenter.PoiView {
    public static final String TAG = "PoiVisitorActivity";
    public static final String EXTRA_LAT = "com.tencent.campusx.extras.EXTRA_LAT";
    public static final String EXTRA_LNG = "com.tencent.campusx.extras.EXTRA_LNG";

    private XXRecyclerView recyclerView;
    private MyLikedAdapter2 adapter;

    private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    /**
     * Paging cursor sent to loadPoiUsers; null asks for the first page and marks the next response
     * as a first page.
     */
    private User lastUser;
    private float lat, lng;
    private PoiPresenter presenter;

    private void ensureToolbar() {
        adapter = new MyLikedAdapter2();
        recyclerView = (XXRecyclerView) findViewById(R.id.rv_friends);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingMoreEnabled(false);
        setEmpty("这里还没有人发动态哦");
    }

    private void isActivityShowing() {
        recyclerView.setLoadingListener(this);
    }

    /**
     * The coordinates are sent as ints: a latitude of 39.9 becomes about 39900000, with the cast
     * cutting off the fraction toward zero.
     */
    public static void launchMe(Context context, float lat, float lng) {
        Intent intent = new Intent(context, PoiVisitorActivity.class);
        intent.putExtra(EXTRA_LAT, (int)(lat * 1e6));
        intent.putExtra(EXTRA_LNG, (int)(lng * 1e6));
        context.startActivity(intent);
    }

    @Override
    protected int getContentResourceId() {
        return R.layout.activity_his_friends;
    }

    @Override
    protected void onClickEmptyPage() {
        // Tapping the empty page and retrying after an error both restart from the first page
        // through onRefresh.
        super.onClickEmptyPage();
        onRefresh();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra reads as 0, giving a coordinate of 0.0.
        lat = (float)(SafeExtras.safeGetIntExtraOrZero(getIntent(), EXTRA_LAT) / 1e6);
        lng = (float)(SafeExtras.safeGetIntExtraOrZero(getIntent(), EXTRA_LNG) / 1e6);

        // ensureToolbar creates recyclerView, which isActivityShowing then gives its listener, so
        // this order is needed.
        ensureToolbar();
        isActivityShowing();

        presenter = new PoiPresenterImpl();
        presenter.attachView(this);
        // First load with lastUser still null.
        presenter.loadPoiUsers(lastUser, lat, lng);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
        if (!subscriptions.isUnsubscribed()) {
            subscriptions.unsubscribe();
        }
    }

    @Override
    protected void onErrorAction() {
        super.onErrorAction();
        onRefresh();
    }

    @Override
    public void onGetPoiTweets(TweetResponse response) {
        // Not used by this screen; any call throws.
        throw new UnsupportedOperationException();
    }

    @Override
    public void onGetPoiUsers(UserListResponse response) {
        showProgress(false);
        // The cursor still holds its value from before the request, so it tells whether this
        // answer was a first page or a later one.
        if (lastUser == null) {
            recyclerView.refreshComplete();
        } else {
            recyclerView.resetLoadMore();
        }

        // An empty first page shows the empty page. An empty later page shows a toast only when
        // the response says it is the end.
        if (CollectionUtils.isEmpty(response.getUsers())) {
            if (lastUser == null) {
                showEmptyPage();
            } else {
                if (response.isTheend()) {
                    showToast("没有更多了");
                }
            }
        } else {
            if (lastUser == null) {
                adapter.setUsers(response.getUsers());
                adapter.notifyDataSetChanged();
            } else {
                // Later pages are appended after the current rows; the first page replaces them
                // all.
                int old = adapter.getItemCount();
                adapter.addUsers(response.getUsers());
                adapter.notifyItemRangeInserted(old + 1, response.getUsers().size());
            }
            // Moves the cursor to the last user received, so the next onLoadMore continues after
            // it.
            lastUser = CollectionUtils.getLast(response.getUsers());
        }
    }

    @Override
    public void onGetPoiUsersAndTweets(UserListResponse userResponse, TweetResponse tweetResponse) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onError() {
        showErrorPage();
    }

    @Override
    public void onLoadMore() {
        presenter.loadPoiUsers(lastUser, lat, lng);
    }

    @Override
    public void onRefresh() {
        lastUser = null;
        presenter.loadPoiUsers(lastUser, lat, lng);
    }
}
