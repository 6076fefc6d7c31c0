/*
 * Shows a three-column grid of pictures drawn from tweets, chosen by the album type in the intent.
 * A user album pages by offset through TweetListPresenter; a team album pages by cursor through
 * TeamAlbumPresenter. Each response is flattened by toAlbums into grid items that replace the grid
 * on a first page or are appended by appendAlbums later, while the raw tweets are kept in tweets
 * for the picture browser and for event updates. Refresh clears tweets, offset and cursor before
 * reloading, and a result that leaves fewer than twenty grid items triggers another page at once.
 * Bus events adjust comment or thumb counts on the matching stored tweet or force a refresh.
 */
package com.tencent.PmdCampus.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.EventBus;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.adapter.GridAlbumAdapter;
import com.tencent.PmdCampus.busevent.CommentEvent;
import com.tencent.PmdCampus.busevent.CommentDeleteEvent;
import com.tencent.PmdCampus.busevent.FeedDeleteEvent;
import com.tencent.PmdCampus.busevent.ReplyTextEvent;
import com.tencent.PmdCampus.busevent.tweet.EmptyEvent;
import com.tencent.PmdCampus.busevent.tweet.IdEvent;
import com.tencent.PmdCampus.busevent.tweet.TweetCommentEvent;
import com.tencent.PmdCampus.busevent.tweet.TweetHolderEvent;
import com.tencent.PmdCampus.comm.utils.CollectionUtils;
import com.tencent.PmdCampus.comm.utils.DeviceUtils;
import com.tencent.PmdCampus.comm.utils.SafeExtras;
import com.tencent.PmdCampus.comm.view.BaseActivity;
import com.tencent.PmdCampus.comm.widget.XXRecyclerView;
import com.tencent.PmdCampus.model.Album;
import com.tencent.PmdCampus.model.Tweet;
import com.tencent.PmdCampus.model.TweetListResponse;
import com.tencent.PmdCampus.model.TweetResponse;
import com.tencent.PmdCampus.presenter.TeamAlbumPresenter;
import com.tencent.PmdCampus.presenter.TeamAlbumPresenterImpl;
import com.tencent.PmdCampus.presenter.TweetListPresenter;
import com.tencent.PmdCampus.presenter.TweetPresenterImpl2;

import java.util.ArrayList;
import java.util.List;

import rx.subscriptions.CompositeSubscription;

public class AlbumsActivity extends BaseActivity implements XXRecyclerView.LoadingListener, TweetListPresenter.TweetListView, TeamAlbumPresenter.TeamAlbumView {
    public static final String INTENT_DATA_UID = "intent_data_uid";
    public static final String INTENT_DATA_IS_CAN_LOAD_MORE = "intent_data_is_can_load_more";
    public static final String INTENT_DATA_ALBUM_TYPE = "intent_data_album_type";
    public static final String INTENT_DATA_ALBUM_TEAMID = "intent_data_album_teamid";

    /**
     * Column count shared by the grid layout manager and the spacing decoration.
     */
    public static final int GRID_LINE_NUM = 3;
    public static final int TYPE_USER_ALBUM = 0;
    public static final int TYPE_TEAM_ALBUM = 1;

    /**
     * Page size for both loaders, and also the grid item count below which another page is fetched
     * straight away.
     */
    public static final int NUM_EACH_QUERY_TWEETS = 20;

    private XXRecyclerView recyclerView;
    private GridAlbumAdapter adapter;
    /**
     * Raw tweets received so far; in user mode its size always equals offset, since both grow by
     * the same page and are reset together in onRefresh.
     */
    private List<Tweet> tweets = new ArrayList<Tweet>();

    private String teamId;
    /**
     * Cursor for the next team page, taken from the last stored tweet's getGret; empty means the
     * next team response is treated as a first page.
     */
    private String nextCursor = "";

    private boolean isSelf;
    private int albumType;

    private TweetListPresenter albumPresenter;
    private TeamAlbumPresenter teamAlbumPresenter;

    private CompositeSubscription subscriptions = new CompositeSubscription();

    private String userId;
    private int offset;

