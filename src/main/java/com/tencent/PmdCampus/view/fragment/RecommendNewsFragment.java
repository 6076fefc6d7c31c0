/*
 * Drives a scrolling feed made of a banner, a vote block, a topic block, a swappable recommend
 * list and a paged list of new posts, all inside one swipe-to-refresh layout. The fragment asks
 * RecommendNewsPresenter for data, and the presenter answers through the RecommendNewsView
 * callbacks. Those callbacks fill each block and hide any block that comes back empty. Paging of
 * the new list rests on two cursor strings kept in mGretMap, one per direction, plus a separate
 * cursor for the recommend list. Closing a post goes through a confirm dialog and a pending action
 * that runs only after the server accepts the not-interested call.
 */
package com.tencent.PmdCampus.view.fragment;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.support.v4.content.ContextCompat;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.EventBus;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.adapter.BannerPagerAdapter;
import com.tencent.PmdCampus.adapter.BbsListAdapter;
import com.tencent.PmdCampus.adapter.TopicAdapter;
import com.tencent.PmdCampus.adapter.VoteAdapter;
import com.tencent.PmdCampus.api.PostService;
import com.tencent.PmdCampus.busevent.PostsEvent;
import com.tencent.PmdCampus.busevent.posts.PostsReportEvent;
import com.tencent.PmdCampus.busevent.posts.PostsSelectedEvent;
import com.tencent.PmdCampus.comm.utils.Assertions;
import com.tencent.PmdCampus.comm.utils.CollectionUtils;
import com.tencent.PmdCampus.comm.utils.DeviceUtils;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.comm.view.LoadingStateFragment;
import com.tencent.PmdCampus.comm.widget.MySwipeToLoadLayout;
import com.tencent.PmdCampus.model.PostListResponse;
import com.tencent.PmdCampus.model.Posts;
import com.tencent.PmdCampus.model.TopicResponse;
import com.tencent.PmdCampus.presenter.RecommendNewsPresenter;
import com.tencent.PmdCampus.presenter.RecommendNewsPresenterImpl;
import com.tencent.PmdCampus.presenter.im.ShareTarget;
import com.tencent.PmdCampus.view.BBsDetailActivity;
import com.tencent.PmdCampus.view.TopicListActivity;
import com.tencent.PmdCampus.view.TopicListDetailActivity;
import com.tencent.PmdCampus.view.VoteListActivity;
import com.tencent.campus.view.ListDividerItemDecoration;

import java.util.Collection;
import java.util.List;

/**
 * 推荐 Fragment
 */
