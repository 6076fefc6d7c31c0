/*
 * Renders a team's tweet feed in a RecyclerView, plus two standalone holders for the team header
 * and album strip. getItemViewType maps each tweet's type to a view type, createHolder inflates
 * the matching holder, and bindHolder casts it back to fill it. Picture and bbs rows share
 * bindHeader for author data and bindFooter for praise users, comments and clicks. The comment
 * button opens one TweetOperWindow that all rows share, and togglePraise changes the Tweet in
 * place before the remote call. AlbumViewHolder and HeaderViewHolder are bound by callers through
 * their own bind methods, and HeaderViewHolder needs onStart/onStop calls to run its hot-tweet
 * switcher.
 */
package com.tencent.PmdCampus.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.EventBus;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.busevent.tag.ActivityLaunchEvent;
import com.tencent.PmdCampus.comm.pref.GuidePref;
import com.tencent.PmdCampus.comm.utils.AuthGuard;
import com.tencent.PmdCampus.comm.utils.CollectionUtils;
import com.tencent.PmdCampus.comm.utils.DateUtils;
import com.tencent.PmdCampus.comm.utils.DeviceUtils;
import com.tencent.PmdCampus.comm.utils.GlideUtils;
import com.tencent.PmdCampus.comm.utils.ImageGridHelper;
import com.tencent.PmdCampus.common.utils.ImageUrlUtils;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.comm.utils.NetworkUtils;
import com.tencent.PmdCampus.comm.utils.StatHelper;
import com.tencent.PmdCampus.comm.utils.TweetListUtils;
import com.tencent.PmdCampus.comm.utils.ViewUtils;
import com.tencent.PmdCampus.comm.view.BaseActivity;
import com.tencent.PmdCampus.comm.widget.EllipsisImageView;
import com.tencent.PmdCampus.comm.widget.FeedUserListImageViewNew;
import com.tencent.PmdCampus.comm.widget.NewFeedItemComments;
import com.tencent.PmdCampus.comm.widget.PopularityTweetSwitcher;
import com.tencent.PmdCampus.comm.widget.RoundImageView;
import com.tencent.PmdCampus.comm.widget.TweetsGridView;
import com.tencent.PmdCampus.comm.widget.imageview.DynamicSingleImageView;
import com.tencent.PmdCampus.emoji.EmojiManager;
import com.tencent.PmdCampus.emoji.EmojiTextView;
import com.tencent.PmdCampus.model.Size;
import com.tencent.PmdCampus.model.Team;
import com.tencent.PmdCampus.model.Tweet;
import com.tencent.PmdCampus.view.AlbumBrowseActivity;
import com.tencent.PmdCampus.view.AlbumsActivity;
import com.tencent.PmdCampus.view.BBsDetailActivity;
import com.tencent.PmdCampus.view.HomepageActivity;
import com.tencent.PmdCampus.view.IndexActivity;
import com.tencent.PmdCampus.view.TeamManagementActivity;
import com.tencent.PmdCampus.view.TopicListDetailActivity;
import com.tencent.PmdCampus.view.TweetDetailActivity;
import com.tencent.PmdCampus.view.TweetPoiActivity;
import com.tencent.PmdCampus.view.WebActivity;
import com.tencent.PmdCampus.view.popup.TweetOperWindow;
import com.tencent.campus.view.ShowMoreTextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The context passed in is cast to BaseActivity, FragmentActivity and Activity in click handlers,
 * so it must be an activity that satisfies all three casts or those clicks throw
 * ClassCastException.
 */
public class TweetAdapter extends RecyclerView.Adapter {

    /**
     * Created lazily on the first comment-button tap and then reused for every row; its listener
     * is replaced on each tap so it always acts on the tweet last tapped.
     */
    private TweetOperWindow likePopup;

    /**
     * The caller's list is stored by reference, so changes the caller makes to it show up here
     * after a notify call, and praise toggles change Tweet objects the caller also holds.
     */
    private List<Tweet> tweets;
    private RequestManager glide;
    private Context context;

    /**
     * Holder for view type 0; depending on the tweet, it shows either one sized photo or a grid of
     * pictures.
     */
    private static class TweetViewHolder extends BaseViewHolder {
        private DynamicSingleImageView singlePhoto;
        private TweetsGridView gridView;
        private TextView locationText;

        public TweetViewHolder(View view) {
            super(view);

            singlePhoto = (DynamicSingleImageView) view.findViewById(R.id.img_one_photo);
            gridView = (TweetsGridView) view.findViewById(R.id.iv_content_image);
            // Keeps the grid from taking focus, so taps and focus stay with the row and the row's
            // own click listener can open the tweet detail.
            gridView.setFocusable(false);
            gridView.setFocusableInTouchMode(false);

            locationText = (TextView) view.findViewById(R.id.tv_location);

        }
    }

