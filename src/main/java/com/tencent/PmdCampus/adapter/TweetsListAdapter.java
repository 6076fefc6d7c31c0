/*
 * Adapter that shows a feed of tweets in a RecyclerView and keeps its own list of Tweet objects in
 * step with praise, comment and delete events raised elsewhere. Each row is bound by the inner
 * ViewHolder, which fills the author header, text, photos or popo block, praise strip and comment
 * preview from one Tweet. After every bind, bindClickListener wires the row's taps. Those taps
 * open detail screens, open the report dialog or toggle praise through clickPraise. clickPraise
 * changes the model and the visible views at once and then calls the server through thumbTweet or
 * unThumbTweet. List indexes and adapter positions differ by one in the notify calls and in the
 * click handlers, so any change to row layout must keep both sides in step.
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
import com.tencent.PmdCampus.api.TweetsService;
import com.tencent.PmdCampus.comm.pref.UserPref;
import com.tencent.PmdCampus.comm.utils.AnimationUtils;
import com.tencent.PmdCampus.comm.utils.AuthUtils;
import com.tencent.PmdCampus.comm.utils.Collects;
import com.tencent.PmdCampus.comm.utils.ImageLoader;
import com.tencent.PmdCampus.comm.utils.ImageUtils;
import com.tencent.PmdCampus.comm.utils.RegexUtil;
import com.tencent.PmdCampus.comm.utils.StatUtils;
import com.tencent.PmdCampus.comm.utils.SystemUtils;
import com.tencent.PmdCampus.comm.utils.TimeUtils;
import com.tencent.PmdCampus.comm.utils.TweetPhotosUtils;
import com.tencent.PmdCampus.comm.widget.FeedItemComments;
import com.tencent.PmdCampus.comm.widget.FeedUserListImageViewNew;
import com.tencent.PmdCampus.comm.widget.PoPImageView;
import com.tencent.PmdCampus.comm.widget.TweetsGridView;
import com.tencent.PmdCampus.model.Comment;
import com.tencent.PmdCampus.model.Size;
import com.tencent.PmdCampus.model.Tweet;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.view.AlbumBrowseActivity;
import com.tencent.PmdCampus.view.PoPoDetailActivity;
import com.tencent.PmdCampus.view.PopoListActivity;
import com.tencent.PmdCampus.view.TweetDetailActivity;
import com.tencent.PmdCampus.view.dialog.ReportBottomDialogFragment;
import com.tencent.qalsdk.service.QalService;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Adapter over Tweet rows that edits its backing list in place and tells the RecyclerView which
 * single position changed.
 */
public class TweetsListAdapter extends BaseAdapter<Tweet> {

    /**
     * Backing list, null until addTweetList or setTweetList is called; the update methods index it
     * directly and assume it is non-null.
     */
    private List<Tweet> mTweetList;
    /**
     * Read once in the constructor; used to hide the more button on the user's own tweets and to
     * add or remove the user in the praise list.
     */
    private User mCurrentUser;
    /**
     * Used for inflating, launching screens and toasts; the click handlers cast it to
     * FragmentActivity, so it must be one or those casts throw ClassCastException.
     */
    private Activity mActivity;

    public TweetsListAdapter(Activity ctx) {
        super(ctx);
        this.mActivity = ctx;
        mCurrentUser = UserPref.getRemoteUserInfo(ctx);
    }

    /**
     * Copies the praise state of a matching tweet (by tweet id) onto the stored copy, taking the
     * count from the size of its praiser list rather than from its own count field. Only the first
     * match is updated.
     */
    public void praiseTweet(Tweet tweet) {
        for (int i = 0; i < mTweetList.size(); i++) {
            if (TextUtils.equals(tweet.getTweetid(), mTweetList.get(i).getTweetid())) {
                mTweetList.get(i).setMythumb(tweet.getMythumb());
                mTweetList.get(i).setThumbusers(tweet.getThumbusers());
                mTweetList.get(i).setThumbnum(tweet.getThumbusers().size());
                // List index i is reported as adapter position i + 1; the click handlers subtract
                // 1 to go back, so these two offsets must change together.
                notifyItemChanged(i + 1);
                break;
            }
        }
    }

