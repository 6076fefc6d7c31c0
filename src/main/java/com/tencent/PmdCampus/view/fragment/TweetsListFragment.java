/*
 * Shows a feed of tweets in a list that can be pulled to refresh and scrolled to load more, with
 * the requests made and answered through a presenter. Every request passes the last tweet shown as
 * a cursor, and a null cursor means a first page. The presenter answers in onGetFriendTweets,
 * which either replaces or appends the adapter's tweets and then moves the cursor to the last
 * tweet received. Bus events that arrive while the view exists change the adapter in place or
 * start a full reload. onViewCreated attaches the presenter, and onDestroyView detaches it and
 * clears the bus subscription.
 */
package com.tencent.PmdCampus.view.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.PmdCampus.EventBus;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.adapter.TweetListAdapter;
import com.tencent.PmdCampus.busevent.CommentDeleteEvent;
import com.tencent.PmdCampus.busevent.tweet.EmptyEvent;
import com.tencent.PmdCampus.busevent.tweet.IdEvent;
import com.tencent.PmdCampus.busevent.tweet.TweetCommentEvent;
import com.tencent.PmdCampus.busevent.tweet.TweetEvent;
import com.tencent.PmdCampus.comm.utils.CollectionUtils;
import com.tencent.PmdCampus.comm.utils.SafeExtras;
import com.tencent.PmdCampus.comm.view.LoadingStateFragment;
import com.tencent.PmdCampus.comm.widget.XXRecyclerView;
import com.tencent.PmdCampus.model.Tweet;
import com.tencent.PmdCampus.model.TweetResponse;
import com.tencent.PmdCampus.presenter.FriendTweetPresenter;
import com.tencent.PmdCampus.presenter.FriendTweetPresenterImpl;
import com.tencent.PmdCampus.view.FriendTweetsView;

import java.util.List;

import rx.subscriptions.CompositeSubscription;

/**
 * 朋友圈列表
 */
