/*
 * Full-screen pager that shows the pictures of a list of tweets one page per picture, with time,
 * text, praise and comment counts for the tweet that owns the current picture. The caller passes a
 * trimmed tweet list through launchMe; onCreate reads the extras, binds views in
 * isActivityShowing, then dismissAllDialogs flattens the tweets into BrowseAlbum pages with
 * buildAlbums and opens the page whose picture matches the passed URL. Paging can request more
 * tweets from the presenter, whose callbacks append pages. The tweets list, albums list and
 * currentTweetPosition are shared by the page listener, the click handlers and an RxBus listener
 * that keeps the counts in step with other screens.
 */
package com.tencent.PmdCampus.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.RxBus;
import com.tencent.PmdCampus.adapter.PhotoAlbumPagerAdapter;
import com.tencent.PmdCampus.busevent.CommentDeleteEvent;
import com.tencent.PmdCampus.busevent.FeedDeleteEvent;
import com.tencent.PmdCampus.busevent.ReplyTextEvent;
import com.tencent.PmdCampus.busevent.tweet.EmptyEvent;
import com.tencent.PmdCampus.busevent.tweet.IdEvent;
import com.tencent.PmdCampus.busevent.tweet.TweetCommentEvent;
import com.tencent.PmdCampus.comm.utils.AuthGuard;
import com.tencent.PmdCampus.comm.utils.BitmapUtil;
import com.tencent.PmdCampus.comm.utils.CollectionUtils;
import com.tencent.PmdCampus.comm.utils.NetworkUtils;
import com.tencent.PmdCampus.comm.utils.SafeExtras;
import com.tencent.PmdCampus.comm.utils.StatHelper;
import com.tencent.PmdCampus.comm.view.BaseActivity;
import com.tencent.PmdCampus.comm.widget.EditHeaderDialog;
import com.tencent.PmdCampus.model.BrowseAlbum;
import com.tencent.PmdCampus.model.CommentWrapper;
import com.tencent.PmdCampus.model.PoPoFeed;
import com.tencent.PmdCampus.model.Team;
import com.tencent.PmdCampus.model.Tweet;
import com.tencent.PmdCampus.model.TweetListResponse;
import com.tencent.PmdCampus.model.TweetResponse;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.presenter.ProfilePresenter;
import com.tencent.PmdCampus.presenter.TweetPresenterImpl;
import com.tencent.PmdCampus.view.dialog.ConfirmDialog2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.subscriptions.CompositeSubscription;
import uk.co.senab.photoview.PhotoViewAttacher;

