/*
 * Shows a paged feed of friends' tweets in a recycler view, with "may know" users, recommended
 * teams and a recommended-tweet block inserted into it. onRefresh and onLoadMore ask the tweet
 * presenter for a page keyed by two cursors, mLastTweet and mLastMayKnowTweet. onGetFriendTweets
 * treats the response as a first page when both cursors are null (it replaces the list and starts
 * the may-know user flow) and otherwise appends, then updateAdapter advances the cursors. The
 * may-know flow pages through a list of user keys 20 at a time, and the fetched users go in near
 * position 3. Presenters and an RxBus subscription are created in onCreateView, attached in
 * onViewCreated and torn down in onDestroyView; the subscription keeps the list in step with edits
 * posted from other screens.
 */
package com.tencent.PmdCampus.view.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.RxBus;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.adapter.DynamicAdapter;
import com.tencent.PmdCampus.busevent.CommentDeleteEvent;
import com.tencent.PmdCampus.busevent.CommentEvent;
import com.tencent.PmdCampus.busevent.CommentReplyEvent;
import com.tencent.PmdCampus.busevent.CommentTextEvent;
import com.tencent.PmdCampus.busevent.FeedDeleteEvent;
import com.tencent.PmdCampus.busevent.FeedLikeEvent;
import com.tencent.PmdCampus.busevent.NameEvent;
import com.tencent.PmdCampus.busevent.PostsUpdateEvent;
import com.tencent.PmdCampus.busevent.ReplyTextEvent;
import com.tencent.PmdCampus.busevent.StatusEvent;
import com.tencent.PmdCampus.busevent.StubEventI;
import com.tencent.PmdCampus.busevent.tag.TextEvent;
import com.tencent.PmdCampus.busevent.tweet.EmptyEvent;
import com.tencent.PmdCampus.busevent.tweet.IdEvent;
import com.tencent.PmdCampus.busevent.tweet.PostsSnapshot;
import com.tencent.PmdCampus.busevent.tweet.StringEvent;
import com.tencent.PmdCampus.busevent.tweet.TweetCommentEvent;
import com.tencent.PmdCampus.busevent.tweet.TweetEvent;
import com.tencent.PmdCampus.busevent.tweet.TweetHolderEvent;
import com.tencent.PmdCampus.busevent.tweet.TweetMarker;
import com.tencent.PmdCampus.busevent.tweet.TweetStub;
import com.tencent.PmdCampus.comm.pref.UserPrefs;
import com.tencent.PmdCampus.comm.utils.CollectionUtils;
import com.tencent.PmdCampus.comm.utils.DeviceUtils;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.comm.view.LoadingStateFragment;
import com.tencent.PmdCampus.comm.widget.RecylerViewPager.WrapContentLinearLayoutManager;
import com.tencent.PmdCampus.comm.widget.XXRecyclerView;
import com.tencent.PmdCampus.model.BatchQueryUserResponse;
import com.tencent.PmdCampus.model.TeamListResponse;
import com.tencent.PmdCampus.model.Tweet;
import com.tencent.PmdCampus.model.TweetResponse;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.model.UserPlaceHolder;
import com.tencent.PmdCampus.presenter.FriendTweetPresenter;
import com.tencent.PmdCampus.presenter.FriendTweetPresenterImpl;
import com.tencent.PmdCampus.presenter.MayKnowPresenter;
import com.tencent.PmdCampus.presenter.MayKnowPresenterImpl;
import com.tencent.PmdCampus.presenter.RecommendTeamsPresenter;
import com.tencent.PmdCampus.presenter.RecommendTeamsPresenterImpl;
import com.tencent.PmdCampus.view.FriendTweetsView;
import com.tencent.PmdCampus.view.IndexActivity;
import com.tencent.PmdCampus.view.decoration.LinearSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

import rx.subscriptions.CompositeSubscription;

