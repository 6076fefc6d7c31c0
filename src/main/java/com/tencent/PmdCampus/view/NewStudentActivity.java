/*
 * Pages through newly joined users in a three-column grid with pull-to-refresh and load-more. Each
 * load asks UserApi.getNewMates for NUM_EACH_DATA users starting at pageOffset. The request runs
 * on the io scheduler, and its answer is handled on the main thread. pageOffset is shared state:
 * refresh resets it to 0, and each non-empty page advances it by the number of users received. A
 * failed request is handled like an empty result.
 */
package com.tencent.PmdCampus.view;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.adapter.NewStudentAdapter;
import com.tencent.PmdCampus.api.UserApi;
import com.tencent.PmdCampus.comm.utils.CollectionUtils;
import com.tencent.PmdCampus.comm.utils.DeviceUtils;
import com.tencent.PmdCampus.comm.view.LoadingActivity;
import com.tencent.PmdCampus.comm.widget.XXRecyclerView;
import com.tencent.PmdCampus.model.RecommendResponse;
import com.tencent.PmdCampus.model.User;

import java.util.List;

/**
 * 新生
 */
public class NewStudentActivity extends LoadingActivity implements XXRecyclerView.LoadingListener {

    private XXRecyclerView recyclerView;
    private NewStudentAdapter userAdapter;

    public static final int NUM_EACH_DATA = 18;
    /**
     * The count of users loaded so far; 0 means the next result replaces the list instead of
     * appending to it.
     */
    private int pageOffset = 0;


    @Override
    protected int getContentResourceId() {
        return R.layout.activity_new_student;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recyclerView = (XXRecyclerView) findViewById(R.id.xrv_new_student);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingListener(this);
        // Converts 5 dp to pixels; at a density of 3.0 this gives 15 px.
        int spacingInPixels = (int) (5.0F * DeviceUtils.getDensity(this));
        recyclerView.addItemDecoration(new GridSpacingDecoration(3, spacingInPixels, false));
        View headerView = LayoutInflater.from(this).inflate(R.layout.layout_recyclerview_common_header, null, false);
        recyclerView.addHeaderView(headerView);
        userAdapter = new NewStudentAdapter(this);
        recyclerView.setAdapter(userAdapter);
        showProgress(true);
        setEmpty("暂无数据");
        ensureToolbar();
    }

    /**
     * Both callbacks do nothing once the activity is destroyed, and an error is passed on as a
     * null response.
     */
    private void ensureToolbar(){
        CampusApplication.getInstance().getService(UserApi.class).getNewMates(pageOffset, NUM_EACH_DATA).subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        handle((RecommendResponse) o);
                    }

                    public void handle(RecommendResponse response) {
                        if (!isDestroyed()) {
                            onRecommendLoaded(response);
                        }
                    }
                }, new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        handle((Throwable) o);
                    }

                    public void handle(Throwable e) {
                        if (!isDestroyed()) {
                            onRecommendLoaded(null);
                        }
                    }
                });
    }

    private void onRecommendLoaded (RecommendResponse response) {
        // Both loading indicators are reset for every outcome, so a failed load does not leave a
        // spinner running.
        recyclerView.refreshComplete();
        recyclerView.resetLoadMore();
        showProgress(false);
        if (response != null && !CollectionUtils.isEmpty(response.getUsers())) {
            List<User> users = response.getUsers();
            // Example: the first page returns 18 users and pageOffset becomes 18; the next load
            // asks from 18 and appends, which gives 36.
            if (pageOffset == 0) {
                userAdapter.setUsers(users);
            } else {
                userAdapter.addUsers(users);
            }
            userAdapter.notifyDataSetChanged();
            pageOffset += users.size();
            showContentPage();
        } else {
            // An empty first page shows the 暂无数据 empty view; an empty later page only shows a
            // toast and leaves pageOffset unchanged.
            if (pageOffset == 0) {
                showEmptyPage();
            } else {
                showToast("没有更多了");
            }
        }
    }

    /**
     * Gives every column the same total horizontal inset of 3 × spacing, so all three columns keep
     * equal widths. Outer edges get 1 × spacing, and each gap between columns gets 3 × spacing
     * (for example 2 + 1 between columns 0 and 1). Vertical insets are zero.
     */
    private class GridSpacingDecoration extends RecyclerView.ItemDecoration {
        private int spacing;
        private int spanCount;

        public GridSpacingDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            // The column comes from the adapter position modulo spanCount, so with 3 columns
            // position 7 falls in column 1.
            int column = position % spanCount; // item column
            outRect.top = 0;
            outRect.bottom = 0;

            if (column == 0) {
                outRect.left = spacing;
                outRect.right = spacing * 2;
            }else if(column == 1){
                outRect.left = spacing;
                outRect.right = spacing;
            }else if (column == 2){
                outRect.left = spacing * 2;
                outRect.right = spacing;
            }
        }
    }

    @Override
    public void onLoadMore() {
        ensureToolbar();
    }

    @Override
    public void onRefresh() {
        // Resetting before the load makes onRecommendLoaded replace the list instead of appending
        // to it.
        pageOffset = 0;
        ensureToolbar();
    }
}