    /**
     * Appends to the list, creating it on first use, but sends no notify call, so the caller must
     * refresh the RecyclerView itself.
     */
    public void addTweetList(List<Tweet> tweetList) {
        if (mTweetList == null) {
            mTweetList = new ArrayList<Tweet>();
        }
        mTweetList.addAll(tweetList);
    }

    /**
     * Puts the new comment at the head of the matching tweet's comment data and raises its total
     * by one. A tweet id with no match changes nothing.
     */
    public void addComment(Comment comment, String tweetid) {
        for (int i = 0; i < mTweetList.size(); i++) {
            if (TextUtils.equals(tweetid, mTweetList.get(i).getTweetid())) {
                mTweetList.get(i).getCommentData().add(0, comment);
                mTweetList.get(i).getComments().setTotal(mTweetList.get(i).getComments().getTotal() + 1);
                notifyItemChanged(i + 1);
                break;
            }
        }
    }

    /**
     * Finds the tweet whose id equals the comment's resource id, removes the first comment with
     * the same comment id and lowers the total by one, then returns at once. If nothing matches,
     * nothing changes and no notify is sent.
     */
    public void delComment(Comment comment) {
        for (int i = 0; i < mTweetList.size(); i++) {
            if (TextUtils.equals(comment.getResourceid(), mTweetList.get(i).getTweetid())) {
                for (int j = 0; j < mTweetList.get(i).getCommentData().size(); j++) {
                    if (TextUtils.equals(comment.getCommentid(), mTweetList.get(i).getCommentData().get(j).getCommentid())) {
                        mTweetList.get(i).getCommentData().remove(j);
                        mTweetList.get(i).getComments().setTotal(mTweetList.get(i).getComments().getTotal() - 1);
                        notifyItemChanged(i + 1);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Removes the first tweet with this id. notifyItemRemoved uses the same +1 offset, so rows
     * below shift without a full rebind.
     */
    public void delTweet(String tweetid) {
        for (int i = 0; i < mTweetList.size(); i++) {
            if (TextUtils.equals(tweetid, mTweetList.get(i).getTweetid())) {
                mTweetList.remove(i);
                notifyItemRemoved(i + 1);
                break;
            }
        }
    }

    /**
     * Stores the caller's list itself, not a copy, so the removals and edits made here also show
     * in the caller's list.
     */
    public void setTweetList(List<Tweet> tweetList) {
        mTweetList = tweetList;
    }

    public List<Tweet> getTweetList() {
        return mTweetList;
    }

    /**
     * Returns 0 while no list has been set, which keeps onBindViewHolder from being called on a
     * null list.
     */
    @Override
    public int getItemCount() {
        return mTweetList == null ? 0 : mTweetList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_tweets_list_layout, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Binds the tweet at this position, then attaches fresh click listeners that read the position
     * again at tap time. The more button is hidden when the author's uid equals the current user's
     * uid.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.bindData(mTweetList.get(position));
        bindClickListener(viewHolder);
        if (TextUtils.equals(mCurrentUser.getUid(), mTweetList.get(position).getCreater().getUid())) {
            viewHolder.mImgMore.setVisibility(View.GONE);
        } else {
            viewHolder.mImgMore.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Holds one row's views and fills them from a Tweet; the click wiring is done by the adapter's
     * bindClickListener.
     */
    public class ViewHolder extends BaseViewHolder<Tweet> {
        private RequestManager mRequestManager;
        RelativeLayout mRlRoot;
        ImageView mImgHead;
        ImageView mImgSex;
        TextView mTvName;
        TextView mTvSchoolInfo;
        TextView mTvTime;
        TextView mTvContent;
        TweetsGridView mTweetsGridView;
        ImageView mImgPraise;
        ImageView mImgComment;
        ImageView mImgMore;
        TextView mTvPraise;
        FeedUserListImageViewNew mFeedUserListImageViewNew;
        FeedItemComments mFeedItemComments;
        RelativeLayout mRlPopoContainer;
        TextView mTvPopoText;
        ImageView mImgPopo;
        TextView mTvPopoDesc;
        RelativeLayout mRlPraiseRoot;
        PoPImageView mPoPImageView;

        public ViewHolder(View itemView) {
            super(itemView);
            // Glide requests are bound to the item view's context, so image loads follow that
            // context's lifecycle.
            mRequestManager = Glide.with(itemView.getContext());
            mRlRoot = (RelativeLayout) itemView.findViewById(R.id.rl_tweet_root);
            mImgHead = (ImageView) itemView.findViewById(R.id.iv_header);
            mImgSex = (ImageView) itemView.findViewById(R.id.iv_gender);
            mTvName = (TextView) itemView.findViewById(R.id.tv_name);
            mTvSchoolInfo = (TextView) itemView.findViewById(R.id.tv_school_colloge_grade);
            mTvTime = (TextView) itemView.findViewById(R.id.tv_time);
            mTvContent = (TextView) itemView.findViewById(R.id.tv_content_text);
            // The preview text is capped at three lines with an ellipsis at the end, on top of the
            // character cap applied in bindData.
            mTvContent.setMaxLines(3);
            mTvContent.setEllipsize(TextUtils.TruncateAt.END);
            mTweetsGridView = (TweetsGridView) itemView.findViewById(R.id.iv_content_image);
            mImgPraise = (ImageView) itemView.findViewById(R.id.cb_praise);
            mImgComment = (ImageView) itemView.findViewById(R.id.tv_comment);
            mImgMore = (ImageView) itemView.findViewById(R.id.tv_more);
            mTvPraise = (TextView) itemView.findViewById(R.id.tv_score_num);
            mFeedUserListImageViewNew = (FeedUserListImageViewNew) itemView.findViewById(R.id.score_list_view);
            mFeedItemComments = (FeedItemComments) itemView.findViewById(R.id.comment_list);
            mRlPopoContainer = (RelativeLayout) itemView.findViewById(R.id.rl_change_header_content);
            mTvPopoText = (TextView) itemView.findViewById(R.id.tv_popo_content);
            mImgPopo = (ImageView) itemView.findViewById(R.id.img_popo);
            mTvPopoDesc = (TextView) itemView.findViewById(R.id.tv_popo_desc);
            mRlPraiseRoot = (RelativeLayout) itemView.findViewById(R.id.score_list_view_container);
            mPoPImageView = (PoPImageView) itemView.findViewById(R.id.img_one_photo);
        }

        /**
         * Sets the author header first, then picks one of two content layouts from the tweet type,
         * then the praise strip and the comment preview. Each branch sets visibility both ways
         * because recycled holders keep whatever the last tweet left.
         */
        @Override
        public void bindData(final Tweet data) {
            ImageLoader.loadCircleImage(mRequestManager, ImageUtils.getResizeUrl(data.getCreater().getHead(),
                    ImageUtils.geHeadSize(), ImageUtils.geHeadSize()), 0, mImgHead);
            mTvName.setText(data.getCreater().getName());
            mImgSex.setImageResource(data.getCreater().getGender() == 1 ? R.drawable.ic_male : R.drawable.ic_female);
            mTvSchoolInfo.setText(data.getCreater().getSchoolName() + " " + data.getCreater().getCollegeName());
            mTvTime.setText(TimeUtils.calTimesBefore(data.getCtime()));

            // Type 100 tweets use the popo layout: the normal text and both photo views are hidden
            // and the popo container is shown.
            if (data.getType() == 100) {
                mTvContent.setVisibility(View.GONE);
                mTweetsGridView.setVisibility(View.GONE);
                mPoPImageView.setVisibility(View.GONE);
                mRlPopoContainer.setVisibility(View.VISIBLE);
                if (data.getPopo() != null) {
                    if (TextUtils.isEmpty(data.getPopo().getContentText())) {
                        mTvPopoText.setVisibility(View.GONE);
                    } else {
                        mTvPopoText.setVisibility(View.VISIBLE);
                        String text = data.getPopo().getContentText();
                        // Popo text is cut to at most 70 characters, so a 90-character text shows
                        // its first 70 and a 40-character one shows whole.
                        text = text.substring(0, text.length() > 70 ? 70 : text.length());
                        mTvPopoText.setText(text);
                    }
                    // The popo id stored as the tag is what mOnGotoPopoDetailListener reads on
                    // tap. When getPopo() is null, the tag and listener from an earlier bind stay
                    // on the recycled view.
                    mRlPopoContainer.setTag(data.getPopo().getPopoid());
                    mRlPopoContainer.setOnClickListener(mOnGotoPopoDetailListener);
                }
                // The first content picture, or an empty string when there is none, is requested
                // as a square of 216 density-scaled pixels, e.g. 432 by 432 at density 2.0.
                String tmpUrl = Collects.getFirst(data.getContentPics(), "");
                String imgUrl = ImageUtils.getResizeUrl(tmpUrl, (int) (216 * SystemUtils.getDensity(mContext)),
                        (int) (216 * SystemUtils.getDensity(mContext)));
                ImageLoader.loadImage(mRequestManager, imgUrl, 0, mImgPopo);
                mTvPopoDesc.setOnClickListener(mOnGotoPopoListener);
            } else {
                mRlPopoContainer.setVisibility(View.GONE);
                if (TextUtils.isEmpty(data.getContentText())) {
                    mTvContent.setVisibility(View.GONE);
                } else {
                    mTvContent.setVisibility(View.VISIBLE);
                    String text = data.getContentText();
                    // Normal text is capped at 200 characters before the three-line limit applies,
                    // so a 250-character text keeps only its first 200.
                    text = text.substring(0, text.length() > 200 ? 200 : text.length());
                    mTvContent.setText(text);
                }
                // The single-photo view is used only when there is exactly one picture and a size
                // entry exists for it; every other case, including zero pictures, falls to the
                // grid.
                if (data.getContentPics().size() == 1 && data.getContent() != null && !Collects.isEmpty(data.getContent().getSizes())) {
                    mPoPImageView.setVisibility(View.VISIBLE);
                    mTweetsGridView.setVisibility(View.GONE);
                    // initSize turns the first stored width and height into a display size, and
                    // that size is used to request a resized copy of the picture.
                    Size size = mPoPImageView.initSize(data.getContent().getSizes().get(0).getW(), data.getContent().getSizes().get(0).getH());
                    String imgUrl = ImageUtils.getResizeUrl(Collects.getFirst(data.getContentPics(), ""), size.getW(), size.getH());
                    ImageLoader.loadImage(mRequestManager, imgUrl, 0, mPoPImageView);
                    mPoPImageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ArrayList<Tweet> list = new ArrayList<Tweet>();
                            list.add(data);
                            // Opens the album browser on a one-tweet list starting at its only
                            // picture, then logs the enlarge event.
                            AlbumBrowseActivity.launchMe(mActivity, list, data.getContentPics().get(0), false, false, false);
                            StatUtils.trackCustomEvent(QalService.context, "SCHOOL_MATES_CLICK_SMALL_PHOTO_INTO_LARGE_SCOLL_MODE");
                        }
                    });
                } else {
                    mTweetsGridView.setVisibility(View.VISIBLE);
                    mPoPImageView.setVisibility(View.GONE);
                    // The grid helper is given the whole tweet and lays out its pictures itself.
                    TweetPhotosUtils.gridImages(mActivity, mTweetsGridView, data, false);
                }
            }
            // A mythumb above zero means the current user has praised this tweet; clickPraise
            // keeps to this by storing a timestamp when praising and 0 when undoing.
            mImgPraise.setImageResource(data.getMythumb() > 0 ? R.drawable.ic_praise_4 : R.drawable.ic_praise_3);
            // The praise strip shows only for a positive count; the count goes into the string
            // resource and the praiser avatars come from the thumbusers list.
            if (data.getThumbnum() > 0) {
                mRlPraiseRoot.setVisibility(View.VISIBLE);
                mTvPraise.setText(mActivity.getString(R.string.item_praise_num, data.getThumbnum()));
                mFeedUserListImageViewNew.setUserList(data.getThumbusers());
            } else {
                mRlPraiseRoot.setVisibility(View.GONE);
            }

            // The comment preview is hidden when comments are null, empty or their total is 0.
            // Otherwise the tweet, the mode 2 and the total are handed to the widget.
            if (data.getComments() == null || data.getComments().getData() == null || data.getComments().getData().size() == 0 || data.getComments().getTotal() == 0) {
                mFeedItemComments.setVisibility(View.GONE);
            } else {
                mFeedItemComments.setVisibility(View.VISIBLE);
                mFeedItemComments.setmTweet(data);
                mFeedItemComments.setmType(2);
                mFeedItemComments.bindComments(data.getComments().getData(), 2, data.getComments().getTotal());
            }
        }
    }

    /**
     * One listener shared by all rows; it opens the popo list with a null argument and two zeros,
     * whatever the row.
     */
    private View.OnClickListener mOnGotoPopoListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            PopoListActivity.launchMe(mActivity, null, 0, 0);
        }
    };

    /**
     * Shared by all rows; which popo it opens depends only on the String tag put on the tapped
     * view in bindData.
     */
    private View.OnClickListener mOnGotoPopoDetailListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String popoid = (String) v.getTag();
            PoPoDetailActivity.lunchMe(mActivity, popoid, false, false, null);
        }
    };

