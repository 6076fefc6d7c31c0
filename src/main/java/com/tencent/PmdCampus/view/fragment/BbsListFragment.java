/*
 * Shows one feed of posts in a swipe-to-refresh list, in one of several modes picked by a type
 * code from the arguments (hot, school, school v2, mine, followed, search and others). Refresh,
 * load-more, retry and empty actions go through getDataByNet or, for the hot feed, through two
 * direction-keyed gret values. Results come back from the presenter via the BbsListView callbacks,
 * which fill the adapter and switch between progress, content, empty and error pages. Paging state
 * lives in mStart, mLastPosts and mGret; onRefresh resets it so the next response counts as a
 * first page. Posts from bus events patch the adapter in place.
 */
package com.tencent.PmdCampus.view.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.EventBus;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.adapter.BbsListAdapter;
import com.tencent.PmdCampus.busevent.posts.PostsDeleteEvent;
import com.tencent.PmdCampus.busevent.posts.PostsLikeEvent;
import com.tencent.PmdCampus.busevent.posts.PostsSelectedEvent;
import com.tencent.PmdCampus.busevent.posts.PostsShareEvent;
import com.tencent.PmdCampus.busevent.PostsEvent;
import com.tencent.PmdCampus.busevent.PostsUpdateEvent;
import com.tencent.PmdCampus.busevent.tag.ActivityLaunchEvent;
import com.tencent.PmdCampus.busevent.tweet.PostsSnapshot;
import com.tencent.PmdCampus.comm.pref.GuidePref;
import com.tencent.PmdCampus.comm.utils.CollectionUtils;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.comm.utils.SafeExtras;
import com.tencent.PmdCampus.comm.utils.StatHelper;
import com.tencent.PmdCampus.comm.view.LoadingStateFragment;
import com.tencent.PmdCampus.comm.widget.MySwipeToLoadLayout;
import com.tencent.PmdCampus.comm.widget.SchoolHeaderView;
import com.tencent.PmdCampus.db.DatabaseHelper;
import com.tencent.PmdCampus.model.PostListResponse;
import com.tencent.PmdCampus.model.Posts;
import com.tencent.PmdCampus.model.UserSchool;
import com.tencent.PmdCampus.presenter.BbsListPresenter;
import com.tencent.PmdCampus.presenter.BbsListPresenterImpl;
import com.tencent.PmdCampus.view.CreateNewThingsActivity;
import com.tencent.PmdCampus.view.IndexActivity;
import com.tencent.PmdCampus.view.MyTopicActivity;
import com.tencent.PmdCampus.view.SocialShareActivity;
import com.tencent.PmdCampus.view.TopicListDetailActivity;

import java.util.Collections;
import java.util.List;

import rx.subscriptions.CompositeSubscription;