public class DynamicFragment extends LoadingStateFragment implements XXRecyclerView.LoadingListener
        , RecommendTeamsPresenter.RecommendTeamsView, MayKnowPresenter.MayKnowView
        , FriendTweetsView
{
    private final static String TAG = "DynamicFragment";
    /**
     * Requested insert position for may-know users; findMayKnowUserPosition moves it to the end
     * when the adapter has 3 or fewer items.
     */
    private final static int sMayKnowUserInsertPosition = 3;
    /**
     * Requested insert position for recommended teams, clamped the same way.
     */
    private final static int sMayKnowTeamsPosition = 5;

    private XXRecyclerView mRecyclerView;
    private DynamicAdapter mDynamicAdapter;
    private FriendTweetPresenter mTweetsListPresenter;
    private MayKnowPresenter mUserListPresenter;
    private RecommendTeamsPresenter mRecommendTeamsPresenter;
    private ImageView goToTop;
    /**
     * Paging cursors: the last plain tweet and the last tweet with a may-know reason seen so far.
     * Both null means the next response is a first page.
     */
    private Tweet mLastTweet = null;
    private Tweet mLastMayKnowTweet = null;
    /**
     * The go-to-top button shows once the list is scrolled more than twice this height.
     */
    private int screenHeight = DeviceUtils.getDisplayHeight(CampusApplication.getAppContext());

    /**
     * Replaced in onDestroyView: an unsubscribed CompositeSubscription would at once unsubscribe
     * anything added to it later.
     */
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    /**
     * Users with their may-know reasons, from showMayKnowSimpleUsers, paged through by
     * mCurrentCursorofMayKnowUsers.
     */
    private List<User> mMayKnowUsersKeys;
    private int mCurrentCursorofMayKnowUsers = 0;
    private int mQuerySizePerTime = 20;
    /**
     * How many keys the last batch took; zipUserWithMayKnowReason uses it to find that batch
     * again.
     */
    private int mRealQueryThisTime = 0;

    public static DynamicFragment newInstance() {
        Bundle args = new Bundle();
        DynamicFragment fragment = new DynamicFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Uses the server's pos only when it lies strictly inside the list, else the end. With 10
     * tweets, pos 4 gives 4, while pos 0, 10 or 12 gives 10.
     */
    private int findGuessLikeTweetsPosition(final TweetResponse response
            , final List mAdapterItems) {
        if (response.getPos() > 0
                && response.getPos() < mAdapterItems.size())
            return response.getPos();

        return mAdapterItems.size();
    }

    /**
     * Same clamp against the adapter's current count. With 8 items, p 3 stays 3; with 2 items it
     * becomes 2, the end.
     */
    private int findMayKnowUserPosition(final int p) {
        int i = p;
        if (i <= 0 || i >= mDynamicAdapter.getItemCount()) {
            i = mDynamicAdapter.getItemCount();
        }
        return i;
    }

    private void notifyFriendsHasBeenAdd(String uid) {
        mDynamicAdapter.onFriendAdded(uid);
    }

    /**
     * Unsubscribing stops bus events from reaching an adapter whose view is gone; the fresh
     * CompositeSubscription lets the next onCreateView subscribe again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (!mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription.unsubscribe();
        }
        mCompositeSubscription = new CompositeSubscription();
        mTweetsListPresenter.detachView();
        mUserListPresenter.detachView();
        mRecommendTeamsPresenter.detachView();
    }

    @Override
    public void refreshList() {
        super.refreshList();
        LogUtils.logDebug(TAG, "refreshList");
        onRefresh();
    }

    @Override
    protected int getContentResourceId() {
        return R.layout.fragment_dynamic;
    }

    @Override
    protected int getEmptyResourceId() {
        return R.layout.partial_album_timeline_empty;
    }

    @Override
    protected boolean isStatEnabled() {
        return true;
    }

    /**
     * First load shows the spinner; onGetFriendTweets hides it.
     */
    @Override
    protected void loadData() {
        showProgress(true);
        onRefresh();
    }

    @Override
    protected void onErrorAction() {
        super.onErrorAction();
        onRefresh();
    }

    @Override
    protected void onClickErrorPage() {
        super.onClickErrorPage();
        onRefresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mRecyclerView = (XXRecyclerView) view.findViewById(R.id.fragment_dynamic_root);
        goToTop = (ImageView) view.findViewById(R.id.go_to_top);
        goToTop.setVisibility(View.GONE);
        goToTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRecyclerView.scrollToPosition(0);
            }
        });

        // The fragment receives pull-to-refresh and load-more callbacks via setLoadingListener.
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getActivity()));
        mRecyclerView.setLoadingListener(this);
        mDynamicAdapter = new DynamicAdapter(getActivity());
        mDynamicAdapter.setFragment(this);
        mRecyclerView.setAdapter(mDynamicAdapter);
        mRecyclerView.setFocusableInTouchMode(false);
        mRecyclerView.setFocusable(false);
        mRecyclerView.addItemDecoration(new LinearSpacingItemDecoration(
                LinearLayoutManager.VERTICAL,
                (int) (0.5 * DeviceUtils.getDensity(getActivity()))
                , 0)
        );


        // Presenters are rebuilt with each view and attached only in onViewCreated, so none
        // reports into a view that isn't ready.
        mTweetsListPresenter = new FriendTweetPresenterImpl();
        mUserListPresenter = new MayKnowPresenterImpl();
        mRecommendTeamsPresenter = new RecommendTeamsPresenterImpl(DynamicFragment.this);

        RxBus.getInstance().subscribe(mCompositeSubscription, new RxBus.RxEventListener() {
            @Override
            public void dealRxEvent(Object event) {
                // Only the first matching instanceof branch runs, so the branch order decides
                // which handler gets an event that matches more than one type.
                if (event instanceof TweetCommentEvent) {
                    mDynamicAdapter.addCommentByTweetId(((TweetCommentEvent) event).getComment(), ((TweetCommentEvent) event).getText());
                } else if (event instanceof CommentDeleteEvent) {
                    CommentDeleteEvent commentDeleteTweetEvent = (CommentDeleteEvent) event;
                    mDynamicAdapter.removeTweetComment(commentDeleteTweetEvent.getComment());
                } else if (event instanceof CommentEvent) {
                    CommentEvent commentDeletePopoEvent = (CommentEvent) event;
                    mDynamicAdapter.removePopoComment(commentDeletePopoEvent.getComment());
                } else if (event instanceof IdEvent) {
                    mDynamicAdapter.removeTweetById(((IdEvent) event).getText());
                    // Deleting the last item switches to the empty page.
                    if (mDynamicAdapter.getItemCount() == 0) {
                        showEmptyPage();
                    }
                } else if (event instanceof TweetEvent) {
                    // A new tweet goes on top, with a full notify, and the list scrolls up to show
                    // it.
                    mDynamicAdapter.insertItem(0, ((TweetEvent) event).getTweet());
                    mDynamicAdapter.notifyDataSetChanged();
                    mRecyclerView.scrollToPosition(0);
                } else if (event instanceof TweetHolderEvent) {
                    mDynamicAdapter.updateTweet(((TweetHolderEvent) event).getTweet());
                } else if (event instanceof EmptyEvent) {
                    EmptyEvent voteEvent = (EmptyEvent) event;
                    // Thumb-count updates are dropped while the inherited isResuming flag is set.
                    if (!isResuming) {
                        mDynamicAdapter.updateTweetThumb(voteEvent.getText(), voteEvent.getMythumb(), voteEvent.getThumbnum());
                    }
                } else if (event instanceof PostsSnapshot) {
                    if (!isResuming) {
                        PostsSnapshot voteEvent = (PostsSnapshot) event;
                        mDynamicAdapter.updateBbsThumb(voteEvent.getPostId(), voteEvent.getMythumb(), voteEvent.getThumbnum());
                    }
                } else if (event instanceof TweetMarker) {
                    // This event forces a full reload from the first page.
                    onRefresh();
                }
                else if (event instanceof StringEvent) {
                    String tweetid = ((StringEvent) event).getText();
                    if (!TextUtils.isEmpty(tweetid)) {
                        mDynamicAdapter.removeTweetById(tweetid);
                    }
                } else if (event instanceof TextEvent) {
                    // Only a TextEvent carrying this class's simple name scrolls this list; other
                    // names are ignored.
                    if (((TextEvent) event).getText().equals(DynamicFragment.class.getSimpleName())) {
                        mRecyclerView.scrollToPosition(0);
                    }
                } else if (event instanceof StatusEvent || event instanceof NameEvent) {
                    // Both events mark a user as added: the uid comes from getMessage for
                    // StatusEvent and from getName for NameEvent.
                    if (event instanceof StatusEvent) {
                        StatusEvent myfollowEvent = (StatusEvent) event;
                        notifyFriendsHasBeenAdd(myfollowEvent.getMessage());
                    } else {
                        NameEvent myfollowEvent1 = (NameEvent) event;
                        notifyFriendsHasBeenAdd(myfollowEvent1.getName());
                    }
                } else if (event instanceof StubEventI) {
                    mDynamicAdapter.notifyDataSetChanged();
                } else if (event instanceof FeedLikeEvent) {
                    FeedLikeEvent popoEvent = (FeedLikeEvent) event;
                    mDynamicAdapter.updatePopoFeed(popoEvent.getFeed());
                } else if (event instanceof ReplyTextEvent) {
                    ReplyTextEvent post1Event = (ReplyTextEvent) event;
                    mDynamicAdapter.onPopoComment(post1Event);
                } else if (event instanceof CommentTextEvent) {
                    CommentTextEvent post2Event = (CommentTextEvent) event;
                    mDynamicAdapter.onPostComment(post2Event);
                } else if (event instanceof CommentReplyEvent) {
                    CommentReplyEvent post1event = (CommentReplyEvent) event;
                    mDynamicAdapter.removeBbsComment(post1event.getComment());
                } else if (event instanceof FeedDeleteEvent) {
                    FeedDeleteEvent feedDeleteEvent = (FeedDeleteEvent) event;
                    mDynamicAdapter.removePopoById(feedDeleteEvent.getFeed().getPopoid());
                } else if (event instanceof PostsUpdateEvent) {
                    PostsUpdateEvent postsUpdateEvent = (PostsUpdateEvent) event;
                    mDynamicAdapter.removeBbsById(postsUpdateEvent.getPosts().getPostid());
                }
            }
        });

        // Uses the offset in pixels, not an item index, so the threshold is two screen heights
        // whatever the item sizes.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (mRecyclerView.computeVerticalScrollOffset() > screenHeight * 2) {
                    goToTop.setVisibility(View.VISIBLE);
                } else {
                    goToTop.setVisibility(View.GONE);
                }
            }
        });

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTweetsListPresenter.attachView(DynamicFragment.this);
        mUserListPresenter.attachView(DynamicFragment.this);
        mRecommendTeamsPresenter.attachView(DynamicFragment.this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onGetFriendTweets(TweetResponse response) {
        showProgress(false);

        // Both cursors null means this answers onRefresh. The list is cleared here, before the
        // null check, so a failed refresh leaves it empty and the check below shows the error
        // page. May-know users are requested on each refresh, even when the response is null.
        if (mLastTweet == null && mLastMayKnowTweet == null) {
            RxBus.getInstance().post(new TweetStub());
            mRecyclerView.refreshComplete();
            mUserListPresenter.loadMayKnowUsers();
            mDynamicAdapter.setItems(new ArrayList());
        } else {
            mRecyclerView.loadMoreComplete();
        }

        if (response == null) {
            if (mDynamicAdapter.getItemCount() == 0) {
                showErrorPage();
            }
        } else {
            // Stores the ctime of the newest tweet on a first page only.
            if (mLastTweet == null && mLastMayKnowTweet == null) {
                Tweet tweet = CollectionUtils.getFirst(response.getTweets());
                if (tweet != null) {
                    UserPrefs.setLatestTweetTime(getContext(), tweet.getCtime());
                }
            }
            // Load-more is turned off once the server marks the end.
            mRecyclerView.setLoadingMoreEnabled(!response.isTheend());
            if (response.isTheend()) {
                mRecyclerView.noMoreLoading();
            }
            showContentPage();
            updateAdapter(response);
            FragmentActivity activity = getActivity();
            // Seeing the feed resets the unread count on the host activity.
            if (activity != null && activity instanceof IndexActivity) {
                ((IndexActivity) activity).onGetUnreadNum(0);
            }
        }

    }

    /**
     * Requests details for the next batch of up to 20 may-know uids; does nothing once the keys
     * run out.
     */
    public void loadMayKnowSimageUser() {
        List<String> getimagesUids = offerUidsForBatchQuery(mQuerySizePerTime);
        if (getimagesUids == null || getimagesUids.size() == 0) {
            return;
        }
        mUserListPresenter.loadUserList(getimagesUids);
    }

    public void unLikeTweets(String tweetId) {

    }

    private void updateAdapter(TweetResponse response) {
        // An empty page after the first shows the no-more toast and leaves the cursors as they
        // were.
        if (mLastTweet != null && response.getTweets().size() <= 0) {
            showToast("没有更多了");
        } else {
            if (mLastTweet == null && mLastMayKnowTweet == null) {
                List nativeList = new ArrayList();
                if (CollectionUtils.isEmpty(response.getTweets())) {
                    // An empty first page becomes a single Tweet of type -1, so the list is not
                    // left with no items.
                    Tweet adTweet = new Tweet();
                    adTweet.setType(-1);
                    nativeList.add(adTweet);
                    mDynamicAdapter.setItems(nativeList);
                } else if (!CollectionUtils.isEmpty(response.getTweets())) {
                    nativeList.addAll(response.getTweets());
                    if (response.getRecommendTweets() != null)
                        nativeList.add(findGuessLikeTweetsPosition(response, nativeList), response.getRecommendTweets());
                    mDynamicAdapter.setItems(nativeList);
                }
                mDynamicAdapter.notifyDataSetChanged();
            } else {

                if (!CollectionUtils.isEmpty(response.getTweets())) {
                    // Taken before appending: with 12 items and 20 new tweets, the range starts at
                    // 13 and covers 20 items.
                    final int start = mDynamicAdapter.getItemCount() + 1;
                    mDynamicAdapter.appendItems(response.getTweets());
                    mDynamicAdapter.notifyItemRangeInserted(start, response.getTweets().size());
                }
            }
            // Runs for first pages and later pages alike, so the next onLoadMore continues after
            // this page.
            reSetLastTweet(response.getTweets());
        }
    }

    /**
     * Walks the whole page, so each cursor ends on the last tweet of its kind. For [A, B with a
     * reason, C], mLastTweet becomes C and mLastMayKnowTweet becomes B. A cursor keeps its value
     * when the page has no tweet of that kind.
     */
    private void reSetLastTweet(List<Tweet> tweets) {
        for (int i = 0; i < tweets.size(); i++) {
            if (!TextUtils.isEmpty(tweets.get(i).getMayKonwReason())) {
                mLastMayKnowTweet = tweets.get(i);
            } else {
                mLastTweet = tweets.get(i);
            }
        }
    }

    @Override
    public void onRefresh() {
        // Clearing both cursors makes onGetFriendTweets treat the reply as a first page.
        mLastTweet = null;
        mLastMayKnowTweet = null;
        mTweetsListPresenter.refreshFriendTweets(mLastTweet, mLastMayKnowTweet, 20);
    }

    @Override
    public void onLoadMore() {
        // Continues from the cursors that reSetLastTweet set; the page size is 20.
        mTweetsListPresenter.refreshFriendTweets(mLastTweet, mLastMayKnowTweet, 20);
    }

    @Override
    public void showMayKnowSimpleUsers(BatchQueryUserResponse response){
        // A null user list counts as empty. When there are no keys, a list with one
        // UserPlaceHolder still goes in, and the batch load then returns at once. Resetting the
        // cursor to 0 restarts paging with each new key list.
        if (response != null) {
            mMayKnowUsersKeys = (response.getUsers() == null ? new ArrayList<User>() : response.getUsers());
            if (mMayKnowUsersKeys.size()  == 0) {
                final int position = findMayKnowUserPosition(sMayKnowUserInsertPosition);
                List<User> mUserList = new ArrayList<>();
                mUserList.add(new UserPlaceHolder(0));
                mDynamicAdapter.insertUserList(mUserList,position);
            }
            mCurrentCursorofMayKnowUsers = 0;
            loadMayKnowSimageUser();
        }
    }

    @Override
    public void showUserList(BatchQueryUserResponse response) {
        if(response != null){
            // The position is clamped against the count at the time the reply arrives, not at the
            // time of the request.
            final int position = findMayKnowUserPosition( sMayKnowUserInsertPosition);
            List<User> users = response.getUsers();
            List<User> mUserList = null;
            if (users == null || users.size() == 0) {
                mUserList = new ArrayList<>();
            } else {
                // At most 15 users are shown; with fewer than 3, a UserPlaceHolder is added to the
                // response's own list.
                if (users.size() > 15) {
                    users = users.subList(0, 15);
                }
                if (users.size() < 3)
                    users.add(new UserPlaceHolder(0));
                mUserList = zipUserWithMayKnowReason(users);
            }
            mDynamicAdapter.insertUserList(mUserList,position);
        }
    }

    // Takes the next batch of uids from the may-know list and advances the cursor past them.
    private List<String> offerUidsForBatchQuery(int sizePerTime) {
        // Reads mMayKnowUsersKeys, so showMayKnowSimpleUsers must have set it first. With 45 keys
        // and a size of 20, successive calls take keys 0–19, 20–39 and then 40–44
        // (mRealQueryThisTime 5), and after that they return an empty list.
        List<String> getimagesUids = new ArrayList<>();
        int i = mCurrentCursorofMayKnowUsers;
        mRealQueryThisTime = 0;
        for (; i < mCurrentCursorofMayKnowUsers + sizePerTime && i < mMayKnowUsersKeys.size(); i++) {
            getimagesUids.add(mMayKnowUsersKeys.get(i).getUid());
            mRealQueryThisTime++;
        }
        mCurrentCursorofMayKnowUsers = i;
        return getimagesUids;
    }

    // Copies the may-know reason from the last queried batch onto the matching users; placeholders pass through.
    private List<User> zipUserWithMayKnowReason(List<User> users) {
        List<User> filterdUsers = new ArrayList<>();
        for (int i = 0; i < users.size(); i++) {
            User user = users.get(i);
            if (!(user instanceof UserPlaceHolder)) {
                // Searches only the last batch, from cursor minus mRealQueryThisTime up to the
                // cursor; after taking keys 20–39 that is 20 to 39. Users not found there are
                // dropped, and input order is kept.
                for (int j = mCurrentCursorofMayKnowUsers - mRealQueryThisTime; j < mCurrentCursorofMayKnowUsers; j++) {
                    if (TextUtils.equals(user.getUid(), mMayKnowUsersKeys.get(j).getUid())) {
                        user.setMay_know_reason(mMayKnowUsersKeys.get(j).getMay_know_reason());
                        filterdUsers.add(user);
                        break;
                    }
                }
            } else {
                filterdUsers.add(user);
            }
        }
        return filterdUsers;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onGetRecommendTeams(TeamListResponse response) {
        // Null or empty team lists insert nothing; otherwise the teams go at position 5, or at the
        // end if the list is shorter.
        if (response != null && !CollectionUtils.isEmpty(response.getTeams())) {
            final int position = findMayKnowUserPosition(sMayKnowTeamsPosition);
            mDynamicAdapter.insertTeamList(response.getTeams(),position);
        }
    }

    @Override
    public void onSearch(String key, TeamListResponse response) {
    }
}
