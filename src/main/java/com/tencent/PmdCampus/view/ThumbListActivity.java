/*
 * Lists the users who liked a tweet or a post, paging through them with a server cursor held in
 * gret. The id comes from the extras set by launchMe or launchMeForPost. loadThumbs picks the
 * presenter query for that id, and onQueryThumbList receives each page. It uses loadedCount to
 * tell a first page, which replaces the list, from a later page, which is appended.
 * Pull-to-refresh and taps on the empty page reset the cursor and count before querying again.
 */
package com.tencent.PmdCampus.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.adapter.UserListAdapter2;
import com.tencent.PmdCampus.comm.utils.CollectionUtils;
import com.tencent.PmdCampus.comm.utils.SafeExtras;
import com.tencent.PmdCampus.comm.view.LoadingActivity;
import com.tencent.PmdCampus.comm.widget.XXRecyclerView;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.model.UserListResponse;
import com.tencent.PmdCampus.presenter.ThumbListPresenter;
import com.tencent.PmdCampus.presenter.ThumbListPresenterImpl;

import java.util.List;

public class ThumbListActivity extends LoadingActivity implements XXRecyclerView.LoadingListener
                , ThumbListPresenter.ThumbListView {

    private XXRecyclerView recyclerView;

    private String tweetId;
    private String postId;
    /**
     * Cursor from the last non-empty page. It is null before the first response and set to an
     * empty string by onRefresh.
     */
    private String gret;
    /**
     * Number of users already shown. Zero means the next response is handled as a first page.
     */
    private int loadedCount;

    private UserListAdapter2 adapter;
    private ThumbListPresenter presenter;

    private void readExtras() {
        tweetId = SafeExtras.safeGetStringExtra(getIntent(), "key_thumb_list_tweet_id");
        // A tweet id takes precedence, and the post id is read only when no tweet id is present.
        if(TextUtils.isEmpty(tweetId)) {
            postId = SafeExtras.safeGetStringExtra(getIntent(), "key_thumb_list_post_id");
        }
    }

    private void initViews() {
        recyclerView = (XXRecyclerView) findViewById(R.id.xrv_thumbs);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setLoadingListener(this);
        setEmpty("暂无数据");
    }

    private void loadThumbs() {
        // postId is non-empty only when no tweet id was given, so it selects the post query, which
        // takes no page size.
        if(TextUtils.isEmpty(postId)) {
            presenter.queryThumbList(tweetId, EACH_NUM_QUERY, gret);
        } else{
            presenter.queryThumbListByGret(postId,gret);
        }
    }

    public static void launchMe(Context context, String tweetId) {
        Intent intent = new Intent(context, ThumbListActivity.class);
        intent.putExtra("key_thumb_list_tweet_id", tweetId);
        context.startActivity(intent);
    }

    public static void launchMeForPost(Context context, String postId) {
        Intent intent = new Intent(context, ThumbListActivity.class);
        intent.putExtra("key_thumb_list_post_id", postId);
        context.startActivity(intent);
    }

    @Override
    protected int getContentResourceId() {
        return R.layout.activity_thumb_list;
    }

    @Override
    protected void onClickEmptyPage() {
        super.onClickEmptyPage();
        onRefresh();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initViews must run before the adapter is set on recyclerView below, and readExtras must
        // run before loadThumbs.
        initViews();
        readExtras();

        presenter = new ThumbListPresenterImpl();
        presenter.attachView(this);
        adapter = new UserListAdapter2(this);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each row carries its User as the view tag. Clicks on views without one are
                // ignored.
                if (view.getTag() != null && view.getTag() instanceof User) {
                    HomepageActivity.launchMe(ThumbListActivity.this,
                            ((User) view.getTag()).getUid());
                }
            }
        });

        showProgress(true);
        loadThumbs();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
        Glide.get((Context) this).clearMemory();
    }

    @Override
    public void onLoadMore() {
        loadThumbs();
    }

    @Override
    public void onRefresh() {
        // Clearing both the cursor and the count makes the next response replace the list instead
        // of appending to it.
        gret = "";
        loadedCount = 0;
        loadThumbs();
    }

    @Override
    public void onQueryThumbList(UserListResponse userListResponse) {
        showProgress(false);
        // A first page ends the refresh animation and turns load-more back on, since an earlier
        // end of list may have switched it off. A later page only resets the load-more footer.
        if (loadedCount == 0) {
            recyclerView.refreshComplete();
            recyclerView.setLoadingMoreEnabled(true);
        } else {
            recyclerView.resetLoadMore();
        }
        // For an empty response, a first page shows the empty page. A later page disables
        // load-more, and it also shows the no-more footer if the server marks the end.
        if(userListResponse == null || CollectionUtils.isEmpty(userListResponse.getUsers())) {
            if(loadedCount == 0) {
                showEmptyPage();
            } else {
                recyclerView.setLoadingMoreEnabled(false);
                recyclerView.setIsnomore(true);
                if(userListResponse != null && userListResponse.isTheend()) {
                    recyclerView.showNoMore();
                }
            }
            return;
        }

        List<User> users = userListResponse.getUsers();
        if(loadedCount == 0) {
            adapter.clear();
            adapter.addAll(users);
            adapter.notifyDataSetChanged();
        } else {
            adapter.addAll(users);
            // The range starts one past the count already held. For example, with 10 loaded and 10
            // new, positions 11 to 20 are reported.
            adapter.notifyItemRangeInserted(loadedCount + 1, users.size());
        }

        // The cursor and the count advance only for pages that contain users.
        gret = userListResponse.getGret();
        loadedCount += users.size();
        if (userListResponse.isTheend()) {
            recyclerView.showNoMore();
        }

        // The title carries the total like count only when the server reports a positive total.
        if (userListResponse.getTotal() > 0) {
            setTitle("点赞 " + userListResponse.getTotal());
        } else {
            setTitle("点赞");
        }

        showContentPage();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Page size passed with tweet queries.
     */
    public static final int EACH_NUM_QUERY = 10;

}
