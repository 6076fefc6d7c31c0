/*
 * Shows a paged list of posts in an XXRecyclerView. onCreate wires the list, attaches a
 * VoteListPresenterImpl and sends the first query; refresh, load-more and taps on the empty page
 * all go through dismissAllDialogs, which asks the presenter for EACH_NUM_BBS_VOTE posts after
 * cursor. Answers arrive in onQueryVoteList, which wraps posts as type 1 ShareTarget items, places
 * a configured discuss entry (type 2) into the first page, and advances cursor and offset. offset
 * doubles as the first-page flag: zero means the next answer replaces the whole list.
 */
package com.tencent.PmdCampus.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.adapter.VoteAdapter;
import com.tencent.PmdCampus.comm.utils.CollectionUtils;
import com.tencent.PmdCampus.comm.view.LoadingActivity;
import com.tencent.PmdCampus.comm.widget.XXRecyclerView;
import com.tencent.PmdCampus.model.Configs;
import com.tencent.PmdCampus.model.Discuss;
import com.tencent.PmdCampus.model.PostListResponse;
import com.tencent.PmdCampus.model.Posts;
import com.tencent.PmdCampus.presenter.VoteListPresenter;
import com.tencent.PmdCampus.presenter.VoteListPresenterImpl;
import com.tencent.PmdCampus.presenter.im.ShareTarget;

import java.util.ArrayList;
import java.util.List;

public class VoteListActivity extends LoadingActivity implements XXRecyclerView.LoadingListener, VoteListPresenter.VoteListMvpView {

    /**
     * Page size sent with every query.
     */
    public static final int EACH_NUM_BBS_VOTE = 10;

    private VoteListPresenter presenter;

    private XXRecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private VoteAdapter voteAdapter;

    /**
     * 游标
     */
    private String cursor;

    /**
     * 偏移量
     */
    private int offset;

    @Override
    protected int getContentResourceId() {
        return R.layout.activity_vote_list;
    }