public class TweetsListFragment extends LoadingStateFragment
        implements XXRecyclerView.LoadingListener,
        FriendTweetsView {

    /**
     * Bundle key for the list position to scroll to once the first page has loaded. newInstance
     * stores it and onCreate reads it back with safeGetIntOrZero.
     */
    public static final String EXTRA_INIT_POSITION = "com.tencent.PmdCampus.extras.EXTRA_INIT_POSITION";

    // null用来标识列表
    private Tweet mLastTweet;

    private XXRecyclerView mXRecyclerView;

    private TweetListAdapter mTweetsListAdapter;

    private FriendTweetPresenter mTweetsListPresenter;

    /**
     * Target position for the single scroll made after loading. scrollIfNeed sets it to
     * Integer.MIN_VALUE once that scroll is done, and that value means nothing is left to do.
     */
    private int mInitPosition;

    /**
     * Holds the bus subscription made in onCreateView. The field is created once per fragment,
     * while the subscription is made once per view.
     */
    private CompositeSubscription _compositeSubscription = new CompositeSubscription();

    public static TweetsListFragment newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt(EXTRA_INIT_POSITION, position);
        TweetsListFragment fragment = new TweetsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mInitPosition = SafeExtras.safeGetIntOrZero(getArguments(), EXTRA_INIT_POSITION);
        }
        // The presenter is created once per fragment instance, but it is attached and detached
        // once per view.
        mTweetsListPresenter = new FriendTweetPresenterImpl();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        setupView(v);
        bindListeners();
        //订阅事件
        EventBus.getInstance().
                subscribe(_compositeSubscription,
                        new EventBus.RxEventListener() {
                            @Override
                            public void dealRxEvent(Object event) {
                                // Routes bus events by type. Comment events patch the matching
                                // tweet. IdEvent removes the tweet whose id is its text and shows
                                // the empty page if that leaves no items. TweetEvent reloads from
                                // the first page and jumps to the top. EmptyEvent does nothing.
                                if (event instanceof TweetCommentEvent) {
                                    mTweetsListAdapter.addComment(((TweetCommentEvent) event)
                                            .getComment(), ((TweetCommentEvent) event).getText());
                                } else if (event instanceof CommentDeleteEvent) {
                                    mTweetsListAdapter.removeComment(((CommentDeleteEvent) event)
                                            .getComment());
                                } else if (event instanceof IdEvent) {
                                    mTweetsListAdapter.removeTweet(((IdEvent) event).getText());
                                    if (mTweetsListAdapter.getItemCount() == 0) {
                                        showEmptyPage();
                                    }
                                } else if (event instanceof TweetEvent) {
                                    // onRefresh clears the cursor, so the response that follows
                                    // replaces the list instead of being appended to it.
                                    onRefresh();
                                    mXRecyclerView.scrollToPosition(0);
                                } else if (event instanceof EmptyEvent) {
                                }
                            }
                        });
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is attached only after setupView has built the list, because its callbacks
        // touch mXRecyclerView and the adapter.
        mTweetsListPresenter.attachView(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear() unsubscribes the listener but keeps the composite usable, so a recreated view
        // can subscribe into the same field again. unsubscribe() would make the composite refuse
        // later additions.
        if (!_compositeSubscription.isUnsubscribed()) {
            _compositeSubscription.clear();
        }
        mTweetsListPresenter.detachView();
    }

    @Override
    protected int getContentResourceId() {
        return R.layout.fragment_circle_of_friends_list;
    }

    @Override
    protected int getEmptyResourceId() {
        return R.layout.partial_album_timeline_empty;
    }

    @Override
    protected void loadData() {
        showProgress(true);
        // 加载
        mTweetsListPresenter.loadFriendTweets(mLastTweet);
    }

    @Override
    protected void onErrorAction() {
        // A retry reuses the current cursor, so it asks again for the page that failed.
        super.onErrorAction();
        // 重试时显示进度条
        showProgress(true);
        mTweetsListPresenter.loadFriendTweets(mLastTweet);
    }

    @Override
    public void onGetFriendTweets(TweetResponse response) {
        showProgress(false);
        // isFresh is checked before updateAdapter moves the cursor, so it still tells whether this
        // response answers a refresh or a load-more. That decides which indicator, the header or
        // the footer, gets stopped.
        if (isFresh()) {
            mXRecyclerView.refreshComplete();
        } else {
            mXRecyclerView.resetLoadMore();
        }
        // A null response shows the error page only when nothing is on screen. Otherwise the
        // tweets already shown stay in place.
        if (response == null) {
            if (mTweetsListAdapter.getItemCount() == 0) {
                onGetFriendTweetsError();
            }
        } else {
            if (CollectionUtils.isEmpty(response.getTweets())) {
                // 第一次获取到了空列表
                if (mTweetsListAdapter.getItemCount() == 0) {
                    showEmptyPage();
                }
            } else {
                // "没有更多" 的底部设置
                mXRecyclerView.setLoadingMoreEnabled(!response.isTheend());
                showContentPage();
                updateAdapter(response.getTweets());
                // The scroll runs after the page is in the adapter, so the target position exists
                // by the time it is used.
                scrollIfNeed();
            }
        }
    }

    private boolean isFresh() {
        return mLastTweet == null;
    }

    private void onGetFriendTweetsError() {
        showErrorPage();
    }

    private void bindListeners() {
        mXRecyclerView.setLoadingListener(this);
    }

    private void setupView(View root) {
        mXRecyclerView = (XXRecyclerView) root.findViewById(R.id.xrv_circle_of_friends);
        mXRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mTweetsListAdapter = new TweetListAdapter(getActivity());
        mXRecyclerView.setAdapter(mTweetsListAdapter);
    }

    private void updateAdapter(List<Tweet> tweets) {
        // onGetFriendTweets already filters out empty lists, so this branch is reached only if
        // another caller passes an empty list.
        if (tweets.size() <= 0) {
            showToast("没有更多了");
            return;
        }
        if (isFresh()) {
            mTweetsListAdapter.setTweets(tweets);
            mTweetsListAdapter.notifyDataSetChanged();
        } else {
            int oldCount = mTweetsListAdapter.getItemCount();
            // The start is shifted by one, matching the header offset that scrollIfNeed adds. For
            // example, with 20 tweets shown and 10 appended, the call is
            // notifyItemRangeInserted(21, 10).
            int startPosition = oldCount + 1;
            mTweetsListAdapter.appendTweets(tweets);
            mTweetsListAdapter.notifyItemRangeInserted(startPosition, tweets.size());
        }
        // The last tweet of this page becomes the cursor for onLoadMore, and it also makes isFresh
        // false.
        mLastTweet = CollectionUtils.getLast(tweets);
    }

    private void scrollIfNeed() {
        // This runs only once per fragment instance. For example, an argument of 3 scrolls to
        // position 4 because of the header. When the argument was absent, the value read in
        // onCreate is used as it stands.
        if (mInitPosition != Integer.MIN_VALUE) {
            // position加上header
            mXRecyclerView.smoothScrollToPosition(mInitPosition + 1);
            mInitPosition = Integer.MIN_VALUE;
        }
    }

    @Override
    public void onRefresh() {
        // The cursor is reset before the request, so the callback treats the answer as a fresh
        // first page.
        mLastTweet = null;
        mTweetsListPresenter.loadFriendTweets(null);
    }

    @Override
    public void onLoadMore() {
        // If no page has loaded yet, mLastTweet is still null, and this request fetches the first
        // page.
        mTweetsListPresenter.loadFriendTweets(mLastTweet);
    }

    public void unLikeTweets(String tweetId) {

    }
}
