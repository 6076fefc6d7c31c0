/*
 * Shows the posts and nearby users for one map location, given as a latitude, a longitude and a
 * place name. onCreate reads the coordinates from saved state or from the launching intent, builds
 * the list, and asks the presenter for the nearby users and the first page of posts.
 * onGetPoiUsersAndTweets rebuilds the adapter with a user row at position 0 followed by posts, and
 * onGetPoiTweets appends later pages using lastTweet as the cursor. Bus events posted elsewhere
 * update the same adapter in place. Coordinates travel as ints scaled by one million, both in
 * intents and in saved state.
 */
package com.tencent.PmdCampus.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.EventBus;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.adapter.DynamicAdapter;
import com.tencent.PmdCampus.busevent.CommentDeleteEvent;
import com.tencent.PmdCampus.busevent.tag.TextEvent;
import com.tencent.PmdCampus.busevent.tweet.EmptyEvent;
import com.tencent.PmdCampus.busevent.tweet.IdEvent;
import com.tencent.PmdCampus.busevent.tweet.PostsSnapshot;
import com.tencent.PmdCampus.busevent.tweet.TweetCommentEvent;
import com.tencent.PmdCampus.busevent.tweet.TweetEvent;
import com.tencent.PmdCampus.busevent.tweet.TweetHolderEvent;
import com.tencent.PmdCampus.busevent.tweet.TweetMarker;
import com.tencent.PmdCampus.comm.utils.CollectionUtils;
import com.tencent.PmdCampus.comm.utils.DeviceUtils;
import com.tencent.PmdCampus.comm.utils.SafeExtras;
import com.tencent.PmdCampus.comm.utils.TweetListUtils;
import com.tencent.PmdCampus.comm.view.LoadingActivity;
import com.tencent.PmdCampus.comm.widget.XXRecyclerView;
import com.tencent.PmdCampus.model.Tweet;
import com.tencent.PmdCampus.model.TweetResponse;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.model.UserListResponse;
import com.tencent.PmdCampus.presenter.PoiPresenter;
import com.tencent.PmdCampus.presenter.PoiPresenterImpl;
import com.tencent.PmdCampus.view.fragment.DynamicFragment;

import java.util.ArrayList;
import java.util.List;

import rx.subscriptions.CompositeSubscription;