    @Override
    protected void onClickEmptyPage() {
        super.onClickEmptyPage();
        // Tapping the empty page restarts paging from the first page.
        onRefresh();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ensureToolbar assigns recyclerView, so it must run before the loading listener and
        // adapter are set on it.
        ensureToolbar();
        isActivityShowing();
        // Attached before dismissAllDialogs sends the first query.
        presenter = new VoteListPresenterImpl();
        presenter.attachView(this);
        voteAdapter = new VoteAdapter(this);
        recyclerView.setAdapter(voteAdapter);
        voteAdapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tags hold ShareTarget items: type 1 wraps a post and opens its detail page by
                // post id, type 2 is the discuss entry from insertDiscussItem and opens the topic
                // list; any other tag is ignored.
                if (v.getTag() instanceof ShareTarget) {
                    if (((ShareTarget) v.getTag()).getType() == 1) {
                        BBsDetailActivity.lanuchMe(VoteListActivity.this, ((ShareTarget) v.getTag()).getPosts().getPostid());
                    } else if (((ShareTarget) v.getTag()).getType() == 2) {
                        TopicListActivity.start(VoteListActivity.this);
                    }
                }
            }
        });

        // Progress stays on until onQueryVoteList answers; offset is still zero, so that answer is
        // handled as the first page.
        showProgress(true);
        dismissAllDialogs();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
        // Clears Glide's in-memory image cache when the screen goes away.
        Glide.get((Context) this).clearMemory();
    }

    private void ensureToolbar() {
        // Looks up the recycler view, gives it a vertical linear layout with a 1px divider, and
        // sets the empty-page text.
        recyclerView = (XXRecyclerView) findViewById(R.id.xrv_votes);
        recyclerView.setLayoutManager(layoutManager = new LinearLayoutManager(this));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.bg_vertical_divider_1px));
        recyclerView.addItemDecoration(itemDecoration);
        setEmpty("暂无数据");
    }

    private void isActivityShowing() {
        // Registers this activity for the recycler's refresh and load-more callbacks.
        recyclerView.setLoadingListener(this);
    }

    private void dismissAllDialogs() {
        // Sends one page query from the current cursor; every load path ends here.
        presenter.queryVoteList(EACH_NUM_BBS_VOTE, cursor);
    }

    @Override
    public void onRefresh() {
        // Resetting offset to zero makes onQueryVoteList clear the list and treat the answer as
        // the first page.
        cursor = "";
        offset  = 0;
        dismissAllDialogs();
    }

    @Override
    public void onLoadMore() {
        // Keeps the cursor and offset left by the last answer, so the next page follows on from
        // it.
        dismissAllDialogs();
    }

    @Override
    public void onQueryVoteList(PostListResponse postListResponse) {
        showProgress(false);
        // The first page ends pull-to-refresh and turns load-more back on, which an earlier empty
        // later page may have turned off; later pages only reset the load-more footer.
        if (offset == 0) {
            recyclerView.refreshComplete();
            recyclerView.setLoadingMoreEnabled(true);
        } else {
            recyclerView.resetLoadMore();
        }
        if (postListResponse != null && !CollectionUtils.isEmpty(postListResponse.getBbs())) {
            // posts cannot be null here because getBbs was checked as non-empty; wrapPostsList
            // returns null only for an empty input.
            List<ShareTarget> posts = wrapPostsList(postListResponse.getBbs());
            if (posts != null) {
                if (offset == 0) {
                    voteAdapter.clear();
                    // The discuss entry goes into posts before offset grows, so offset counts it
                    // too; e.g. 10 posts plus the entry give offset 11.
                    insertDiscussItem(posts);
                    voteAdapter.addAll(posts);
                    voteAdapter.notifyDataSetChanged();
                } else {
                    voteAdapter.addAll(posts);
                    // Reports new rows from position offset + 1; e.g. offset 11 and 10 new posts
                    // report positions 12 to 21.
                    voteAdapter.notifyItemRangeInserted(offset + 1, posts.size());
                }
                cursor = postListResponse.getGret(); //游标
                offset += posts.size(); // 偏移量
            }
            // The no-more footer is shown here, but load-more stays enabled in this branch.
            if (postListResponse.isTheend()) {
                recyclerView.showNoMore();
            }
            showContentPage();
        } else {
            // An empty first page shows the empty view; an empty later page turns load-more off
            // until the next refresh.
            if (offset == 0) {
                showEmptyPage();
            } else {
                recyclerView.setLoadingMoreEnabled(false);
                recyclerView.setIsnomore(true);
                if (postListResponse != null && postListResponse.isTheend()) {
                    recyclerView.showNoMore();
                }
            }
        }
    }

    /**
     * Wraps each post as a type 1 ShareTarget in the same order; returns null, not an empty list,
     * when CollectionUtils.isEmpty reports the input empty.
     */
    public static List<ShareTarget> wrapPostsList(List<Posts> posts) {

        if (CollectionUtils.isEmpty(posts)) {
            return null;
        } else {
            List<ShareTarget> shareTargetList = new ArrayList<>();
            for (int i = 0; i < posts.size(); i++) {
                Posts post = posts.get(i);
                ShareTarget targetObj = new ShareTarget();
                targetObj.setType(1);
                targetObj.setPosts(post);
                shareTargetList.add(targetObj);
            }
            return shareTargetList;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Opens this screen with an explicit intent from the given context.
     */
    public static void launchMe(Context context) {
        Intent intent = new Intent(context, VoteListActivity.class);
        context.startActivity(intent);
    }

    /**
     * 在列表中插入讨论项
     */
    private void insertDiscussItem(List<ShareTarget> posts) {
        // The discuss entry is added only when configs, bbs and discuss are all present and its
        // pic is non-empty.
        Configs config = CampusApplication.getInstance().getConfigs();
        if (config != null) {
            if (config.getBbs() != null) {
                Discuss discuss = config.getBbs().getDiscuss();
                if (discuss != null) {
                    ShareTarget shareTarget = new ShareTarget();
                    shareTarget.setType(2);
                    if (!TextUtils.isEmpty(discuss.getPic())) {
                        shareTarget.setDiscuss(discuss);
                        // getPos is used as 1-based: pos 3 with 10 posts inserts at index 2; pos
                        // 15 with 10 posts appends; pos 0 or below inserts at index 0 through
                        // Math.max.
                        if (posts.size() > discuss.getPos() - 1) {
                            posts.add(Math.max(discuss.getPos() - 1, 0), shareTarget);
                        } else {
                            posts.add(shareTarget);
                        }
                    }
                }
            }
        }
    }
}
