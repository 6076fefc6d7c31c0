/*
 * Shows a team's feed of tweets and posts in a vertical list that pages by cursor, 10 tweets per
 * request. Once the view is built, a TeamHomePresenter is attached and the fragment registers on
 * the event bus. loadData resets paging and asks for the first page, and the presenter answers
 * through onGetTeamTweets. That callback replaces or appends adapter items and moves the cursor to
 * the last tweet's gret. Bus events either patch single items in the adapter in place or reset
 * paging and reload from the top.
 */
package com.tencent.PmdCampus.view.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.adapter.DynamicAdapter;
import com.tencent.PmdCampus.busevent.PostsUpdateEvent;
import com.tencent.PmdCampus.busevent.CommentDeleteEvent;
import com.tencent.PmdCampus.busevent.CommentReplyEvent;
import com.tencent.PmdCampus.busevent.CommentTextEvent;
import com.tencent.PmdCampus.busevent.posts.PostsIndexEvent;
import com.tencent.PmdCampus.busevent.posts.PostsPendingEvent;
import com.tencent.PmdCampus.busevent.tweet.EmptyEvent;
import com.tencent.PmdCampus.busevent.tweet.IdEvent;
import com.tencent.PmdCampus.busevent.tweet.PostsSnapshot;
import com.tencent.PmdCampus.busevent.tweet.TweetCommentEvent;
import com.tencent.PmdCampus.busevent.tweet.TweetCountEvent;
import com.tencent.PmdCampus.busevent.tweet.TweetEvent;
import com.tencent.PmdCampus.busevent.tweet.TweetHolderEvent;
import com.tencent.PmdCampus.busevent.tweet.TweetMarker;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.comm.utils.SafeExtras;
import com.tencent.PmdCampus.comm.utils.CollectionUtils;
import com.tencent.PmdCampus.comm.view.LoadingStateFragment;
import com.tencent.PmdCampus.comm.widget.XXRecyclerView;
import com.tencent.PmdCampus.EventBus;
import com.tencent.PmdCampus.model.Team;
import com.tencent.PmdCampus.model.Tweet;
import com.tencent.PmdCampus.model.TweetListResponse;
import com.tencent.PmdCampus.presenter.TeamHomePresenter;
import com.tencent.PmdCampus.presenter.TeamHomePresenterImpl;
import com.tencent.PmdCampus.view.TeamHomepageActivity;

public class TeamDynamicFragment extends LoadingStateFragment implements TeamHomePresenter.TeamHomeView, XXRecyclerView.LoadingListener {

    /**
     * Argument key that getInstance writes the team id under and initParams reads it back from.
     */
    private static final String KEY_TEAM_ID = "key_team_id";
    private static final String TAG = TeamDynamicFragment.class.getSimpleName();
    private static final int NUM_EACH_QUERY_TWEETS = 10;

    private TeamHomePresenter mTeamHomepagePresenter;
    private DynamicAdapter mAdapter;

    private XXRecyclerView mRecyclerView;
    private LinearLayoutManager mLinearLayoutManager;
    private View mEmpty;

    private String mTeamId;

    /**
     * Tweets loaded since the last reset; 0 marks the next answer as a first page, and the value
     * also sets where appended rows are notified.
     */
    private int mStart;
    /**
     * Cursor sent with each request: empty for a first page, otherwise the gret of the last tweet
     * in the most recent page.
     */
    private String mGret;

    public static TeamDynamicFragment getInstance(String teamId) {
        TeamDynamicFragment fragment = new TeamDynamicFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TEAM_ID, teamId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        initParams();
        // The team id must be read and the views built before the presenter exists, since its
        // answers write straight into these views.
        setupViews(v);
        mTeamHomepagePresenter = new TeamHomePresenterImpl(this);
        mTeamHomepagePresenter.attachView(this);
        EventBus.getDefault().register(getSubscription(), this);
    }

    @Override
    protected int getContentResourceId() {
        return R.layout.fragment_team_dynamic;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mTeamHomepagePresenter.detachView();
    }

    private void initParams() {
        Bundle bundle = getArguments();
        mTeamId = SafeExtras.safeGetString(bundle, KEY_TEAM_ID);
    }

    private void setupViews(View v) {
        ((TextView) v.findViewById(R.id.text_empty)).setText("没有动态");
        mEmpty = v.findViewById(R.id.empty);
        mRecyclerView = (XXRecyclerView) v.findViewById(R.id.xrv_team_dynamic);
        mLinearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);

        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.setLoadingListener(this);
        mAdapter = new DynamicAdapter(getActivity());
        mAdapter.setLoading(true);
        mAdapter.setMode(2);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void loadData() {
        // The progress state set here is cleared at the start of onGetTeamTweets, whatever the
        // answer holds.
        showProgress(true);
        mGret = "";
        mStart = 0;
        getDataByNet();
    }

    private void getDataByNet() {
        mTeamHomepagePresenter.loadTeamTweets(mTeamId, NUM_EACH_QUERY_TWEETS, mGret);
    }