public class AlbumBrowseActivity extends BaseActivity implements TweetListView, PhotoViewAttacher.OnViewTapListener,
        View.OnClickListener {

    /**
     * Extra key for the parcelable tweet list; launchMe fills it with the output of filterTweets.
     */
    public static final String         INTENT_DATA_TWEET_LIST     = "intent_data_tweet_list";

    /**
     * Extra key for the URL of the picture that should be shown first; buildAlbums compares each
     * picture against it.
     */
    public static final String         INTENT_DATA_URL            = "intent_data_url";

    public static final String         INTENT_DATA_CAN_LOAD_MORE  = "intent_data_can_load_more";

    public static final String         INTENT_DATA_HIDE_DETAIL    = "intent_data_hide_detail";

    public static final String         INTENT_DATA_IS_TEAM_ALBUM  = "intent_data_is_team_album";

    /**
     * Extra key read in onCreate and passed to the presenter's load calls; launchMe does not put
     * it into the intent.
     */
    public static final String         INTENT_DATA_IS_FROM_ALBUM  = "intent_data_is_from_album";

    private RelativeLayout             topBarLayout;

    private LinearLayout               contentLayout;

    private ViewPager                  viewPager;

    private PhotoAlbumPagerAdapter     adapter;

    private ImageView                  moreButton;

    private TextView                   timeText;

    private TextView                   numText;

    private TextView                   contentText;

    private ImageView                  praiseIcon;

    private TextView                   praiseText;

    private TextView                   commentText;

    private List<Tweet>                tweets;

    private List<BrowseAlbum>          albums;

    private String                     currentPicUrl;

    /**
     * Index of the album page to open, with -1 meaning no match has been found yet. While it is
     * -1, buildAlbums searches for currentPicUrl. Once dismissAllDialogs or onPageSelected sets
     * it, later buildAlbums calls skip the search.
     */
    private int                        initialIndex               = -1;

    /**
     * Index into albums of the page last shown; the save-image action reads the picture at this
     * index.
     */
    private int                        currentAlbumIndex;

    /**
     * Index into tweets of the tweet that owns the current page. It is taken from
     * BrowseAlbum.getTweetPosition, so every praise, comment and delete action works on this
     * tweet.
     */
    private int                        currentTweetPosition;

    private ProfilePresenter           presenter;

    private String                     createrUid;

    private boolean                    isOwner;

    private boolean                    hideDetail;

    /**
     * Set when a page request starts and cleared by the response callbacks; shouldLoadMore refuses
     * to start a second request while it is set.
     */
    private boolean                    isLoading;

    /**
     * Offset sent with a user-album request, equal to the number of tweets already held.
     */
    private int                        loadedCount                = 0;

    /**
     * Set from the server's end flag; once true, shouldLoadMore stops further requests.
     */
    private boolean                    isEnd;

    private CompositeSubscription      subscriptions              = new CompositeSubscription();

    private boolean                    isTeamAlbum;

    private String                     teamId;

    private boolean                    isFromAlbum;

    private boolean                    canLoadMore;

    /**
     * Paging cursor for team albums: the gret of the last tweet held. It is refreshed after each
     * team response, and an empty value stops loadMoreTweets from sending a team request.
     */
    private String                     lastGret                   = "";

    /**
     * Tweet count used by the paging rules. A viewer who is not the owner and cannot load more may
     * not page past this many tweets; instead the add-friend dialog appears on the last page.
     */
    public static final int            NUM_FOR_NOT_FRIEND_CAN_LOOK = 10;

    /**
     * Starts the browser with a trimmed copy of the tweets, so the intent carries only the fields
     * this screen reads.
     */
    public static void launchMe(Context context, List<Tweet> modelTweets, String pic, boolean canLoadMore,
            boolean hideDetail, boolean isTeamAlbum) {
        Intent intent = new Intent(context, AlbumBrowseActivity.class);
        intent.putParcelableArrayListExtra(AlbumBrowseActivity.INTENT_DATA_TWEET_LIST, filterTweets(modelTweets));
        intent.putExtra(AlbumBrowseActivity.INTENT_DATA_URL, pic);
        intent.putExtra(AlbumBrowseActivity.INTENT_DATA_CAN_LOAD_MORE, canLoadMore);
        intent.putExtra(AlbumBrowseActivity.INTENT_DATA_HIDE_DETAIL, hideDetail);
        intent.putExtra(AlbumBrowseActivity.INTENT_DATA_IS_TEAM_ALBUM, isTeamAlbum);
        context.startActivity(intent);
    }

    /**
     * Formats a millisecond timestamp as month, day, hour and minute. A new SimpleDateFormat is
     * built on every call, with the default locale and time zone.
     */
    private String formatTime(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm");
        return sdf.format(new Date(time));
    }

    /**
     * Flattens tweets into one BrowseAlbum per picture. tweetPosition is the index in the tweets
     * field of the first tweet passed, so each page can point back at its tweet. Example: with a
     * tweetPosition of 10, the third tweet passed maps to position 12.
     */
    private List<BrowseAlbum> buildAlbums(List<Tweet> tweets, int tweetPosition) {
        // Counts the pages added before the page matching currentPicUrl. Example: if the first
        // tweet is type 0 with three pictures and the second is type 200 whose head equals the
        // URL, i grows to 3 and initialIndex becomes 3.
        int i = 0;
        List<BrowseAlbum> albums = new ArrayList<BrowseAlbum>();
        // Empty or null input yields an empty list; the callers then append nothing.
        if (tweets == null || CollectionUtils.isEmpty(tweets)) {
            return albums;
        }
        for (int x = 0; x < tweets.size(); x++) {
            Tweet t = tweets.get(x);
            switch (t.getType()) {
                // Type 0: one page per content picture, numbered from 0, with the tweet's picture
                // count as the total.
                case 0:
                    for (int j = 0; j < t.getContentPics().size(); j++) {
                        BrowseAlbum ba = new BrowseAlbum();
                        ba.setTweetid(t.getTweetid());
                        ba.setTweetPosition(tweetPosition + x);
                        ba.setPicSize(t.getContentPics().size());
                        ba.setText(t.getContent().getText());
                        ba.setPicNo(j);
                        ba.setPic(t.getContentPics().get(j));
                        albums.add(ba);
                        if (initialIndex == -1) {
                            if (TextUtils.equals(t.getContentPics().get(j), currentPicUrl)) {
                                initialIndex = i;
                            } else {
                                i++;
                            }
                        }
                    }
                    break;
                // Type 100: only the first picture becomes a page. The total shown comes from
                // getPicCount rather than from the size of the pics list, and a null or empty text
                // is stored as an empty string.
                case 100:
                    if (t.getPopo() != null && t.getPopo().getContent() != null
                            && t.getPopo().getContent().getPics() != null && t.getPopo().getContent().getPics().size() > 0) {
                        BrowseAlbum ba = new BrowseAlbum();
                        ba.setTweetid(t.getTweetid());
                        ba.setTweetPosition(tweetPosition + x);
                        ba.setPicSize(t.getPopo().getPicCount());
                        if (!TextUtils.isEmpty(t.getPopo().getContent().getText())) {
                            ba.setText(t.getPopo().getContent().getText());
                        } else {
                            ba.setText("");
                        }
                        ba.setPicNo(0);
                        ba.setPic(t.getPopo().getContent().getPics().get(0));
                        albums.add(ba);
                        if (initialIndex == -1) {
                            if (TextUtils.equals(t.getPopo().getContent().getPics().get(0), currentPicUrl)) {
                                initialIndex = i;
                            } else {
                                i++;
                            }
                        }
                    }
                    break;
                // Type 200: a single page holding the user's head picture, plus its dynamic head
                // value, which later hides the more button. The page is skipped when the head is
                // missing or empty. Other types add no page.
                case 200:
                    if (t.getUserhead() != null && !TextUtils.isEmpty(t.getUserhead().getHead())) {
                        BrowseAlbum ba = new BrowseAlbum();
                        ba.setTweetid(t.getTweetid());
                        ba.setTweetPosition(tweetPosition + x);
                        ba.setPicSize(1);
                        ba.setText(t.getDesc());
                        ba.setPicNo(0);
                        ba.setDynamichead(t.getUserhead().getDynamichead());
                        ba.setPic(t.getUserhead().getHead());
                        albums.add(ba);
                        if (initialIndex == -1) {
                            if (TextUtils.equals(t.getUserhead().getHead(), currentPicUrl)) {
                                initialIndex = i;
                            } else {
                                i++;
                            }
                        }
                    }
                    break;
            }
        }
        return albums;
    }

    /**
     * Builds new Tweet objects that copy only what this screen reads. Every tweet keeps its id,
     * type, gret and team id. Only tweets with non-empty album pictures also get time, content,
     * head, a reduced popo, creator uid, praise fields and a comment wrapper holding only the
     * total.
     */
    public static ArrayList<Tweet> filterTweets(List<Tweet> tweets) {
        ArrayList<Tweet> targetTweets = new ArrayList<Tweet>();
        for (int i = 0; i < tweets.size(); i++) {
            Tweet t = new Tweet();
            t.setTweetid(tweets.get(i).getTweetid());
            t.setType(tweets.get(i).getType());
            t.setGret(tweets.get(i).getGret());
            if (tweets.get(i).getTeam() != null) {
                Team team = new Team();
                team.setTeamid(tweets.get(i).getTeam().getTeamid());
                t.setTeam(team);
            }
            if (!CollectionUtils.isEmpty(tweets.get(i).getAlbumPics())) {
                t.setCtime(tweets.get(i).getCtime());
                t.setContent(tweets.get(i).getContent());
                t.setUserhead(tweets.get(i).getUserhead());
                if (tweets.get(i).getPopo() != null) {
                    PoPoFeed popo = new PoPoFeed();
                    popo.setPopoid(tweets.get(i).getPopo().getPopoid());
                    popo.setCtime(tweets.get(i).getPopo().getCtime());
                    popo.setContent(tweets.get(i).getPopo().getContent());
                    t.setPopo(popo);
                }
                User user = new User();
                user.setUid(tweets.get(i).getCreater().getUid());
                t.setCreater(user);
                t.setThumbnum(tweets.get(i).getThumbnum());
                t.setMythumb(tweets.get(i).getMythumb());
                CommentWrapper wrapper = new CommentWrapper();
                wrapper.setTotal(tweets.get(i).getCommentTotalSize());
                t.setInnercomments(wrapper);
            }
            // Tweets without album pictures are still kept, so indexes in the returned list match
            // indexes in the input list.
            targetTweets.add(t);
        }
        return targetTweets;
    }

    /**
     * Refreshes the bottom bar and counters for the page at position. Out-of-range positions, or
     * pages pointing past the end of tweets, leave the current state untouched.
     */
    private void showPageInfo(int position) {
        if (albums.size() <= position || tweets.size() <= albums.get(position).getTweetPosition())
            return;
        currentAlbumIndex = position;
        currentTweetPosition = albums.get(position).getTweetPosition();
        // ctime is in seconds, so it is multiplied by 1000 to get milliseconds before formatting.
        timeText.setText(formatTime(tweets.get(currentTweetPosition).getCtime() * 1000));
        if (TextUtils.isEmpty(albums.get(position).getText())) {
            contentText.setVisibility(View.GONE);
        } else {
            contentText.setText(albums.get(position).getText());
            contentText.setVisibility(View.VISIBLE);
        }
        // Type 100 tweets hide the praise controls; the counts below are still written into the
        // hidden views.
        if (tweets.get(currentTweetPosition).getType() == 100) {
            praiseText.setVisibility(View.GONE);
            praiseIcon.setVisibility(View.GONE);
        } else {
            praiseText.setVisibility(View.VISIBLE);
            praiseIcon.setVisibility(View.VISIBLE);
        }
        praiseText.setText(String.valueOf(tweets.get(currentTweetPosition).getThumbnum()));
        commentText.setText(String.valueOf(tweets.get(currentTweetPosition).getCommentTotalSize()));
        praiseIcon
                .setImageResource(tweets.get(currentTweetPosition).getMythumb() > 0 ? R.drawable.ic_praise_2
                        : R.drawable.ic_praise_1);
        // getPicNo()+1 is evaluated as an integer addition before the string join, so a second
        // picture out of three shows "2/3".
        numText.setText(String.valueOf(albums.get(position).getPicNo() + 1 + "/" + albums.get(position).getPicSize()));
        // Pages with a dynamic head hide the more menu, so the save and delete actions are
        // unavailable there.
        if (tweets.get(currentTweetPosition).getUserhead() != null
                && !TextUtils.isEmpty(tweets.get(currentTweetPosition).getUserhead().getDynamichead())) {
            moreButton.setVisibility(View.GONE);
        } else {
            moreButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * True only for team albums. This switches owner detection, paging by cursor instead of by
     * offset, and the team team-id lookup.
     */
    private boolean ensureToolbar() {
        if (isTeamAlbum) {
            return true;
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature request and the full-screen flag are applied before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_album_browse);
        presenter = new TweetPresenterImpl(this);
        presenter.attachView(this);
        // The tweets must be read before the view setup below, because dismissAllDialogs builds
        // the pages from them. An empty or missing list closes the screen at once.
        tweets = SafeExtras.safeGetParcelableArrayListExtra(getIntent(),
                AlbumBrowseActivity.INTENT_DATA_TWEET_LIST);
        canLoadMore = SafeExtras
                .safeGetBooleanExtraOrFalse(getIntent(), AlbumBrowseActivity.INTENT_DATA_CAN_LOAD_MORE);
        isTeamAlbum = SafeExtras.safeGetBooleanExtraOrFalse(getIntent(),
                AlbumBrowseActivity.INTENT_DATA_IS_TEAM_ALBUM);
        if (CollectionUtils.isEmpty(tweets)) {
            finish();
            return;
        }
        // Ownership is judged from the first tweet's creator only. If that uid equals the current
        // user's uid, delete is enabled and the paging limits are lifted.
        if (tweets.get(0).getCreater() == null) {
            isOwner = false;
        } else {
            createrUid = tweets.get(0).getCreater().getUid();
            if (TextUtils.equals(createrUid, CampusApplication.getInstance().getCurrentUser().getUid())) {
                isOwner = true;
            }
        }
        // Team albums are never treated as owned. They page with the first tweet's team id and the
        // last tweet's gret as cursor.
        if (ensureToolbar()) {
            isOwner = false;
            teamId = tweets.get(0).getTeam().getTeamid();
            lastGret = CollectionUtils.getLast(tweets).getGret();
        }
        // currentPicUrl and hideDetail must be set before the two calls below: buildAlbums matches
        // against the URL, and view setup hides the detail views when hideDetail is set.
        currentPicUrl = SafeExtras.safeGetStringExtra(getIntent(), AlbumBrowseActivity.INTENT_DATA_URL);
        hideDetail = SafeExtras.safeGetBooleanExtraOrFalse(getIntent(),
                AlbumBrowseActivity.INTENT_DATA_HIDE_DETAIL);
        isFromAlbum = SafeExtras.safeGetBooleanExtraOrFalse(getIntent(),
                AlbumBrowseActivity.INTENT_DATA_IS_FROM_ALBUM);
        isActivityShowing();
        dismissAllDialogs();
        // Keeps the counts of the current tweet in step with events posted elsewhere. Each branch
        // acts on currentTweetPosition, so an event changes whatever tweet is on screen when it
        // arrives.
        RxBus.getDefault().subscribe(subscriptions, new RxBus.RxEventListener() {

            @Override
            public void dealRxEvent(Object event) {
                // A new comment or reply adds one to the stored total, and a deletion subtracts
                // one; the label then shows the recomputed size.
                if (event instanceof TweetCommentEvent || event instanceof ReplyTextEvent) {
                    tweets.get(currentTweetPosition).getInnercomments()
                            .setTotal(tweets.get(currentTweetPosition).getInnercomments().getTotal() + 1);
                    commentText.setText(String.valueOf(tweets.get(currentTweetPosition).getCommentTotalSize()));
                } else if (event instanceof CommentDeleteEvent) {
                    tweets.get(currentTweetPosition).getInnercomments()
                            .setTotal(tweets.get(currentTweetPosition).getInnercomments().getTotal() - 1);
                    commentText.setText(String.valueOf(tweets.get(currentTweetPosition).getCommentTotalSize()));
                } else if (event instanceof IdEvent) {
                    finish();
                } else if (event instanceof FeedDeleteEvent) {
                    finish();
                } else if (event instanceof EmptyEvent) {
                    if (mIsShowing) {
                        return;
                    }
                    if (((EmptyEvent) event).getMythumb() > 0) {
                        tweets.get(currentTweetPosition).setMythumb(System.currentTimeMillis() / 1000);
                        tweets.get(currentTweetPosition).setThumbnum(tweets.get(currentTweetPosition).getThumbnum() + 1);
                        praiseIcon.setImageResource(R.drawable.ic_praise_2);
                    } else {
                        tweets.get(currentTweetPosition).setMythumb(0L);
                        tweets.get(currentTweetPosition).setThumbnum(tweets.get(currentTweetPosition).getThumbnum() - 1);
                        praiseIcon.setImageResource(R.drawable.ic_praise_1);
                    }
                    praiseText.setText(String.valueOf(tweets.get(currentTweetPosition).getThumbnum()));
                }
            }
        });
    }

    /**
     * Binds the views and click listeners, hides the detail area when hideDetail is set, and
     * attaches the pager adapter. It must run before dismissAllDialogs, which uses the adapter and
     * the pager.
     */
    private void isActivityShowing() {
        topBarLayout = (RelativeLayout) findViewById(R.id.rl_album_browse_top_bar);
        topBarLayout.setOnClickListener(this);
        contentLayout = (LinearLayout) findViewById(R.id.ll_content);
        contentLayout.setOnClickListener(this);
        viewPager = (ViewPager) findViewById(R.id.vp_album);
        findViewById(R.id.img_close).setOnClickListener(this);
        moreButton = (ImageView) findViewById(R.id.img_more);
        moreButton.setOnClickListener(this);
        timeText = (TextView) findViewById(R.id.tv_time);
        numText = (TextView) findViewById(R.id.tv_num);
        praiseIcon = (ImageView) findViewById(R.id.cb_praise);
        praiseIcon.setOnClickListener(this);
        praiseText = (TextView) findViewById(R.id.tv_praise);
        commentText = (TextView) findViewById(R.id.tv_comment);
        findViewById(R.id.img_comment).setOnClickListener(this);
        contentText = (TextView) findViewById(R.id.tv_content);
        findViewById(R.id.tv_content_detail).setOnClickListener(this);
        if (hideDetail) {
            contentLayout.setVisibility(View.GONE);
            timeText.setVisibility(View.GONE);
        }
        adapter = new PhotoAlbumPagerAdapter(this);
        viewPager.setAdapter(adapter);
    }

    /**
     * True on the last built page when a viewer who is not the owner cannot load more and already
     * holds at least 10 tweets. Example: not the owner, canLoadMore false, 12 tweets, last page
     * selected: the add-friend dialog is shown.
     */
    private boolean isLastPage(int position) {
        return !isOwner && !canLoadMore && albums.size() - 1 == position && tweets.size() >= NUM_FOR_NOT_FRIEND_CAN_LOOK;
    }

    /**
     * Builds the first page set, fills the bar for page 0, installs the page listener, then moves
     * to the page matching the passed URL. If no page matched, it falls back to 0.
     */
    private void dismissAllDialogs() {
        albums = buildAlbums(tweets, 0);
        showPageInfo(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int position) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // initialIndex is overwritten with each selected page, which also keeps later
                // buildAlbums calls from searching for the start picture again.
                initialIndex = position;
                showPageInfo(position);
                if (isLastPage(position)) {
                    showAddFriendDialog();
                } else {
                    // More tweets are requested once the current tweet is at or past the middle of
                    // the list. Example: with 10 tweets, reaching tweet index 5 starts a request.
                    if (shouldLoadMore() && currentTweetPosition >= tweets.size() / 2) {
                        loadMoreTweets();
                    }
                    if (isEnd && albums.size() - 1 == position) {
                        showToast("没有更多了");
                    }
                }
            }
        });
        adapter.setAlbums(albums);
        adapter.notifyDataSetChanged();
        if (initialIndex == -1) {
            initialIndex = 0;
        }
        currentAlbumIndex = initialIndex;
        viewPager.setCurrentItem(initialIndex);
        // With loading allowed and at most one page built in the pager, the next batch is
        // requested at once so the user has something to swipe to.
        if (canLoadMore && viewPager.getChildCount() <= 1) {
            loadMoreTweets();
        }

    }

    /**
     * Requests the next 10 tweets. Team albums page by the lastGret cursor and user albums by the
     * count already held. isLoading is set before the branch, so when the team cursor is empty no
     * request goes out.
     */
    private void loadMoreTweets() {
        isLoading = true;
        if (ensureToolbar()) {
            if (!TextUtils.isEmpty(lastGret))
                presenter.loadTweetsByType(teamId, 10, lastGret, isFromAlbum);
        } else {
            loadedCount = tweets.size();
            presenter.loadTweets(createrUid, loadedCount, 10, isFromAlbum);
        }
    }

    /**
     * Dialog that invites a viewer who is not the owner to add the creator as a friend; confirm
     * opens AddBuddyActivity for createrUid.
     */
    private void showAddFriendDialog() {
        new ConfirmDialog2.Builder()
                .setTitleRes(R.string.album_browse_make_friend_tips)
                .setCancelRes(R.string.homepage_remove_feiend_cancel)
                .setConfirmRes(R.string.album_browse_make_friend_comfirm)
                .setListener(new ConfirmDialog2.ButtonClickListener() {

                    @Override
                    public void onConfirmClick() {
                        AddBuddyActivity.launchMe(AlbumBrowseActivity.this, createrUid);
                    }

                    @Override
                    public void onCancelClick() {
                    }
                }).build().show(getSupportFragmentManager(), "dialog");
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Stops the RxBus listener and detaches the presenter so neither calls back into this finished
     * screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!subscriptions.isUnsubscribed()) {
            subscriptions.unsubscribe();
        }
        presenter.detachView();
    }

    /**
     * A tap on the photo toggles the overlays, using the top bar's visibility as the current
     * state.
     */
    @Override
    public void onViewTap(View view, float x, float y) {
        if (topBarLayout.getVisibility() == View.VISIBLE) {
            hideTweetContent();
        } else {
            showTweetContent();
        }
    }

    /**
     * The detail area is left alone when hideDetail is set, because it stays hidden for the whole
     * session.
     */
    public void hideTweetContent() {
        if (topBarLayout != null) {
            topBarLayout.setVisibility(View.GONE);
        }
        if (!hideDetail && contentLayout != null) {
            contentLayout.setVisibility(View.GONE);
        }
    }

    public void showTweetContent() {
        if (topBarLayout != null) {
            topBarLayout.setVisibility(View.VISIBLE);
        }

        if (!hideDetail && contentLayout != null) {
            contentLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 判断是否满足加载更多
     */
    private boolean shouldLoadMore() {
        // Allows a request only when no end flag, no request in flight and no hidden detail. The
        // viewer must also be the owner, be allowed to load more, or hold fewer than 10 tweets.
        return !(isEnd || isLoading || hideDetail) && (isOwner || canLoadMore || tweets.size() < NUM_FOR_NOT_FRIEND_CAN_LOOK);
    }

    /**
     * Flips the current tweet's praise locally first, changing the icon, count and mythumb. It
     * then posts an EmptyEvent with the new values and calls the presenter with the tweet id.
     * Nothing happens without a network connection or when AuthGuard.checkLogin returns false.
     */
    private void togglePraise() {
        if (!NetworkUtils.isNetworkAvailable(CampusApplication.getAppContext())) {
            showToast("网络连接不可用");
            return;
        }
        if (AuthGuard.checkLogin(this)) {

            // A mythumb of 0 or less means not praised. Praising stores the current time in
            // seconds and adds one to the count.
            if (tweets.get(currentTweetPosition).getMythumb() <= 0) {
                tweets.get(currentTweetPosition).setMythumb(System.currentTimeMillis() / 1000);
                tweets.get(currentTweetPosition).setThumbnum(tweets.get(currentTweetPosition).getThumbnum() + 1);
                praiseIcon.setImageResource(R.drawable.ic_praise_2);
                RxBus.getDefault().post(
                        new EmptyEvent(tweets.get(currentTweetPosition).getTweetid(), tweets.get(currentTweetPosition)
                                .getMythumb(), tweets.get(currentTweetPosition).getThumbnum()));
                StatHelper.trackCustomEvent(this, "ALBUM_TWEET_PRAISE_CLICK", new String[0]);
                presenter.loadProfile(tweets.get(currentTweetPosition).getTweetid());
            } else {
                // Un-praising clears mythumb, subtracts one, and drops the current user's entries
                // from the thumb user list before posting.
                tweets.get(currentTweetPosition).setMythumb(0L);
                tweets.get(currentTweetPosition).setThumbnum(tweets.get(currentTweetPosition).getThumbnum() - 1);
                praiseIcon.setImageResource(R.drawable.ic_praise_1);
                int i = 0;
                while (i < tweets.get(currentTweetPosition).getThumbusers().size()) {
                    if (TextUtils.equals(tweets.get(currentTweetPosition).getThumbusers().get(i).getUid(),
                            CampusApplication.getInstance().getCurrentUser().getUid())) {
                        tweets.get(currentTweetPosition).getThumbusers().remove(i);
                    }
                    i++;
                }
                StatHelper.trackCustomEvent(this, "ALBUM_TWEET_UN_PRAISE_CLICK", new String[0]);
                RxBus.getDefault().post(
                        new EmptyEvent(tweets.get(currentTweetPosition).getTweetid(), tweets.get(currentTweetPosition)
                                .getMythumb(), tweets.get(currentTweetPosition).getThumbnum()));
                presenter.followUser(tweets.get(currentTweetPosition).getTweetid());
            }
            praiseText.setText(String.valueOf(tweets.get(currentTweetPosition).getThumbnum()));
        }
    }

    /**
     * Appends a page of user tweets. The pages are built before tweets.addAll, so the offset
     * passed to buildAlbums equals the number of earlier tweets and each new page points at its
     * own tweet. A null or empty response only clears isLoading.
     */
    @Override
    public void onGetMoreTweets(TweetResponse tweetResponse) {
        isLoading = false;
        if (tweetResponse != null && !CollectionUtils.isEmpty(tweetResponse.getTweets())) {
            isEnd = tweetResponse.isTheend();
            albums.addAll(buildAlbums(tweetResponse.getTweets(), tweets.size()));
            adapter.setAlbums(albums);
            adapter.notifyDataSetChanged();
            tweets.addAll(tweetResponse.getTweets());
        }
    }

    /**
     * Opens the more menu. Passing !isOwner to hideTitle ties the delete entry to ownership, and
     * save downloads the current page's picture when currentAlbumIndex is within the adapter's
     * list.
     */
    private void showMoreMenu() {
        new EditHeaderDialog(this, new EditHeaderDialog.EditHeaderListener() {

            @Override
            public void onDismissClick() {
            }

            @Override
            public void onEditClick() {
                showDeleteConfirm();
            }

            @Override
            public void onSaveClick() {
                showToast("图片已保存至/storage/emulated/ExampleCorp/ExampleApp/saveImage/文件夹");
                if (adapter.getAlbums().size() > currentAlbumIndex) {
                    BitmapUtil.saveImageFromUrl(AlbumBrowseActivity.this, adapter.getAlbums().get(currentAlbumIndex)
                            .getPic());
                }
            }

            @Override
            public void onDynamicHeadClick() {
            }
        }).setTitle("删除").hideTitle(!isOwner).show();
    }

    /**
     * Asks for confirmation before deleteCurrentTweet runs.
     */
    private void showDeleteConfirm() {
        new ConfirmDialog2.Builder().setTitleRes(R.string.album_browse_delete_comfirm_title)
                .setConfirmRes(R.string.delete_comfirm).setCancelRes(R.string.delete_cancel)
                .setListener(new ConfirmDialog2.ButtonClickListener() {

                    @Override
                    public void onConfirmClick() {
                        deleteCurrentTweet();
                    }

                    @Override
                    public void onCancelClick() {
                    }
                }).build().show(getSupportFragmentManager(), "dialog");
    }

    /**
     * Picks the presenter call by tweet kind. Type 100 passes the whole tweet, team tweets pass
     * the team id with the tweet id, and other tweets pass only the tweet id. onDelTweet then
     * closes the screen.
     */
    private void deleteCurrentTweet() {
        if (tweets.get(currentTweetPosition).getType() == 100) {
            presenter.sendTweet(tweets.get(currentTweetPosition));
        } else {
            if (tweets.get(currentTweetPosition).getTeam() != null) {
                presenter.confirmAction(tweets.get(currentTweetPosition).getTeam().getTeamid(), tweets.get(currentTweetPosition).getTweetid());
            } else {
                presenter.unfollowUser(tweets.get(currentTweetPosition).getTweetid());
            }
        }
    }

    @Override
    public void onDelTweet() {
        finish();
    }

    /**
     * Dispatches the overlay buttons; every tweet action uses the tweet behind the current page.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.img_close:
                finish();
                break;
            case R.id.img_more:
                showMoreMenu();
                break;
            case R.id.cb_praise:
                togglePraise();
                break;
            // The comment button opens the detail screen with the keyboard requested. Type 100
            // tweets open by popo id, others by tweet id.
            case R.id.img_comment:
                if (tweets.get(currentTweetPosition).getType() == 100) {
                    PoPoDetailActivity.lunchMe(this, tweets.get(currentTweetPosition).getPopo().getPopoid(), false,
                            true, null);
                } else {
                    Intent intent = new Intent(this, TweetDetailActivity.class);
                    intent.putExtra("intent_data_tweet_id", tweets.get(currentTweetPosition).getTweetid());
                    intent.putExtra("SHOW_SOFT_INPUT", true);
                    startActivity(intent);
                }
                StatHelper.trackCustomEvent(this, "ALBUM_TWEET_COMMENT_CLICK", new String[0]);
                break;
            // The content link opens the same detail screens without the keyboard.
            case R.id.tv_content_detail:
                if (tweets.get(currentTweetPosition).getType() == 100) {
                    PoPoDetailActivity.lunchMe(this, tweets.get(currentTweetPosition).getPopo().getPopoid(), false,
                            false, null);
                } else {
                    TweetDetailActivity.launchMe(this, tweets.get(currentTweetPosition).getTweetid());
                }
                break;

        }
    }

    /**
     * Same append order as onGetMoreTweets. It also moves the lastGret cursor to the newest tweet
     * so the next team request continues after it.
     */
    @Override
    public void onGetTeamAlbums(TweetListResponse teamAlbumResponse) {
        isLoading = false;
        if (teamAlbumResponse != null && !CollectionUtils.isEmpty(teamAlbumResponse.getTweets())) {
            isEnd = teamAlbumResponse.isTheend();
            albums.addAll(buildAlbums(teamAlbumResponse.getTweets(), tweets.size()));
            adapter.setAlbums(albums);
            adapter.notifyDataSetChanged();
            tweets.addAll(teamAlbumResponse.getTweets());
            lastGret = CollectionUtils.getLast(tweets).getGret();
        }
    }
}
