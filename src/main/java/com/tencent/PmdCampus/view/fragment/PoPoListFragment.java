/*
 * Shows a paged feed either as a vertical list (show type 0, pages of 5) or as a three-column grid
 * (show type 1, pages of 21), and fetches it as the hot, all or single-user query according to the
 * sort type. onCreateView reads the arguments, builds the matching layout manager and adapter, can
 * seed the adapter with a passed list, subscribes to bus events and issues the first query through
 * the presenter. The presenter answers through showPops, showUserPopo or queryPopsError. mStart
 * counts loaded feeds and decides whether a response replaces or appends, and getLastPoPoFeed
 * supplies the cursor for the next hot or all page. Refresh, the error retry and a settings change
 * seen in onResume all clear the adapter and reset mStart to 0 before querying again.
 */
package com.tencent.PmdCampus.view.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.adapter.FeedPresenter;
import com.tencent.PmdCampus.adapter.PopoFeedAdapter;
import com.tencent.PmdCampus.adapter.PopoListAdapter;
import com.tencent.PmdCampus.busevent.BooleanEvent;
import com.tencent.PmdCampus.busevent.CommentDeleteEvent;
import com.tencent.PmdCampus.busevent.FeedCommentEvent;
import com.tencent.PmdCampus.busevent.FeedDeleteEvent;
import com.tencent.PmdCampus.busevent.FeedEvent;
import com.tencent.PmdCampus.busevent.FeedLikeEvent;
import com.tencent.PmdCampus.busevent.FeedPositionEvent;
import com.tencent.PmdCampus.busevent.FeedSelectedEvent;
import com.tencent.PmdCampus.busevent.FeedShareEvent;
import com.tencent.PmdCampus.busevent.FeedUpdateEvent;
import com.tencent.PmdCampus.busevent.ReplyTextEvent;
import com.tencent.PmdCampus.busevent.UserInfoUpdateEvent;
import com.tencent.PmdCampus.busevent.tag.OpenFragmentEvent;
import com.tencent.PmdCampus.comm.pref.UserPrefs;
import com.tencent.PmdCampus.comm.utils.GlideUtils;
import com.tencent.PmdCampus.common.utils.ImageUrlUtils;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.comm.utils.SafeExtras;
import com.tencent.PmdCampus.comm.utils.StatHelper;
import com.tencent.PmdCampus.comm.utils.DeviceUtils;
import com.tencent.PmdCampus.comm.utils.CollectionUtils;
import com.tencent.PmdCampus.comm.view.BaseActivity;
import com.tencent.PmdCampus.comm.view.LoadingStateFragment;
import com.tencent.PmdCampus.comm.widget.XXRecyclerView;
import com.tencent.PmdCampus.EventBus;
import com.tencent.PmdCampus.db.DatabaseHelper;
import com.tencent.PmdCampus.model.PoPoFeed;
import com.tencent.PmdCampus.model.PoPoSettings;
import com.tencent.PmdCampus.model.QueryPopListResponse;
import com.tencent.PmdCampus.model.Tweet;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.presenter.PopoListPresenter;
import com.tencent.PmdCampus.presenter.PopoListPresenterImpl;
import com.tencent.PmdCampus.presenter.im.FriendshipCache;
import com.tencent.PmdCampus.view.AddBuddyActivity;
import com.tencent.PmdCampus.view.AuthTipsActivity;
import com.tencent.PmdCampus.view.CreatePopoActivity;
import com.tencent.PmdCampus.view.HomepageActivity;
import com.tencent.PmdCampus.view.PoPoSettingsActivity;
import com.tencent.PmdCampus.view.PopoListActivity;
import com.tencent.PmdCampus.view.UserPopoActivity;
import com.tencent.PmdCampus.view.decoration.GridSpacingItemDecoration;
import com.tencent.PmdCampus.view.dialog.AuthIngDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class PoPoListFragment extends LoadingStateFragment
        implements XXRecyclerView.LoadingListener, PopoListPresenter.PopoListView {

    private static final String TAG = "PoPoListFragment";
    /**
     * Argument keys read in onCreateView; a missing int argument reads as 0, so the defaults are
     * the hot sort and the list layout.
     */
    public static final String KEY_POPO_TYPE = "POPO_TYPE";
    public static final String KEY_POPO_SHOW_TYPE = "POPO_SHOW_TYPE";

    public static final String KEY_POPO_LIST = "KEY_POPO_LIST";
    public static final String KEY_POPO_POSITION = "KEY_POPO_POSITION";

    public static final String KEY_USER_POPO_UID = "key_user_popo_uid";

    /**
     * Compile-time switch; the sticky header also needs the list layout and a host other than
     * UserPopoActivity.
     */
    public static final boolean STICKY_HEADER_ENABLED = true;

    /**
     * Sort types; each value picks a branch in queryPoPoList, and TYPE_ALL also gates the comment
     * and position bus events.
     */
    public static final int TYPE_HOT = 0;
    public static final int TYPE_ALL = 1;
    public static final int TYPE_MINE = 2;

    /**
     * Page size for the single-user query, used whatever the show type is.
     */
    public static final int NUM_OF_QUERY_USER_POPO = 12;

    private RelativeLayout mRlPopoTop;
    private StickyTop mStickyTop;

    private XXRecyclerView mRecyclerView;
    private LinearLayoutManager mLinearLayoutManager;
    private GridLayoutManager mGridLayoutManager;
    private FeedPresenter mPoPoListAdapter;
    private PopoListPresenter mQueryPopListPresenter;
    /**
     * While true and nothing is loaded, a query shows the full-page progress; a seeded list or any
     * response clears it.
     */
    private boolean mFirstLoad;
    private User mCurrentUser;
    private String mUid;

    /**
     * mSortType picks which query runs, and mShowType picks the list or grid layout and its
     * adapter.
     */
    private int mSortType;
    private int mShowType;


    /**
     * Overwritten in onCreateView with 5 for the list layout and 21 for the grid, so this initial
     * value only stands before the view exists.
     */
    private int ITEMS_PER_PAGE = 21;

    /**
     * Number of feeds loaded so far; 0 means the next response replaces the adapter contents and
     * that no paging cursor exists.
     */
    private int mStart = 0;

    /**
     * Only read and written through isSelected and setSelected.
     */
    private boolean isSelected = false;

    /**
     * Holds the event-bus subscription; it is unsubscribed in onDestroyView and replaced in
     * onCreateView once unsubscribed.
     */
    private rx.subscriptions.CompositeSubscription _subscription;

    /**
     * Snapshot of the settings compared in onResume to detect a change made while the fragment was
     * away.
     */
    private PoPoSettings mPoPoSettings;


    /**
     * The presenter and subscription are created once per instance; the presenter's view is
     * attached and detached with the fragment's view.
     */
    public PoPoListFragment() {
        mQueryPopListPresenter = new PopoListPresenterImpl(getContext());
        _subscription = new rx.subscriptions.CompositeSubscription();
        mSortType = 0;
        mShowType = 0;
    }

    /**
     * The list and position are optional; when the list is non-null, onCreateView shows it at once
     * and continues paging after it.
     */
    public static PoPoListFragment newInstance(int type, int showType, ArrayList<PoPoFeed> list, int position) {
        LogUtils.logDebug(TAG, "PoPoListFragment");
        Bundle args = new Bundle();
        args.putInt(KEY_POPO_TYPE, type);
        args.putInt(KEY_POPO_SHOW_TYPE, showType);
        args.putParcelableArrayList(KEY_POPO_LIST, list);
        args.putInt(KEY_POPO_POSITION, position);
        PoPoListFragment fragment = new PoPoListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentResourceId() {
        return R.layout.fragment_popo_page;
    }

    @Override
    protected int getEmptyResourceId() {
        return R.layout.partial_loading_empty_no_new_friend;
    }

    /**
     * Querying the hint while hidden also clears Glide's memory cache, so each call in that state
     * has this side effect.
     */
    @Override
    public boolean getUserVisibleHint() {
        boolean visible = super.getUserVisibleHint();
        if (!visible) {
            Glide.get(getContext()).clearMemory();
        }
        return visible;
    }

    /**
     * Left empty because the first query is issued at the end of onCreateView.
     */
    @Override
    protected void loadData() {

    }


    @Override
    protected void onClickEmptyPage() {
        super.onClickEmptyPage();
    }

    /**
     * Retries from scratch: the adapter is emptied and mStart reset so the next response replaces
     * rather than appends.
     */
    @Override
    protected void onErrorAction() {
        super.onErrorAction();

        clearPoPoFeed();
        mStart = 0;
        queryPoPoList();
    }

    private void clearPoPoFeed() {
        mPoPoListAdapter.clear();
        mPoPoListAdapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read before the view is built so the first onResume has a baseline and does not refresh
        // needlessly.
        mPoPoSettings = PoPoSettingsActivity.getPoPoSettings(getContext());
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        mRecyclerView = (XXRecyclerView) rootView.findViewById(R.id.recycle_view);
        mRlPopoTop = (RelativeLayout) rootView.findViewById(R.id.rl_popo_top);
        mStickyTop = new StickyTop(mRlPopoTop, getActivity());

        // Attached before any query so presenter callbacks have a view to reach.
        mQueryPopListPresenter.attachView(this);

        mFirstLoad = true;
        mCurrentUser = UserPrefs.getUserInfo(getContext());

        mSortType = SafeExtras.safeGetIntOrZero(getArguments(), KEY_POPO_TYPE);

        mShowType = SafeExtras.safeGetIntOrZero(getArguments(), KEY_POPO_SHOW_TYPE);

        // The visibility event is posted only when the host is a BaseActivity that has a support
        // action bar; the page size is set in both branches.
        if (mShowType == 0) {
            if (getActivity() != null && getActivity() instanceof BaseActivity && ((BaseActivity) getActivity()).getSupportActionBar() != null) {
                EventBus.getInstance().post(new BooleanEvent(true));
            }
            ITEMS_PER_PAGE = 5;
        } else {
            if (getActivity() != null && getActivity() instanceof BaseActivity && ((BaseActivity) getActivity()).getSupportActionBar() != null) {
                EventBus.getInstance().post(new BooleanEvent(false));
            }
            ITEMS_PER_PAGE = 21;
        }

        mUid = SafeExtras.safeGetString(getArguments(), KEY_USER_POPO_UID);

        List<PoPoFeed> list = SafeExtras.safeGetParcelableArrayList(getArguments(), KEY_POPO_LIST);

        // The list adapter is keyed on the current user's uid, so mCurrentUser must be non-null
        // here.
        if (mShowType == 0) {
            mLinearLayoutManager = new LinearLayoutManager(getContext());
            mRecyclerView.setLayoutManager(mLinearLayoutManager);
            mPoPoListAdapter = new PopoListAdapter(getActivity());
            mPoPoListAdapter.setHasStableIds(true);
            mPoPoListAdapter.showUser(mCurrentUser);
            mPoPoListAdapter.setKeyword(mCurrentUser.getUid());
            mPoPoListAdapter.setLoading(isUserPopo());
            ((PopoListAdapter) mPoPoListAdapter).setPresenter(mQueryPopListPresenter);
        } else if (mShowType == 1) {
            // The grid branch adds two empty header views and casts the host to PopoListActivity,
            // so any other host throws ClassCastException. On first creation, a show type other
            // than 0 or 1 leaves the adapter null.
            View view1 = new View(getContext());
            view1.setVisibility(View.VISIBLE);
            View view2 = new View(getContext());
            view2.setVisibility(View.VISIBLE);
            mRecyclerView.addHeaderView(view1);
            mRecyclerView.addHeaderView(view2);
            mGridLayoutManager = new GridLayoutManager(getContext(), 3);
            mRecyclerView.setLayoutManager(mGridLayoutManager);
            mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, false));
            mPoPoListAdapter = new PopoFeedAdapter(getContext(), this);
            mPoPoListAdapter.attachActivity((PopoListActivity) getActivity());
            mPoPoListAdapter.setPosition(mSortType);
        }

        mRecyclerView.setAdapter(mPoPoListAdapter);

        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.setLoadingListener(this);

        // The header is shown only for the list layout outside UserPopoActivity, and only then is
        // the scroll listener that fills it installed.
        if (STICKY_HEADER_ENABLED) {
            boolean isAllPager = mShowType == 0;
            boolean isUserPopo = !(getActivity() instanceof UserPopoActivity);
            if (isAllPager && isUserPopo) {
                mRlPopoTop.setVisibility(View.VISIBLE);
                addOnScrollListener();
            }
        }

        // Seeded list: no spinner is shown, and the scroll target is offset by one, like the
        // item-changed offset in notifiDataSetChangeForPostion. Because mStart becomes the list
        // size, the query at the end of this method fetches the page after the last seeded feed
        // instead of replacing it.
        if (list != null) {
            mFirstLoad = false;
            mPoPoListAdapter.setFeeds(list);
            mPoPoListAdapter.notifyDataSetChanged();
            int pos = SafeExtras.safeGetIntOrZero(getArguments(), KEY_POPO_POSITION);
            if (pos != 0) mRecyclerView.smoothScrollToPosition(pos + 1);
            mStart = list.size();
        }


        // An unsubscribed CompositeSubscription at once unsubscribes anything added later, so a
        // recreated view needs a fresh one.
        if (_subscription.isUnsubscribed()) _subscription = new rx.subscriptions.CompositeSubscription();
        EventBus.getInstance().subscribe(_subscription, new EventBus.RxEventListener() {
            @Override
            public void dealRxEvent(Object event) {
                if (event instanceof FeedShareEvent) {
                    if (mPoPoListAdapter != null) mPoPoListAdapter.deleteFeed(((FeedShareEvent) event).getFeed());
                } else if (event instanceof FeedUpdateEvent && mPoPoListAdapter instanceof PopoFeedAdapter) {
                    mPoPoListAdapter.deleteFeed(((FeedUpdateEvent) event).getFeed());
                } else if (event instanceof FeedCommentEvent) {
                    // A commented feed is inserted only on the all tab and only when its creator's
                    // gender matches the filter; a filter of 0 matches everyone. For example, a
                    // filter of 2 and a creator of gender 1 skips the insert. A creator that is
                    // null always counts as a match.
                    FeedCommentEvent event2 = (FeedCommentEvent) event;
                    boolean isMatchGender = true;
                    if (event2.getFeed().getCreater() != null) {
                        User user = event2.getFeed().getCreater();
                        PoPoSettings userSettings = PoPoSettingsActivity.getPoPoSettings(getContext());
                        if (!(userSettings.getGender() == 0 || userSettings.getGender() == user.getGender()))
                            isMatchGender = false;
                    }
                    if (mPoPoListAdapter != null && isMatchGender && mSortType == TYPE_ALL) {
                        // Switches to the all tab, binds the feed, then scrolls to position 2
                        // after 300 ms so the jump lands after the adapter change.
                        EventBus.getInstance().post(new OpenFragmentEvent(PoPoFragment.class.getSimpleName(), TYPE_ALL));
                        mPoPoListAdapter.bindFeed(event2.getFeed());
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mRecyclerView.scrollToPosition(2);
                            }
                        }, 300);
                    }
                } else if (event instanceof FeedSelectedEvent) {


                    // The grid gets a full refresh 100 ms later, while the list updates only the
                    // matching row; an index of -1 leads to no update.
                    int position = mPoPoListAdapter.indexOfFeed(((FeedSelectedEvent) event).getFeed());

                    if (mPoPoListAdapter instanceof PopoFeedAdapter) {
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mPoPoListAdapter.notifyDataSetChanged();
                            }
                        }, 100);
                    } else {
                        notifiDataSetChangeForPostion(position);
                    }
                } else if (event instanceof FeedPositionEvent) {
                    // Only a position-0 event on the all tab triggers a full refresh; other
                    // positions are ignored.
                    if (((FeedPositionEvent) event).getPosition() == 0 && mSortType == TYPE_ALL) {
                        mPoPoListAdapter.indexOfFeed(((FeedPositionEvent) event).getFeed());
                        notifiDataSetChange();
                    }
                } else if (event instanceof ReplyTextEvent) {
                    // Each of these events is passed to its adapter method, then a full refresh is
                    // posted to the main thread.
                    mPoPoListAdapter.handleBusEvent((ReplyTextEvent) event);
                    notifiDataSetChange();
                } else if (event instanceof FeedDeleteEvent) {

                    mPoPoListAdapter.likeFeed(((FeedDeleteEvent) event).getFeed());
                    notifiDataSetChange();
                } else if (event instanceof FeedEvent) {

                    mPoPoListAdapter.likeFeed(((FeedEvent) event).getFeed());
                    notifiDataSetChange();
                } else if (event instanceof CommentDeleteEvent) {

                    mPoPoListAdapter.addComment2(((CommentDeleteEvent) event).getComment());
                    notifiDataSetChange();
                } else if (event instanceof UserInfoUpdateEvent) {
                    // Reloads the cached user so that createPopo sees the latest state.
                    mCurrentUser = UserPrefs.getUserInfo(getContext());
                }
            }
        });

        // The options menu is enabled only for the hot and all sorts, not for a single user's
        // feed.
        if (!isUserPopo()) {
            //用户发布的popo不添加
            setHasOptionsMenu(true);
        }
        //has no data by now.
        setEmpty("空空如也~~");
        queryPoPoList();
        return rootView;
    }

    /**
     * Posting to the main looper runs the refresh on the UI thread whatever thread delivered the
     * bus event.
     */
    private void notifiDataSetChange() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                mPoPoListAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * -1 means the feed was not found and nothing is posted. The bounds check runs when the post
     * executes, because the feed list can change in between. The +1 shifts to the adapter
     * position, and the payload 1 asks for a partial rebind.
     */
    private void notifiDataSetChangeForPostion(final int position) {
        if (position != -1) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (mPoPoListAdapter != null && mPoPoListAdapter.getFeeds() != null && position < mPoPoListAdapter.getFeeds().size()) {
                        mPoPoListAdapter.notifyItemChanged(position + 1, 1);
                    }

                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        // Releases what onCreateView set up: the presenter view and the bus subscription. The
        // database helper is released only for the list layout.
        Log.e(TAG, "onDestroyView() called with: ");

        super.onDestroyView();
        mQueryPopListPresenter.detachView();
        if (!_subscription.isUnsubscribed()) _subscription.unsubscribe();
        if (mShowType == 0) {
            DatabaseHelper.release();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.e(TAG, "onDetach() called with: ");
    }

    /**
     * Relies on PoPoSettings.equals; on a change the sticky header is hidden and the list reloads
     * from the first page behind a spinner.
     */
    @Override
    public void onResume() {
        super.onResume();
        PoPoSettings settings = PoPoSettingsActivity.getPoPoSettings(getContext());
        boolean changed = !settings.equals(mPoPoSettings);
        LogUtils.logDebug(TAG, "has changed " + changed + ", old value " + mPoPoSettings + ", new value " + settings);
        mPoPoSettings = settings;
        if (changed) {
            mRlPopoTop.setVisibility(View.GONE);
            showProgress(true);
            onRefresh();
        }
    }

    /**
     * Clearing the no-more flag lets load-more work again after an earlier response had marked the
     * end.
     */
    @Override
    public void onRefresh() {
        mRecyclerView.setIsnomore(false);
        clearPoPoFeed();
        mStart = 0;
        queryPoPoList();
    }

    /**
     * Continues from the cursor that getLastPoPoFeed derives from the last loaded feed.
     */
    @Override
    public void onLoadMore() {
        queryPoPoList();
    }

    /**
     * The hot and all queries page by cursor taken from the last feed, and the user query pages by
     * offset. For example, after five hot feeds the next call passes the fifth feed's average,
     * score count, id and satisfied value. The first page sends empty strings and zeros, with 1
     * for the satisfied argument.
     */
    private void queryPoPoList() {
        boolean noData = getLastPoPoFeed() == null;
        if (mFirstLoad && noData) {
            showProgress(true);
        }

        switch (mSortType) {
            case TYPE_HOT:
                PoPoFeed lastPoPoFeedHot = getLastPoPoFeed();
                if (lastPoPoFeedHot == null) {
                    mQueryPopListPresenter.queryHotPopList("", 0.0F, 0, "", 1, ITEMS_PER_PAGE);
                } else {
                    mQueryPopListPresenter.queryHotPopList("",
                            lastPoPoFeedHot.getAverage(),
                            lastPoPoFeedHot.getScoreusernum(),
                            lastPoPoFeedHot.getPopoid(),
                            lastPoPoFeedHot.getSatisfied(),
                            ITEMS_PER_PAGE);
                }
                break;
            case TYPE_ALL:
                PoPoFeed lastPoPoFeedAll = getLastPoPoFeed();
                if (lastPoPoFeedAll == null) {
                    mQueryPopListPresenter.queryAllPopList("", "", "", ITEMS_PER_PAGE);
                } else {
                    // The all query's cursor is the last feed's rule id, its creation time as a
                    // string, and its own id.
                    mQueryPopListPresenter.queryAllPopList(lastPoPoFeedAll.getRulepopoid(),
                            String.valueOf(lastPoPoFeedAll.getCtime()), lastPoPoFeedAll.getPopoid(), ITEMS_PER_PAGE);
                }
                break;
            case TYPE_MINE:

                // Offset paging: mStart feeds are skipped, and 12 are requested each time.
                mQueryPopListPresenter.queryUserPopList(mUid, mStart, NUM_OF_QUERY_USER_POPO);
                break;
            default:
                break;
        }
    }

    /**
     * Branches on the user's job-auth value: 400 opens the create screen with the first loaded
     * feed, or null when none is loaded. -400 or 0 opens the tips screen, and any other value
     * shows the in-progress dialog.
     */
    public void createPopo() {
        StatHelper.trackGenderEvent(getContext(), "POPO_ADD");
        if (mCurrentUser.getJobauth() == 400) {
            PoPoFeed data = null;
            if (!CollectionUtils.isEmpty(mPoPoListAdapter.getFeeds()) && mPoPoListAdapter.getFeeds().size() > 0) {
                data = mPoPoListAdapter.getFeeds().get(0);
            }
            CreatePopoActivity.lanuchMe(getContext(), data);
        } else if (mCurrentUser.getJobauth() == -400 || mCurrentUser.getJobauth() == 0) {
            AuthTipsActivity.launchMe(getContext());
        } else {
            AuthIngDialogFragment authingFragment = new AuthIngDialogFragment();
            authingFragment.show(getChildFragmentManager(), "dialog");
        }
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * An empty response on the first page shows the empty page, and on a later page marks the end
     * of loading. Otherwise the feeds replace the contents when mStart is 0 and are appended when
     * it is not. For example, two pages of 5 leave mStart at 5, then at 10.
     */
    @Override
    public void showPops(QueryPopListResponse response) {
        showProgress(false);
        mRecyclerView.refreshComplete();
        mRecyclerView.resetLoadMore();

        if (response == null || response.getPopos() == null || response.getPopos().size() == 0) {
            if (mStart == 0) {
                showEmptyPage();
            } else {
                mRecyclerView.setIsnomore(true);
            }
        } else {
            showContentPage();
            List<PoPoFeed> feeds = response.getPopos();
            if (mStart == 0) {
                mPoPoListAdapter.setFeeds(feeds);
                mPoPoListAdapter.notifyDataSetChanged();
            } else {
                mPoPoListAdapter.addFeeds(feeds);
                mPoPoListAdapter.notifyItemRangeInserted(mStart + mPoPoListAdapter.getCount(),
                        feeds.size());
            }
            mStart += response.getPopos().size();

        }
        // Cleared after any response so later empty states never show the full-page progress.
        mFirstLoad = false;
    }

    /**
     * Load-more stays on while fewer than the server total have been loaded. For example, with a
     * total of 30 and pages of 12, mStart goes 12, 24, then 30, which turns it off. An empty later
     * page changes nothing but the indicators.
     */
    @Override
    public void showUserPopo(QueryPopListResponse response) {
        Log.e(TAG, "showUserPopo() called with: mCurrentUser = [" + mCurrentUser + "]");
        showProgress(false);
        mRecyclerView.refreshComplete();
        mRecyclerView.resetLoadMore();


        if (response == null || CollectionUtils.isEmpty(response.getPopos())) {
            if (mStart == 0) {
                showEmptyPage();
            }
        } else {
            showContentPage();
            if (mStart == 0) {
                mPoPoListAdapter.setFeeds(response.getPopos());
            } else {
                mPoPoListAdapter.addFeeds(response.getPopos());
            }

            mStart += response.getPopos().size();
            if (mStart >= response.getTotal()) {
                mRecyclerView.setLoadingMoreEnabled(false);
            } else {
                mRecyclerView.setLoadingMoreEnabled(true);
            }
            mPoPoListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Jumps at once, then after one second pins position 0 to the top edge on whichever layout
     * manager exists.
     */
    @Override
    public void scrollToTop(boolean smoothScroll) {
        mRecyclerView.scrollToPosition(0);
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mLinearLayoutManager != null) mLinearLayoutManager.scrollToPositionWithOffset(0, 0);
                if (mGridLayoutManager != null) mGridLayoutManager.scrollToPositionWithOffset(0, 0);

            }
        }, 1000);

    }

    private boolean isUserPopo() {
        return mSortType == TYPE_MINE;
    }


    // keeps the sticky header showing the author of the feed currently under it
    private void addOnScrollListener() {
        // Probe height of 5 dp in pixels: at density 3 this is 15 px below the list's top,
        // measured at the header's horizontal centre.
        final int pos = (int) (5 * DeviceUtils.getDensity(getContext()));
        final RelativeLayout stickyView = mRlPopoTop;
        final StickyTop viewHolder = mStickyTop;
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The row under the probe must carry a PoPoFeed tag. Type 0 hides the header, type
                // 1 shows it and rebinds it to that feed, and other types leave it as it is. A tag
                // of another class is caught and hides the header.
                final View topChild = recyclerView.findChildViewUnder(stickyView.getMeasuredWidth() / 2, pos);
                if (topChild != null && topChild.getTag() != null) {
                    try {
                        final PoPoFeed feed = (PoPoFeed) topChild.getTag();
                        if (feed.getType() == 0) {
                            stickyView.setVisibility(View.GONE);
                        } else if (feed.getType() == 1) {
                            stickyView.setVisibility(View.VISIBLE);
                            viewHolder.fillBasicDataForNormal(feed);
                            viewHolder.bindListeners(feed.getCreater().getUid());
                        }
                    } catch (ClassCastException e) {
                        LogUtils.logException(TAG, e);
                        stickyView.setVisibility(View.GONE);
                    }
                } else {
                    stickyView.setVisibility(View.GONE);
                }

                // The row just below the header pushes the header up as it approaches. With a
                // header 150 px tall, a probe of 15 and a row top of 100, the translation is 100 -
                // 150 - 15 = -65. A row top at or above 0 resets it to 0.
                final View bottomChild = recyclerView.findChildViewUnder(stickyView.getMeasuredWidth() / 2,
                        stickyView.getMeasuredHeight() + 1);
                if (bottomChild != null && bottomChild.getTag() != null) {
                    final int dis = bottomChild.getTop() - stickyView.getMeasuredHeight() - pos;
                    if (bottomChild.getTop() <= 0) {
                        stickyView.setTranslationY(0);
                    } else {
                        stickyView.setTranslationY(dis);
                    }
                }

            }
        });
    }

    /**
     * Reuses the list row holder's bindings for the sticky header view. The current user from the
     * application must be non-null when this is constructed.
     */
    public static class StickyTop extends PopoListAdapter.PopoNormalHolder {
        private com.bumptech.glide.RequestManager mRequestManager;
        private String mCurrentUid;
        TextView tvAddFriend;

        StickyTop(View itemView, FragmentActivity activity) {
            super(itemView);
            tvAddFriend = (TextView) itemView.findViewById(R.id.tv_add_friend);
            mCurrentUid = CampusApplication.getInstance().getCurrentUser().getUid();
            mRequestManager = Glide.with(activity);
        }

        /**
         * The add-friend button is hidden when the creator is in the friend cache or is the
         * current user. A null creator leaves the view untouched.
         */
        public void fillTweet(final Tweet feed) {
            final User user = feed.getCreater();
            if (user == null) return;
            final String uid = user.getUid();

            boolean friend = FriendshipCache.getInstance().containsFriend(uid);
            if (!friend && !mCurrentUid.equals(uid)) {
                friend = false;
            } else {
                friend = true;
            }

            final String imageUrl = ImageUrlUtils.toCropUrl(user.getHead(), 104,
                    104);
            GlideUtils.loadRoundedBitmapWithPlaceholder(mRequestManager,
                    imageUrl, R.drawable.ic_default_head, header);
            name.setText(user.getName());
            // Gender 2 gets the female icon, and every other value gets the male icon.
            int resId = user.getGender() == 2 ? R.drawable.ic_female : R.drawable.ic_male;
            gender.setImageResource(resId);
            school_colleage_grade.setText(
                    school_colleage_grade.getContext().getString(R.string.item_popo_feed_school_info,
                            user.getSchoolName(), user.getCollegeName()));

            if (tvAddFriend != null)
                tvAddFriend.setVisibility(friend ? View.GONE : View.VISIBLE);
        }

        @Override
        public void fillBasicDataForNormal(PoPoFeed feed) {
            super.fillBasicDataForNormal(feed);

            final String uid = feed.getCreater().getUid();

            boolean friend = FriendshipCache.getInstance().containsFriend(uid);
            if (!friend && !mCurrentUid.equals(uid)) {
                friend = false;
            } else {
                friend = true;
            }
            if (tvAddFriend != null)
                tvAddFriend.setVisibility(friend ? View.GONE : View.VISIBLE);
        }


        /**
         * Called on each scroll, so every call replaces the previous listeners and clicks always
         * use the uid of the feed now shown.
         */
        public void bindListeners(final String uid) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StatHelper.trackCustomEvent(v.getContext(), "SCHOOL_MATE_CLICK_ITEM_TOP_INTO_HOMEPAGE",
                            new String[]{});
                    HomepageActivity.launchMe(v.getContext(), uid);
                }
            });
            if (tvAddFriend != null) {
                tvAddFriend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StatHelper.trackCustomEvent(v.getContext(), "SCHOOL_MATE_CLICK_ITEM_TOP_MAKE_FRIENDS",
                                new String[]{});
                        AddBuddyActivity.launchMe(v.getContext(), uid);
                    }
                });
            }

        }
    }

    /**
     * The error page is shown only when nothing is loaded; otherwise the loaded feeds stay, and
     * only the refresh and load-more indicators end.
     */
    @Override
    public void queryPopsError() {
        if (mPoPoListAdapter.getFeeds() == null || mPoPoListAdapter.getFeeds().size() == 0) {
            showErrorPage();
        }
        mRecyclerView.refreshComplete();
        mRecyclerView.resetLoadMore();
    }

    /**
     * Rebroadcasts the liked feed; this fragment's own listener answers the update event only in
     * the grid layout, by removing that feed.
     */
    @Override
    public void onThumbSuccess(PoPoFeed feed) {
        EventBus.getInstance().post(new FeedUpdateEvent(feed));
        EventBus.getInstance().post(new FeedLikeEvent(feed));
    }

    @Override
    public void onThumbFaild(String popoId, String thumbType) {
        showToast("操作失败");
    }

    /**
     * Returns null whenever mStart is 0, even if the adapter still holds feeds, so a reset query
     * always starts at the first page.
     */
    private PoPoFeed getLastPoPoFeed() {
        if (mStart == 0) {
            return null;
        } else {
            List<PoPoFeed> feeds = mPoPoListAdapter.getFeeds();
            if (feeds == null || feeds.size() == 0) {
                return null;
            } else {
                return CollectionUtils.getLast(feeds);
            }
        }
    }


}
