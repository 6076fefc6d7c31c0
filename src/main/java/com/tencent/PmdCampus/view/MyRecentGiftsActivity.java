/*
 * Shows the current user's received gifts in a single list that is fetched whole, with no paging.
 * RecentGiftsPresenter loads on create, on pull-to-refresh and on error retry, and each time
 * onGetRecentGifts chooses the error, empty or content page. navigateUpToParent comes from the
 * launch extra or saved state and decides whether the home button finishes the screen or navigates
 * up to the declared parent.
 */
package com.tencent.PmdCampus.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MenuItem;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.adapter.GiftsAdapter;
import com.tencent.PmdCampus.comm.utils.CollectionHelper;
import com.tencent.PmdCampus.comm.utils.SafeExtras;
import com.tencent.PmdCampus.comm.view.LoadingActivity;
import com.tencent.PmdCampus.comm.widget.XXRecyclerView;
import com.tencent.PmdCampus.model.GiftsResponse;
import com.tencent.PmdCampus.presenter.RecentGiftsPresenter;
import com.tencent.PmdCampus.presenter.RecentGiftsPresenterImpl;

public class MyRecentGiftsActivity extends LoadingActivity implements XXRecyclerView.LoadingListener,
        RecentGiftsPresenter.RecentGiftsView {

    private RecentGiftsPresenter giftsPresenter;
    private XXRecyclerView recyclerView;
    private String userId;
    private GiftsAdapter giftsAdapter;
    /**
     * Controls the home button: false makes it finish the screen instead of navigating up to a
     * parent.
     */
    private boolean navigateUpToParent = true;

    /**
     * Pull-to-refresh is on and load-more off, because a load always returns the whole list.
     */
    private void ensureToolbar() {
        recyclerView = (XXRecyclerView) findViewById(R.id.xx_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setLoadingListener(this);
        giftsAdapter = new GiftsAdapter(this);
        recyclerView.setAdapter(giftsAdapter);
        setEmpty("\u8fd8\u6ca1\u6709\u6536\u5230\u8fc7\u793c\u7269\u54e6~");
        setError("\u52a0\u8f7d\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
    }

    /**
     * The flag is stored under the same extra key that onCreate and onSaveInstanceState use.
     */
    public static void launchMe(Context context, boolean navigateUpToParent) {
        Intent intent = new Intent(context, MyRecentGiftsActivity.class);
        intent.putExtra("com.tencent.campusx.extras.EXTRA_NAV_TO_PARENT_WHEN_UP", navigateUpToParent);
        context.startActivity(intent);
    }

    @Override
    protected int getContentResourceId() {
        return R.layout.layout_xrecylerview_comon;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A saved bundle takes precedence over the intent, so the choice survives recreation.
        if (savedInstanceState != null) {
            navigateUpToParent = SafeExtras.safeGetBoolean(savedInstanceState, "com.tencent.campusx.extras.EXTRA_NAV_TO_PARENT_WHEN_UP");
        } else {
            navigateUpToParent = SafeExtras.safeGetBooleanExtraOrFalse(getIntent(), "com.tencent.campusx.extras.EXTRA_NAV_TO_PARENT_WHEN_UP");
        }
        giftsPresenter = new RecentGiftsPresenterImpl(this);
        giftsPresenter.attachView(this);
        userId = CampusApplication.getInstance().getCurrentUser().getUid();

        // The views must exist before the first load, because the callback writes to recyclerView
        // and giftsAdapter.
        ensureToolbar();
        showProgress(true);
        giftsPresenter.loadRecentGifts(userId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        giftsPresenter.detachView();
    }

    @Override
    protected void onErrorAction() {
        super.onErrorAction();
        giftsPresenter.loadRecentGifts(userId);
    }

    @Override
    public void onGetRecentGifts(GiftsResponse response) {
        // The refresh animation is ended before the result is checked, so it stops on error, empty
        // and content alike.
        recyclerView.refreshComplete();
        showProgress(false);

        // A null response means the load failed, while an empty gift list shows the empty page
        // instead.
        if (null == response) {
            showErrorPage();
        } else {
            if (CollectionHelper.isEmpty(response.getGifts())) {
                showEmptyPage();
            } else {
                showContentPage();
                // The whole list is replaced, since every load returns all gifts.
                giftsAdapter.setGifts(response.getGifts());
                giftsAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onLoadMore() {
        //do nothing
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consumed = false;
        if (item.getItemId() == android.R.id.home) {
            consumed = true;
            // Finishes when no parent activity is declared or the launcher asked not to go up.
            // Otherwise it returns to the parent in the same task.
            if (android.support.v4.app.NavUtils.getParentActivityIntent(this) == null || !navigateUpToParent) {
                finish();
            } else {
                android.support.v4.app.NavUtils.navigateUpFromSameTask(this);
            }
        }
        if (!consumed) {
            return super.onOptionsItemSelected(item);
        }
        return consumed;
    }

    @Override
    public void onRefresh() {
        // Same full reload as the first load, with no offset to reset.
        giftsPresenter.loadRecentGifts(userId);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("com.tencent.campusx.extras.EXTRA_NAV_TO_PARENT_WHEN_UP", navigateUpToParent);
    }
}