    /**
     * Holder for view type 1 (tweet type 300), showing a forum post preview with its first
     * picture, tag, comment count and page views.
     */
    private static class BbsViewHolder extends BaseViewHolder {
        private RelativeLayout zipaiContainer;
        private ImageView picsImage;
        private EmojiTextView contentText2;
        private TextView tagText;
        private TextView commentText;
        private TextView readText;


        public BbsViewHolder(View view) {
            super(view);

            zipaiContainer = (RelativeLayout) view.findViewById(R.id.rl_zipai_container);
            picsImage = (ImageView) view.findViewById(R.id.img_bbs_pics);
            contentText2 = (EmojiTextView) view.findViewById(R.id.tv_bbs_content);
            tagText = (TextView) view.findViewById(R.id.tv_bbs_tag);
            commentText = (TextView) view.findViewById(R.id.tv_bbs_comment);
            readText = (TextView) view.findViewById(R.id.tv_bbs_read);
        }
    }

    /**
     * Holds the author header and praise/comment footer views shared by all row layouts;
     * subclasses add their own views after calling this constructor.
     */
    public static class BaseViewHolder extends RecyclerView.ViewHolder {

        ImageView headerImage;
        ImageView genderImage;
        TextView nameText;
        TextView schoolText;
        TextView timeText;
        TextView contentText;
        RelativeLayout praiseContainer;
        ImageView commentButton;
        TextView praiseNumText;
        FeedUserListImageViewNew praiseUsers;
        NewFeedItemComments comments;

        public BaseViewHolder(View view) {

            super(view);

            headerImage = (ImageView) view.findViewById(R.id.iv_header);
            genderImage = (ImageView) view.findViewById(R.id.iv_gender);
            nameText = (TextView) view.findViewById(R.id.tv_name);
            schoolText = (TextView) view.findViewById(R.id.tv_school_colloge_grade);
            timeText = (TextView) view.findViewById(R.id.tv_time);
            contentText = (TextView) view.findViewById(R.id.tv_content_text);
            praiseContainer = (RelativeLayout) view.findViewById(R.id.score_list_view_container);
            commentButton = (ImageView) view.findViewById(R.id.tv_comment);
            praiseNumText = (TextView) view.findViewById(R.id.tv_score_num);
            praiseUsers = (FeedUserListImageViewNew) view.findViewById(R.id.score_list_view);
            comments = (NewFeedItemComments) view.findViewById(R.id.comment_list);
        }
    }

    /**
     * The view type numbers here must match those returned by getItemViewType, because bindHolder
     * later casts the holder by the same number.
     */
    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;

