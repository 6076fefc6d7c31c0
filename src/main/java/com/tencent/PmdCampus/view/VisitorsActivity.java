/*
 * Lists the visitors of a user's page in pages of 20, with pull-to-refresh and load-more. onCreate
 * resolves the uid, finds and sets up the list, then requests the first page; results come back
 * through onGetVisitors. offset holds the adapter count that a request started from, and it
 * decides whether a result replaces or extends the list, so every request sets it first.
 */
package com.tencent.PmdCampus.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.adapter.MyLikedAdapter;
import com.tencent.PmdCampus.comm.utils.CollectionUtils;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.comm.utils.SafeExtras;
import com.tencent.PmdCampus.comm.view.BaseActivity;
import com.tencent.PmdCampus.comm.widget.XXRecyclerView;
import com.tencent.PmdCampus.model.UserListResponse;
import com.tencent.PmdCampus.presenter.VisitorsPresenter;
import com.tencent.PmdCampus.presenter.VisitorsPresenterImpl;

public class VisitorsActivity extends BaseActivity implements XXRecyclerView.LoadingListener,
        VisitorsPresenter.VisitorsMvpView {

    public static final String INTENT_DATA_UID = "intent_data_uid";

    private XXRecyclerView recyclerView;
    private MyLikedAdapter adapter;
    private VisitorsPresenter presenter;
    private String uid;

    /**
     * 0 means a first page or a refresh; any other value is the item count when load-more began.
     */
    private int offset = 0;

    public static void launchMe(Context context, String uid) {
        Intent intent = new Intent(context, VisitorsActivity.class);
        intent.putExtra(INTENT_DATA_UID, uid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitors);
        presenter = new VisitorsPresenterImpl(this);
        presenter.attachView(this);

        // The uid is resolved first, and the list view must be found before initRecyclerView
        // configures it. The first request goes last, so both are ready by then.
        isActivityShowing();
        dismissAllDialogs();
        initRecyclerView();
        ensureToolbar();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void onGetVisitors(UserListResponse userListResponse) {
        // Each result ends its own spinner: the refresh spinner at offset 0, the load-more spinner
        // otherwise.
        if (offset == 0) {
            recyclerView.refreshComplete();
        } else {
            recyclerView.resetLoadMore();
        }

        // A null or empty result leaves the list unchanged and keeps load-more enabled.
        if (userListResponse != null && !CollectionUtils.isEmpty(userListResponse.getUsers())) {
            if (offset == 0) {
                adapter.setUsers(userListResponse.getUsers());
                adapter.notifyDataSetChanged();
            } else {
                adapter.addUsers(userListResponse.getUsers());
                // New rows start one past the old count; for example, offset 20 with 20 users
                // inserts 20 rows from position 21.
                adapter.notifyItemRangeInserted(offset + 1, userListResponse.getUsers().size());
            }

            // Load-more turns off once the list holds as many users as the server total, for
            // example 47 of 47; onRefresh turns it back on.
            if (adapter.getItemCount() == userListResponse.getTotal()) {
                recyclerView.setLoadingMoreEnabled(false);
            }
        }

    }

    @Override
    public void onLoadMore() {
        // The next page starts after the rows already shown; for example, 40 rows lead to a
        // request at offset 40.
        offset = adapter.getItemCount();
        ensureToolbar();
    }

    @Override
    public void onRefresh() {
        recyclerView.setLoadingMoreEnabled(true);
        offset = 0;
        ensureToolbar();
    }

    /**
     * Fetches one page of up to 20 visitors for uid, starting at the current offset.
     */
    private void ensureToolbar() {
        presenter.getVisitors(uid, offset, 20);
    }

    /**
     * The uid extra wins. Without it, the intent's uid query parameter is tried, and if that fails
     * or is empty, the viewer's own uid is used.
     */
    private void isActivityShowing() {
        if (SafeExtras.safeHasExtra(getIntent(), INTENT_DATA_UID)) {
            uid = SafeExtras.safeGetStringExtra(getIntent(), INTENT_DATA_UID);
        } else {
            try {
                uid = SafeExtras.safeGetQueryParam(getIntent(), "uid", null);
            } catch (Exception e) {
                LogUtils.logException(VisitorsActivity.class.getSimpleName(),e);
            }
            if (TextUtils.isEmpty(uid)) {
                uid = CampusApplication.getInstance().getCurrentUser().getUid();
            }
        }
    }

    /**
     * Only finds the list view, so it must run before initRecyclerView.
     */
    private void dismissAllDialogs() {
        recyclerView = (XXRecyclerView) findViewById(R.id.recycler_view);
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setLoadingListener(this);
        adapter = new MyLikedAdapter();
        adapter.setShowVisitTime(true);
        recyclerView.setAdapter(adapter);
    }
}
