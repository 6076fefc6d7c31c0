/*
 * Shows the users the current user has shielded, in pages of NUM_OF_USER_EACH_TIME fetched
 * straight from UgcApi. loadShieldedUsers sends the request, and on success onUsersLoaded replaces
 * or appends rows depending on whether offset is 0 and then advances offset. A ViewFlipper inside
 * the content page switches between the list (child 0) and an in-page empty view (child 1).
 * Refresh resets offset to 0, load-more and error-page retry continue from it, and a bus listener
 * registered in onResume appends users carried by ShieldEvent.
 */
package com.tencent.PmdCampus.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.widget.ViewFlipper;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.RxEventCenter;
import com.tencent.PmdCampus.adapter.MyLikedAdapter;
import com.tencent.PmdCampus.api.UgcApi;
import com.tencent.PmdCampus.busevent.ShieldEvent;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.comm.view.LoadingActivity;
import com.tencent.PmdCampus.comm.widget.XXRecyclerView;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.model.UserListResponse;

import java.util.List;

/**
 * 我屏蔽的人
 *
 */
public class MyShieldListActivity extends LoadingActivity implements XXRecyclerView.LoadingListener {

    public static final int NUM_OF_USER_EACH_TIME = 20;
    private XXRecyclerView recyclerView;
    private MyLikedAdapter shieldAdapter;
    private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();
    /**
     * Number of users received so far and the start index of the next request. When it is 0, the
     * next result replaces the rows.
     */
    private int offset = 0;
    private int totalCount;
    /**
     * Child 0 holds the list and child 1 the in-page empty view; isActivityShowing and
     * onUsersLoaded switch between them.
     */
    private ViewFlipper viewFlipper2;
    private boolean shieldListenerRegistered;

    /**
     * Runs the request on an io thread and delivers the result on the main thread, ignoring it
     * once the activity is destroyed.
     */
    private void loadShieldedUsers(int offset, int limit) {
        CampusApplication.getInstance().getService(UgcApi.class)
                .getShieldedUsers(offset, limit)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<UserListResponse>() {
                    @Override
                    public void call(UserListResponse response) {
                        if (!isDestroyed()) {
                            showProgress(false);
                            onUsersLoaded(response.getUsers(), response.getTotal());
                        }
                    }
                }, new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (!isDestroyed()) {
                            showProgress(false);
                            // A failed first page, or a failed refresh with no rows, shows the
                            // in-page empty view instead of the error page. A failed later page
                            // only resets the load-more footer.
                            if (MyShieldListActivity.this.offset == 0) {
                                recyclerView.refreshComplete();
                                if (shieldAdapter.getItemCount() == 0) {
                                    isActivityShowing();
                                }
                            } else {
                                recyclerView.resetLoadMore();
                            }
                            LogUtils.logException("MyShieldListActivity", throwable);
                        }
                    }
                });
    }

    /**
     * Paging follows the same rules as the liked list. For example, with 45 users in total, pages
     * of 20, 20 and 5 bring offset to 45 and turn load-more off.
     */
    private void onUsersLoaded(List<User> users, int count) {
        showProgress(false);

        if (offset == 0) {
            recyclerView.refreshComplete();
            recyclerView.setLoadingMoreEnabled(true);
        } else {
            recyclerView.resetLoadMore();
        }

        totalCount = count;

        // An empty first page flips to the empty view, while an empty later page leaves the screen
        // unchanged.
        if (null == users || users.size() == 0) {
            if (offset == 0) {
                isActivityShowing();
            }
            return;
        } else {
            if (offset == 0) {
                shieldAdapter.setUsers(users);
            } else {
                shieldAdapter.addUsers(users);
            }
            offset += users.size();
            if (offset >= totalCount) {
                recyclerView.setLoadingMoreEnabled(false);
            }
        }

        showContentPage();
        // Flips back to the list, in case an earlier empty result left the empty view showing.
        viewFlipper2.setDisplayedChild(0);
        shieldAdapter.notifyDataSetChanged();
    }

    private void ensureToolbar() {
        viewFlipper2 = (ViewFlipper) findViewById(R.id.vf_my_shield);
        recyclerView = (XXRecyclerView) findViewById(R.id.recyclerview_my_shield);
        shieldAdapter = new MyLikedAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(shieldAdapter);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingListener(this);
    }

    /**
     * Keeps the content page visible and shows the flipper's empty child, so the empty state lives
     * inside this layout.
     */
    private void isActivityShowing() {
        showContentPage();
        viewFlipper2.setDisplayedChild(1);
    }

    @Override
    protected int getContentResourceId() {
        return R.layout.activity_my_shield;
    }

    @Override
    protected void onClickEmptyPage() {
        super.onClickEmptyPage();
    }

    @Override
    protected void onClickErrorPage() {
        super.onClickErrorPage();
        showProgress(true);
        showContentPage();
        loadShieldedUsers(offset, NUM_OF_USER_EACH_TIME);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ensureToolbar();
        showProgress(true);
        setEmpty("\u8fd8\u6ca1\u6709\u5c4f\u853d\u8fc7\u4efb\u4f55\u4eba\u54e6");
        setError("\u52a0\u8f7d\u5931\u8d25\uff0c\u70b9\u51fb\u91cd\u8bd5");
        // Starting at 0 makes the first result take the replace branch.
        offset = 0;
        loadShieldedUsers(offset, NUM_OF_USER_EACH_TIME);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releasing the set also removes the bus listener added in onResume.
        if (!subscriptions.isUnsubscribed()) {
            subscriptions.unsubscribe();
        }
    }

    @Override
    public void onLoadMore() {
        loadShieldedUsers(offset, NUM_OF_USER_EACH_TIME);
    }

    @Override
    public void onRefresh() {
        // Back to 0, so the result replaces all rows and re-enables load-more.
        offset = 0;
        loadShieldedUsers(offset, NUM_OF_USER_EACH_TIME);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is registered on the first resume only, into the subscription set that is
        // released in onDestroy. Only ShieldEvent type 0 adds rows.
        if (shieldListenerRegistered) {
            return;
        }
        shieldListenerRegistered = true;
        RxEventCenter.getInstance().register(subscriptions, new RxEventCenter.RxEventListener() {
            @Override
            public void dealRxEvent(Object o) {
                Log.e("MyShieldListActivity", "dealRxEvent() called with: event = [" + o + "]");
                if (o instanceof ShieldEvent) {
                    if (((ShieldEvent) o).getType() == 0) {
                        // Rows added from events do not advance offset, so load-more still
                        // continues from the server count.
                        shieldAdapter.addUsers(((ShieldEvent) o).getUsers());
                    }
                }
            }
        });
    }
}