public class TweetPoiActivity extends LoadingActivity
        implements XXRecyclerView.LoadingListener, PoiPresenter.PoiView, FriendTweetsView {

    /**
     * Keys shared by start, onCreate and onSaveInstanceState; latitude and longitude under these
     * keys are ints in millionths of a degree, not floats.
     */
    public static final String EXTRA_LAT = "com.tencent.campusx.extras.EXTRA_LAT";
    public static final String EXTRA_LNG = "com.tencent.campusx.extras.EXTRA_LNG";
    public static final String EXTRA_LOCATION_NAME = "com.tencent.campusx.extras.EXTRA_LOCATION_NAME";
    private ImageView goToTopView;

    private XXRecyclerView recyclerView;

    private float lat;

    private float lng;

    private PoiTweetAdapter adapter;

    private String locationName;

    /**
     * Display height in pixels, read once in onCreate; the go-to-top button appears only once the
     * scroll offset passes twice this value.
     */
    private int screenHeight;

    private final CompositeSubscription subscriptions = new CompositeSubscription();

    private PoiPresenter presenter;

    /**
     * Last post of the most recently received page, passed to loadPoiTweets as the paging cursor;
     * onRefresh sets it to null so paging starts over.
     */
    private Tweet lastTweet;

    /**
     * Must run before setupListeners and registerBusEvents, because both use recyclerView, adapter
     * and goToTopView, which are assigned here.
     */
    private void setupViews() {
        setTitle(locationName);
        setEmpty("这里还没有人发动态哦");
        recyclerView = (XXRecyclerView) findViewById(R.id.fragment_dynamic_root);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setLoadingListener(this);
        adapter = new PoiTweetAdapter(this, lat, lng);
        adapter.setLoading(true);
        recyclerView.setAdapter(adapter);
        goToTopView = (ImageView)findViewById(R.id.go_to_top);
        goToTopView.setVisibility(View.GONE);
    }

    private void setupListeners() {
        goToTopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.scrollToPosition(0);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // With a screen height of 1920 px, the button shows once the list has scrolled
                // more than 3840 px, and hides again on the way back up.
                if (TweetPoiActivity.this.recyclerView.computeVerticalScrollOffset() > screenHeight * 2) {
                    goToTopView.setVisibility(View.VISIBLE);
                } else {
                    goToTopView.setVisibility(View.GONE);
                }
            }
        });
    }

    private void registerBusEvents() {
        // The listener is added to subscriptions, so unregisterBusEvents in onDestroy cancels it
        // along with everything else in that set.
        EventBus.getInstance().register(subscriptions, new EventBus.RxEventListener() {
            @Override
            public void dealRxEvent(Object event) {
                if (event instanceof TweetCommentEvent) {
                    adapter.addCommentByTweetId(((TweetCommentEvent) event).getComment(),
                            ((TweetCommentEvent) event).getText());
                } else if (event instanceof CommentDeleteEvent) {
                    adapter.removeTweetComment(((CommentDeleteEvent) event).getComment());
                } else if (event instanceof IdEvent) {
                    adapter.removeTweetById(((IdEvent) event).getText());
                    // When deleting a post brings the item count to zero, the list is swapped for
                    // the empty page.
                    if (adapter.getItemCount() == 0) {
                        showEmptyPage();
                    }
                } else if (event instanceof TweetEvent) {
                    // A new post is inserted only if the list already has content and the
                    // presenter judges it near this location; index 1 leaves position 0 for the
                    // user row placed by onGetPoiUsersAndTweets.
                    if (adapter.getItemCount() > 0 && presenter.isNearby((TweetEvent) event, lat, lng)) {
                        adapter.insertItem(1, ((TweetEvent) event).getTweet());
                        adapter.notifyDataSetChanged();
                        recyclerView.scrollToPosition(0);
                    }

                } else if (event instanceof TweetHolderEvent) {
                    adapter.updateTweet(((TweetHolderEvent) event).getTweet());
                } else if (event instanceof EmptyEvent) {
                    // Thumb updates are ignored while the inherited mIsShowing flag is true.
                    if (mIsShowing) {
                        return;
                    }
                    EmptyEvent emptyEvent = (EmptyEvent) event;
                    adapter.updateTweetThumb(emptyEvent.getTweetId(), emptyEvent.getThumbState(), emptyEvent.getThumbCount());

                } else if (event instanceof PostsSnapshot) {
                    if (mIsShowing) {
                        return;
                    }
                    PostsSnapshot postsSnapshot = (PostsSnapshot) event;
                    adapter.updateBbsThumb(postsSnapshot.getPostsId(), postsSnapshot.getThumbState(), postsSnapshot.getThumbCount());
                } else if (event instanceof TweetMarker) {
                    // A TweetMarker event triggers a full reload, the same as pull-to-refresh.
                    TweetPoiActivity.this.onRefresh();
                }

                // This is a separate if, not part of the else-if chain above, so a TextEvent whose
                // text equals DynamicFragment's simple name always scrolls the list to the top.
                if (event instanceof TextEvent &&
                        ((TextEvent) event).getText().equals(DynamicFragment.class.getSimpleName())) {
                    recyclerView.scrollToPosition(0);
                }
            }
        });


    }

    private void unregisterBusEvents() {
        if (!subscriptions.isUnsubscribed()) {
            subscriptions.unsubscribe();
        }
    }

    @Override
    protected int getContentResourceId() {
        return R.layout.activity_tweet_poi;
    }

    @Override
    protected int getEmptyResourceId() {
        return R.layout.partial_loading_empty_no_new_friend;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            // Saved state takes precedence over the intent. A stored 22500000 decodes to 22.5f,
            // and a missing key yields 0, giving a coordinate of 0.0.
            lat = (float) (SafeExtras.safeGetIntOrZero(savedInstanceState, EXTRA_LAT) * 1.0 / 1e6);
            lng = (float) (SafeExtras.safeGetIntOrZero(savedInstanceState, EXTRA_LNG) * 1.0 / 1e6);
            locationName = SafeExtras.safeGetString(savedInstanceState, EXTRA_LOCATION_NAME);
        } else {
            lat = (float) (SafeExtras.safeGetIntExtraOrZero(getIntent(), EXTRA_LAT) * 1.0 / 1e6);
            lng = (float) (SafeExtras.safeGetIntExtraOrZero(getIntent(), EXTRA_LNG) * 1.0 / 1e6);
            locationName = SafeExtras.safeGetStringExtra(getIntent(), EXTRA_LOCATION_NAME);
        }

        screenHeight = DeviceUtils.getDisplayHeight(CampusApplication.getAppContext());
        // 绑定事件到视图上
        setupViews();
        setupListeners();
        registerBusEvents();
        // The presenter is created only after the views and the adapter exist, because its
        // callbacks write into them; loadNearby starts the first combined load of users and posts.
        presenter = new PoiPresenterImpl();
        presenter.attachView(this);
        presenter.loadNearby(lat, lng);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activitiy_tweet_poi_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Bus listeners are cancelled and the presenter detached, so that no event or callback
        // reaches the views of a destroyed activity.
        unregisterBusEvents();
        presenter.detachView();
    }

    @Override
    public void onError() {
        showProgress(false);
        showErrorPage();
    }

    @Override
    protected void onErrorAction() {
        // Retrying from the error page shows progress again and reruns the same path as a refresh.
        showProgress(true);
        onRefresh();
    }

    @Override
    public void onGetFriendTweets(TweetResponse feeds) {

    }

    @Override
    public void onGetPoiTweets(TweetResponse tweetResponse) {
        // The load-more state is reset for every page, whether or not the page brought any posts.
        recyclerView.resetLoadMore();

        if (CollectionUtils.isEmpty(tweetResponse.getTweets())) {
            if (tweetResponse.isTheend()) {
                showToast("没有更多了");
            }
        } else {
            // The offset is taken before appending. With 11 items and 5 new posts, the insert
            // notice covers positions 12 to 16 because of the added 1.
            int offset = adapter.getItemCount();
            adapter.appendItems(tweetResponse.getTweets());
            adapter.notifyItemRangeInserted(offset + 1, tweetResponse.getTweets().size());
            // The cursor advances only when a page is non-empty, so an empty page keeps the
            // previous lastTweet.
            lastTweet = CollectionUtils.getLast(tweetResponse.getTweets());
        }


    }

    @Override
    public void onGetPoiUsers(UserListResponse userListResponse) {
    }

    @Override
    public void onGetPoiUsersAndTweets(UserListResponse userListResponse, TweetResponse tweetResponse) {
        showProgress(false);
        recyclerView.refreshComplete();
        // The empty page is shown only when both users and posts are empty; if either has entries,
        // the list is rebuilt.
        if (CollectionUtils.isEmpty(userListResponse.getUsers()) && CollectionUtils.isEmpty(tweetResponse.getTweets())) {
            showEmptyPage();
        } else {
            // A fresh list replaces all old items. The whole user List, even if empty, then goes
            // in as a single item at position 0, which getItemViewType maps to the user row, and
            // the posts follow it.
            ArrayList<Object> insertItems = new ArrayList<>();
            adapter.setItems(insertItems);
            adapter.insertItem(0, userListResponse.getUsers());
            adapter.appendItems(tweetResponse.getTweets());
            adapter.notifyDataSetChanged();
            lastTweet = CollectionUtils.getLast(tweetResponse.getTweets());
        }
    }

    @Override
    public void onLoadMore() {
        presenter.loadPoiTweets(lastTweet, lat, lng);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_write) {
            openCreateTweet();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onRefresh() {
        // Clearing the cursor first means the next onLoadMore after this reload continues from the
        // fresh first page.
        lastTweet = null;
        presenter.loadNearby(lat, lng);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // This mirrors onCreate's decoding: each coordinate is multiplied by 1e6 and truncated to
        // an int, which keeps at most six decimal places.
        outState.putInt(EXTRA_LAT, (int) (lat * 1e6));
        outState.putInt(EXTRA_LNG, (int) (lng * 1e6));
        outState.putString(EXTRA_LOCATION_NAME, locationName);
    }

    public void unLikeTweets(String tweetId) {
    }

    private void openCreateTweet() {
        CreateTweetActivity.launchMe(this);
    }

    /**
     * Makes a post row open this screen for that post's coordinates and location name; when tweet
     * is null, clicks do nothing.
     */
    public static void setOnClickListener(final Context context,
                                          View itemView,
                                          final Tweet tweet) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tweet != null) {
                    TweetPoiActivity.start(context, tweet.getLat(), tweet.getLng(), tweet.getContent().getLocation_name());
                }
            }
        });
    }

    /**
     * Coordinates are encoded as ints in millionths of a degree, so 22.5f is stored as 22500000,
     * matching how onCreate decodes them.
     */
    public static void start(Context context, float lat, float lng, String locationName) {
        Intent intent = new Intent(context, TweetPoiActivity.class);
        intent.putExtra(EXTRA_LAT, (int) (lat * 1e6));
        intent.putExtra(EXTRA_LNG, (int) (lng * 1e6));
        intent.putExtra(EXTRA_LOCATION_NAME, locationName);
        context.startActivity(intent);
    }

    /**
     * Adds a user-row view type on top of DynamicAdapter; the lat and lng fields are handed only
     * to the user-row holder.
     */
    private static class PoiTweetAdapter extends DynamicAdapter {

        private float lat;

        private float lng;

        public PoiTweetAdapter(Activity activity, float lat, float lng) {
            super(activity);
            this.lat = lat;
            this.lng = lng;
        }

        private void bindUserList(TweetListUtils.HeadersHolder holder, List<User> obj) {
            // The adapter is cleared before refilling, so a recycled row shows only the current
            // users.
            holder.headersAdapter.clear();
            holder.headersAdapter.addAll(obj);
            holder.headersAdapter.notifyDataSetChanged();
        }


        @Override
        public int getItemViewType(int position) {
            Object entity = items.get(position);
            // Only a List that is empty or whose first element is a User maps to the user row.
            // Every other item type is left to DynamicAdapter.
            if (entity instanceof List && (((List)entity).isEmpty() || ((List)entity).get(0) instanceof User)) {
                return R.layout.item_dynamic_users;
            } else {
                return super.getItemViewType(position);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Binding goes through getItemViewType, so the cast to List<User> happens only for
            // items that passed the user-row test.
            if (getItemViewType(position) == R.layout.item_dynamic_users) {
                List<User> users = (List<User>) items.get(position);
                bindUserList(((TweetListUtils.HeadersHolder)holder), users);
            } else {
                super.onBindViewHolder(holder, position);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The user row's view type is its layout id, so one constant identifies it in
            // getItemViewType, onCreateViewHolder and onBindViewHolder.
            if (viewType == R.layout.item_dynamic_users) {
                return TweetListUtils.createUsersHolder(parent, lat, lng);
            } else {
                return super.onCreateViewHolder(parent, viewType);
            }
        }
    }

}
