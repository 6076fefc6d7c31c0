/*
 * Shows one user's tweets as a vertical timeline. The starting data is either a list passed in the
 * launch intent or a first page of ten fetched through the presenter. Paging keeps its place in
 * offset: onRefresh and onErrorAction reset it to 0, and onLoadMore requests the next ten only for
 * albums counted as own. onGetTweets and showErrorPage receive the outcome and end the list's
 * refresh or load-more state. Event-bus messages, subscribed in onCreate and dropped in onDestroy,
 * reload the list or patch comment counts and removed tweets in the adapter, while other users'
 * long lists keep a shared placeholder tweet at the end.
 */
package com.tencent.PmdCampus.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.EventBus;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.adapter.AlbumTimelineAdapter;
import com.tencent.PmdCampus.busevent.CommentDeleteEvent;
import com.tencent.PmdCampus.busevent.tag.ActivityLaunchEvent;
import com.tencent.PmdCampus.busevent.tweet.EmptyEvent;
import com.tencent.PmdCampus.busevent.tweet.IdEvent;
import com.tencent.PmdCampus.busevent.tweet.TweetCommentEvent;
import com.tencent.PmdCampus.busevent.tweet.TweetEvent;
import com.tencent.PmdCampus.comm.utils.CollectionUtils;
import com.tencent.PmdCampus.comm.utils.DeviceUtils;
import com.tencent.PmdCampus.comm.utils.SafeExtras;
import com.tencent.PmdCampus.comm.utils.StatHelper;
import com.tencent.PmdCampus.comm.view.LoadingActivity;
import com.tencent.PmdCampus.comm.widget.XXRecyclerView;
import com.tencent.PmdCampus.model.Tweet;
import com.tencent.PmdCampus.model.TweetResponse;
import com.tencent.PmdCampus.presenter.AlbumTimeLinePresenterImpl;
import com.tencent.PmdCampus.presenter.TeamActionPresenter;
import com.tencent.PmdCampus.presenter.im.FriendshipCache;

import java.util.ArrayList;
import java.util.List;

import rx.subscriptions.CompositeSubscription;

public class AlbumTimeLineActivity extends LoadingActivity implements XXRecyclerView.LoadingListener,TweetsView{
    public static final String INTENT_DATA_TWEET_LIST = "intent_data_tweet_list";
    public static final String INTENT_DATA_NAME =  "intent_data_name";
    public static final String INTENT_DATA_UID = "intent_data_uid";
    private XXRecyclerView recyclerView;
    private ImageView lineImage;
    private ArrayList<Tweet> tweets;
    private TeamActionPresenter presenter;
    private AlbumTimelineAdapter adapter;
    private String userId;
    /**
     * True when userId is the current user's or is found in the friend cache; it decides whether
     * more pages are requested and whether the placeholder is moved to the end.
     */
    private boolean isOwnAlbum;

    /**
     * Count of entries already received; the next request starts here, and 0 marks the coming
     * response as a first page.
     */
    private int offset;
    /**
     * Taken from the last response; once true, load-more shows the no-more footer instead of
     * requesting.
     */
    private boolean isTheEnd;
    private CompositeSubscription subscriptions = new CompositeSubscription();



    /**
     * Own albums are left alone; for others with ten or more entries the placeholder is removed if
     * present and appended, so it ends up last, e.g. ten tweets without it become eleven with it
     * at index 10. The list passed in is changed in place.
     */
    private void moveAddTweetToEnd(List<Tweet> tweets) {
        if (isOwnAlbum) {
            return;
        }
        if (tweets != null && tweets.size() >= 10) {
            tweets.remove(AlbumTimelineAdapter.placeholderTweet);
            tweets.add(AlbumTimelineAdapter.placeholderTweet);
        }

    }

