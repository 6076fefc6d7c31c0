/*
 * Shows a user's album as a dated timeline of tweets in a RecyclerView. Each row is bound from the
 * tweets list, and the shared placeholder Tweet instance is rendered as a separate not-friend row.
 * Binding fills in the date, praise count and comment count, then shows either a popo card for
 * type 100 tweets or text plus an image grid, and attaches click handlers that open detail
 * screens. A praise tap changes the tweet in memory and on screen at once, then sends the thumb or
 * cancel request on an IO thread and reports only failures. Click handlers and the count and
 * remove helpers convert between adapter positions and list indexes with an offset of two.
 */
package com.tencent.PmdCampus.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.api.TweetApi;
import com.tencent.PmdCampus.comm.utils.AuthGuard;
import com.tencent.PmdCampus.comm.utils.BounceScaleAnimator;
import com.tencent.PmdCampus.comm.utils.CollectionUtils;
import com.tencent.PmdCampus.comm.utils.DeviceUtils;
import com.tencent.PmdCampus.comm.utils.ErrorParser;
import com.tencent.PmdCampus.comm.utils.GlideUtils;
import com.tencent.PmdCampus.comm.utils.ImageGridHelper;
import com.tencent.PmdCampus.common.utils.ImageUrlUtils;
import com.tencent.PmdCampus.comm.utils.NetworkUtils;
import com.tencent.PmdCampus.comm.utils.StatHelper;
import com.tencent.PmdCampus.comm.view.BaseActivity;
import com.tencent.PmdCampus.comm.widget.TweetsGridView;
import com.tencent.PmdCampus.model.Comment;
import com.tencent.PmdCampus.model.Tweet;
import com.tencent.PmdCampus.view.PoPoDetailActivity;
import com.tencent.PmdCampus.view.PopoListActivity;
import com.tencent.PmdCampus.view.TweetDetailActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import rx.functions.Action1;

public class AlbumTimelineAdapter extends RecyclerView.Adapter {

    // marker item rendered with the "not friend" layout
    public static final Tweet placeholderTweet = new Tweet();
    /**
     * Glide requests made through this manager follow the lifecycle of the activity passed to the
     * constructor.
     */
    private RequestManager glideManager;
    /**
     * Stays null until setTweets, addTweets or getTweets runs; getItemCount reports 0 while it is
     * null.
     */
    private ArrayList<Tweet> tweets;
    /**
     * Cast to BaseActivity and FragmentActivity in onPraiseClicked, so the activity passed in must
     * be both.
     */
    private Activity activity;
    private boolean isFriendVisible;

    public AlbumTimelineAdapter(Activity activity) {
        this.activity = activity;
        this.glideManager = Glide.with(this.activity);
    }