public class BbsListFragment extends LoadingStateFragment implements com.aspsine.swipetoloadlayout.OnRefreshListener,
        com.aspsine.swipetoloadlayout.OnLoadMoreListener, BbsListAdapter.PostActionListener, BbsListView {
    public static final String BUNDLE_DATA_BBS_TYPE = "bundle_data_bbs_type";
    public static final String BUNDLE_DATA_KEYWORD = "bundle_data_keyword";
    public static final String BUNDLE_DATA_SCHOOL = "bundle_data_school";
    public static final String BUNDLE_DATA_IS_MYSCHOOL_TAB = "bundle_data_is_myschool_tab";

    /**
     * Type codes stored under BUNDLE_DATA_BBS_TYPE; the codes are not in numeric order, so
     * TYPE_SCHOOL_BBS_V2 is 7 while TYPE_MY_BBS is 2.
     */
    public static final int TYPE_HOT_BBS = 0;
    public static final int TYPE_SCHOOL_BBS = 1;
    public static final int TYPE_SCHOOL_BBS_V2 = 7;
    public static final int TYPE_MY_BBS = 2;
    public static final int TYPE_MY_FOLLOW = 3;
    public static final int TYPE_SEARCH = 4;
    public static final int TYPE_RECOMMEND = 5;
    public static final int TYPE_NEW = 6;

    /**
     * Page size sent with every request that takes a count.
     */
    public static final int EACH_NUM_BBS_LIST = 10;

    /**
     * Invite banner shown above the school v2 list; onGetSchoolBbsV2 decides its visibility.
     */
    private SchoolInviteView mSchoolInviteView;

    /**
     * Holder that wraps a view from the fragment's own layout, not an adapter row; it only binds
     * the banner's texts and its two click targets.
     */
    private static class SchoolInviteView extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView tv1;
        final TextView tv2;
        final TextView tvInvite;
        final ImageView ivClose;

        SchoolInviteView(View view) {
            super(view);
            tv1 = (TextView) view.findViewById(R.id.tv_1);
            tv2 = (TextView) view.findViewById(R.id.tv_2);
            tvInvite = (TextView) view.findViewById(R.id.tv_invite);
            ivClose = (ImageView) view.findViewById(R.id.iv_close);
            tv1.setText("你的学校太冷清了");
            tv2.setText("邀请同学加入玩在一起");
            tvInvite.setOnClickListener(this);
            ivClose.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_close:
                    // Saving the dismissal keeps the banner hidden later, because onGetSchoolBbsV2
                    // checks this flag before showing it again.
                    GuidePref.setInviteFriendGuideShown(v.getContext(), true);
                    this.itemView.setVisibility(View.GONE);
                    break;
                case R.id.tv_invite:
                    SocialShareActivity.start(itemView.getContext(), "");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Chooses the branch taken in nearly every method below; it is read from the arguments once in
     * onViewCreated.
     */
    private int mFragmentType;
    private String mUid;

    private MySwipeToLoadLayout mStll;
    private RecyclerView mRvBbsList;
    private BbsListAdapter mBbsListAdapter;

    private BbsListPresenter mBbsListPresenter;
    private Callback mCallback;

    /**
     * Gret from the last school v2 response, passed back on the next request; null means no page
     * has been loaded yet.
     */
    private String mGret;

    /**
     * Offset for offset-paged modes: 0 after a refresh, then 10, 20 and so on as pages of 10
     * arrive.
     */
    private int mStart;
    private NestedScrollView mSwipeTarget;
    private SchoolHeaderView mSchoolHeaderView;
    /**
     * Null marks "no page loaded yet" for non-hot modes; it is cleared in onRefresh.
     */
    private Posts mLastPosts; //上一次加载的时候最后一条数据
    private UserSchool mUserSchool;

    /**
     * One-shot flag: after a new post is selected, the next non-empty response scrolls to the
     * start and clears it.
     */
    private boolean mIsCreateBbs;
    private boolean mIsMySchoolTab;
    private String mKeyword;
    /**
     * Direction keys for mGretMap, also compared with response.getOld2now() to tell newer from
     * older hot pages.
     */
    private static final int NOW_TO_OLD = 0;
    private static final int OLD_TO_NOW = 1;

    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    /**
     * Holds one gret per direction for the hot feed, so loading newer and loading older posts each
     * resume from their own position.
     */
    private android.support.v4.util.ArrayMap<Integer, String> mGretMap = new android.support.v4.util.ArrayMap<>();

    public interface Callback {
        void showCustomToast(String message);

        void showTopicBadge(boolean isShow);

        void setCurrentItem(int position);
    }

    private void putGret(int key, String gret) {
        mGretMap.put(key, gret);
    }

    private String nowToOldGret() {
        return mGretMap.get(NOW_TO_OLD);
    }

    private String oldToNowGret() {
        return mGretMap.get(OLD_TO_NOW);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is created and attached before anything can call getDataByNet.
        mBbsListPresenter = new BbsListPresenterImpl(this);
        mBbsListPresenter.attachView(this);
        mUid = CampusApplication.getInstance().getCurrentUser().getUid();
        if (getArguments() != null) {
            // Without arguments the type stays 0, which is TYPE_HOT_BBS.
            mFragmentType = SafeExtras.safeGetIntOrZero(getArguments(), BUNDLE_DATA_BBS_TYPE);
            mKeyword = SafeExtras.safeGetString(getArguments(), BUNDLE_DATA_KEYWORD);
            mUserSchool = (UserSchool) SafeExtras.safeGetParcelable(getArguments(), BUNDLE_DATA_SCHOOL);
            mIsMySchoolTab = SafeExtras.safeGetBoolean(getArguments(), BUNDLE_DATA_IS_MYSCHOOL_TAB);
        }
        mSwipeTarget = (NestedScrollView) view.findViewById(R.id.swipe_target);
        mStll = (MySwipeToLoadLayout) view.findViewById(R.id.srl_root);
        mRvBbsList = (RecyclerView) view.findViewById(R.id.rv_bbs_list);
        // The list does not scroll by itself; scrolling to the start is done on mSwipeTarget
        // instead, in scrollToStart and scrollToTop.
        mRvBbsList.setNestedScrollingEnabled(false);
        mRvBbsList.setFocusable(false);
        mRvBbsList.setFocusableInTouchMode(false);
        
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.bg_vertical_divider_1px));
        mRvBbsList.addItemDecoration(dividerItemDecoration);
        mRvBbsList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mStll.setRefreshEnabled(true);
        mStll.setLoadMoreEnabled(true);
        mStll.setOnRefreshListener(this);
        mStll.setOnLoadMoreListener(this);
        mBbsListAdapter = new BbsListAdapter(this, mFragmentType);
        mBbsListAdapter.setHeaderCount(0);
        mRvBbsList.setAdapter(mBbsListAdapter);
        mBbsListAdapter.setListener(this);

        mSchoolHeaderView = (SchoolHeaderView) view.findViewById(R.id.shv_header);

        // Built from a view in the fragment layout, so its visibility is set directly rather than
        // through the adapter.
        mSchoolInviteView = new SchoolInviteView(view.findViewById(R.id.rl_invite));

        // Registers this fragment so bus events arrive in dealRxEvent.
        EventBus.getInstance().subscribe(getSubscription(), this);
    }



    @Override
    public void dealRxEvent(Object event) {
        LogUtils.logDebug("BbsListFragment", "" + event);
        if (event instanceof PostsDeleteEvent) {
            mBbsListAdapter.updatePost(((PostsDeleteEvent) event).getPosts(), 0);
        } else if (event instanceof PostsShareEvent) {
            mBbsListAdapter.updatePost(((PostsShareEvent) event).getPosts(), mBbsListAdapter.countRecommended() - 1);
        } else if (event instanceof PostsLikeEvent) {
            mBbsListAdapter.removePost(((PostsLikeEvent) event).getPosts());
        } else if (event instanceof PostsSnapshot) {
            PostsSnapshot postsSnapshot = (PostsSnapshot) event;
            mBbsListAdapter.updateCounts(postsSnapshot.getPosts(), "uv");
            // In the followed-posts mode, a snapshot with follow == 0 means the post is no longer
            // followed, so it leaves the list.
            if (mFragmentType == TYPE_MY_FOLLOW && postsSnapshot.getPosts().getFollow() == 0) {
                mBbsListAdapter.removePost(postsSnapshot.getPosts());
            }
        } else if (event instanceof PostsEvent) {
            mBbsListAdapter.updateCounts(((PostsEvent) event).getPosts(), "uv");
            if (mFragmentType == TYPE_MY_FOLLOW
                    && ((PostsEvent) event).getPosts().getFollow() == 0) {
                mBbsListAdapter.removePost(((PostsEvent) event).getPosts());
            }
        } else if (event instanceof PostsUpdateEvent) {
            //删除更新
            mBbsListAdapter.removePost(((PostsUpdateEvent) event).getPosts());
        } else if (event instanceof PostsSelectedEvent) {
            // In the user's own list inside MyTopicActivity, a newly selected post makes it switch
            // to page 0 and reload from the start.
            if (mFragmentType == TYPE_MY_BBS && getActivity() instanceof MyTopicActivity) {
                mIsCreateBbs = true;
                ((MyTopicActivity) getActivity()).setCurrentItem(0);
                onRefresh();
            } else if (mCallback instanceof NewsFragment) {
                mIsCreateBbs = true;
                PostsSelectedEvent postEvent = (PostsSelectedEvent) event;
                // && binds tighter than ||, so TYPE_SCHOOL_BBS always qualifies, while
                // TYPE_SCHOOL_BBS_V2 qualifies only when the shown school is the user's school.
                if (mFragmentType == TYPE_SCHOOL_BBS
                        || mFragmentType == TYPE_SCHOOL_BBS_V2 && isMySchool(mUserSchool)) {
                    // Inserts at countRecommended(), so the new post lands right after the
                    // recommended items rather than at index 0.
                    mBbsListAdapter.addPostsAt(mBbsListAdapter.countRecommended(),
                            Collections.singletonList(postEvent.getPosts()));
                    mBbsListAdapter.notifyItemRangeInserted(mBbsListAdapter.countRecommended(), 1);
                    //滚动到最前一个帖子
                    mRvBbsList.smoothScrollToPosition(0);
                    showContentPage();
                } else if (mFragmentType == TYPE_HOT_BBS) {
                    // The hot feed does not insert the post; it asks the host to switch to page 1.
                    mCallback.setCurrentItem(1);
                }
            }
        }
    }

    /**
     * True only when both schools are non-null and their ids match; a null shown school gives
     * false.
     */
    private static boolean isMySchool(UserSchool mUserSchool) {
        UserSchool school = CampusApplication.getInstance().getCurrentUser().getSchool();
        return mUserSchool != null && school != null && mUserSchool.getId() == school.getId();
    }

    @Override
    public void onGetBbsListFromCache(List<Posts> posts, String oldToNowGret, String nowToOldGret) {
        mStll.setRefreshing(false);
        mStll.setLoadingMore(false);
        showProgress(false);
        showContentPage();
        mRvBbsList.setVisibility(View.VISIBLE);
        mBbsListAdapter.addPosts(posts);
        putGret(OLD_TO_NOW, oldToNowGret);
        putGret(NOW_TO_OLD, nowToOldGret);
    }


    /**
     * After any hot response, both the refreshing and loading-more indicators are cleared.
     */
    private void onGetHotBbsList(PostListResponse response) {
        mStll.setRefreshing(false);
        mStll.setLoadingMore(false);
        showProgress(false);
        showContentPage();
        mRvBbsList.setVisibility(View.VISIBLE);
        if (response == null) {
            showCustomToast("刷新失败，请检查网络");
        } else if (CollectionUtils.isEmpty(response.getBbs())) {
            showCustomToast("暂无新内容，待会再来吧");
        } else {
            // An empty adapter means this is the first hot page, so both directions start from the
            // same gret; later pages update only the slot named by old2now, e.g. old2now 1 updates
            // OLD_TO_NOW only.
            if (mBbsListAdapter.getItemCount() == 0) {
                putGret(OLD_TO_NOW, response.getGret());
                putGret(NOW_TO_OLD, response.getGret());
            } else {
                putGret(response.getOld2now(), response.getGret());
            }
            // When the response asks for a clear, the old posts are dropped before the new ones go
            // in.
            boolean isClear = response.isClear_list();
            if (isClear) {
                mBbsListAdapter.clearPosts();
            }
            if (response.getOld2now() == OLD_TO_NOW) {
                List<Posts> posts = response.getBbs();
                int count = -1;
                // Unless cleared, the POST_LAST_POSITION marker is moved to the end of the new
                // batch, and count is -1 so the marker is not counted: 5 posts plus the marker
                // make 6, and the toast shows 5.
                if (!isClear) {
                    mBbsListAdapter.removePost(Posts.POST_LAST_POSITION);
                    posts.add(Posts.POST_LAST_POSITION);
                } else {
                    count = 0;
                }
                showCustomToast("小助手为你推荐" + (posts.size() + count) + "条新鲜事");
                mBbsListAdapter.addPostsAt(0, posts);
                mBbsListAdapter.notifyDataSetChanged();
            } else {
                // Older posts are appended; with 12 items already shown and 10 new ones, the range
                // 12 to 21 is announced.
                int lastItemPosition = mBbsListAdapter.getItemCount();
                mBbsListAdapter.addPosts(response.getBbs());
                mBbsListAdapter.notifyItemRangeInserted(lastItemPosition, response.getBbs().size());
            }
        }
    }

    @Override
    public void onGetBbsList(PostListResponse response) {
        if (mFragmentType == TYPE_HOT_BBS) {
            onGetHotBbsList(response);
        } else {
            mStll.setRefreshing(false);
            mStll.setLoadingMore(false);
            showProgress(false);
            showContentPage();
            mRvBbsList.setVisibility(View.VISIBLE);
            if (response == null) { //网络错误
                // A failed load keeps an already shown list and shows the error page only when
                // nothing has been loaded yet.
                if (mLastPosts == null) {
                    showErrorPage();
                }
            } else {
                // No posts on the first page shows the empty page; no posts on a later page only
                // stops load-more.
                if (mLastPosts == null && CollectionUtils.isEmpty(response.getBbs())) {//空提示
                    showEmptyPage();
                } else if (CollectionUtils.isEmpty(response.getBbs())) {
                    mStll.setLoadMoreEnabled(false);
                } else {
                    if (mLastPosts == null) {
                        mBbsListAdapter.setPosts(response.getBbs()); //第一次加载数据
                    } else {
                        mBbsListAdapter.addPosts(response.getBbs());    //加载更多
                    }
                    mBbsListAdapter.notifyDataSetChanged();
                    // Records the last post and moves the offset by the batch size;
                    // TYPE_SCHOOL_BBS sends mLastPosts and other modes send mStart with the next
                    // request.
                    mLastPosts = response.getBbs().get(response.getBbs().size() - 1);
                    mStart += response.getBbs().size();
                    if (response.isTheend()) {
                        mStll.setLoadMoreEnabled(false);
                    }
                    if (mIsCreateBbs) {
                        scrollToStart();
                        mIsCreateBbs = false;
                    }
                }
            }
        }
    }

    @Override
    public void showTopicBadge(String bid, boolean isShow) {
        // The adapter row is refreshed in every mode, but the host badge is updated only for the
        // followed-posts list.
        mBbsListAdapter.notifyPostChanged(bid, "new_replay");
        if (mCallback != null) {
            if (mFragmentType == TYPE_MY_FOLLOW) {
                mCallback.showTopicBadge(isShow);
            }
        }
    }

    public void scrollToStart() {
        if (mSwipeTarget != null) {
            mSwipeTarget.smoothScrollTo(0, 0);
        }
    }

    @Override
    public void onGetSchool(UserSchool userSchool) {
        mSchoolHeaderView.setVisibility(View.VISIBLE);
        mSchoolHeaderView.setSchoolInfo(userSchool);
    }

    @Override
    public void showEmptyPage() {
        // The TYPE_SEARCH label comes after default, but labels match by value, so search still
        // gets its own text and no action; types 5 and 6 take the default text.
        switch (mFragmentType) {
            case TYPE_MY_BBS:
                setEmpty("目前没有发布过文章，发布一篇试试？");
                setEmptyAction("发布文章");
                break;
            case TYPE_MY_FOLLOW:
                setEmpty("你还没关注过任何文章，关注一篇试试？");
                setEmptyAction("关注文章");
                break;
            case TYPE_SCHOOL_BBS:
            case TYPE_SCHOOL_BBS_V2:
                setEmpty("这里空空如也，快发布话题抢占全校焦点！");
                setEmptyAction("发布文章");
                break;
            case TYPE_HOT_BBS:
            default:
                setEmpty("还没有热门文章，你可以发布一篇试试~");
                setEmptyAction("发布文章");
                break;
            case TYPE_SEARCH:
                setEmpty("没有找到相关内容，换个话题试试？");
                setEmptyAction(null);
                break;
        }
        super.showEmptyPage();
    }

    @Override
    protected int getEmptyResourceId() {
        return R.layout.partial_loading_empty3;
    }

    @Override
    public void showErrorPage() {
        super.showErrorPage();
        setError("加载失败，请重试");
    }

    @Override
    protected void onErrorAction() {
        super.onErrorAction();
        getDataByNet();
    }

    @Override
    protected boolean isStatEnabled() {
        // Statistics are enabled only for the school v2 list.
        return mFragmentType == TYPE_SCHOOL_BBS_V2;
    }

    @Override
    protected int getContentResourceId() {
        return R.layout.fragment_bbs_list;
    }

    @Override
    protected void loadData() {
        showProgress(true);
        mStll.setLoadMoreEnabled(true);
        mRvBbsList.setVisibility(View.GONE);
        getDataByNet();
    }

    @Override
    protected void onEmptyAction() {
        super.onEmptyAction();
        // With no followed posts, the action closes MyTopicActivity and posts an event to launch
        // IndexActivity; in every other mode it opens the post-creation screen and records a stat
        // event.
        if (mFragmentType == TYPE_MY_FOLLOW) {
            if (getActivity() instanceof MyTopicActivity) {
                getActivity().finish();
                EventBus.getInstance().post(new ActivityLaunchEvent(IndexActivity.class.getName(), 1));
            }
        } else {
            CreateNewThingsActivity.launchMe(getActivity());
            if (mFragmentType == TYPE_MY_BBS) {
                StatHelper.trackCustomEvent(getActivity(), "HOMEPAGE_MINE_BBS_CLICK_POST");
            } else {
                StatHelper.trackCustomEvent(getActivity(), "BBS_LIST_CLICK_TO_POST");
            }
        }
    }

    /**
     * Sends the request for the current mode with the current paging state; types without their
     * own case, including the hot feed, fall to refreshPosts.
     */
    private void getDataByNet() {
        switch (mFragmentType) {
            case TYPE_SCHOOL_BBS:
                mBbsListPresenter.updatePostStatus(mLastPosts, EACH_NUM_BBS_LIST);
                break;
            case TYPE_SEARCH:
                mBbsListPresenter.loadMorePosts(mKeyword, mStart, EACH_NUM_BBS_LIST);
                break;
            case TYPE_MY_FOLLOW:
                mBbsListPresenter.setPostStatus(mStart, EACH_NUM_BBS_LIST);
                break;
            case TYPE_MY_BBS:
                mBbsListPresenter.loadPostsByTag(mUid, mStart, EACH_NUM_BBS_LIST);
                break;
            case TYPE_SCHOOL_BBS_V2:
                // Needs mUserSchool to be set through newInstance or setSchool, because its id is
                // read here.
                mBbsListPresenter.showSchoolBoard(mUserSchool, mGret);
                mBbsListPresenter.setPageIndex(mUserSchool.getId());
                break;
            default:
                mBbsListPresenter.refreshPosts();
                break;
        }
    }

    @Override
    public void onLoadMore() {
        if (mFragmentType == TYPE_HOT_BBS) {
            loadOldData();
        } else {
            getDataByNet();
        }
    }

    private void loadOldData() {
        mBbsListPresenter.updateTopicInfo(NOW_TO_OLD, EACH_NUM_BBS_LIST, nowToOldGret(), "");
    }

    @Override
    public void onRefresh() {
        if (mFragmentType == TYPE_HOT_BBS) {
            loadNewData();
            mStll.setLoadMoreEnabled(true);
        } else {
            mLastPosts = null;
            mStart = 0;
            mStll.setLoadMoreEnabled(true);
            mGret = null;
            getDataByNet();
        }
    }

    private void loadNewData() {
        mBbsListPresenter.updateTopicInfo(OLD_TO_NOW, EACH_NUM_BBS_LIST, oldToNowGret(), "");
    }

    @Override
    public void clickTopic(String topic) {
        TopicListDetailActivity.start(getContext(), topic);
    }

    private void showCustomToast(String msg) {
        // Toasts are dropped when no callback has been set.
        if (mCallback != null) {
            mCallback.showCustomToast(msg);
        }
    }

    @Override
    public void closeItem(BbsListAdapter adapter, int position) {
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mFragmentType == TYPE_HOT_BBS) {
            if (!CollectionUtils.isEmpty(mBbsListAdapter.getPosts())) {
                mBbsListPresenter.showPostList(mBbsListAdapter.getPosts(),
                        oldToNowGret(), nowToOldGret());
            }
        }
    }

    public Callback getCallback() {
        return mCallback;
    }

    public BbsListFragment setCallback(Callback callback) {
        mCallback = callback;
        return this;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mBbsListPresenter.detachView();
        if (!mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription.unsubscribe();
        }
        DatabaseHelper.release();
    }

    public static BbsListFragment getInstance(int fragmentType) {
        // Passes a null keyword; only the search mode reads it.
        return getInstance(fragmentType, null);
    }

    /**
     * Builds a fragment for modes that need only a type and an optional keyword.
     */
    public static BbsListFragment getInstance(int fragmentType, String keyword) {
        BbsListFragment bblFragment = new BbsListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_DATA_BBS_TYPE, fragmentType);
        bundle.putString(BUNDLE_DATA_KEYWORD, keyword);
        bblFragment.setArguments(bundle);
        return bblFragment;
    }

    /**
     * Builds a school-based fragment; the school is stored as a Parcelable and read back in
     * onViewCreated.
     */
    public static BbsListFragment newInstance(int fragmentType, UserSchool school,
                                              boolean isMySchoolTab) {
        BbsListFragment bblFragment = new BbsListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_DATA_BBS_TYPE, fragmentType);
        bundle.putParcelable(BUNDLE_DATA_SCHOOL, school);
        bundle.putBoolean(BUNDLE_DATA_IS_MYSCHOOL_TAB, isMySchoolTab);
        bblFragment.setArguments(bundle);
        return bblFragment;
    }

    public void deleteAll() {
    }

    /**
     * Acts only in search mode, and ignores a null key or the keyword already shown; a new key
     * reloads from the start.
     */
    public void search(String key) {
        if (mFragmentType == TYPE_SEARCH) {
            if (key != null && !TextUtils.equals(mKeyword, key)) {
                mKeyword = key;
                onRefresh();
            }
        }
    }

    public void setSchool(UserSchool school) {
        // Clears mGret so the next v2 load counts as a first page; it does not start a load by
        // itself.
        mGret = null;
        mUserSchool = school;
    }

    @Override
    public void onGetSchoolBbsV2(PostListResponse response) {
        mStll.setRefreshing(false);
        mStll.setLoadingMore(false);
        showProgress(false);
        showContentPage();
        mRvBbsList.setVisibility(View.VISIBLE);
        if (response == null) { //网络错误
            if (mGret == null) {
                showErrorPage();
            }
        } else {
            // gret before this response, used below to detect the first page
            String previousGret = mGret;
            boolean isClean = CollectionUtils.isEmpty(response.getBbs());
            if (isClean) {
                mStll.setLoadMoreEnabled(false);
            } else {
                if (mGret == null) {
                    mBbsListAdapter.setPosts(response.getBbs()); //第一次加载数据
                    mBbsListAdapter.notifyDataSetChanged();
                } else {
                    int lastItem = mBbsListAdapter.getItemCount();
                    mBbsListAdapter.addPosts(response.getBbs());    //加载更多
                    mBbsListAdapter.notifyItemRangeInserted(lastItem, response.getBbs().size());
                }
                mGret = response.getGret();
                if (response.isTheend()) {
                    mStll.setLoadMoreEnabled(false);
                }
                if (mIsCreateBbs) {
                    scrollToStart();
                    mIsCreateBbs = false;
                }
            }

            // The banner shows only on the first v2 page of the user's own school when the total
            // is below 20 and the banner has not been dismissed; with a total of 15 on the first
            // page it appears, and on any later page it is hidden.
            if (mFragmentType == TYPE_SCHOOL_BBS_V2
                    && isMySchool(mUserSchool)
                    && response.getTotal() < 20L
                    && previousGret == null
                    && !GuidePref.isInviteFriendGuideShown(getContext())) {
                mSchoolInviteView.itemView.setVisibility(View.VISIBLE);
            } else {
                mSchoolInviteView.itemView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the user's own school tab, reloads when the user's current school id differs from the
        // one shown.
        if (mFragmentType == TYPE_SCHOOL_BBS_V2 && mIsMySchoolTab) {
            UserSchool userSchool = CampusApplication.getInstance().getCurrentUser().getSchool();
            if (userSchool != null && userSchool.getId() != mUserSchool.getId()) {
                mUserSchool = userSchool;
                onRefresh();
            }
        }
    }

    @Override
    public void scrollToTop(boolean reload) {
        super.scrollToTop(reload);
        if (mSwipeTarget != null) {
            mSwipeTarget.smoothScrollTo(0, 0);
            if (reload) {
                onRefresh();
            }
        }
    }
}
