/*
 * Shows one user's photo album as a three-column grid with pull-to-refresh and optional paging.
 * onCreate reads the uid and load-more flag, works out whether the viewer owns the album, then
 * asks AlbumPresenter for tweets. onGetTweetList turns each page into Album cells through
 * toAlbumList, replaces or extends the adapter, and advances mStart by the tweet count. mTweetList
 * keeps the raw tweets that a cell click hands to AlbumBrowseActivity, and RxBus events either
 * patch those tweets or call onRefresh. The presenter and the bus subscription are released in
 * onDestroy.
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
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.RxBus;
import com.tencent.PmdCampus.adapter.GridAlbumAdapter;
import com.tencent.PmdCampus.busevent.DeleteCommentEvent;
import com.tencent.PmdCampus.busevent.tweet.NewTweetCommentEvent;
import com.tencent.PmdCampus.busevent.tweet.RemoveTweetEvent;
import com.tencent.PmdCampus.busevent.tweet.SendTweetSuccessEvent;
import com.tencent.PmdCampus.busevent.tweet.TweetEvent;
import com.tencent.PmdCampus.comm.utils.Collects;
import com.tencent.PmdCampus.comm.utils.SafeUtils;
import com.tencent.PmdCampus.comm.utils.SystemUtils;
import com.tencent.PmdCampus.comm.view.BaseActivity;
import com.tencent.PmdCampus.comm.widget.XXRecyclerView;
import com.tencent.PmdCampus.model.Album;
import com.tencent.PmdCampus.model.Tweet;
import com.tencent.PmdCampus.model.TweetResponse;
import com.tencent.PmdCampus.presenter.AlbumPresenter;
import com.tencent.PmdCampus.presenter.AlbumPresenterImpl;

import java.util.ArrayList;
import java.util.List;

import rx.subscriptions.CompositeSubscription;

/**
 * 文件描述 ：Ta的相册或者我的相册
 */
public class GridAlbumActivity extends BaseActivity implements XXRecyclerView.LoadingListener, AlbumPresenter.AlbumView {
    /**
     * Intent extra keys written by launchMe and read back in onCreate.
     */
    public static final String INTENT_DATA_IS_CAN_LOAD_MORE = "intent_data_is_can_load_more";
    public static final String INTENT_DATA_UID = "intent_data_uid";
    //用grid
    public static final int GRID_LINE_NUM = 3;
    /**
     * Page size for owners and for load-more mode; a visitor without load-more gets a single page
     * of 10 instead (see getDataByNet).
     */
    public static final int NUM_EACH_QUERY_TWEETS = 20;
    private XXRecyclerView mXRecyclerView;
    /**
     * Raw tweets loaded so far, in the order the pages arrived; onRefresh clears it and each
     * non-empty page is appended after its cells are built.
     */
    private List<Tweet> mTweetList = new ArrayList<>();
    private String mUid;
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    private AlbumPresenter mAlbumPresenter;
    private GridAlbumAdapter mGridAlbumAdapter;
    private boolean isCanLoadMore;
    /**
     * Offset of the next request, counted in tweets rather than grid cells; 0 means the next
     * response is handled as a first page.
     */
    private int mStart;
    /**
     * True only when mUid equals the current user's uid; owners get the add cell at the start of
     * the grid.
     */
    private boolean isMyself;

    /**
     * A visitor opened with isCanLoadMore false asks for 10 tweets from mStart; owners and
     * load-more visitors ask for NUM_EACH_QUERY_TWEETS.
     */
    private void getDataByNet() {
        if (!isMyself && !isCanLoadMore) {
            mAlbumPresenter.getTweetList(mUid, mStart, 10);
        } else {
            mAlbumPresenter.getTweetList(mUid, mStart, NUM_EACH_QUERY_TWEETS);
        }
    }

    public static void launchMe(Context context, String uid, boolean isCanLoadMore) {
        Intent intent = new Intent(context, GridAlbumActivity.class);
        intent.putExtra(INTENT_DATA_UID, uid);
        intent.putExtra(INTENT_DATA_IS_CAN_LOAD_MORE, isCanLoadMore);
        context.startActivity(intent);
    }