    // adapter positions are offset by two rows in front of the tweets
    private void setItemClickListeners(final TweetViewHolder holder) {
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    // For example, adapter position 5 opens the tweet at list index 3.
                    TweetDetailActivity.launchMe(activity, tweets.get(holder.getAdapterPosition()-2).getTweetid());
                    StatHelper.trackCustomEvent(activity, "ALBUM_TIMELINE_VIEW_PHOTO_DETAIL");
                }
            }
        });

        holder.changeHeaderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    Tweet tweet = tweets.get(holder.getAdapterPosition() - 2);

                    // getType is checked for null first because comparing a null Integer with 100
                    // would unbox it and throw; other rows ignore taps on this area.
                    if (tweet.getType() != null && tweet.getType() == 100 && tweet.getPopo() != null) {
                        PoPoDetailActivity.lunchMe(activity, tweet.getPopo().getPopoid(), false, false, null);
                        StatHelper.trackCustomEvent(activity, "ALBUM_TIMELINE_VIEW_POPO_DETAIL");
                    }
                }
            }
        });

        holder.praiseCountText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPraiseClicked(holder);
            }
        });

        holder.commentCountText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    Intent intent = new Intent(activity, TweetDetailActivity.class);
                    // Opens the same detail screen as a row tap, but adds SHOW_SOFT_INPUT set to
                    // true.
                    intent.putExtra("intent_data_tweet_id", tweets.get(holder.getAdapterPosition() - 2).getTweetid());
                    intent.putExtra("SHOW_SOFT_INPUT", true);
                    activity.startActivity(intent);
                }
            }
        });

        holder.popoDescText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does not depend on the row's tweet, so it needs no position check.
                PopoListActivity.launchMe(activity, null, 0, 0);
                StatHelper.trackCustomEvent(activity, "ALBUM_TIMELINE_VIEW_CREATE_POPO");
            }
        });
    }

    /**
     * Toggles the current user's praise optimistically: the model, icon and count change before
     * the request is sent, and none of them is reverted if the request fails. The network and
     * login checks come first, so a blocked tap leaves all state untouched.
     */
    private void onPraiseClicked(final TweetViewHolder holder) {
        if (!NetworkUtils.isNetworkAvailable(CampusApplication.getAppContext())) {
            ((BaseActivity) activity).showToast("网络连接不可用");
            return;
        }
        if (!AuthGuard.checkLogin((FragmentActivity) activity)) {
            return;
        }
        if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            final int position = holder.getAdapterPosition() - 2;

            // mythumb holds the praise time in seconds, and any value of 0 or less means not
            // praised. Example: thumbnum 5 and mythumb 0 become mythumb equal to the current epoch
            // seconds, thumbnum 6 and icon ic_praise_4.
            if (tweets.get(position).getMythumb() <= 0) {
                tweets.get(position).setMythumb(System.currentTimeMillis() / 1000);
                tweets.get(position).setThumbnum(tweets.get(position).getThumbnum() + 1);

                holder.praiseCountText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_praise_4, 0, 0, 0);
                BounceScaleAnimator.scaleBounce(holder.praiseCountText);

                // The current user goes to the head of the praise user list.
                tweets.get(position).getThumbusers().add(0, CampusApplication.getInstance().getCurrentUser());

                StatHelper.trackCustomEvent(activity, "ALBUM_TIMELINE_PRAISE_CLICK");

                addPraise(tweets.get(position).getTweetid());
            } else {
                // Example: thumbnum 6 with mythumb set becomes mythumb 0, thumbnum 5 and icon
                // ic_praise_3.
                tweets.get(position).setMythumb(0L);
                tweets.get(position).setThumbnum(tweets.get(position).getThumbnum() - 1);

                holder.praiseCountText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_praise_3, 0, 0, 0);
                // Entries are matched on uid with TextUtils.equals, so a null uid compares without
                // throwing.
                for (int i = 0; i < tweets.get(position).getThumbusers().size(); i++) {
                    if (TextUtils.equals(tweets.get(position).getThumbusers().get(i).getUid(), CampusApplication.getInstance().getCurrentUser().getUid())) {
                        tweets.get(position).getThumbusers().remove(i);
                    }
                }
                StatHelper.trackCustomEvent(activity, "ALBUM_TIMELINE_UN_PRAISE_CLICK");
                cancelPraise(tweets.get(position).getTweetid());
            }

            // Both branches refresh the count text from the model directly instead of rebinding
            // the row.
            holder.praiseCountText.setText(String.valueOf(tweets.get(position).getThumbnum()));
        }
    }

    /**
     * Sends the thumb request with the second argument "1". The call runs on an IO thread and its
     * callbacks run on the main thread, where the toast must be shown.
     */
    private void addPraise(String tweetId) {
        TweetApi service = CampusApplication
                .getInstance().getService(TweetApi.class);

        service.thumbTweet(tweetId, "1")
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<okhttp3.ResponseBody>() {
                    @Override
                    public void call(okhttp3.ResponseBody response) {
                        // the praise is already shown locally
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (activity != null) {
                            // The pair's second element becomes the toast text, and 系统繁忙 is passed
                            // as the default message.
                            Pair errorPair = ErrorParser.getErrorPair(throwable, "系统繁忙");
                            Toast.makeText(activity, (CharSequence) errorPair.second, Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    /**
     * Mirrors addPraise using cancelThumb; a failure is toasted the same way and the local
     * un-praise stays in place.
     */
    private void cancelPraise(String tweetId) {
        TweetApi service = CampusApplication
                .getInstance().getService(TweetApi.class);

        service.cancelThumb(tweetId, "1")
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<okhttp3.ResponseBody>() {
                    @Override
                    public void call(okhttp3.ResponseBody response) {
                        // the removal is already shown locally
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (activity != null) {
                            Pair errorPair = ErrorParser.getErrorPair(throwable, "系统繁忙");
                            Toast.makeText(activity, (CharSequence) errorPair.second, Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    /**
     * View types are layout resource ids from getItemViewType. Any type other than the not-friend
     * layout, including the default type for out-of-range positions, inflates the normal tweet
     * row.
     */
    public TweetViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case R.layout.item_album_not_friend:
                View notFriendView = LayoutInflater.from(activity).inflate(R.layout.item_album_not_friend, parent, false);
                // Returned as a TweetViewHolder subtype so both layouts fit the single bind
                // signature; bindItemViewHolder skips binding for this row.
                return new NotFriendViewHolder(notFriendView);
            default:
                View view = LayoutInflater.from(activity).inflate(R.layout.item_album_list_layout, parent, false);
                return new TweetViewHolder(view);
        }
    }

    /**
     * Creates the list lazily so that callers and getItemViewType never see null. It returns the
     * live backing list, so changes to it appear only after a notify call.
     */
    public ArrayList<Tweet> getTweets() {
        if (tweets == null) {
            tweets = new ArrayList<>();
        }
        return tweets;
    }

    /**
     * Indexes tweets with the adapter position directly and does nothing for the placeholder row.
     */
    public void bindItemViewHolder(TweetViewHolder holder, int position) {
        if (getItemViewType(position) != R.layout.item_album_not_friend) {
            holder.bindTweet(tweets.get(position));

            if (tweets.get(position).getType() != null && tweets.get(position).getType() == 100) {
                holder.contentText.setVisibility(View.GONE);
                holder.picsGrid.setVisibility(View.GONE);
                holder.changeHeaderLayout.setVisibility(View.VISIBLE);

                if (tweets.get(position).getPopo() != null && !TextUtils.isEmpty(tweets.get(position).getPopo().getContentText())) {
                    String contentText = tweets.get(position).getPopo().getContentText();
                    // Popo text is cut to at most 60 chars: 75 chars show the first 60, and 40
                    // chars show all 40.
                    contentText = contentText.substring(0, contentText.length() > 60 ? 60 : contentText.length());

                    holder.popoContentText.setText(contentText);
                    holder.popoContentText.setVisibility(View.VISIBLE);
                } else {
                    holder.popoContentText.setVisibility(View.GONE);
                }
                // Square crop of 216 dp converted to pixels, e.g. 432 by 432 at density 2.0, taken
                // from the first content picture or from the default passed here when there is
                // none.
                String popoImageUrl = ImageUrlUtils.toCropUrl(CollectionUtils.firstOrDefault(tweets.get(position).getContentPics(), ""),
                        (int) (216 * DeviceUtils.getDensity(activity)),
                        (int) (216 * DeviceUtils.getDensity(activity)));
                GlideUtils.loadImageNoAnimate(glideManager, popoImageUrl, 0, holder.popoImage);
            } else {
                if (TextUtils.isEmpty(tweets.get(position).getContentText())) {
                    holder.contentText.setVisibility(View.GONE);
                } else {
                    String contentText = tweets.get(position).getContentText();
                    // Plain tweet text is cut to at most 180 chars in the same way.
                    contentText = contentText.substring(0, contentText.length() > 180 ? 180 : contentText.length());

                    holder.contentText.setText(contentText);
                    holder.contentText.setVisibility(View.VISIBLE);
                }
                // Both branches set the visibility of every toggled view, because a recycled
                // holder may still show the other kind of row.
                holder.changeHeaderLayout.setVisibility(View.GONE);
                holder.picsGrid.setVisibility(View.VISIBLE);

                // The whole list and the position are passed, and the grid helper reads this
                // tweet's pictures from them.
                ImageGridHelper.setupTimelineImages(activity, holder.picsGrid, tweets, position, isFriendVisible);
            }

            // The line above the first row is hidden, so the timeline line starts at the first
            // item.
            holder.lineHeadImage.setVisibility(position == 0 ? View.GONE : View.VISIBLE);

            setItemClickListeners(holder);
        }
    }

    /**
     * Lowers the inner comment total of every tweet whose id equals the comment's resource id and
     * refreshes each one at its index plus two. Unlike incrementCommentCount, it does not stop at
     * the first match.
     */
    public void decrementCommentCount(Comment comment) {
        for (int i = 0; i < tweets.size(); i++) {
            if (TextUtils.equals(comment.getResourceid(), tweets.get(i).getTweetid())) {
                tweets.get(i).getInnercomments().setTotal(tweets.get(i).getInnercomments().getTotal() - 1);
                notifyItemChanged(i + 2);
            }
        }
    }

    /**
     * Matches on the resourceId argument rather than on the comment, and updates only the first
     * matching tweet.
     */
    public void incrementCommentCount(Comment comment, String resourceId) {
        for (int i = 0; i < tweets.size(); i++) {
            if (TextUtils.equals(resourceId, tweets.get(i).getTweetid())) {
                tweets.get(i).getInnercomments().setTotal(tweets.get(i).getInnercomments().getTotal() + 1);
                notifyItemChanged(i + 2);
                break;
            }
        }
    }

    /**
     * Removes only the first tweet with that id and reports it as a removal so RecyclerView can
     * animate it; an unknown id changes nothing.
     */
    public void removeTweet(String tweetId) {
        for (int i = 0; i < tweets.size(); i++) {
            if (TextUtils.equals(tweetId, tweets.get(i).getTweetid())) {
                tweets.remove(i);
                notifyItemRemoved(i + 2);
                break;
            }
        }
    }

    /**
     * Keeps the caller's list itself and makes no notify call, so the view refreshes only when the
     * caller notifies.
     */
    public void setTweets(ArrayList<Tweet> tweets) {
        this.tweets = tweets;
    }

    /**
     * Appends the tweets in order and creates the list if needed; no notify call is made here
     * either.
     */
    public void addTweets(List<Tweet> tweets) {
        getTweets().addAll(tweets);
    }

    @Override
    public int getItemCount() {
        return tweets == null ? 0 : tweets.size();
    }

    @Override
    public int getItemViewType(int position) {
        // getTweets is used so that a null list counts as empty instead of throwing. Positions
        // outside the list get the base class type 0, which createItemViewHolder treats as a
        // normal row.
        int size = getTweets().size();

        if (position >= 0 && position < size) {
            if (getTweets().get(position) == placeholderTweet) {
                return R.layout.item_album_not_friend;
            }
            return R.layout.item_album_list_layout;
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder is a TweetViewHolder or a subclass of it, so the cast holds for both view
        // types.
        bindItemViewHolder((TweetViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * Holds the views of the tweet row layout. bindTweet fills only the date and the counts;
     * bindItemViewHolder sets everything else.
     */
    protected static class TweetViewHolder extends BaseViewHolder<Tweet> {

        RelativeLayout rootLayout;
        TextView dayText;
        TextView monthText;
        TextView contentText;
        TweetsGridView picsGrid;

        RelativeLayout changeHeaderLayout;
        TextView popoContentText;
        ImageView popoImage;
        TextView popoDescText;

        TextView praiseCountText;
        TextView commentCountText;
        ImageView lineHeadImage;

        public TweetViewHolder(View itemView) {
            super(itemView);

            rootLayout = (RelativeLayout) itemView.findViewById(R.id.rl_root);
            dayText = (TextView) itemView.findViewById(R.id.tv_day);
            monthText = (TextView) itemView.findViewById(R.id.tv_month);
            contentText = (TextView) itemView.findViewById(R.id.tv_content);
            picsGrid = (TweetsGridView) itemView.findViewById(R.id.gv_pics);

            changeHeaderLayout = (RelativeLayout) itemView.findViewById(R.id.rl_change_header_content);
            popoContentText = (TextView) itemView.findViewById(R.id.tv_popo_content);
            popoImage = (ImageView) itemView.findViewById(R.id.img_popo);

            praiseCountText = (TextView) itemView.findViewById(R.id.tv_praise_num);
            commentCountText = (TextView) itemView.findViewById(R.id.tv_comment_num);
            lineHeadImage = (ImageView) itemView.findViewById(R.id.img_line_head);

            popoDescText = (TextView) itemView.findViewById(R.id.tv_popo_desc2);
        }

        public String formatDate(long timeMs, String format) {
            // The value is multiplied by 1000, so it is read as seconds since the epoch, and it is
            // formatted in the default locale and time zone.
            return new SimpleDateFormat(format, Locale.getDefault()).format(new Date(timeMs * 1000));
        }

        public void bindTweet(Tweet tweet) {
            // "dd/" gives a two-digit day such as 07/, and "M月" an unpadded month such as 3月.
            dayText.setText(formatDate(tweet.getCtime(), "dd/"));
            monthText.setText(formatDate(tweet.getCtime(), "M月"));

            // The icon follows the same mythumb > 0 rule as onPraiseClicked.
            if (tweet.getMythumb() > 0) {
                praiseCountText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_praise_4, 0, 0, 0);
            } else {
                praiseCountText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_praise_3, 0, 0, 0);
            }
            praiseCountText.setText(String.valueOf(tweet.getThumbnum()));
            commentCountText.setText(String.valueOf(tweet.getCommentTotalSize()));
        }
    }

    /**
     * A separate type for the placeholder row. Its constructor still runs the parent's view
     * lookups, and the adapter never binds it.
     */
    private static class NotFriendViewHolder extends TweetViewHolder {

        public NotFriendViewHolder(View itemView) {
            super(itemView);
        }
    }
}
