/*
 * Shows a list of tweets in a RecyclerView, binding each tweet's author, text, pictures or linked
 * POP entry, praise state and inline comments into a TweetViewHolder. The tweets field holds the
 * data: setTweets or appendTweets fill it, and the praise handler, removeComment, addComment and
 * removeTweet later edit it in place and then notify the affected row. Click handlers read the
 * holder's adapter position when clicked and subtract one to index tweets, the same offset the
 * edit methods add back when notifying. Praise and unpraise change the model and views at once,
 * then send the request on an io thread and show a toast only if it fails.
 */
package com.tencent.PmdCampus.adapter;

import android.app.Activity;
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
import com.tencent.PmdCampus.comm.pref.UserPrefs;
import com.tencent.PmdCampus.comm.utils.AuthGuard;
import com.tencent.PmdCampus.comm.utils.BounceScaleAnimator;
import com.tencent.PmdCampus.comm.utils.CollectionUtils;
import com.tencent.PmdCampus.comm.utils.DateUtils;
import com.tencent.PmdCampus.comm.utils.DeviceUtils;
import com.tencent.PmdCampus.comm.utils.ErrorParser;
import com.tencent.PmdCampus.comm.utils.GlideUtils;
import com.tencent.PmdCampus.comm.utils.ImageGridHelper;
import com.tencent.PmdCampus.common.utils.ImageUrlUtils;
import com.tencent.PmdCampus.comm.utils.NetworkUtils;
import com.tencent.PmdCampus.comm.utils.StatHelper;
import com.tencent.PmdCampus.comm.widget.FeedItemComments;
import com.tencent.PmdCampus.comm.widget.FeedUserListImageViewNew;
import com.tencent.PmdCampus.comm.widget.PoPImageView;
import com.tencent.PmdCampus.comm.widget.TweetsGridView;
import com.tencent.PmdCampus.model.Comment;
import com.tencent.PmdCampus.model.CommentWrapper;
import com.tencent.PmdCampus.model.Size;
import com.tencent.PmdCampus.model.Tweet;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.view.AlbumBrowseActivity;
import com.tencent.PmdCampus.view.PoPoDetailActivity;
import com.tencent.PmdCampus.view.PopoListActivity;
import com.tencent.PmdCampus.view.TweetDetailActivity;
import com.tencent.PmdCampus.view.dialog.ReportUgcDialog;
import com.tencent.qalsdk.service.QalService;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Marked deprecated; it extends BaseListAdapter but overrides getItemCount, onBindViewHolder and
 * onCreateViewHolder, and these overrides read the tweets field.
 */
@Deprecated
public class TweetListAdapter extends BaseListAdapter<Tweet> {

    /**
     * Null until setTweets or appendTweets is called, and getItemCount returns 0 until then.
     * setTweets stores the caller's list reference, so edits made here also change the caller's
     * list.
     */
    private List<Tweet> tweets;
    /**
     * Used to launch screens and show toasts, and cast to FragmentActivity for the login checks,
     * so it must be a FragmentActivity when those handlers run.
     */
    private Activity activity;
    /**
     * Read once in the constructor. The praise handler adds this user to a tweet's praiser list,
     * and onBindViewHolder hides the more button on tweets whose creator uid equals this user's
     * uid.
     */
    private User currentUser;

    public TweetListAdapter(Activity activity) {
        super(activity);
        this.activity = activity;
        currentUser = UserPrefs.getUserInfo(activity);
    }