    private void setupView() {
        mXRecyclerView = (XXRecyclerView) findViewById(R.id.grid_album_recyclerview);
        mXRecyclerView.setLayoutManager(new GridLayoutManager(this, GRID_LINE_NUM));
        mXRecyclerView.setPullRefreshEnabled(true);
        // Same condition as getDataByNet: a visitor without load-more only ever sees the one
        // capped page, so the load-more footer is switched off.
        if (!isMyself && !isCanLoadMore) {
            mXRecyclerView.setLoadingMoreEnabled(false);
        } else {
            mXRecyclerView.setLoadingMoreEnabled(true);
        }


        mXRecyclerView.setLoadingListener(this);

        // Converts 15dp to pixels; at density 3.0 this gives 45px.
        int spacingInPixels = (int) (15 * SystemUtils.getDensity(GridAlbumActivity.this));

        mXRecyclerView.addItemDecoration(new GridSpacingItemDecoration(GRID_LINE_NUM, spacingInPixels));

        mGridAlbumAdapter = new GridAlbumAdapter(GridAlbumActivity.this);
        mGridAlbumAdapter.setOnItemClickListener(new GridAlbumAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int position) {
                // Hands over every loaded tweet, not only the clicked one; the clicked cell's
                // picUrl tells the browser which picture to open, and position indexes the
                // adapter's album list, add cell included.
                ArrayList<Tweet> list = new ArrayList<>();
                for (int i = 0; i < mTweetList.size(); i++) {
                    list.add(mTweetList.get(i));

                }
                AlbumBrowseActivity.launchMe(GridAlbumActivity.this, list, mGridAlbumAdapter.getAlbumList().get(position).getPicUrl(), isCanLoadMore, false, false);
            }
        });
        mXRecyclerView.setAdapter(mGridAlbumAdapter);
    }

    /**
     * Flattens tweets into grid cells: type 0 gives one cell per content picture, type 100 one per
     * popo content picture, type 200 a single cell holding the head picture and the dynamic head
     * video, and any other type nothing; each cell keeps its tweet id. A type 0 tweet with 3
     * pictures plus a type 200 tweet gives 4 cells, or 5 on an owner's first page.
     */
    private List<Album> toAlbumList(List<Tweet> tweetList) {
        List<Album> list = new ArrayList<>();
        for (int i = 0; i < tweetList.size(); i++) {
            switch (tweetList.get(i).getType()) {
                //普通图片
                case 0:
                    for (String url : tweetList.get(i).getContentPics()) {
                        Album album = new Album();
                        album.setPicUrl(url);
                        album.setTweetid(tweetList.get(i).getTweetid());
                        list.add(album);

                    }

                    break;
                //热门图片
                case 100:
                    for (String url : tweetList.get(i).getPopo().getContent().getPics()) {
                        Album album = new Album();
                        album.setPicUrl(url);
                        album.setTweetid(tweetList.get(i).getTweetid());
                        list.add(album);
                    }

                    break;
                //动态头像视频
                case 200:
                    Album album = new Album();
                    album.setPicUrl(tweetList.get(i).getUserhead().getHead());
                    album.setVideoUrl(tweetList.get(i).getUserhead().getDynamichead());
                    album.setTweetid(tweetList.get(i).getTweetid());
                    list.add(album);

                    break;
                default:
                    break;
            }

        }

        // Puts the add button in cell 0 of the first page's result.
        if (isMyself && mStart == 0) {
            //当前设置第一个是增加按钮图标
            Album album = new Album();
            album.setAddBtn(true);
            // This relies on mStart still being 0 while the first page is converted;
            // onGetTweetList adds the page size to mStart only after toAlbumList returns.
            list.add(0, album);

        }
        return list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grid_album);
        // Both extras, and isMyself below, must be set before setupView and getDataByNet, which
        // branch on them.
        mUid = SafeUtils.getStringExtra(getIntent(), INTENT_DATA_UID);
        isCanLoadMore = SafeUtils.getBooleanExtra(getIntent(), INTENT_DATA_IS_CAN_LOAD_MORE);
        if (TextUtils.equals(CampusApplication.getCampusApplication().getCurrentUser().getUid(), mUid)) {
            isMyself = true;
            setTitle("我的相册");
        } else {
            setTitle("Ta的相册");
        }

        // The view is attached before the first request so that onGetTweetList can be delivered.
        mAlbumPresenter = new AlbumPresenterImpl(this);
        mAlbumPresenter.attachView(this);
        setupView();

        getDataByNet();

        // The subscription is held in mCompositeSubscription so onDestroy can end it.
        RxBus.getRxBusSingleton().subscribe(mCompositeSubscription, new RxBus.EventLisener() {

            @Override
            public void dealRxEvent(Object event) {
                if (event instanceof SendTweetSuccessEvent) {
                    // Refreshing reloads from offset 0, so the new tweet lands in the first page
                    // shown at the top.
                    onRefresh();
                    //滚到相册顶部
                    mXRecyclerView.smoothScrollToPosition(0);
                } else if (event instanceof NewTweetCommentEvent) {
                    // This branch and the next two change only mTweetList, stopping at the first
                    // matching tweet id; the grid cells are left alone, and the new counts reach
                    // AlbumBrowseActivity with the next click.
                    for (int i = 0; i < mTweetList.size(); i++) {
                        if (TextUtils.equals(((NewTweetCommentEvent) event).getTweetId(), mTweetList.get(i).getTweetid())) {
                            mTweetList.get(i).getComments().setTotal(mTweetList.get(i).getComments().getTotal() + 1);
                            break;
                        }
                    }
                } else if (event instanceof DeleteCommentEvent) {
                    for (int i = 0; i < mTweetList.size(); i++) {
                        if (TextUtils.equals(((DeleteCommentEvent) event).getComment().getResourceid(), mTweetList.get(i).getTweetid())) {
                            mTweetList.get(i).getComments().setTotal(mTweetList.get(i).getComments().getTotal() - 1);
                            break;
                        }
                    }
                } else if (event instanceof RemoveTweetEvent) {
                    // A removed tweet is handled by refetching the first page, not by removing
                    // cells locally.
                    onRefresh();
                } else if (event instanceof TweetEvent) {
                    Tweet tweet = ((TweetEvent) event).getTweet();
                    for (int i = 0; i < mTweetList.size(); i++) {
                        if (TextUtils.equals(tweet.getTweetid(), mTweetList.get(i).getTweetid())) {
                            mTweetList.get(i).setMythumb(tweet.getMythumb());
                            mTweetList.get(i).setThumbnum(tweet.getThumbnum());
                            break;
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mAlbumPresenter.detachView();
        // Ending the subscription stops dealRxEvent from running after the activity is gone.
        if (!mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription.unsubscribe();
        }

    }

    @Override
    public void onGetTweetList(TweetResponse tweetResponse) {
        // mStart still holds the offset of this request: 0 means a refresh just finished, anything
        // else a load-more.
        if (mStart == 0) {
            mXRecyclerView.refreshComplete();
        } else {
            mXRecyclerView.loadMoreComplete();
        }
        if (tweetResponse != null && !Collects.isEmpty(tweetResponse.getTweets())) {
            if (mStart == 0) {
                if (isMyself) {
                    List<Album> addbtn = new ArrayList<Album>();
                    Album add = new Album();
                    add.setAddBtn(true);
                    addbtn.add(add);
                    mGridAlbumAdapter.addAlbumList(addbtn);

                }
                // setAlbumList replaces the grid with this page's cells, including the owner's add
                // cell from toAlbumList.
                mGridAlbumAdapter.setAlbumList(toAlbumList(tweetResponse.getTweets()));
                // A visitor without load-more whose capped first page came back with at least 10
                // tweets gets GridAlbumAdapter.sAlbum appended as one extra trailing cell.
                if (tweetResponse.getTweets().size() >= 10 && !isMyself && !isCanLoadMore) {
                    List<Album> addbtn = new ArrayList<>();
                    addbtn.add(GridAlbumAdapter.sAlbum);
                    mGridAlbumAdapter.addAlbumList(addbtn);
                }

                mGridAlbumAdapter.notifyDataSetChanged();
            } else {
                mGridAlbumAdapter.addAlbumList(toAlbumList(tweetResponse.getTweets()));
                mGridAlbumAdapter.notifyDataSetChanged();
            }

            // mStart counts tweets, not cells: a page of 20 tweets holding 35 pictures moves
            // mStart from 0 to 20.
            mStart += tweetResponse.getTweets().size();
            mTweetList.addAll(tweetResponse.getTweets());
        } else if (mStart == 0) {
            mGridAlbumAdapter.setAlbumList(toAlbumList(new ArrayList<Tweet>()));
            mGridAlbumAdapter.notifyDataSetChanged();
        } else if (mGridAlbumAdapter.getItemCount() > 0) {
            showToast("没有更多了");
        }
    }

    @Override
    public void onLoadMore() {
        // Always asks for NUM_EACH_QUERY_TWEETS from the current offset, whatever size the first
        // page had.
        mAlbumPresenter.getTweetList(mUid, mStart, NUM_EACH_QUERY_TWEETS);
    }

    @Override
    public void onRefresh() {
        // Both are reset before the fetch so the response is handled as a first page and replaces
        // the grid; the old cells stay visible until it arrives.
        mTweetList.clear();
        mStart = 0;
        getDataByNet();
        // Applies the same load-more setting that setupView chose.
        if (!isMyself && !isCanLoadMore) {
            mXRecyclerView.setLoadingMoreEnabled(false);
        } else {
            mXRecyclerView.setLoadingMoreEnabled(true);
        }

    }

    /*自定义间距的Item装饰*/
    private class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
        /**
         * Number of grid columns, used as the modulus for finding a cell's column.
         */
        private int spanCount;
        /**
         * Gap size in pixels, passed in from setupView.
         */
        private int spacing;

        public GridSpacingItemDecoration(int spanCount, int spacing) {
            this.spanCount = spanCount;

            this.spacing = spacing;

        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            // Adapter position modulo the column count: with 3 columns, positions 0, 3 and 6 fall
            // in column 0. A view without an adapter position gives -1 here and gets no side
            // offset.
            int column = parent.getChildAdapterPosition(view) % spanCount;

            // Top and bottom each get a quarter of the gap by integer division: 45px gives 11px
            // each.
            outRect.top = spacing / 4;
            outRect.bottom = spacing / 4;

            // Column 0 gets the full gap on its right, column 1 the full gap on its left, column 2
            // half on each side; with 45px that is 45, 45 and 22 plus 22.
            if (column == 0) {
                outRect.right = spacing;

            } else if (column == 1) {
                outRect.left = spacing;
            } else if (column == 2) {
                //中间添加间隔
                outRect.left = spacing / 2;
                outRect.right = spacing / 2;
            }

        }
    }
}