    @Override
    public void dealRxEvent(Object event) {
        LogUtils.logDebug(TAG, "event name = " + event);
        // Comment, delete, update and thumb events change single adapter items. A TweetEvent puts
        // the new tweet at the top. TweetMarker, TweetCountEvent and the post index and pending
        // events reload from the first page.
        if (event instanceof TweetCommentEvent) {
            mAdapter.addCommentByTweetId(((TweetCommentEvent) event).getComment(), ((TweetCommentEvent) event).getText());

        } else if (event instanceof CommentDeleteEvent) {
            CommentDeleteEvent commentDeleteEvent = (CommentDeleteEvent) event;
            mAdapter.removeTweetComment(commentDeleteEvent.getComment());

        } else if (event instanceof IdEvent) {
            mAdapter.removeTweetById(((IdEvent) event).getText());

        } else if (event instanceof TweetEvent) {
            // After inserting at index 0 the whole list is redrawn and scrolled up so the new
            // tweet is in view.
            mAdapter.insertItem(0, ((TweetEvent) event).getTweet());
            mAdapter.notifyDataSetChanged();
            mRecyclerView.scrollToPosition(0);

        } else if (event instanceof TweetHolderEvent) {
            mAdapter.updateTweet(((TweetHolderEvent) event).getTweet());

        } else if (event instanceof EmptyEvent) {
            // Thumb state is applied only when the host is not a TeamHomepageActivity that reports
            // isShowing; in any other host it is always applied.
            if (!((getActivity() instanceof TeamHomepageActivity) && ((TeamHomepageActivity)getActivity()).isShowing())) {
                EmptyEvent emptyEvent = (EmptyEvent) event;
                mAdapter.updateTweetThumb(emptyEvent.getTweetId(), emptyEvent.getThumbState(), emptyEvent.getThumbCount());
            }

        } else if (event instanceof PostsSnapshot) {
            // Same host check as for tweet thumbs, here for post thumbs.
            if (!((getActivity() instanceof TeamHomepageActivity) && ((TeamHomepageActivity)getActivity()).isShowing())) {
                PostsSnapshot bbssSnapshot = (PostsSnapshot) event;
                mAdapter.updateBbsThumb(bbssSnapshot.getPostId(), bbssSnapshot.getThumbState(), bbssSnapshot.getThumbCount());
            }

        } else if (event instanceof TweetMarker) {
            onRefresh();

        } else if (event instanceof CommentTextEvent) {
            CommentTextEvent commentTextEvent = (CommentTextEvent) event;
            mAdapter.onPostComment(commentTextEvent);

        } else if (event instanceof CommentReplyEvent) {
            CommentReplyEvent commentReplyEvent = (CommentReplyEvent) event;
            mAdapter.removeBbsComment(commentReplyEvent.getComment());

        } else if (event instanceof PostsUpdateEvent) {
            mAdapter.removeBbsById(((PostsUpdateEvent) event).getPosts().getPostid());
        } else if (event instanceof TweetCountEvent) {
            scrollToTop(true);

        } else if (event instanceof PostsIndexEvent) {
            scrollToTop(true);

        } else if (event instanceof PostsPendingEvent) {
            scrollToTop(true);
        }
    }

    @Override
    public void onGetTeamTweets(TweetListResponse tweetListResponse) {
        showProgress(false);

        // mStart is 0 only until a non-empty page arrives after a reset, so this branch finishes a
        // refresh and re-enables paging, while later pages only end the load-more state.
        if (mStart == 0) {
            mRecyclerView.refreshComplete();
            mRecyclerView.setLoadingMoreEnabled(true);
        } else {
            mRecyclerView.resetLoadMore();
        }

        // On a first page, an empty answer shows the empty view; on a later page it stops paging,
        // and the no-more footer appears only if the server also flagged the end.
        if (tweetListResponse == null || CollectionUtils.isEmpty(tweetListResponse.getTweets())) {
            if (mStart == 0) {
                mEmpty.setVisibility(View.VISIBLE);
            } else {
                mRecyclerView.setLoadingMoreEnabled(false);
                mRecyclerView.setIsnomore(true);
                if (tweetListResponse != null && tweetListResponse.isTheend()) {
                    mRecyclerView.showNoMore();
                }
            }
        } else {
            // An empty cursor marks this answer as a first page, so the adapter's items are
            // replaced rather than appended.
            if (TextUtils.isEmpty(mGret)) {
                mAdapter.notifyDataSetChanged();
                mAdapter.setItems(tweetListResponse.getTweets());
            } else {
                mAdapter.appendItems(tweetListResponse.getTweets());
                // mStart still holds the count before this page, so after a first page of 10 the
                // next 10 are notified from position 11.
                mAdapter.notifyItemRangeInserted(mStart + 1, tweetListResponse.getTweets().size());
            }
            mStart += tweetListResponse.getTweets().size();
            // Here the cursor comes from the last tweet of this page alone, not from everything
            // loaded so far.
            Tweet last = CollectionUtils.getLast(tweetListResponse.getTweets());
            if (last != null) {
                mGret = last.getGret();
            }
            if (tweetListResponse.isTheend()) {
                mRecyclerView.showNoMore();
            }
            mEmpty.setVisibility(View.GONE);
            showContentPage();
        }
    }

    @Override
    public void onRefresh() {
        mGret = "";
        mStart = 0;
        // Issues the same request as getDataByNet after the reset, but without showing the
        // progress state that loadData shows.
        mTeamHomepagePresenter.loadTeamTweets(mTeamId, NUM_EACH_QUERY_TWEETS, mGret);
    }

    @Override
    public void onLoadMore() {
        getDataByNet();
    }

    @Override
    public void scrollToTop(boolean isNet) {
        if (isNet) {
            onRefresh();
        }
        mRecyclerView.scrollToPosition(0);
    }

    @Override
    public void onCheckIn(String group_id, int newCheckInItem) {

    }

    @Override
    public void onFollowResult(String group_id) {

    }

    @Override
    public void onGetTeamDetail(Team team) {

    }

    @Override
    public void onShowTeamDel() {

    }

}