    /**
     * Runs on every bind and replaces the previous listeners. Each handler reads
     * getAdapterPosition when tapped, not the bind position, so rows that moved after a removal
     * still open the right tweet.
     */
    private void bindClickListener(final ViewHolder viewHolder) {
        viewHolder.mRlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // NO_POSITION is returned while the holder is detached or its position is pending;
                // the tap is then ignored instead of indexing the list with -2.
                if (viewHolder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    TweetDetailActivity.LaunchParams parame = new TweetDetailActivity.LaunchParams();
                    // Adapter position minus 1 gives the list index, e.g. a tap on position 3
                    // opens mTweetList.get(2).
                    parame.tweetId = mTweetList.get(viewHolder.getAdapterPosition() - 1).getTweetid();
                    TweetDetailActivity.launchMe(mActivity, parame);
                    StatUtils.trackCustomEvent(mActivity, "SCHOO_MATES_CLICK_ITEM_INTO_DETIAL");
                }
            }
        });

        viewHolder.mImgPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewHolder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    clickPraise(viewHolder, viewHolder.getAdapterPosition() - 1);
                }
            }
        });

        viewHolder.mImgComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewHolder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    TweetDetailActivity.LaunchParams parame = new TweetDetailActivity.LaunchParams();
                    parame.tweetId = mTweetList.get(viewHolder.getAdapterPosition() - 1).getTweetid();
                    // Same detail screen as the row tap, but asks it to open the soft keyboard for
                    // commenting.
                    parame.showSoftInput = true;
                    StatUtils.trackCustomEvent(mActivity, "ALBUM_TWEET_COMMENT_CLICK");
                    TweetDetailActivity.launchMe(mActivity, parame);
                }
            }
        });

        viewHolder.mImgMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The auth check comes before the position check, so the check runs even for a
                // detached holder; only then is the report dialog built for the tweet.
                if (AuthUtils.checkAuthState((FragmentActivity) mActivity)) {
                    if (viewHolder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                        new ReportBottomDialogFragment.Builder().setContext(mActivity).setObject(mTweetList.get(viewHolder.getAdapterPosition() - 1)).build().show();
                    }
                }
            }
        });
    }

    /**
     * Toggles the current user's praise on the tweet at list index pos. It updates the model and
     * this holder's views at once and then sends the matching server call. Nothing happens if the
     * auth check fails.
     */
    private void clickPraise(ViewHolder viewHolder, int pos) {
        if (AuthUtils.checkAuthState((FragmentActivity) mActivity)) {
            // A mythumb of 0 or less counts as not yet praised, matching the check in bindData.
            if (mTweetList.get(pos).getMythumb() <= 0) {
                // Stores the praise time in seconds, which also serves as the praised flag, then
                // raises the count by one.
                mTweetList.get(pos).setMythumb(System.currentTimeMillis() / 1000);
                mTweetList.get(pos).setThumbnum(mTweetList.get(pos).getThumbnum() + 1);
                viewHolder.mImgPraise.setImageResource(R.drawable.ic_praise_4);
                AnimationUtils.setPraiseAnimation(viewHolder.mImgPraise);
                // Puts the current user at the head of the praiser list so the avatar strip shows
                // them first.
                mTweetList.get(pos).getThumbusers().add(0, mCurrentUser);
                viewHolder.mFeedUserListImageViewNew.setUserList(mTweetList.get(pos).getThumbusers());
                viewHolder.mRlPraiseRoot.setVisibility(View.VISIBLE);
                StatUtils.trackCustomEvent(mActivity, "ALBUM_TWEET_PRAISE_CLICK");

                // The request is sent after the local update; its error handler only shows a
                // toast, so the list keeps the changed state.
                thumbTweet(mTweetList.get(pos).getTweetid());
            } else {
                // Undo path: clears the flag, lowers the count and drops entries whose uid matches
                // the current user before refreshing the avatar strip.
                mTweetList.get(pos).setMythumb(0L);
                mTweetList.get(pos).setThumbnum(mTweetList.get(pos).getThumbnum() - 1);
                viewHolder.mImgPraise.setImageResource(R.drawable.ic_praise_3);
                for (int i = 0; i < mTweetList.get(pos).getThumbusers().size(); i++) {
                    if (TextUtils.equals(mTweetList.get(pos).getThumbusers().get(i).getUid(), mCurrentUser.getUid())) {
                        mTweetList.get(pos).getThumbusers().remove(i);
                    }
                }
                StatUtils.trackCustomEvent(mActivity, "ALBUM_TWEET_UN_PRAISE_CLICK");
                viewHolder.mFeedUserListImageViewNew.setUserList(mTweetList.get(pos).getThumbusers());

                unThumbTweet(mTweetList.get(pos).getTweetid());
            }
            // The count label is rebuilt here from the number plus a fixed suffix, not from the
            // string resource used in bindData.
            viewHolder.mTvPraise.setText(String.valueOf(mTweetList.get(pos).getThumbnum() + "赞"));
            // Un-praising the last praise hides the strip; praising always shows it in the branch
            // above.
            if (mTweetList.get(pos).getThumbnum() == 0) {
                viewHolder.mRlPraiseRoot.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sends the praise request on the io scheduler and handles the result on the main thread. A
     * successful body is ignored; a failure shows a long toast.
     */
    private void thumbTweet(String tweetid) {
        CampusApplication.getCampusApplication().getRestfulService(TweetsService.class)
                .thumbTweet(tweetid, "1")
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>() {
                    @Override
                    public void call(ResponseBody responseBody) {
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable t) {
                        if (mActivity != null) {
                            // The helper returns an error code and message taken from the
                            // throwable, with the given text as fallback, and only the message is
                            // shown.
                            Pair<Long, String> errInfo = RegexUtil.extractErrCodeMsg(t, "系统繁忙");
                            Toast.makeText(mActivity, errInfo.second, Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    /**
     * Mirror of thumbTweet for removing praise. The same scheduler split applies, and failure is
     * reported only as a toast.
     */
    private void unThumbTweet(String tweetid) {
        CampusApplication.getCampusApplication().getRestfulService(TweetsService.class)
                .unthumbTweet(tweetid, "1")
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>() {
                    @Override
                    public void call(ResponseBody responseBody) {
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable t) {
                        if (mActivity != null) {
                            Pair<Long, String> errInfo = RegexUtil.extractErrCodeMsg(t, "系统繁忙");
                            Toast.makeText(mActivity, errInfo.second, Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

}