        switch (viewType) {
            case 0:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_team_homepage_tweet, parent, false);
                holder = new TweetViewHolder(view);
                break;

            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_team_homepage_bbs, parent, false);
                holder = new BbsViewHolder(view);
                break;

            // Unknown tweet types get a bare View; a plain View's findViewById returns null for
            // these ids, so every field stays null, and bindHolder must never bind this type.
            default:
                view = new View(parent.getContext());
                holder = new BaseViewHolder(view);
                break;
        }
        return holder;
    }

    /**
     * Reads the view type again instead of checking the holder's class; the casts in bindPicTweet
     * and bindBbsTweet rely on createHolder having built the matching subclass.
     */
    public void bindHolder(BaseViewHolder holder, int position) {
        switch (getItemViewType(position)) {

            case 0:
                bindPicTweet(holder, tweets.get(position));
                break;

            case 1:
                bindBbsTweet(holder, tweets.get(position));
                break;
            default:
                break;
        }
    }

    /**
     * Fills the header, then chooses between the single-photo view and the grid, then fills the
     * location and footer. If getContentPics returns null, neither picture view's visibility is
     * set here.
     */
    private void bindPicTweet(BaseViewHolder holder, final Tweet tweet) {
        bindHeader(holder, tweet);

        TweetViewHolder vh = (TweetViewHolder) holder;

        if (tweet.getContentPics() != null) {

            // The single-photo layout needs known image dimensions, so it is chosen only when
            // there is exactly one picture and at least one size entry; anything else goes to the
            // grid.
            if (tweet.getContentPics().size() == 1 && tweet.getContent() != null && !CollectionUtils.isEmpty(tweet.getContent().getSizes())) {
                vh.singlePhoto.setVisibility(View.VISIBLE);
                vh.gridView.setVisibility(View.GONE);
                // The view computes its display size from the first picture's width and height,
                // and that size is then used to request a crop of the same size, so the downloaded
                // image fits the view.
                Size size = vh.singlePhoto.calculateSize(tweet.getContent().getSizes().get(0).getW(), tweet.getContent().getSizes().get(0).getH());
                String picUrl = ImageUrlUtils.toCropUrl(CollectionUtils.firstOrDefault(tweet.getContentPics(), ""), size.getW(), size.getH());
                GlideUtils.loadImageNoAnimate(glide, picUrl, 0, vh.singlePhoto);
                vh.singlePhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Copies every tweet in the feed so the album browser can page through all
                        // of them, starting at this tweet's only picture.
                        ArrayList<Tweet> tweetList = new ArrayList<Tweet>();
                        for (int i = 0; i < tweets.size(); i++) {
                            tweetList.add(tweets.get(i));
                        }
                        Intent intent = new Intent(context, AlbumBrowseActivity.class);
                        intent.putParcelableArrayListExtra("intent_data_tweet_list", tweetList);
                        intent.putExtra("intent_data_url", tweet.getContentPics().get(0));
                        intent.putExtra("intent_data_can_load_more", true);
                        intent.putExtra("intent_data_hide_detail", false);
                        intent.putExtra("intent_data_is_team_album", true);
                        context.startActivity(intent);
                    }
                });

            } else {
                // Multiple pictures, or one picture without size data, go to the grid; the helper
                // gets the whole feed and this tweet so that browsing can start from a tapped
                // cell.
                vh.gridView.setVisibility(View.VISIBLE);
                vh.singlePhoto.setVisibility(View.GONE);
                ImageGridHelper.setupBrowsableImages(context, vh.gridView, tweets, tweet);
            }
        }


        // Starts as an empty string, so the location view gets text to check even when the tweet
        // has no content object.
        String locationName = "";
        if (tweet.getContent() != null) {
            locationName = tweet.getContent().getLocation_name();
        }
        ViewUtils.setTextOrHide(vh.locationText, locationName);
        // The location text gets its click action whether or not it was shown.
        TweetPoiActivity.setOnClickListener(vh.itemView.getContext(), vh.locationText, tweet);

        bindFooter(vh, tweet);
    }


    /**
     * Fills the header, then the forum preview fields and footer. It returns right after the
     * header when the tweet has no bbs data, leaving the preview and footer views as the recycled
     * holder last had them.
     */
    private void bindBbsTweet(BaseViewHolder holder, final Tweet tweet) {
        bindHeader(holder, tweet);

        if (tweet.getBbs() == null) {
            return;
        }

        BbsViewHolder vh = (BbsViewHolder) holder;

        ViewUtils.setTextOrHide(vh.contentText2, tweet.getBbs().getContentText());

        ViewUtils.loadImage(glide, vh.picsImage,
                CollectionUtils.firstOrDefault(tweet.getBbs().getContentPics(), ""), false);

        ViewUtils.setTextOrHide(vh.commentText, String.valueOf(tweet.getBbs().getCommentnum()));
        ViewUtils.setTextOrHide(vh.readText, String.valueOf(tweet.getBbs().getPageview()));

        // Tag priority: the first default tag (wrapped as #tag#) opens that topic's list;
        // otherwise desc2, if present, opens IndexActivity; if neither exists the tag view is
        // hidden.
        if (tweet.getBbs().getTags() != null && !CollectionUtils.isEmpty(tweet.getBbs().getTags().getDef())
                && !TextUtils.isEmpty(tweet.getBbs().getTags().getDef().get(0))) {
            vh.tagText.setVisibility(View.VISIBLE);
            vh.tagText.setText("#" + tweet.getBbs().getTags().getDef().get(0) + "#");
            vh.tagText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StatHelper.trackCustomEvent(context, "GUESS_LIKE_TWEET_CLICK_BBS_TAG");
                    TopicListDetailActivity.start(context, tweet.getBbs().getTags().getDef().get(0));
                }
            });

        } else if (!TextUtils.isEmpty(tweet.getDesc2())) {
            vh.tagText.setVisibility(View.VISIBLE);
            vh.tagText.setText(tweet.getDesc2());
            vh.tagText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StatHelper.trackCustomEvent(context, "GUESS_LIKE_TWEET_CLICK_BBS_TAG");

                    // The launch event carries IndexActivity's class name and the value 1, and it
                    // is posted before the activity is started.
                    EventBus.getInstance().post(new ActivityLaunchEvent(IndexActivity.class.getName(),
                            1));

                    context.startActivity(new Intent(context, IndexActivity.class));
                }
            });
        } else {
            vh.tagText.setVisibility(View.GONE);
        }

        // The post id is kept as the view tag and read back on click, so the listener gets the id
        // bound most recently, not one captured from an earlier bind of a recycled holder.
        vh.zipaiContainer.setTag(tweet.getBbs().getPostid());
        vh.zipaiContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BBsDetailActivity.lanuchMe(context, (String) v.getTag());
            }
        });

        bindFooter(vh, tweet);
    }

    /**
     * Fills the avatar, name, gender, school, time and text. It reads getCreater() without a null
     * check, so every bound tweet needs a creator.
     */
    private void bindHeader(BaseViewHolder holder, final Tweet tweet) {

        String ownerHeader = tweet.getOwnerHeader();
        // The avatar is requested as a crop 40 dp square, matching the header image size; tapping
        // it opens the owner's homepage by uid.
        GlideUtils.loadRoundedBitmapWithPlaceholder(glide,
                ImageUrlUtils.toCropUrl(ownerHeader, ImageUrlUtils.getFortyDpPx(), ImageUrlUtils.getFortyDpPx()),
                0, holder.headerImage);
        holder.headerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomepageActivity.launchMe(context, tweet.getOwnerUid());
            }
        });

        holder.nameText.setText(tweet.getCreater().getName());
        holder.genderImage.setVisibility(View.VISIBLE);
        // Gender code 1 shows the male icon; every other value, including 0 or unknown codes,
        // shows the female icon.
        holder.genderImage.setImageResource((tweet.getCreater().getGender() == 1 ? R.drawable.ic_male : R.drawable.ic_female));
        holder.schoolText.setText(tweet.getCreater().getSchoolName() + " " + tweet.getCreater().getCollegeName());

        // A creation time of 0 means no timestamp, so the time view is hidden instead of
        // formatting the epoch.
        if (tweet.getCtime() == 0) {
            holder.timeText.setVisibility(View.GONE);
        } else {
            holder.timeText.setVisibility(View.VISIBLE);
            holder.timeText.setText(DateUtils.formatTimeAgo(tweet.getCtime()));

        }

        // The content view is hidden when the text is null or empty; otherwise emoji codes in the
        // text are turned into images, with 20 passed as the size argument.
        if (TextUtils.isEmpty(TextUtils.isEmpty(tweet.getContentText()) ? "" : tweet.getContentText())) {
            holder.contentText.setVisibility(View.GONE);
        } else {
            holder.contentText.setVisibility(View.VISIBLE);

            holder.contentText.setText(EmojiManager.getInstance(context).buildEmojiText(context, tweet.getContentText(), 20));
        }
    }

    /**
     * Sets up praise users, inline comments and two click targets. The row and the comment button
     * both refuse to act while the tweet id is empty, showing a toast that the post is still being
     * sent.
     */
    private void bindFooter(final BaseViewHolder holder, final Tweet tweet) {

        // The praise row is shown only for a positive count; for example, thumbnum 3 formats the
        // praise string with 3 and passes the list of praising users.
        if (tweet.getThumbnum() > 0) {
            holder.praiseContainer.setVisibility(View.VISIBLE);
            holder.praiseNumText.setText(context.getString(R.string.item_praise_num, tweet.getThumbnum()));
            holder.praiseUsers.setUserList(tweet.getThumbusers());
        } else {
            holder.praiseContainer.setVisibility(View.GONE);
        }

        // 评论列表没有，不显示评论列表
        if (tweet.getInnercomments() == null || tweet.getInnercomments().getData() == null
                || tweet.getInnercomments().getData().size() == 0 || tweet.getInnercomments().getTotal() == 0) {
            // The comment list is hidden if the wrapper or its data is null, the data list is
            // empty, or the reported total is 0; all four checks guard the setComments call below.
            holder.comments.setVisibility(View.GONE);
        } else {
            holder.comments.setVisibility(View.VISIBLE);
            holder.comments.setmTweet(tweet);
            holder.comments.setComments(tweet.getInnercomments().getData(), tweet.getInnercomments().getTotal());

            holder.comments.setOnAddCommentsListener(new NewFeedItemComments.OnAddCommentsListener() {
            });
        }

        // The tweet id is stored as the row's tag, and the click handler reads it back from the
        // clicked view to build the detail intent.
        holder.itemView.setTag(tweet.getTweetid());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tweet without an id has not been saved yet, so the detail screen cannot be
                // opened for it.
                if (TextUtils.isEmpty(tweet.getTweetid())) {
                    ((BaseActivity) context).showToast("该动态正在发送中，请稍后再试");
                } else {
                    Intent intent = new Intent(context, TweetDetailActivity.class);
                    intent.putExtra("intent_data_tweet_id", (String) v.getTag());
                    intent.putExtra("key_is_show_shield", true);
                    context.startActivity(intent);
                }
            }
        });

        // An empty tweet id gets the same check here as on the row, so the popup is never shown
        // for a tweet that is still being sent.
        holder.commentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(tweet.getTweetid())) {
                    ((BaseActivity) context).showToast("该动态正在发送中，请稍后再试");
                } else {
                    showCommentPopup(holder, tweet);
                }
            }
        });
    }

    /**
     * A second tap while the popup is open closes it instead of reopening it. The praise label
     * reflects the tweet's current state, so it is reset on each show.
     */
    private void showCommentPopup(final BaseViewHolder holder, final Tweet tweet) {
        // Init, animation style and update run only once, when the popup is first created; later
        // taps reuse the same configured window.
        if (likePopup == null) {
            likePopup = new TweetOperWindow(context);
            likePopup.init();
            likePopup.setAnimationStyle(R.style.PopupAnimation);
            likePopup.update();
        }

        // The listener is replaced before showing, so Praise and Comment act on this tap's holder
        // and tweet rather than one from an earlier tap.
        likePopup.setOnTweetOperListener(new TweetOperWindow.OnTweetOperListener() {
            @Override
            public void onPraise() {
                togglePraise(holder, tweet);
            }

            @Override
            public void onComment() {
                TweetDetailActivity.LaunchParams lp = new TweetDetailActivity.LaunchParams();
                lp.tweetId = tweet.getTweetid();
                lp.showSoftInput = true;

                StatHelper.trackCustomEvent(context, "ALBUM_TWEET_COMMENT_CLICK");
                TweetDetailActivity.launchMe(context, lp);
            }
        });

        // If the window is already visible, this tap only dismisses it and the listener set above
        // waits for the next show.
        if (likePopup.isShowing()) {
            likePopup.dismiss();
        } else {
            // A busy popup is not shown again; when it is shown, mythumb above 0 means the user
            // already praised, so the button offers cancel ("取消") instead of praise ("赞").
            if (!likePopup.isBusy()) {
                if (tweet.getMythumb() > 0) {
                    likePopup.setPraiseText("取消");
                } else {
                    likePopup.setPraiseText("赞");
                }
                likePopup.show(holder.commentButton);
            }
        }
    }


    /**
     * Updates the Tweet and the row right away and then sends the remote request, passing only a
     * weak reference to the activity. It requires a tweet id, an available network and a
     * successful AuthGuard.checkLogin, in that order.
     */
    private void togglePraise(final BaseViewHolder holder, final Tweet tweet) {
        // An unsent tweet, then no network, then the login check: each failed check ends the
        // method before any local state changes.
        if (TextUtils.isEmpty(tweet.getTweetid())) {
            ((BaseActivity) context).showToast("该动态正在发送中，请稍后再试");
        } else if (!NetworkUtils.isNetworkAvailable(CampusApplication.getAppContext())) {
            // Network availability is checked with the application context, while the toast uses
            // the adapter's context.
            Toast.makeText(context, "网络连接不可用", Toast.LENGTH_LONG)
                    .show();
        } else if (AuthGuard.checkLogin((FragmentActivity) context)) {

            // mythumb doubles as a flag: 0 or less means not praised, and a positive value holds
            // the praise time in seconds.
            if (tweet.getMythumb() <= 0) {
                // The praise time is stored in seconds; for example, 1,700,000,000,123 ms becomes
                // 1,700,000,000.
                tweet.setMythumb(System.currentTimeMillis() / 1000);
                tweet.setThumbnum(tweet.getThumbnum() + 1);

                // The current user is put first in the praiser list, so the avatar strip shows
                // them in front right away.
                tweet.getThumbusers().add(0, CampusApplication.getInstance().getCurrentUser());
                holder.praiseUsers.setUserList(tweet.getThumbusers());
                holder.praiseContainer.setVisibility(View.VISIBLE);

                StatHelper.trackCustomEvent(context, "ALBUM_TWEET_PRAISE_CLICK");
                TweetListUtils.praiseTweetRemote(tweet.getTweetid(),
                        new WeakReference<Activity>((Activity) context));

            } else {
                // Unpraising resets mythumb to 0 and lowers the count by one, then removes entries
                // whose uid matches the current user.
                tweet.setMythumb(0);
                tweet.setThumbnum(tweet.getThumbnum() - 1);
                for (int i = 0; i < tweet.getThumbusers().size(); i++) {
                    if (TextUtils.equals(tweet.getThumbusers().get(i).getUid(),
                            CampusApplication.getInstance().getCurrentUser().getUid())) {
                        tweet.getThumbusers().remove(i);
                    }
                }
                StatHelper.trackCustomEvent(context, "ALBUM_TWEET_UN_PRAISE_CLICK");
                holder.praiseUsers.setUserList(tweet.getThumbusers());
                TweetListUtils.cancelPraiseRemote(tweet.getTweetid(),
                        new WeakReference<Activity>((Activity) context));
            }
            // The count is shown as the number followed by "赞"; for example, 2 praises after a
            // toggle shows "2赞".
            holder.praiseNumText.setText(String.valueOf(tweet.getThumbnum() + "赞"));

            // After unpraising the last like the count is 0, so the praise row is hidden; a praise
            // from 0 made it visible earlier in this method.
            if (tweet.getThumbnum() == 0) {
                holder.praiseContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows up to four album thumbnails for a team. The team id given to bind is read later, when
     * the fourth thumbnail is tapped, to open the full album.
     */
    public static class AlbumViewHolder extends BaseViewHolder {
        private final RequestManager glide;
        private final Context context;
        private String teamId;
        public final LinearLayout albumContainer;
        public final TextView titleText;
        public final RelativeLayout rootLayout;

        public AlbumViewHolder(View itemView) {
            super(itemView);
            // The holder keeps its own Glide manager and context from the item view, since it is
            // static and has no access to the adapter's fields.
            this.glide = Glide.with(itemView.getContext());
            this.context = itemView.getContext();
            rootLayout = (RelativeLayout) itemView.findViewById(R.id.rl_album_root);
            albumContainer = (LinearLayout) itemView.findViewById(R.id.ll_album_container);
            titleText = (TextView) itemView.findViewById(R.id.tv_album_title);
        }

        /**
         * Gathers picture URLs from tweets in order: type 0 adds all its content pictures, type
         * 100 adds all pictures of its popo content, type 200 adds the user's head image, and
         * other types add none.
         */
        private List<String> collectPics(List<Tweet> albumTweets) {
            List<String> pics = new ArrayList<>();
            {
                for (int i = 0; i < albumTweets.size(); i++) {

                    switch (albumTweets.get(i).getType()) {
                        case 0: {
                            pics.addAll(albumTweets.get(i).getContentPics());
                        }
                        break;
                        case 100: {
                            pics.addAll(albumTweets.get(i).getPopo().getContent().getPics());
                        }
                        break;
                        case 200:
                            pics.add(albumTweets.get(i).getUserhead().getHead());
                            break;
                        default:
                            break;
                    }
                    // The check runs after a whole tweet's pictures are added, so the list can go
                    // well past five; for example, two tweets with 3 pictures each give 6 before
                    // stopping. More than four only matters for the ellipsis choice.
                    if (pics.size() > 4)
                        break;
                }
            }
            return pics;
        }

        /**
         * An empty tweet list hides the whole album row. Otherwise old thumbnails are removed
         * first, so a recycled holder never keeps thumbnails from its last bind.
         */
        private void fillAlbum(RelativeLayout rootLayout, LinearLayout albumContainer, final List<Tweet> albumTweets) {

            if (CollectionUtils.isEmpty(albumTweets)) {
                rootLayout.setVisibility(View.GONE);
            } else {

                albumContainer.removeAllViews();

                final List<String> pics = collectPics(albumTweets);

                if (pics.size() > 0) {

                    // Four square thumbnails share the screen width minus 45 dp; for example, 1080
                    // px wide at density 3 gives (1080 − 90 − 45) / 4 = 236 px each.
                    int imageSize = (int) ((DeviceUtils.getDisplayWidth(context)
                            - 30 * DeviceUtils.getDensity(context)
                            - 15 * DeviceUtils.getDensity(context)) / 4);
                    rootLayout.setVisibility(View.VISIBLE);

                    ImageView imageView;
                    for (int i = 0; i < pics.size(); i++) {

                        // Slots 0–2 are plain images. Slot 3 becomes an ellipsis view only when
                        // more than four pictures were collected, hinting that more can be seen in
                        // the album.
                        if (i < 3) {
                            imageView = new ImageView(context);
                        } else if (pics.size() > 4) {   // 超过四张图片时，第四张显示为省略号view
                            imageView = new EllipsisImageView(context);
                        } else {
                            imageView = new ImageView(context);
                        }
                        LinearLayout.LayoutParams params =
                                new LinearLayout.LayoutParams(imageSize, imageSize);
                        params.leftMargin = (int) (5 * DeviceUtils.getDensity(context));
                        imageView.setLayoutParams(params);
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                        GlideUtils.loadImageNoAnimate(glide,
                                ImageUrlUtils.toCropUrl(pics.get(i), imageSize, imageSize),
                                R.drawable.bg_default_image, imageView);

                        // A separate copy of the album tweets is made for each thumbnail and
                        // captured by its click handler for the album browser.
                        final ArrayList<Tweet> tweetList = new ArrayList<Tweet>();
                        for (Tweet tweet : albumTweets) {
                            tweetList.add(tweet);
                        }
                        // The loop index is copied into a final local so the anonymous listener
                        // can tell which thumbnail was tapped.
                        final int index = i;
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Taps on the first three open the browser at that picture; a tap
                                // on the fourth opens the team album list using the teamId stored
                                // by bind.
                                if (index < 3) {    // 前三张图片
                                    AlbumBrowseActivity.launchMe(context, tweetList, pics.get(index),
                                            false, true, false);

                                } else {                // 跳转到相册

                                    Intent intent = new Intent(context, AlbumsActivity.class);
                                    intent.putExtra("intent_data_album_teamid", teamId);
                                    intent.putExtra("intent_data_album_type", 1);
                                    context.startActivity(intent);
                                }
                            }
                        });
                        albumContainer.addView(imageView);

                        // The loop stops after index 3, so at most four thumbnails are added,
                        // however many pictures were collected.
                        if (i == 3)
                            break;
                    }
                } else {
                    rootLayout.setVisibility(View.GONE);
                }
            }
        }

        /**
         * teamId must be stored before fillAlbum, because the fourth thumbnail's click reads this
         * field.
         */
        public void bind(List<Tweet> albumTweets, String teamId, View.OnClickListener clickLisenter) {

            this.teamId = teamId;

            // The row listener is set before the album is filled, even if fillAlbum then hides the
            // row for an empty list.
            rootLayout.setOnClickListener(clickLisenter);
            fillAlbum(this.rootLayout, this.albumContainer, albumTweets);
        }
    }

    /**
     * Shows a team's cover, avatar, counts, type, popularity, check-in and hot-tweet switcher.
     * Head taps, check-in and popularity taps go to a HeaderActionListener, and taps do nothing
     * for the listener until one is set.
     */
    public static class HeaderViewHolder extends BaseViewHolder implements View.OnClickListener {

        private final RequestManager glide;
        private final Context context;
        /**
         * May be null; every callback checks it first, so taps before setListener are ignored
         * apart from their stat and pref side effects.
         */
        private HeaderActionListener listener;

        ImageView coverImage;
        RoundImageView headerImage2;
        TextView membersText;
        TextView fansText;
        RelativeLayout membersLayout;
        RelativeLayout fansLayout;
        TextView titleText;
        TextView schoolText2;
        ShowMoreTextView descText;
        TextView typeText;
        LinearLayout fireLayout;
        ImageView fireIcon;
        TextView popularityText;
        TextView checkInText;
        LinearLayout popularityLayout;
        PopularityTweetSwitcher tweetSwitcher;
        ImageView teamVIcon;
        LinearLayout checkInTips;

        public HeaderViewHolder(View v) {

            super(v);

            // Like AlbumViewHolder, it takes its Glide manager and context from the item view
            // because the class is static.
            this.glide = Glide.with(v.getContext());
            this.context = v.getContext();
            coverImage = (ImageView) v.findViewById(R.id.img_cover);
            headerImage2 = (RoundImageView) v.findViewById(R.id.img_header);
            membersText = (TextView) v.findViewById(R.id.tv_members_num);
            fansText = (TextView) v.findViewById(R.id.tv_fans_num);
            membersLayout = (RelativeLayout) v.findViewById(R.id.rl_members_num);
            fansLayout = (RelativeLayout) v.findViewById(R.id.rl_fans_num);
            titleText = (TextView) v.findViewById(R.id.tv_title);
            schoolText2 = (TextView) v.findViewById(R.id.tv_school);
            descText = (ShowMoreTextView) v.findViewById(R.id.tv_desc);
            typeText = (TextView) v.findViewById(R.id.tv_type);
            fireLayout = (LinearLayout) v.findViewById(R.id.ll_fire);
            fireIcon = (ImageView) v.findViewById(R.id.iv_fire);
            popularityText = (TextView) v.findViewById(R.id.tv_popularity);
            checkInText = (TextView) v.findViewById(R.id.tv_today_check);
            popularityLayout = (LinearLayout) v.findViewById(R.id.ll_popularity);
            tweetSwitcher = (PopularityTweetSwitcher) v.findViewById(R.id.vs_tweet);
            teamVIcon = (ImageView) v.findViewById(R.id.img_team_v);
            checkInTips = (LinearLayout) v.findViewById(R.id.ll_click_check_in_tips);

            // The holder itself handles the check-in tip tap through onClick below, so the tip
            // does not need a new listener on each bind.
            checkInTips.setOnClickListener(this);
        }

        /**
         * Pairs with onStart; the switcher keeps switching until this is called, so the owner
         * should call it when the screen stops.
         */
        public void onStop() {
            LogUtils.logDebug("HeaderViewHolder", "onStop");
            tweetSwitcher.stopSwitching();
        }

        public void setListener(HeaderActionListener listener) {
            this.listener = listener;
        }

        /**
         * A null team leaves every view as it was. The school is read as
         * team.getSchool().getName() with no null check, so a bound team needs a school.
         */
        public void bindTeam(final Team team) {
            if (team != null) {

                // Cover
                GlideUtils.loadResourceImage(glide, R.drawable.bg_team_cover, coverImage);

                // Head
                String headerUrl = ImageUrlUtils.toCropUrl(team.getIcon(),
                        (int) (100 * DeviceUtils.getDensity(context)),
                        (int) (100 * DeviceUtils.getDensity(context)));
                // The avatar is requested as a 100 dp square crop, in pixels at the device
                // density.
                headerImage2.setImageUrl(headerUrl);
                headerImage2.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.clickHead();
                        }
                    }
                });

                // 成员
                membersText.setText(String.valueOf(team.getManagernum() + team.getMembernum()));

                // 粉丝
                fansText.setText(Team.initFansNum(team.getFollownum()));

                // 圈名
                titleText.setText(team.getName());

                // Team V icon
                if (team.getAuth() == 500) {
                    // Auth level 500 marks a verified team and gets the V badge; any other value
                    // shows the unverified icon, and both open the same explanation page.
                    teamVIcon.setImageResource(R.drawable.ic_team_v_homepage);
                } else {
                    teamVIcon.setImageResource(R.drawable.ic_team_no_v_homepage);
                }

                teamVIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 加V流程说明页
                        WebActivity.WebParam p = new WebActivity.WebParam("http://campus-app.example/auth-readme.html");
                        WebActivity.launchMe(context, p);
                    }
                });

                // 学校
                schoolText2.setText(team.getSchool().getName());

                // 圈描述
                if (descText != null) {
                    // An empty introduction clears the text as well as hiding it, so a recycled
                    // view does not keep an older team's description.
                    if (!TextUtils.isEmpty(team.getIntroduction())) {
                        descText.setText(team.getIntroduction());
                        descText.setVisibility(View.VISIBLE);
                    } else {
                        descText.setText(null);
                        descText.setVisibility(View.GONE);
                    }
                }

                // 成员点击
                membersLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TeamManagementActivity.startForMember(v.getContext(), team.getTeamid());
                    }
                });

                // 粉丝点击
                fansLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TeamManagementActivity.startForFan(v.getContext(), team.getTeamid());
                    }
                });

                //圈子类型
                String typeName = null;
                // The three team types get their own labels; any other code falls back to the
                // first label.
                switch (team.getType()) {
                    case Team.TYPE_TEAM:
                        typeName = "校园社团";
                        break;
                    case Team.TYPE_CLASS:
                        typeName = "班级";
                        break;
                    case Team.TYPE_INTERESTED:
                        typeName = "线上兴趣小组";
                        break;
                    default:
                        typeName = "校园社团";
                        break;
                }
                typeText.setText(typeName);

                // 人气
                popularityText.setText(String.format(Locale.CHINA, "%d℃", team.getPopularity()));

                // Check-in is offered only for members and managers that have not checked in
                // today. The tip is shown only until the guide flag is set.
                if ((team.getIdentity() == Team.IDENTITY_MANAGER || team.getIdentity() == Team.IDENTITY_MEMBER) && !team
                        .isTodaycheck()) {

                    // The tip is shown only while the guide flag is unset; once a tap sets the
                    // flag, later binds leave the tip's visibility as it is.
                    checkInText.setVisibility(View.VISIBLE);

                    if (!GuidePref.isCheckInGuideShown(context)) {
                        checkInTips.setVisibility(View.VISIBLE);
                    }
                } else {
                    checkInText.setVisibility(View.GONE);
                    checkInTips.setVisibility(View.GONE);
                }

                // The listener is attached even when the check-in text is hidden, so it only fires
                // while the text is shown.
                checkInText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StatHelper.trackCustomEvent(context, "TAEM_HOME_PAGE_POPULARITY_CLICK");
                        // Tapping check-in also marks the guide as shown, so the tip is not
                        // offered again on later binds.
                        GuidePref.setCheckInGuideShown(context, true);
                        if (listener != null) {
                            listener.checkIn();
                        }
                    }
                });

                popularityLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StatHelper.trackCustomEvent(context, "TAEM_HOME_PAGE_TO_POPULARITY_PAGE_CLICK");
                        if (listener != null) {
                            listener.gotoDetail();
                        }
                    }
                });
                // The popularity section is always shown for a non-null team, even when its value
                // is 0.
                popularityLayout.setVisibility(View.VISIBLE);

                // 圈热点
                if (!CollectionUtils.isEmpty(team.getPopularitytweets())) {
                    // The switcher gets the whole team only when it has hot tweets; otherwise it
                    // is hidden.
                    tweetSwitcher.setVisibility(View.VISIBLE);
                    tweetSwitcher.setTeam(team);
                } else {
                    tweetSwitcher.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Must be called to start the hot-tweet switcher; binding a team with hot tweets does not
         * start it.
         */
        public void onStart() {
            LogUtils.logDebug("HeaderViewHolder", "onStart");
            tweetSwitcher.startSwitching();
        }

        @Override
        public void onClick(View v) {

            // Only the check-in tip is registered with this handler, but the id check keeps other
            // views from setting the guide flag if they are added later.
            if (R.id.ll_click_check_in_tips == v.getId()) {
                GuidePref.setCheckInGuideShown(v.getContext(), true);
                checkInTips.setVisibility(View.GONE);
            }
        }

        /**
         * Implemented by the screen that owns the header: gotoDetail on the popularity row,
         * clickHead on the team avatar, and checkIn on the check-in text.
         */
        public interface HeaderActionListener {
            public void gotoDetail();

            public void clickHead();

            public void checkIn();
        }
    }

    public TweetAdapter(Context context, List<Tweet> tweets) {
        this.context = context;
        this.tweets = tweets;
        // The Glide manager is tied to the given context, so image loads here follow that
        // context's lifecycle.
        glide = Glide.with(context);
    }


    @Override
    public int getItemViewType(int position) {
        // Tweet type 0 maps to view type 0 (picture tweet) and type 300 to view type 1 (bbs post);
        // any other type gets view type 2 (empty holder). These view type numbers must stay in step
        // with the cases in createHolder and bindHolder, which cast the holder by them.
        return (tweets.get(position).getType() == 0) ? 0 :
                (tweets.get(position).getType() == 300) ? 1 :
                        2;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, but the other methods use tweets without a null check
        // and are reached only for existing rows.
        return tweets == null ? 0 : tweets.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Delegates to createHolder so the view type numbers are handled in one place.
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast is valid for every holder this adapter creates, since createHolder only returns
        // BaseViewHolder or its subclasses.
        bindHolder((BaseViewHolder) holder, position);
    }


}