    /**
     * Starts the timeline with tweets already at hand; a null or empty list makes setupContent
     * fetch the first page instead.
     */
    public static void launchMe(Context context, ArrayList<Tweet> tweets, String uid, String name){
        Intent intent = new Intent(context,AlbumTimeLineActivity.class);
        intent.putParcelableArrayListExtra(INTENT_DATA_TWEET_LIST,tweets);
        intent.putExtra(INTENT_DATA_UID,uid);
        intent.putExtra(INTENT_DATA_NAME,name);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the id saved by onSaveInstanceState is read; with no id the activity
        // finishes before any presenter or subscription exists, which is why onDestroy checks
        // presenter for null.
        if (savedInstanceState != null) {
            userId = SafeExtras.safeGetString(savedInstanceState, INTENT_DATA_UID);
        } else {
            userId = SafeExtras.safeGetStringExtra(getIntent(), INTENT_DATA_UID);
        }

        if (TextUtils.isEmpty(userId)) {
            finish();
        } else {

            isOwnAlbum = FriendshipCache.getInstance().containsFriend(userId) ||
                    userId.equals(CampusApplication.getInstance().getCurrentUser().getUid());
            presenter = new AlbumTimeLinePresenterImpl();
            presenter.attachView(this);
            // The recycler view must exist before setupContent, which installs the adapter and may
            // fill it at once.
            setupRecyclerView();
            setupContent();
            if (userId.equals(CampusApplication.getInstance().getCurrentUser().getUid())){
                setTitle("我的相册");
            }else {
                setTitle(SafeExtras.safeGetStringExtra(getIntent(),INTENT_DATA_NAME)+"的相册");
                setEmpty("Ta还没有任何照片哦");
                lineImage.setVisibility(View.GONE);
            }
            // TweetEvent reloads from the top, comment events adjust one tweet's count in the
            // adapter, and IdEvent removes the tweet with that id, falling back to the empty page
            // when nothing is left.
            EventBus.getInstance().subscribe(subscriptions, new EventBus.RxEventListener() {
                @Override
                public void dealRxEvent(Object obj) {
                    if (obj instanceof TweetEvent) {
                        onRefresh();
                        recyclerView.scrollToPosition(0);
                    } else if (obj instanceof TweetCommentEvent) {
                        adapter.incrementCommentCount(((TweetCommentEvent) obj).getComment(),
                                ((TweetCommentEvent) obj).getText());
                    } else if (obj instanceof CommentDeleteEvent) {
                        adapter.decrementCommentCount(((CommentDeleteEvent) obj).getComment());
                    }  else if (obj instanceof IdEvent) {
                        adapter.removeTweet(((IdEvent) obj).getText());
                        if (adapter.getItemCount() == 0) {
                            showEmptyPage();
                        }
                    } else if (obj instanceof EmptyEvent) {

                    }
                }
            });
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(INTENT_DATA_UID, userId);
    }

    /**
     * Closes this screen, then posts a launch event carrying this class name and the value 2 for
     * whichever subscriber handles it.
     */
    public void gotoPopoListFragment() {
        finish();
        EventBus.getInstance().post(new ActivityLaunchEvent(AlbumTimeLineActivity.class.getName(),
                2));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_take_photo:
                CreateTweetActivity.launchMe(this);
                StatHelper.trackCustomEvent(this,"ALBUM_TIMELINE_POST_POPO_CLICK");
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Forwards the tweet id to the presenter's unfollowTeam; thumb below does the same with
     * followTeam.
     */
    public void cancelThumb(String tweetid){
        presenter.unfollowTeam(tweetid);
    }

    public void thumb(String tweetid){
        presenter.followTeam(tweetid);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        // The take-photo menu appears only on the current user's own album, not on friends' albums
        // that isOwnAlbum also covers.
        if (TextUtils.equals(CampusApplication.getInstance().getCurrentUser().getUid(),userId)) {
            getMenuInflater().inflate(R.menu.menu_take_photo, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected int getContentResourceId() {
        return R.layout.activity_album_list;
    }

    @Override
    protected int getEmptyResourceId() {
        return R.layout.partial_album_timeline_empty;

    }

    private void setupRecyclerView() {
        lineImage = (ImageView) findViewById(R.id.iv_line);
        recyclerView = (XXRecyclerView) findViewById(R.id.xrv_content);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingListener(this);
        RelativeLayout headerView = new RelativeLayout(this);
        // A blank header 10 dp tall; at density 3.0 that is 30 px above the first tweet.
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (DeviceUtils.getDensity(this) * 10)));
        recyclerView.addHeaderView(headerView);
    }

    private void setupContent() {
        adapter = new AlbumTimelineAdapter(this);
        recyclerView.setAdapter(adapter);
        // With tweets from the intent, offset starts at their count so a later load-more continues
        // after them, and load-more stays enabled only for own albums.
        tweets = getIntent().getParcelableArrayListExtra(INTENT_DATA_TWEET_LIST);
        if (CollectionUtils.isEmpty(tweets)) {
            offset = 0;
            showProgressDialog();
            presenter.checkIn(userId, offset, 10);
        } else {
            offset = tweets.size();
            moveAddTweetToEnd(tweets);
            adapter.setTweets(tweets);
            adapter.notifyDataSetChanged();
            recyclerView.setLoadingMoreEnabled(isOwnAlbum);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onLoadMore() {

        // Each branch that sends no request ends the load-more spinner itself, since no response
        // will arrive to do so.
        if (isTheEnd) {
            recyclerView.resetLoadMore();
            recyclerView.showNoMore();
        } else if (!isOwnAlbum) {
            recyclerView.resetLoadMore();
        } else {
            presenter.checkIn(userId, offset, 10);
        }
    }

    private boolean isFirstPage() {
        return offset == 0;
    }

    @Override
    public void onRefresh() {
        offset = 0;
        presenter.checkIn(userId, offset, 10);

    }

    @Override
    public void onGetTweets(TweetResponse response) {
        dismissProgressDialog();
        if (response != null) {
            // The empty page appears only when nothing is listed yet; an empty later page falls
            // through and just updates isTheEnd without adding rows.
            if (CollectionUtils.isEmpty(response.getTweets())&&adapter.getItemCount()==0) {
                showEmptyPage();
            } else {
                showContentPage();
                // isFirstPage reads offset before it is advanced at the end of this block, so that
                // increment must stay last.
                if (isFirstPage()) {
                    recyclerView.refreshComplete();
                } else {
                    recyclerView.resetLoadMore();
                }
                isTheEnd = response.isTheend();
                // When a placeholder is appended here, the offset increment below counts it too,
                // e.g. ten tweets advance offset by eleven.
                moveAddTweetToEnd(response.getTweets());
                if (isFirstPage()) {
                    // The response list must be an ArrayList at runtime for this cast to succeed.
                    adapter.setTweets((ArrayList<Tweet>) response.getTweets());
                    adapter.notifyDataSetChanged();
                } else {
                    // The notified range starts at the item count plus two; e.g. with 10 listed
                    // and 10 new tweets, positions 12 to 21 are notified.
                    int position = adapter.getItemCount() + 2;
                    adapter.addTweets(response.getTweets());
                    adapter.notifyItemRangeInserted(position, response.getTweets().size());
                }
                offset += response.getTweets().size();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is null when onCreate finished early for a missing id.
        if (presenter != null) {
            presenter.detachView();
        }
        if (!subscriptions.isUnsubscribed()) {
            subscriptions.unsubscribe();
        }

    }

    @Override
    protected void onErrorAction() {
        // Retrying from the error page reloads the first page behind the progress dialog.
        super.onErrorAction();
        offset = 0;
        showProgressDialog();
        presenter.checkIn(userId, offset, 10);
    }

    @Override
    public void showErrorPage() {
        dismissProgressDialog();
        // The full error page replaces the list only when it is empty; otherwise the list stays
        // and only the pending refresh or load-more indicator is ended.
        if (adapter.getItemCount() == 0) {
            super.showErrorPage();
        } else if (isFirstPage()) {
            recyclerView.refreshComplete();
        } else {
            recyclerView.resetLoadMore();
        }

    }

}