public class RecommendNewsFragment extends LoadingStateFragment implements
        View.OnClickListener, OnLoadMoreListener, OnRefreshListener,
        BbsListAdapter.PostActionListener, RecommendNewsPresenter.RecommendNewsView {

    private static final String TAG = "RecommendNewsFragment";

    private MySwipeToLoadLayout mStllRoot;
    private BannerPagerAdapter.BannerHolder mBannerHolder;
    private RelativeLayout mRlVotes;
    private RecyclerView mRvListVote;
    private RelativeLayout mRlTopic;
    private RecyclerView mRvListTopic;
    private TextView mTvRefreshRecommend;
    private RelativeLayout mRlRecommend;
    private RecyclerView mRvListRecommend;
    private RelativeLayout mRlNew;
    private RecyclerView mRvListNew;
    private TopicAdapter mAdapterTopic;
    private BbsListAdapter mAdapterRecommend;
    private BbsListAdapter mAdapterNew;
    private VoteAdapter mAdapterVote;

    /**
     * Cursor returned with the current recommend batch and handed back to loadData and
     * queryNextRecommend so the next batch can be fetched. It is replaced only when a non-empty
     * recommend list arrives.
     */
    private String mRecommendGret;

    /**
     * Paging cursors of the new list, keyed by direction: OLD_TO_NOW for pulling newer posts,
     * NOW_TO_OLD for loading older ones. A missing key reads as null, so calls made before any
     * response has stored a cursor pass null.
     */
    private android.support.v4.util.ArrayMap<Integer, String> mGretMap = new android.support.v4.util.ArrayMap<>();

    private RecommendNewsPresenter mRecommendNewsPresenter;
    /**
     * Holds the close confirmed in the dialog until onSetNotInterest reports the outcome. Only one
     * is kept, so a second confirmation before the reply replaces the first.
     */
    private NotInterestPendingAction mNotInterestPendingAction;
    /**
     * Host that receives custom toasts and tab switches. It may stay null, in which case those
     * toasts are dropped.
     */
    private BbsListFragment.Callback mCallback;

    /**
     * Both values serve as keys of mGretMap and as the direction passed to the presenter.
     * Refreshing and pulling newer posts use 1; loading more and the first load use 0.
     */
    private static final int OLD_TO_NOW = 1;//刷新
    private static final int NOW_TO_OLD = 0;//加载更多
    //"上次看到这里" 下方空白区域 坐标位置
    private static final int ITEM_LAYOUT_BBS_LAST_POS_HEIGHT = 85;

    /**
     * Deferred removal of one post from one of the two post lists, built when the user confirms a
     * close and run from onSetNotInterest. It refers to the index the item had when the dialog was
     * confirmed.
     */
    private class NotInterestPendingAction implements Runnable {
        final BbsListAdapter mBbsListAdapter;
        final int mPos;

        public NotInterestPendingAction(BbsListAdapter bbsListAdapter, int pos) {
            mBbsListAdapter = bbsListAdapter;
            mPos = pos;
        }

        @Override
        public void run() {
            if (mBbsListAdapter != null) {
                mBbsListAdapter.removeAt(mPos);
                mBbsListAdapter.notifyItemRemoved(mPos);
                // When the removal empties the list, a new batch is requested so the block does
                // not sit blank. The identity check picks the request: the recommend list asks for
                // its next batch with its own cursor, and the new list pulls newer posts with the
                // OLD_TO_NOW cursor.
                if (mBbsListAdapter.getItemCount() == 0) {
                    showProgress(true);
                    showToast("请稍候");
                    if (mBbsListAdapter == mAdapterRecommend) {
                        mRecommendNewsPresenter.queryNextRecommend(mRecommendGret);
                    } else if (mBbsListAdapter == mAdapterNew) {
                        mRecommendNewsPresenter.refreshNews(OLD_TO_NOW, oldToNowGret());
                    } else {
                        LogUtils.logInfo(TAG, "unknown adapter");
                    }
                }
            }
        }
    }

    public RecommendNewsFragment setCallback(BbsListFragment.Callback callback) {
        mCallback = callback;
        return this;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Caches the new posts together with both cursors, but only when the list holds items; an
        // empty list skips the call. fillNew later tells such cached data apart by its header and
        // footer cursors.
        if (mAdapterNew.getItemCount() > 0) {
            mRecommendNewsPresenter.cacheRecommendPosts(mAdapterNew.getPosts(), oldToNowGret(), nowToOldGret());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with attachView in onViewCreated.
        mRecommendNewsPresenter.detachView();
    }

    @Override
    protected boolean isStatEnabled() {
        return true;
    }

    public static RecommendNewsFragment newInstance() {
        // Attaches an empty arguments Bundle; nothing in this class reads arguments.
        Bundle args = new Bundle();
        RecommendNewsFragment fragment = new RecommendNewsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores the cursor for a direction key and replaces the previous one; a null gret is stored
     * as well.
     */
    private void putGret(int mode, String gret) {
        mGretMap.put(mode, gret);
    }

    private String nowToOldGret() {
        return mGretMap.get(NOW_TO_OLD);
    }

    private String oldToNowGret() {
        return mGretMap.get(OLD_TO_NOW);
    }

    @Override
    protected int getContentResourceId() {
        return R.layout.fragment_recommend_news;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views and listeners are set up before the presenter exists. The presenter is created and
        // attached last, after the event bus subscription.
        setupViews(view);
        bindListeners();
        setupEventBus();
        mRecommendNewsPresenter = new RecommendNewsPresenterImpl(CampusApplication.getInstance().getService(
                PostService.class));
        mRecommendNewsPresenter.attachView(this);
    }

    private void setupEventBus() {
        // Registers this fragment with the app event bus using the base class's subscription.
        EventBus.getInstance().subscribe(getSubscription(), this);
    }

    private void setupViews(View view) {
        //刷新上拉加载控件
        mStllRoot = (MySwipeToLoadLayout) view.findViewById(R.id.srl_root);
        // Keeps the refresh indicator on screen for 800 ms after a refresh completes.
        mStllRoot.setRefreshCompleteDelayDuration(800);
        //banner
        mBannerHolder = new BannerPagerAdapter.BannerHolder(view.findViewById(R.id.ll_bbs_item_root));
        //投票模块
        mRlVotes = (RelativeLayout) view.findViewById(R.id.rl_votes);
        mRvListVote = (RecyclerView) view.findViewById(R.id.rv_list_vote);
        //话题模块
        mRlTopic = (RelativeLayout) view.findViewById(R.id.rl_topics);
        mTvRefreshRecommend = (TextView) view.findViewById(R.id.tv_refresh_recommend);
        mRvListTopic = (RecyclerView) view.findViewById(R.id.rv_list_topic);
        //推荐模块
        mRlRecommend = (RelativeLayout) view.findViewById(R.id.rl_recommend);
        mRvListRecommend = (RecyclerView) view.findViewById(R.id.rv_list_recommend);
        //最新模块
        mRlNew = (RelativeLayout) view.findViewById(R.id.rl_new);
        mRvListNew = (RecyclerView) view.findViewById(R.id.rv_list_new);

        mAdapterVote = new VoteAdapter(getContext());
        mRvListVote.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvListVote.setAdapter(mAdapterVote);

        mAdapterTopic = new TopicAdapter(getContext());
        mRvListTopic.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvListTopic.setAdapter(mAdapterTopic);

        mAdapterRecommend = new BbsListAdapter(this, 5);
        mAdapterRecommend.setHeaderCount(0);
        // Both post lists count no header rows and show a close button on each item, which calls
        // back into closeItem.
        mAdapterRecommend.setShowClose(true);
        mRvListRecommend.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvListRecommend.setAdapter(mAdapterRecommend);
        mAdapterRecommend.setListener(this);

        mAdapterNew = new BbsListAdapter(this, 6);
        mAdapterNew.setHeaderCount(0);
        mAdapterNew.setShowClose(true);
        mRvListNew.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvListNew.setAdapter(mAdapterNew);
        mAdapterNew.setListener(this);

        // The vote list gets the support DividerItemDecoration, while the recommend and new lists
        // share one ListDividerItemDecoration instance. Both draw the same 1px divider drawable.
        final RecyclerView.ItemDecoration itemDecoration = new DividerItemDecoration(getContext(),
                DividerItemDecoration.VERTICAL);
        ((DividerItemDecoration) itemDecoration).setDrawable(ContextCompat.getDrawable(getContext(),
                R.drawable.bg_vertical_divider_1px));
        ListDividerItemDecoration itemDecoration1 = new ListDividerItemDecoration(getContext(),
                LinearLayoutManager.VERTICAL);
        itemDecoration1.setDivider(ContextCompat.getDrawable(getContext(), R.drawable.bg_vertical_divider_1px));
        mRvListVote.addItemDecoration(itemDecoration);
        mRvListRecommend.addItemDecoration(itemDecoration1);
        mRvListNew.addItemDecoration(itemDecoration1);

        // The inner lists do not scroll on their own. The outer NestedScrollView with id
        // swipe_target scrolls all blocks together, and scrollToTop relies on that.
        mRvListVote.setNestedScrollingEnabled(false);
        mRvListTopic.setNestedScrollingEnabled(false);
        mRvListRecommend.setNestedScrollingEnabled(false);
        mRvListNew.setNestedScrollingEnabled(false);
        // The root stays hidden until onLoadData makes it visible.
        mStllRoot.setVisibility(View.GONE);
    }

    private void bindListeners() {
        mStllRoot.setOnRefreshListener(this);
        mStllRoot.setOnLoadMoreListener(this);
        mRlVotes.setOnClickListener(this);
        mRlTopic.setOnClickListener(this);
        mTvRefreshRecommend.setOnClickListener(this);
    }

    private void check() {
        // Asserts that the main views looked up in setupViews were found.
        Assertions.assertNotNull(mStllRoot);
        Assertions.assertNotNull(mRlVotes);
        Assertions.assertNotNull(mRvListVote);
        Assertions.assertNotNull(mRlTopic);
        Assertions.assertNotNull(mRvListTopic);
        Assertions.assertNotNull(mRvListNew);
        Assertions.assertNotNull(mRvListRecommend);
    }

    @Override
    protected void loadData() {
        LogUtils.logInfo(TAG, "loadData");
        showProgress(true);
        // The first load uses direction NOW_TO_OLD and passes the recommend cursor and the
        // OLD_TO_NOW cursor, both null before any response. The progress indicator is turned off
        // again in onLoadData.
        mRecommendNewsPresenter.loadData(NOW_TO_OLD, mRecommendGret, oldToNowGret(), true);
    }

    @Override
    protected void onErrorAction() {
        // Both error paths hide the root, switch back to the content page and repeat the first
        // load.
        super.onErrorAction();
        mStllRoot.setVisibility(View.GONE);
        showContentPage();
        loadData();
    }

    @Override
    protected void onClickErrorPage() {
        super.onClickErrorPage();
        mStllRoot.setVisibility(View.GONE);
        showContentPage();
        loadData();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh goes through loadData like the first load, but with OLD_TO_NOW and the
        // last flag set to false. onLoadData then resets the refreshing state.
        mRecommendNewsPresenter.loadData(OLD_TO_NOW, mRecommendGret, oldToNowGret(), false);
    }

    @Override
    public void onLoadMore() {
        // Load-more pages older posts with the NOW_TO_OLD cursor; the reply lands in
        // onLoadMoreNews.
        mRecommendNewsPresenter.loadMoreNews(NOW_TO_OLD, nowToOldGret());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_votes:
                VoteListActivity.launchMe(getContext());
                break;
            case R.id.rl_topics:
                TopicListActivity.start(getContext());
                break;
            case R.id.tv_refresh_recommend:
                // Swaps the recommend block for the next batch. The result arrives in
                // onQueryNextRecommend, which clears the progress indicator.
                showProgress(true);
                mRecommendNewsPresenter.queryNextRecommend(mRecommendGret);
                break;
        }
    }

    @Override
    public void closeItem(final BbsListAdapter adapter, final int pos) {
        InfoComfirmDialog.newInstance("为你减少类似推荐?", "", "确认")
                .setmDiaglogInterFace(new InfoComfirmDialog.DiaglogInterFace() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onOk() {
                        //点击dialog里的确认
                        mNotInterestPendingAction = new NotInterestPendingAction(adapter, pos);
                        // The post id is read at confirmation time, using the same index that the
                        // pending action will later remove.
                        final String postId = adapter.getPosts().get(pos).getPostid();
                        mRecommendNewsPresenter.setNotInterest(postId);
                    }
                }).show(getChildFragmentManager(), "dialog");
    }

    @Override
    public void clickTopic(String topic) {
        TopicListDetailActivity.start(getContext(), topic);
    }

    @Override
    public void dealRxEvent(Object event) {
        LogUtils.logDebug(TAG, "event name = " + event);
        // PostsEvent refreshes counts in both post lists. PostsSelectedEvent switches the host to
        // tab index 1, but only when the callback is a NewsFragment. PostsReportEvent wraps the
        // post as a ShareTarget of type 1, which is the type fillVote's click handler opens as a
        // post detail.
        if (event instanceof PostsEvent) {
            mAdapterRecommend.updateCounts(((PostsEvent) event).getPosts(), "uv");
            mAdapterNew.updateCounts(((PostsEvent) event).getPosts(), "uv");
        } else if (event instanceof PostsSelectedEvent) {
            if (mCallback instanceof NewsFragment) {
                mCallback.setCurrentItem(1);
            }
        } else if (event instanceof PostsReportEvent) {
            ShareTarget shareTarget = new ShareTarget();
            shareTarget.setType(1);
            shareTarget.setPosts(((PostsReportEvent) event).getPosts());
            mAdapterVote.changeAndNotify(shareTarget);
        }
    }

    private void showCustomToast(String msg) {
        // The message is shown only if a callback was set; otherwise it is dropped.
        if (mCallback != null) {
            mCallback.showCustomToast(msg);
        }
    }

    @Override
    public void scrollToTop(boolean isRefresh) {
        super.scrollToTop(isRefresh);
        // With isRefresh, the view scrolls so the new block sits near the top and then pulls newer
        // posts; otherwise it scrolls to the very top. The scroll is relative: the block's screen
        // Y minus 85 dp in pixels. For example, loc[1] of 1200 at density 3 gives 1200 - 255 = 945
        // px of scroll.
        if (isRefresh) {
            int[] loc = new int[2];
            mRlNew.getLocationOnScreen(loc);
            LogUtils.logDebug(TAG, "loc " + loc[0] + " " + loc[1]);
            LogUtils.logDebug(TAG, "点击了\"上次看到这里\"");
            int heightPosition = (int) (loc[1]
                    - (float) ITEM_LAYOUT_BBS_LAST_POS_HEIGHT * DeviceUtils.getDensity(getContext()));
            ((NestedScrollView) mStllRoot.findViewById(R.id.swipe_target)).smoothScrollBy(0, heightPosition);
            mRecommendNewsPresenter.refreshNews(OLD_TO_NOW, oldToNowGret());
        } else {
            ((NestedScrollView) mStllRoot.findViewById(R.id.swipe_target)).smoothScrollTo(0, 0);
        }
    }

    @Override
    public void onLoadData(final String err, final RecommendNewsPresenterImpl.RecommendNewsData recommendData) {
        // This is the reply to the presenter's loadData. The progress, refresh and load-more
        // indicators are reset before the error check, so they stop on failure too.
        if (mStllRoot.getVisibility() == View.GONE) {
            mStllRoot.setVisibility(View.VISIBLE);
        }
        showProgress(false);
        mStllRoot.setRefreshing(false);
        mStllRoot.setLoadingMore(false);
        if (err == null) {
            fillBanner(recommendData.recommends);
            fillVote(recommendData.cached);
            fillTopic(recommendData.topics);
            fillRecommend(recommendData.hotPosts);
            // The hot-post count goes to fillNew only for its toast total, and is 0 when the hot
            // list is missing.
            if (recommendData.hotPosts != null && recommendData.hotPosts.getBbs() != null) {
                fillNew(recommendData.oldPosts, recommendData.hotPosts.getBbs().size());
            } else {
                fillNew(recommendData.oldPosts, 0);
            }
            showContentPage();
        } else {
            showErrorPage();
        }
    }

    @Override
    public void onQueryNextRecommend(String err, PostListResponse postListResponse) {
        showProgress(false);
        if (err == null) {
            // An empty next batch hides the whole recommend block, and a non-empty one replaces
            // the list and its cursor. On error, the current batch and cursor stay as they are.
            if (CollectionUtils.isEmpty((Collection) postListResponse.getBbs())) {
                mRvListRecommend.setVisibility(View.GONE);
                mRlRecommend.setVisibility(View.GONE);
            } else {
                showCustomToast("示例应用为你推荐" + postListResponse.getBbs().size() + "条新鲜事");
                mRecommendGret = postListResponse.getGret();
                mAdapterRecommend.setPosts(postListResponse.getBbs());
                mAdapterRecommend.notifyDataSetChanged();
                mRvListRecommend.setVisibility(View.VISIBLE);
                mRlRecommend.setVisibility(View.VISIBLE);
            }
        } else {
            showToast(err);
        }
    }

    @Override
    public void onSetNotInterest(String error) {
        // The pending removal runs only on success and is then cleared so it cannot run twice. On
        // failure, the pending action is left in place.
        if (error == null) {
            if (mNotInterestPendingAction != null) {
                mNotInterestPendingAction.run();
                mNotInterestPendingAction = null;
            }
            showToast("将为你减少类似推荐");
        } else {
            showToast(error);
        }
    }

    @Override
    public void onLoadMoreNews(String error, final PostListResponse postListResponse) {
        mStllRoot.setLoadingMore(false);
        // New posts are appended after the current items and announced as a range insert starting
        // at the old count. For example, 20 items plus 10 new ones gives inserts at positions 20
        // to 29. The older-posts cursor is replaced even when the page is empty, and load-more
        // stays enabled until the response reports the end.
        if (error == null) {
            if (!CollectionUtils.isEmpty((Collection) postListResponse.getBbs())) {
                int startPos = mAdapterNew.getItemCount();
                mAdapterNew.addPosts(postListResponse.getBbs());
                mAdapterNew.notifyItemRangeInserted(startPos, postListResponse.getBbs().size());
            }
            putGret(NOW_TO_OLD, postListResponse.getGret());
            mStllRoot.setLoadMoreEnabled(!postListResponse.isTheend());
        } else {
            showToast(error);
        }
    }

    @Override
    public void onRefreshMoreNews(String error, final PostListResponse postListResponse) {
        showProgress(false);
        if (error == null) {
            if (!CollectionUtils.isEmpty((Collection) postListResponse.getBbs())) {
                showCustomToast("示例应用为你推荐" + postListResponse.getBbs().size() + "条新鲜事");
                // Newer posts go on top. Any existing last-seen marker is removed first; then, if
                // older posts remain, the marker is appended to the new batch so it sits between
                // new and old. With 20 old posts and 8 new ones, the list becomes 8 new, the
                // marker, then 20 old. When clear_list is set, the old posts are dropped first, so
                // no marker is added.
                if (postListResponse.isClear_list()) {//刷新
                    mAdapterNew.clearPosts();
                }
                mAdapterNew.removePost(Posts.POST_LAST_POSITION);
                List<Posts> needAddPosts = postListResponse.getBbs();
                if (mAdapterNew.getItemCount() != 0) {//new 上方已经存在 则添加上次看到这里
                    // This appends to the response's own list before it is inserted.
                    needAddPosts.add(Posts.POST_LAST_POSITION);
                }
                mAdapterNew.addPostsAt(0, needAddPosts);
                mAdapterNew.notifyDataSetChanged();
            } else {
                showCustomToast("暂无新内容，待会再来吧");
            }
            // The newer-posts cursor is updated on success even when nothing new came back. On
            // failure, both cursors stay as they are.
            putGret(OLD_TO_NOW, postListResponse.getGret());
        } else {
            showCustomToast("刷新失败，请检查网络");
        }
    }

    public void onGetBbsList(final PostListResponse response) {
    }

    public void onGetBbsListFromCache(final List<Posts> list, final String gret, final String old2now) {
    }

    private void fillTopic(TopicResponse topicListResponse) {
        // The topic block is rebuilt from scratch each time. A null response or an empty list
        // hides it and empties the adapter.
        if (topicListResponse == null || CollectionUtils.isEmpty((Collection) topicListResponse.getTopics())) {
            LogUtils.logInfo(TAG, "fillVote: no topic");
            mRlTopic.setVisibility(View.GONE);
            mRvListTopic.setVisibility(View.GONE);
            mAdapterTopic.clear();
            mAdapterTopic.notifyDataSetChanged();
        } else {
            mRlTopic.setVisibility(View.VISIBLE);
            mRvListTopic.setVisibility(View.VISIBLE);
            mAdapterTopic.clear();
            mAdapterTopic.addAll(topicListResponse.getTopics());
            mAdapterTopic.notifyDataSetChanged();
        }
    }

    private void fillVote(PostListResponse response) {
        // Same rebuild pattern for votes. Posts are wrapped by VoteListActivity.wrapPostsList
        // before they reach the adapter.
        if (response == null || CollectionUtils.isEmpty((Collection) response.getBbs())) {
            LogUtils.logInfo(TAG, "fillVote: no vote");
            mRlVotes.setVisibility(View.GONE);
            mRlVotes.setVisibility(View.GONE);
            mAdapterVote.clear();
            mAdapterVote.notifyDataSetChanged();
        } else {
            mRlVotes.setVisibility(View.VISIBLE);
            mRlVotes.setVisibility(View.VISIBLE);
            mAdapterVote.clear();
            mAdapterVote.addAll(VoteListActivity.wrapPostsList(response.getBbs()));
            mAdapterVote.notifyDataSetChanged();
            //点击跳转至帖子详情或讨论列表
            mAdapterVote.setOnItemClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // Clicks read the ShareTarget stored in the view tag. Type 1 opens the post
                    // detail, type 2 opens the topic list, and any other tag is ignored.
                    if (v.getTag() instanceof ShareTarget) {
                        if (((ShareTarget) v.getTag()).getType() == 1) {
                            BBsDetailActivity.lanuchMe(getContext(), ((ShareTarget) v.getTag()).getPosts().getPostid());
                        } else if (((ShareTarget) v.getTag()).getType() == 2) {
                            TopicListActivity.start(getContext());
                        }
                    }
                }
            });
        }
    }

    private void fillNew(final PostListResponse postListResponse, int number) {
        // number only adds to the toast count. A null response hides the block and reports a
        // network failure, while an empty one leaves the current list as it is.
        if (postListResponse == null) {
            LogUtils.logInfo(TAG, "fillRecommend: no new");
            mRlNew.setVisibility(View.GONE);
            mRvListNew.setVisibility(View.GONE);
            showCustomToast("刷新失败，请检查网络");
        } else {
            if (CollectionUtils.isEmpty((Collection) postListResponse.getBbs())) {
                showCustomToast("暂无新内容，待会再来吧");
            } else {
                mRlNew.setVisibility(View.VISIBLE);
                mRvListNew.setVisibility(View.VISIBLE);
                mStllRoot.setLoadMoreEnabled(true);
                // Having both header and footer cursors marks data restored from cache, and it
                // resets both directions at once.
                if (postListResponse.getHeaderGret() != null && postListResponse.getFooterGret() != null) {
                    //从缓存拿到的old2now gret
                    LogUtils.logDebug(TAG, "最新来自cache");
                    putGret(OLD_TO_NOW, postListResponse.getHeaderGret());
                    putGret(NOW_TO_OLD, postListResponse.getFooterGret());
                } else {
                    LogUtils.logDebug(TAG, "最新来自net");
                    // Network data going into an empty list seeds both directions with the one
                    // gret. Otherwise the response's old2now value becomes the key, so it must
                    // equal OLD_TO_NOW or NOW_TO_OLD to be read back.
                    if (mAdapterNew.getItemCount() == 0) {
                        putGret(OLD_TO_NOW, postListResponse.getGret());
                        putGret(NOW_TO_OLD, postListResponse.getGret());
                    } else {
                        putGret(postListResponse.getOld2now(), postListResponse.getGret());
                    }
                }
                // 如果列表已有数据提示用户
                if (mAdapterNew.getItemCount() != 0) {
                    // The toast appears only when older posts were already shown, and its count
                    // includes the hot posts; for example, 10 new plus 5 hot reads 15.
                    showCustomToast("示例应用为你推荐" + (postListResponse.getBbs().size()+number) + "条新鲜事");
                }
                if (postListResponse.isClear_list()) {//刷新
                    mAdapterNew.clearPosts();
                }
                // Marker handling matches onRefreshMoreNews: the old marker is removed, and a new
                // one is appended behind the batch when older posts remain.
                mAdapterNew.removePost(Posts.POST_LAST_POSITION);
                List<Posts> needAddPosts = postListResponse.getBbs();
                if (mAdapterNew.getItemCount() != 0) {//new 上方已经存在 则添加上次看到这里
                    needAddPosts.add(Posts.POST_LAST_POSITION);
                }
                mAdapterNew.addPostsAt(0, needAddPosts);
                mAdapterNew.notifyDataSetChanged();
            }
        }
    }

    private void fillRecommend(PostListResponse postListResponse) {
        // A non-empty hot list replaces the recommend block and its cursor. Otherwise the block is
        // hidden and the adapter emptied, while mRecommendGret keeps its previous value.
        if (postListResponse == null || CollectionUtils.isEmpty((Collection) postListResponse.getBbs())) {
            LogUtils.logInfo(TAG, "fillRecommend: no recommend");
            mRlRecommend.setVisibility(View.GONE);
            mRvListRecommend.setVisibility(View.GONE);
            mAdapterRecommend.clearPosts();
            mAdapterRecommend.notifyDataSetChanged();
        } else {
            mRlRecommend.setVisibility(View.VISIBLE);
            mRvListRecommend.setVisibility(View.VISIBLE);
            mRecommendGret = postListResponse.getGret();
            mAdapterRecommend.setPosts(postListResponse.getBbs());
            mAdapterRecommend.notifyDataSetChanged();
        }
    }

    private void fillBanner(PostListResponse postListResponse) {
        // An empty or missing banner list stops auto-scroll and hides the banner. A filled one
        // binds the posts, restarts auto-scroll and shows the banner.
        if (postListResponse == null || CollectionUtils.isEmpty((Collection) postListResponse.getBbs())) {
            LogUtils.logInfo(TAG, "fillBanner: no banner");
            mBannerHolder.stopAutoScroll();
            mBannerHolder.itemView.setVisibility(View.GONE);
        } else {
            mBannerHolder.bindPosts(postListResponse.getBbs());
            mBannerHolder.startAutoScroll();
            mBannerHolder.setClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    Object tag = v.getTag();
                    if (tag != null && tag instanceof Posts) {
                        Posts posts = (Posts) tag;
                        String postId = posts.getPostid();
                        String url = posts.getLinkurl();
                        // Views tagged as banner open the post's link when it has one and its type
                        // is not 5000, and otherwise open the detail page. Other views open the
                        // detail page whenever an id exists.
                        if ("banner".equals(v.getTag(R.id.tag1))) {
                            if (posts.getType() != 5000 && !TextUtils.isEmpty(url)) {
                                BbsListAdapter.openLink(getContext(), url);
                            } else if (postId != null) {
                                BbsListAdapter.openDetail(getContext(), postId);
                            }
                        } else if (postId != null) {
                            BbsListAdapter.openDetail(getContext(), postId);
                        }
                    }
                }
            });
            mBannerHolder.itemView.setVisibility(View.VISIBLE);
        }
    }
}