    /**
     * Runs on every bind and replaces the row's previous listeners. Each handler reads
     * holder.getAdapterPosition() at click time rather than at bind time. Each handler also
     * returns early on NO_POSITION, which is reported while a row is being removed.
     */
    private void bindClickListeners(final TweetViewHolder holder) {

        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // NO_POSITION is -1; without this check the index would be -2 and tweets.get would
                // throw.
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;

                TweetDetailActivity.LaunchParams params = new TweetDetailActivity.LaunchParams();
                // The adapter position minus one gives the tweet index: position 3 opens
                // tweets.get(2).
                params.tweetId = tweets.get(holder.getAdapterPosition() - 1).getTweetid();
                TweetDetailActivity.launchMe(activity, params);
                StatHelper.trackCustomEvent(activity, "SCHOO_MATES_CLICK_ITEM_INTO_DETIAL");
            }
        });
        holder.praiseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                onPraiseClick(holder, holder.getAdapterPosition() - 1);
            }
        });
        holder.commentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;

                TweetDetailActivity.LaunchParams params = new TweetDetailActivity.LaunchParams();
                params.tweetId = tweets.get(holder.getAdapterPosition() - 1).getTweetid();
                // This is the same launch as a row click, but it asks the detail screen to open
                // the soft keyboard for typing a comment.
                params.showSoftInput = true;
                StatHelper.trackCustomEvent(activity, "ALBUM_TWEET_COMMENT_CLICK");
                TweetDetailActivity.launchMe(activity, params);
            }
        });
        holder.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login check runs before the position check. The report dialog is built only
                // when checkLogin returns true and the row still has a position.
                if (AuthGuard.checkLogin((FragmentActivity) activity)) {
                    if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    new ReportUgcDialog.Builder().setContext(activity).setTarget(
                            tweets.get(holder.getAdapterPosition() - 1)).build().show();
                }
            }
        });
    }

    /**
     * Toggles praise on the tweet at tweetPosition optimistically. The model and row views change
     * first, and then praiseTweet or unpraiseTweet sends the request. With no network only a toast
     * is shown, and nothing happens when the login check fails. A failed request only shows a
     * toast; the local change is kept.
     */
    private void onPraiseClick(TweetViewHolder holder, int tweetPosition) {
        if (!NetworkUtils.isNetworkAvailable(CampusApplication.getAppContext())) {
            Toast.makeText(mContext, "网络连接不可用", Toast.LENGTH_LONG).show();
        } else if (AuthGuard.checkLogin((FragmentActivity) activity)) {
            // mythumb holds the time the current user praised, in seconds; zero or less means not
            // praised.
            if (tweets.get(tweetPosition).getMythumb() <= 0) {
                // Storing epoch seconds marks the tweet praised; for example, a clock of
                // 1,700,000,000,000 ms stores 1,700,000,000.
                tweets.get(tweetPosition).setMythumb(System.currentTimeMillis() / 1000);
                tweets.get(tweetPosition).setThumbnum(tweets.get(tweetPosition).getThumbnum() + 1);
                holder.praiseButton.setImageResource(R.drawable.ic_praise_4);
                BounceScaleAnimator.scaleBounce(holder.praiseButton);
                // Inserts the current user at index 0, so they appear first in the praiser list.
                tweets.get(tweetPosition).getThumbusers().add(0, currentUser);
                holder.praiseUserList.setUserList(tweets.get(tweetPosition).getThumbusers());
                holder.praiseListContainer.setVisibility(View.VISIBLE);
                StatHelper.trackCustomEvent(activity, "ALBUM_TWEET_PRAISE_CLICK");
                praiseTweet(tweets.get(tweetPosition).getTweetid());
            } else {
                // Zero marks the tweet unpraised, matching the <= 0 test above.
                tweets.get(tweetPosition).setMythumb(0L);
                tweets.get(tweetPosition).setThumbnum(tweets.get(tweetPosition).getThumbnum() - 1);
                holder.praiseButton.setImageResource(R.drawable.ic_praise_3);
                // Drops entries whose uid equals the current user's uid, then passes the remaining
                // list back to the praiser view.
                for (int i = 0; i < tweets.get(tweetPosition).getThumbusers().size(); i++) {
                    if (TextUtils.equals(tweets.get(tweetPosition).getThumbusers().get(i).getUid(), currentUser.getUid())) {
                        tweets.get(tweetPosition).getThumbusers().remove(i);
                    }
                }
                StatHelper.trackCustomEvent(activity, "ALBUM_TWEET_UN_PRAISE_CLICK");
                holder.praiseUserList.setUserList(tweets.get(tweetPosition).getThumbusers());
                unpraiseTweet(tweets.get(tweetPosition).getTweetid());
            }
            // After either branch, the count text is rebuilt from thumbnum: three praises followed
            // by an unpraise shows 2.
            holder.praiseCountText.setText(tweets.get(tweetPosition).getThumbnum() + "赞");
            // The container is hidden only when the count reaches zero; the praise branch has
            // already made it visible.
            if (tweets.get(tweetPosition).getThumbnum() == 0) {
                holder.praiseListContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sends the praise request for tweetId with the fixed second argument "1". The work is
     * subscribed on the io scheduler and observed on the main thread, so the error toast runs on
     * the UI thread. The response body is ignored.
     */
    private void praiseTweet(String tweetId) {
        CampusApplication.getInstance().getService(TweetApi.class)
                .thumbTweet(tweetId, "1")
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<okhttp3.ResponseBody>() {
                    @Override
                    public void call(okhttp3.ResponseBody voidSimpleAPIResponse) {
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (activity != null) {
                            // The toast shows the second element of the pair ErrorParser builds
                            // from the throwable and the default message.
                            Pair pair = ErrorParser.getErrorPair(throwable, "系统繁忙");
                            Toast.makeText(activity, (CharSequence) pair.second, Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    /**
     * Mirrors praiseTweet but calls cancelThumb. Errors are shown the same way, and the local
     * unpraise already applied is not undone.
     */
    private void unpraiseTweet(String tweetId) {
        CampusApplication.getInstance().getService(TweetApi.class)
                .cancelThumb(tweetId, "1")
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<okhttp3.ResponseBody>() {
                    @Override
                    public void call(okhttp3.ResponseBody voidSimpleAPIResponse) {
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (activity != null) {
                            Pair pair = ErrorParser.getErrorPair(throwable, "系统繁忙");
                            Toast.makeText(activity, (CharSequence) pair.second, Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    /**
     * Inflates with attachToRoot false because RecyclerView attaches item views itself.
     */
    public TweetViewHolder createTweetViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.item_tweets_list_layout,
                parent, false);
        return new TweetViewHolder(itemView);
    }

    /**
     * Holds the row's views, which are looked up once in the constructor and filled by bindTweet.
     * Bind sets the visibility of most optional sections on both branches, because a recycled
     * holder keeps the state of its previous tweet.
     */
    public class TweetViewHolder extends BaseViewHolder<Tweet> {

        /**
         * Glide manager tied to the item view's context, reused for the avatar, POP and
         * single-photo loads.
         */
        private RequestManager requestManager;

        // item's root layout
        RelativeLayout rootLayout;

        // tweet content
        ImageView headerImage;
        ImageView genderImage;
        TextView nameText;
        TextView schoolText;
        TextView timeText;
        TextView contentText;
        TweetsGridView contentImageGrid;

        // tweet opt
        ImageView praiseButton;
        ImageView commentButton;
        ImageView moreButton;

        // tweet praise comment
        TextView praiseCountText;
        FeedUserListImageViewNew praiseUserList;
        FeedItemComments commentList;

        RelativeLayout popoContainer;
        TextView popoContentText;
        ImageView popoImage;
        TextView popoDescText;

        RelativeLayout praiseListContainer;
        PoPImageView onePhotoImage;

        public TweetViewHolder(View itemView) {
            super(itemView);
            requestManager = Glide.with(itemView.getContext());
            rootLayout = (RelativeLayout) itemView.findViewById(R.id.rl_tweet_root);
            headerImage = (ImageView) itemView.findViewById(R.id.iv_header);
            genderImage = (ImageView) itemView.findViewById(R.id.iv_gender);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            schoolText = (TextView) itemView.findViewById(R.id.tv_school_colloge_grade);
            timeText = (TextView) itemView.findViewById(R.id.tv_time);
            contentText = (TextView) itemView.findViewById(R.id.tv_content_text);
            // Limits the body to three lines ending in an ellipsis, on top of the 200-character
            // cut in bindTweet.
            contentText.setMaxLines(3);
            contentText.setEllipsize(TextUtils.TruncateAt.END);
            contentImageGrid = (TweetsGridView) itemView.findViewById(R.id.iv_content_image);
            praiseButton = (ImageView) itemView.findViewById(R.id.cb_praise);
            commentButton = (ImageView) itemView.findViewById(R.id.tv_comment);
            moreButton = (ImageView) itemView.findViewById(R.id.tv_more);
            praiseCountText = (TextView) itemView.findViewById(R.id.tv_score_num);
            praiseUserList = (FeedUserListImageViewNew) itemView.findViewById(R.id.score_list_view);
            commentList = (FeedItemComments) itemView.findViewById(R.id.comment_list);
            popoContainer = (RelativeLayout) itemView.findViewById(R.id.rl_change_header_content);
            popoContentText = (TextView) itemView.findViewById(R.id.tv_popo_content);
            popoImage = (ImageView) itemView.findViewById(R.id.img_popo);
            popoDescText = (TextView) itemView.findViewById(R.id.tv_popo_desc);
            praiseListContainer = (RelativeLayout) itemView.findViewById(R.id.score_list_view_container);
            onePhotoImage = (PoPImageView) itemView.findViewById(R.id.img_one_photo);
        }

        /**
         * Fills the row from one tweet. Type 100 rows show the POP block and hide the text, grid
         * and single photo. Other rows hide the POP block and show the text plus either one sized
         * photo or the image grid. Praise and inline comments are bound the same way for both
         * kinds.
         */
        public void bindTweet(final Tweet tweet) {
            GlideUtils.loadRoundedBitmapWithPlaceholder(
                    requestManager, ImageUrlUtils.toCropUrl(tweet.getCreater().getHead(),
                            ImageUrlUtils.getFortyDpPx(), ImageUrlUtils.getFortyDpPx()),
                    0, headerImage);
            nameText.setText(tweet.getCreater().getName());
            // Gender 1 shows the male icon; any other value, including 0, shows the female icon.
            genderImage.setImageResource(
                    tweet.getCreater().getGender() == 1 ? R.drawable.ic_male : R.drawable.ic_female);
            schoolText.setText(tweet.getCreater().getSchoolName() + " "
                    + tweet.getCreater().getCollegeName());
            timeText.setText(DateUtils.formatTimeAgo(tweet.getCtime()));
            if (tweet.getType() == 100) {
                // POP 动态
                contentText.setVisibility(View.GONE);
                contentImageGrid.setVisibility(View.GONE);
                onePhotoImage.setVisibility(View.GONE);
                popoContainer.setVisibility(View.VISIBLE);
                if (tweet.getPopo() != null) {
                    if (TextUtils.isEmpty(tweet.getPopo().getContentText())) {
                        popoContentText.setVisibility(View.GONE);
                    } else {
                        popoContentText.setVisibility(View.VISIBLE);
                        String contentString = tweet.getPopo().getContentText();
                        // Caps POP text at 70 characters: a 100-character string shows its first
                        // 70, and a 40-character string shows all 40.
                        String realContentString = contentString.substring(0, contentString.length() > 70 ? 70 : contentString.length());
                        popoContentText.setText(realContentString);
                    }
                    // The POP id is stored as the view tag so the shared popoDetailClickListener
                    // can read it on click.
                    popoContainer.setTag(tweet.getPopo().getPopoid());
                    popoContainer.setOnClickListener(popoDetailClickListener);
                }
                // Crops the first picture to 216 dp square in pixels, which is 648 by 648 at
                // density 3.0. An empty picture list falls back to "" as the URL source.
                final String tweetImageUrl = ImageUrlUtils.toCropUrl(
                        CollectionUtils.firstOrDefault(tweet.getContentPics(), ""),
                        (int) (DeviceUtils.getDensity(context) * 216.0F),
                        (int) (DeviceUtils.getDensity(context) * 216.0F));
                GlideUtils.loadImageNoAnimate(requestManager, tweetImageUrl, 0, popoImage);
                popoDescText.setOnClickListener(popoListClickListener);
            } else {
                // 非POP动态
                popoContainer.setVisibility(View.GONE);
                if (TextUtils.isEmpty(tweet.getContentText())) {
                    contentText.setVisibility(View.GONE);
                } else {
                    contentText.setVisibility(View.VISIBLE);
                    String originStr = tweet.getContentText();
                    // Cuts the body to 200 characters; for example, 250 characters become the
                    // first 200. The three-line ellipsis then applies to what remains.
                    contentText.setText(originStr.substring(0, originStr.length() > 200 ? 200 : originStr.length()));
                }
                // Uses the single-photo view only when there is exactly one picture and size data
                // exists. Otherwise the grid is used, including for one picture that has no sizes.
                if (tweet.getContentPics().size() == 1 && tweet.getContent() != null
                        && !CollectionUtils.isEmpty(tweet.getContent().getSizes())) {
                    onePhotoImage.setVisibility(View.VISIBLE);
                    contentImageGrid.setVisibility(View.GONE);

                    // 根据图片大小动态调整 View 大小
                    Size currentSize = onePhotoImage.fitImageSize(
                            tweet.getContent().getSizes().get(0).getW(),
                            tweet.getContent().getSizes().get(0).getH());

                    // Requests the crop at the size the view fitted to, so the loaded image
                    // matches the on-screen box.
                    String url = ImageUrlUtils.toCropUrl(
                            CollectionUtils.firstOrDefault(tweet.getContentPics(), ""),
                            currentSize.getW(), currentSize.getH());
                    GlideUtils.loadImageNoAnimate(requestManager, url, 0, onePhotoImage);
                    // Opens the album browser with a list holding only this tweet, starting at its
                    // first picture.
                    onePhotoImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ArrayList<Tweet> listTweets = new ArrayList<>();
                            listTweets.add(tweet);
                            AlbumBrowseActivity.launchMe(activity, listTweets, tweet.getContentPics().get(0), false, false, false);
                            StatHelper.trackCustomEvent(QalService.context, "SCHOOL_MATES_CLICK_SMALL_PHOTO_INTO_LARGE_SCOLL_MODE");
                        }
                    });
                } else {
                    contentImageGrid.setVisibility(View.VISIBLE);
                    onePhotoImage.setVisibility(View.GONE);
                    ImageGridHelper.setupTweetImages(activity, contentImageGrid, tweet, false);
                }
            }
            // The icon follows mythumb as in onPraiseClick, where a value above zero shows the
            // praised drawable.
            praiseButton.setImageResource(
                    tweet.getMythumb() > 0 ? R.drawable.ic_praise_4 : R.drawable.ic_praise_3);
            // The praise list and count are shown only for a positive count. Here the count comes
            // from a string resource, while onPraiseClick builds the text directly.
            if (tweet.getThumbnum() > 0) {
                praiseListContainer.setVisibility(View.VISIBLE);
                praiseCountText.setText(activity.getString(R.string.item_praise_num, tweet.getThumbnum()));
                praiseUserList.setUserList(tweet.getThumbusers());
            } else {
                praiseListContainer.setVisibility(View.GONE);
            }
            // Any null link, empty data or a zero total hides the widget. Otherwise the widget
            // gets the tweet, type 2 and the server total, which may exceed the number of comments
            // in data.
            if (tweet.getInnercomments() == null || tweet.getInnercomments().getData() == null
                    || tweet.getInnercomments().getData().size() == 0 || tweet.getInnercomments().getTotal() == 0) {
                commentList.setVisibility(View.GONE);
            } else {
                commentList.setVisibility(View.VISIBLE);
                commentList.setmTweet(tweet);
                commentList.setmType(2);
                commentList.bindComments(tweet.getInnercomments().getData(), 2, tweet.getInnercomments().getTotal());
            }
        }
    }

    /**
     * Finds the tweet whose id equals the comment's resource id and removes the comment with the
     * matching comment id. It then lowers the total by one and refreshes row index plus one. It
     * stops at the first removal; if nothing matches, nothing changes.
     */
    public void removeComment(Comment mCommentModel) {
        for (int i = 0; i < tweets.size(); i++) {
            if (TextUtils.equals(mCommentModel.getResourceid(), tweets.get(i).getTweetid())) {
                for (int k = 0; k < tweets.get(i).getCommentData().size(); k++) {
                    if (TextUtils.equals(mCommentModel.getCommentid(), tweets.get(i).getCommentData().get(k)
                            .getCommentid())) {
                        tweets.get(i).getCommentData().remove(k);
                        tweets.get(i).getInnercomments().setTotal(tweets.get(i).getInnercomments().getTotal() - 1);
                        notifyItemChanged(i + 1);
                        return;
                    }
                }
            }
        }
    }

    /**
     * For the first tweet with id tid, creates a wrapper with total 1 when none exists, otherwise
     * raises the total by one. It then appends the comment and refreshes row index plus one.
     */
    public void addComment(Comment mCommentModel, String tid) {
        for (int i = 0; i < tweets.size(); i++) {
            if (TextUtils.equals(tid, tweets.get(i).getTweetid())) {
                if (tweets.get(i).getInnercomments() == null) {
                    CommentWrapper commentWrapper = new CommentWrapper();
                    commentWrapper.setTotal(1);
                    tweets.get(i).setInnercomments(commentWrapper);
                } else {
                    tweets.get(i).getInnercomments().setTotal(tweets.get(i).getInnercomments().getTotal() + 1);
                }
                tweets.get(i).getCommentData().add(mCommentModel);
                notifyItemChanged(i + 1);
                return;
            }
        }
    }

    /**
     * Removes the first tweet with id tid and notifies the removal at index plus one, so removing
     * tweets.get(0) notifies position 1.
     */
    public void removeTweet(String tid) {
        for (int i = 0; i < tweets.size(); i++) {
            if (TextUtils.equals(tid, tweets.get(i).getTweetid())) {
                tweets.remove(i);
                notifyItemRemoved(i + 1);
                return;
            }
        }
    }

    /**
     * One listener instance serves every POP row because it needs nothing from the clicked view.
     */
    private View.OnClickListener popoListClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            PopoListActivity.launchMe(activity, null, 0, 0);
        }
    };

    /**
     * Reads the POP id from the view tag set in bindTweet, so one instance can serve all rows.
     */
    private View.OnClickListener popoDetailClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            PoPoDetailActivity.lunchMe(activity, (String) v.getTag(), false, false, null);
        }
    };

    /**
     * Stores the list reference and does not notify the adapter; callers refresh the view
     * themselves.
     */
    public void setTweets(List<Tweet> tweets) {
        this.tweets = tweets;
    }

    /**
     * Creates the list on first use and appends to it; like setTweets, it does not notify.
     */
    public void appendTweets(List<Tweet> tweets) {
        if (this.tweets == null) {
            this.tweets = new ArrayList<>();
        }
        this.tweets.addAll(tweets);
    }

    @Override
    public int getItemCount() {
        return tweets == null ? 0 : tweets.size();
    }

    /**
     * Binds the content, re-attaches the click listeners, then shows the more button only on
     * tweets the current user did not create.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TweetViewHolder) holder).bindTweet(tweets.get(position));
        bindClickListeners((TweetViewHolder) holder);
        if (TextUtils.equals(currentUser.getUid(), tweets.get(position).getCreater().getUid())) {
            ((TweetViewHolder) holder).moreButton.setVisibility(View.GONE);
        } else {
            ((TweetViewHolder) holder).moreButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        return createTweetViewHolder(parent, viewType);
    }
}