    /**
     * No album type is put here, so onCreate reads 0 and shows a user album; a team album needs
     * INTENT_DATA_ALBUM_TYPE and INTENT_DATA_ALBUM_TEAMID from the caller.
     */
    public static void launchMe(Context context, String uid, boolean isCanLoadMore) {
        Intent intent = new Intent(context, AlbumsActivity.class);
        intent.putExtra(INTENT_DATA_UID, uid);
        intent.putExtra(INTENT_DATA_IS_CAN_LOAD_MORE, isCanLoadMore);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grid_album);
        userId = SafeExtras.safeGetStringExtra(getIntent(), INTENT_DATA_UID);
        teamId = SafeExtras.safeGetStringExtra(getIntent(), INTENT_DATA_ALBUM_TEAMID);
        albumType = SafeExtras.safeGetIntExtraOrZero(getIntent(), INTENT_DATA_ALBUM_TYPE);

        // isSelf decides whether a first page gets an add-button item; team albums never get one,
        // and among user albums only the current user's does.
        if (isTeamAlbum()) {
            setTitle("相册");
            isSelf = false;
        } else {
            if (TextUtils.equals(CampusApplication.getInstance().getCurrentUser().getUid(), userId)) {
                isSelf = true;
                setTitle("我的相册");
            } else {
                setTitle("Ta的相册");
            }
        }
        // Both presenters are attached whatever the album type, and onDestroy detaches both.
        albumPresenter = new TweetPresenterImpl2(this);
        albumPresenter.attachView(this);
        teamAlbumPresenter = new TeamAlbumPresenterImpl(this);
        teamAlbumPresenter.attachView(this);
        setupRecyclerView();
        loadAlbums();

        // Each counting branch changes only the first stored tweet that matches and then returns.
        EventBus.getInstance().subscribe(subscriptions, new EventBus.RxEventListener() {

            @Override
            public void dealRxEvent(Object obj) {

                // A CommentEvent lowers, and a ReplyTextEvent raises, the inner comment total of a
                // type 100 tweet whose popo id equals the event's resource id or text.
                if (obj instanceof CommentEvent) {
                    for (int i = 0; i < tweets.size(); i++) {
                        if (tweets.get(i).getType() == 100 && TextUtils.equals(((CommentEvent) obj).getComment().getResourceid(), tweets.get(i).getPopo().getPopoid())) {
                            tweets.get(i).getInnercomments().setTotal(tweets.get(i).getInnercomments().getTotal() - 1);
                            return;
                        }
                    }
                } else if (obj instanceof ReplyTextEvent) {
                    for (int i = 0; i < tweets.size(); i++) {
                        if (tweets.get(i).getType() == 100 && TextUtils.equals(((ReplyTextEvent) obj).getText(), tweets.get(i).getPopo().getPopoid())) {
                            tweets.get(i).getInnercomments().setTotal(tweets.get(i).getInnercomments().getTotal() + 1);
                            return;
                        }
                    }
                } else if (obj instanceof TweetHolderEvent) {
                    onRefresh();
                    recyclerView.scrollToPosition(0);
                } else if (obj instanceof TweetCommentEvent) {
                    for (int i = 0; i < tweets.size(); i++) {
                        if (TextUtils.equals(((TweetCommentEvent) obj).getText(), tweets.get(i).getTweetid())) {
                            tweets.get(i).getInnercomments().setTotal(tweets.get(i).getInnercomments().getTotal() + 1);
                            return;
                        }
                    }
                } else if (obj instanceof CommentDeleteEvent) {
                    for (int i = 0; i < tweets.size(); i++) {
                        if (TextUtils.equals(((CommentDeleteEvent) obj).getComment().getResourceid(), tweets.get(i).getTweetid())) {
                            tweets.get(i).getInnercomments().setTotal(tweets.get(i).getInnercomments().getTotal() - 1);
                            return;
                        }
                    }
                } else if (obj instanceof IdEvent || obj instanceof FeedDeleteEvent) {
                    onRefresh();
                } else if (obj instanceof EmptyEvent) {
                    // Copies the thumb flag and thumb count from the event onto the stored tweet
                    // with that id.
                    EmptyEvent event = (EmptyEvent) obj;
                    for (int i = 0; i < tweets.size(); i++) {
                        if (TextUtils.equals(event.getTweetId(), tweets.get(i).getTweetid())) {
                            tweets.get(i).setMythumb(event.getMythumb());
                            tweets.get(i).setThumbnum(event.getThumbnum());
                            return;
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        albumPresenter.detachView();
        teamAlbumPresenter.detachView();
        if (!subscriptions.isUnsubscribed()) subscriptions.unsubscribe();
    }

    private boolean isTeamAlbum() {
        return albumType == TYPE_TEAM_ALBUM;
    }

    private void loadAlbums() {
        // Team albums page by cursor and user albums by offset; both ask for twenty tweets.
        if (isTeamAlbum()) {
            teamAlbumPresenter.loadTeamAlbums(teamId, NUM_EACH_QUERY_TWEETS, nextCursor);
        } else {
            if (!isSelf) {
            }
            albumPresenter.getTweetList(userId, offset, NUM_EACH_QUERY_TWEETS);
        }
    }

    private void setupRecyclerView() {
        recyclerView = (XXRecyclerView) findViewById(R.id.grid_album_recyclerview);
        // The same column count is given to the spacing decoration.
        GridLayoutManager manager = new GridLayoutManager(this, GRID_LINE_NUM);

        recyclerView.setLayoutManager(manager);
        recyclerView.setPullRefreshEnabled(true);
        if (!isSelf) {
        }
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setLoadingListener(this);
        // Gap of 15 dp in pixels, e.g. 30 px at density 2.0, which GridSpacingDecoration splits
        // among the cells.
        int spacing = (int) (15 * DeviceUtils.getDensity(this));
        recyclerView.addItemDecoration(new GridSpacingDecoration(GRID_LINE_NUM, spacing));
        adapter = new GridAlbumAdapter(this);
        adapter.setOnItemClickListener(new GridAlbumAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The browser receives the filtered stored tweets, the picture URL of the tapped
                // grid item and flags saying it may load more and came from an album.
                Intent intent = new Intent(AlbumsActivity.this, AlbumBrowseActivity.class);
                intent.putParcelableArrayListExtra("intent_data_tweet_list", AlbumBrowseActivity.filterTweets(tweets));
                intent.putExtra("intent_data_url", adapter.getAlbumList().get(position).getPicUrl());
                intent.putExtra("intent_data_can_load_more", true);
                intent.putExtra("intent_data_hide_detail", false);
                intent.putExtra("intent_data_is_team_album", isTeamAlbum());
                intent.putExtra("intent_data_is_from_album", true);
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Flattens tweets into grid items: type 0 gives one item per content picture, type 100 one per
     * picture of its popo content, type 200 a single item with the head image and the dynamic head
     * as video URL; other types give nothing. Each item keeps its tweet id. With hasAddBtn an
     * add-button item goes first, e.g. two type 0 tweets with 3 and 1 pictures give five items
     * with the add button at index 0.
     */
    private List<Album> toAlbums(List<Tweet> tweets, boolean hasAddBtn) {
        List<Album> albums = new ArrayList<Album>();
        for (int i = 0; i < tweets.size(); i++) {
            switch (tweets.get(i).getType()) {
                case 0:
                    for (String pic : tweets.get(i).getContentPics()) {
                        Album album = new Album();
                        album.setPicUrl(pic);
                        album.setTweetid(tweets.get(i).getTweetid());
                        albums.add(album);
                    }
                    break;
                case 100:
                    for (String pic : tweets.get(i).getPopo().getContent().getPics()) {
                        Album album = new Album();
                        album.setPicUrl(pic);
                        album.setTweetid(tweets.get(i).getTweetid());
                        albums.add(album);
                    }
                    break;
                case 200:
                    Album head = new Album();
                    head.setPicUrl(tweets.get(i).getUserhead().getHead());
                    head.setVideoUrl(tweets.get(i).getUserhead().getDynamichead());
                    head.setTweetid(tweets.get(i).getTweetid());
                    albums.add(head);
                    break;
            }
        }

        if (hasAddBtn) {
            Album addBtn = new Album();
            addBtn.setAddBtn(true);
            albums.add(0, addBtn);
        }
        return albums;
    }

    @Override
    public void onRefresh() {
        // All paging state is reset before loadAlbums, so the response is handled as a first page
        // in either mode.
        tweets.clear();
        offset = 0;
        nextCursor = "";
        loadAlbums();
        if (!isSelf) {
        }

        recyclerView.setLoadingMoreEnabled(true);
    }

    @Override
    public void onLoadMore() {
        // Same requests as loadAlbums; the current offset or cursor makes the result a later page.
        if (isTeamAlbum()) {
            teamAlbumPresenter.loadTeamAlbums(teamId, NUM_EACH_QUERY_TWEETS, nextCursor);

        } else {
            albumPresenter.getTweetList(userId, offset, NUM_EACH_QUERY_TWEETS);
        }
    }

    /**
     * Appends a later page's grid items, without an add button, and notifies their range.
     * Insertion starts after the grid items already in the list (plus the refresh header); one
     * tweet can give several grid items.
     */
    private void appendAlbums(List<Tweet> pageTweets) {
        List<Album> albums = toAlbums(pageTweets, false);
        int start = adapter.getAlbumList().size();
        adapter.addAlbumList(albums);
        adapter.notifyItemRangeInserted(start + 1, albums.size());
    }

    @Override
    public void onGetTweetList(TweetResponse response) {
        // offset is still the value this request used, so 0 means a refresh or first load whose
        // indicator is ended; otherwise the load-more indicator is ended.
        if (offset == 0) {
            recyclerView.refreshComplete();
        } else {
            recyclerView.resetLoadMore();
        }
        if (response != null && !CollectionUtils.isEmpty(response.getTweets())) {
            if (offset == 0) {
                adapter.setAlbumList(toAlbums(response.getTweets(), isSelf));
                if (response.getTweets().size() >= 10 && !isSelf) {
                }
                adapter.notifyDataSetChanged();
            } else {
                appendAlbums(response.getTweets());
            }
            // offset and tweets grow by the same page, e.g. a first page of 20 tweets makes the
            // next request start at offset 20.
            offset += response.getTweets().size();
            tweets.addAll(response.getTweets());
            if (CollectionUtils.isEmpty(response.getTweets())) {
            } else if (adapter.getItemCount() < NUM_EACH_QUERY_TWEETS) {
                onLoadMore();
            }

        } else if (response != null && offset == 0) {
            adapter.setAlbumList(toAlbums(tweets, isSelf));
            adapter.notifyDataSetChanged();
        } else if (adapter.getItemCount() > 0) {
            showToast("没有更多了");
        }
    }

    @Override
    public void onGetTeamAlbums(TweetListResponse response) {
        // An empty cursor marks a first team page, so the refresh indicator is ended and the grid
        // is replaced rather than appended to.
        if (TextUtils.isEmpty(nextCursor)) {
            recyclerView.refreshComplete();
        } else {
            recyclerView.resetLoadMore();
        }
        if (response != null && !CollectionUtils.isEmpty(response.getTweets())) {
            if (TextUtils.isEmpty(nextCursor)) {
                adapter.setAlbumList(toAlbums(response.getTweets(), isSelf));
                adapter.notifyDataSetChanged();
            } else {
                appendAlbums(response.getTweets());
            }
            tweets.addAll(response.getTweets());
            // After addAll the last stored tweet is the last of this page, so the cursor continues
            // from it.
            nextCursor = CollectionUtils.getLast(tweets).getGret();
            if (adapter.getItemCount() < NUM_EACH_QUERY_TWEETS) {
                onLoadMore();
            }
        } else if (response != null && TextUtils.isEmpty(nextCursor)) {
            adapter.setAlbumList(toAlbums(tweets, isSelf));
            adapter.notifyDataSetChanged();
        } else if (adapter.getItemCount() > 0) {
            showToast("没有更多了");
        }
    }

    /**
     * Pads cells by adapter position modulo the column count; with spacing 30 px each cell gets 7
     * px above and below (30 / 4 in integer division), column 0 gets 30 px on the right, column 1
     * 30 px on the left and column 2 15 px on each side.
     */
    private class GridSpacingDecoration extends RecyclerView.ItemDecoration {

        private int spacing;
        private int spanCount;

        public GridSpacingDecoration(int spanCount, int spacing) {
            this.spanCount = spanCount;
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int pos = parent.getChildAdapterPosition(view);
            int column = pos % spanCount;
            outRect.top = spacing / 4;
            outRect.bottom = spacing / 4;
            if (column == 0) {
                outRect.right = spacing;
            } else if (column == 1) {
                outRect.left = spacing;
            } else if (column == 2) {
                outRect.left = spacing / 2;
                outRect.right = spacing / 2;
            }
        }
    }
}
