/*
 * Shows one tweet's detail page: a header view with the author, the content and the thumbs, a list
 * of comments under it, an operate bar, and a comment input bar. onCreate reads the tweet id from
 * the intent, attaches both presenters, builds the views in ensureToolbar and asks the tweet
 * presenter for the tweet. onGetTweetDetail stores the result in the tweet field and renders the
 * header through isActivityShowing, then onLoadMore queries comments, which onQueryCommentList
 * merges into the tweet and hands to the adapter. Thumbs and new comments change the local tweet
 * first, then are posted on RxEventBus and sent through the presenter. The tweet field stays null
 * until the first load returns, which is why onClick and onOptionsItemSelected check it first.
 */
package com.tencent.PmdCampus.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.RxEventBus;
import com.tencent.PmdCampus.adapter.PopoCommentAdapter;
import com.tencent.PmdCampus.busevent.CommentDeleteEvent;
import com.tencent.PmdCampus.busevent.NameEvent;
import com.tencent.PmdCampus.busevent.StatusEvent;
import com.tencent.PmdCampus.busevent.tweet.TweetCommentEvent;
import com.tencent.PmdCampus.busevent.tweet.TweetDeleteEvent;
import com.tencent.PmdCampus.busevent.tweet.TweetThumbEvent;
import com.tencent.PmdCampus.comm.CommentClickListener;
import com.tencent.PmdCampus.comm.utils.AuthGuard;
import com.tencent.PmdCampus.comm.utils.ClipboardDialog;
import com.tencent.PmdCampus.comm.utils.CollectionUtils;
import com.tencent.PmdCampus.comm.utils.DateUtils;
import com.tencent.PmdCampus.comm.utils.DeviceUtils;
import com.tencent.PmdCampus.comm.utils.GlideUtils;
import com.tencent.PmdCampus.comm.utils.ImageGridHelper;
import com.tencent.PmdCampus.common.utils.ImageUrlUtils;
import com.tencent.PmdCampus.comm.utils.NetworkUtils;
import com.tencent.PmdCampus.comm.utils.SafeExtras;
import com.tencent.PmdCampus.comm.utils.SpannableUtils;
import com.tencent.PmdCampus.comm.utils.StatHelper;
import com.tencent.PmdCampus.comm.utils.TweetListUtils;
import com.tencent.PmdCampus.comm.utils.ViewUtils;
import com.tencent.PmdCampus.comm.view.LoadingActivity;
import com.tencent.PmdCampus.comm.widget.CommentBar;
import com.tencent.PmdCampus.comm.widget.FeedUserListImageViewNew;
import com.tencent.PmdCampus.comm.widget.LinkClickMovementMethod;
import com.tencent.PmdCampus.comm.widget.MessageBar;
import com.tencent.PmdCampus.comm.widget.TweetsGridView;
import com.tencent.PmdCampus.comm.widget.XXRecyclerView;
import com.tencent.PmdCampus.comm.widget.imageview.DynamicSingleImageView;
import com.tencent.PmdCampus.emoji.EmojiManager;
import com.tencent.PmdCampus.model.CampusFace;
import com.tencent.PmdCampus.model.Comment;
import com.tencent.PmdCampus.model.CommentListResponse;
import com.tencent.PmdCampus.model.CommentWrapper;
import com.tencent.PmdCampus.model.PoPoFeed;
import com.tencent.PmdCampus.model.Posts;
import com.tencent.PmdCampus.model.Size;
import com.tencent.PmdCampus.model.Team;
import com.tencent.PmdCampus.model.Tweet;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.presenter.CommentPresenter;
import com.tencent.PmdCampus.presenter.CommentPresenterImpl;
import com.tencent.PmdCampus.presenter.TweetActionPresenterImpl;
import com.tencent.PmdCampus.presenter.TweetPresenter;
import com.tencent.PmdCampus.presenter.im.FriendshipCache;
import com.tencent.PmdCampus.view.dialog.ConfirmDialog2;
import com.tencent.PmdCampus.view.dialog.ReportUgcDialog;
import com.tencent.PmdCampus.view.dialog.TweetActionDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.UUID;

import rx.subscriptions.CompositeSubscription;

/**
 * Serves as the view for both the tweet presenter and the comment presenter, the send listener of
 * the comment bar, the pull-refresh listener of the list, and the click target of the header and
 * operate-bar views.
 */
public class TweetDetailActivity extends LoadingActivity implements View.OnClickListener, CommentClickListener, MessageBar.MessageBarListener, XXRecyclerView
            .LoadingListener, CommentPresenter.CommentView,
            TweetPresenter.TweetDetailView, PlainView {
    /**
     * Intent extra that carries the tweet id; onCreate ends the activity when this extra is empty.
     */
    public static final String INTENT_DATA_TWEET_ID = "intent_data_tweet_id";
    /**
     * The id from the intent; reused to retry the load in onErrorAction and to match incoming
     * TweetThumbEvents.
     */
    private String tweetId;
    private TweetPresenter tweetPresenter;
    private CommentPresenter commentPresenter;
    private PopoCommentAdapter commentAdapter;
    protected CommentBar mCbInput;
    private RequestManager glideManager;
    /**
     * Set to true in isActivityShowing when the creator's uid equals the current user's uid, and
     * never set back to false; it picks which items the settings and report dialogs show.
     */
    private boolean isOwner;
    /**
     * From KEY_IS_SHOW_SHIELD; in the tv_more report dialog, the report buttons are shown when the
     * viewer is the owner or when this is false.
     */
    private boolean showShield;
    private RelativeLayout rootLayout;
    private XXRecyclerView recyclerView;
    private ImageView avatar, genderIcon, praiseIcon, moreBtn, deleteBtn;
    private FeedUserListImageViewNew thumbUserList;
    private RelativeLayout thumbListContainer;
    private LinearLayout operateBar, thumbLayout, forwardLayout, commentLayout, picsRoot, forwardPicsRoot;
    private TextView nameText, timeText, schoolText, managerTag, contentText, scoreNumText,
            commentNumText, teamTagView, locationText, mayKnowDesc, addFriendText, forwardContent;
    private ImageView thumbIcon;
    private TextView forwardName, popoLogo, bbsContent, bbsTopic, forwardManagerTag, forwardTeamTag, forwardLocation, imgTips, forwardImgTips;
    private ImageView bbsPics;
    /**
     * Null until onGetTweetDetail delivers a result; every render method reads from it.
     */
    private Tweet tweet;
    /**
     * Holds the RxEventBus subscription made in onCreate so that onDestroy can release it.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();
    public static final String
            KEY_SHOW_SOFT_INPUT = "SHOW_SOFT_INPUT",
            KEY_FAST_REPLY_TO = "FAST_REPLY_TO",
            KEY_IS_SHOW_SHIELD = "key_is_show_shield";
    /**
     * showSoftInput asks for the input bar to open once after the first comment response;
     * commentsLoaded makes that happen only on the first response.
     */
    private boolean showSoftInput, commentsLoaded;
    /**
     * The user the next comment replies to; null means a plain comment on the tweet.
     */
    private User fastReplyTo;
    /**
     * Page size passed to queryComments, so one query asks for up to 10000 comments after the ones
     * already held.
     */
    public static final int NUM_FOR_REQUEST_COMMENT = 10000;
    private RelativeLayout headerRoot, forwardBbsRoot, forwardHeaderRoot;
    private ImageView headerImage, headerPlay, forwardHeader, forwardHeaderPlay;
    private TweetsGridView picGrid, forwardPicGrid;
    private DynamicSingleImageView singlePhoto, forwardSinglePhoto;

    /**
     * Bundles the options that launchMe(Context, LaunchParams) writes into the intent extras.
     */
    public static class LaunchParams {
        public String tweetId;
        public boolean showSoftInput = false;
        public User fastReplyTo = null;
        public boolean showShield;
    }

    /**
     * Writes all four extras. fastReplyTo goes in as a Parcelable, and onCreate reads it back with
     * safeGetParcelableExtra.
     */
    public static void launchMe(Context context, LaunchParams params) {
        Intent intent = new Intent(context, TweetDetailActivity.class);
        intent.putExtra(INTENT_DATA_TWEET_ID, params.tweetId);
        intent.putExtra(KEY_SHOW_SOFT_INPUT, params.showSoftInput);
        intent.putExtra(KEY_FAST_REPLY_TO, params.fastReplyTo);
        intent.putExtra(KEY_IS_SHOW_SHIELD, params.showShield);
        context.startActivity(intent);
    }

    /**
     * Sends only the tweet id, so onCreate reads showSoftInput and showShield as false and
     * fastReplyTo as absent.
     */
    public static void launchMe(Context context, String tweetId) {
        Intent intent = new Intent(context, TweetDetailActivity.class);
        intent.putExtra(TweetDetailActivity.INTENT_DATA_TWEET_ID, tweetId);
        context.startActivity(intent);
    }


    @Override
    protected int getContentResourceId() {
        return R.layout.activity_tweet_detail;
    }

    /**
     * 初始化底部评论输入栏
     */
    protected void initInputDevice() {
        // Runs on every onResume, so the listeners are bound again and the hint returns to the
        // default text, which onResume may then replace.
        mCbInput = (CommentBar) findViewById(R.id.cb_input);
        mCbInput.setContentHintStr("评论一下吧");
        mCbInput.setOnMessageSendListener(this);
        mCbInput.setOnClickListener(this);
    }

    /**
     * Builds a comment for local display before the server has it. The author is a new User
     * holding only the current user's uid, name and head; uniqid is a random UUID string;
     * resourceid comes from tweet, so tweet must be loaded.
     */
    private Comment buildComment(String content, User at) {
        Comment comment = new Comment();
        comment.setUser(new User.Builder()
                .setUid(CampusApplication.getInstance().getCurrentUser().getUid())
                .setName(CampusApplication.getInstance().getCurrentUser().getName())
                .setHead(CampusApplication.getInstance().getCurrentUser().getHead())
                .build());
        /*为了生成uniq id.*/
        comment.setUniqid(UUID.randomUUID().toString());
        comment.setContent(content);
        comment.setResourceid(tweet.getTweetid());
        comment.setResourcetype("tweet");
        comment.setReplyto(at);
        // Stored in whole seconds: 1234567890123 ms becomes 1234567890.
        comment.setCtime(System.currentTimeMillis() / 1000);
        return comment;
    }

    /**
     * Tapping a comment opens the input in reply mode aimed at that comment's user; a null user
     * does nothing.
     */
    @Override
    public void onClickOneComment(User at) {
        if(at != null) {
            setCommentInputVisible(true, at);
        }
    }

    /**
     * Applies a thumb state that came in a TweetThumbEvent from elsewhere. A mythumb of 0 or less
     * removes the first entry with the current user's uid from the thumb list, and a positive
     * value puts the current user at the front, so the add branch needs a non-null list. The count
     * is taken as given, not recounted: thumbnum 3 shows the container with "赞 3", and 0 hides it.
     */
    private void updateThumb(long mythumb, int thumbnum) {
        tweet.setMythumb(mythumb);
        if(mythumb <= 0) {
            int size = tweet.getThumbusers() == null ? 0 : tweet.getThumbusers().size();
            for(int i = 0; i < size; ++i) {
                // 删除赞的列表里面的我
                if(TextUtils.equals(CampusApplication.getInstance().getCurrentUser().getUid(),
                        tweet.getThumbusers().get(i).getUid())) {
                    tweet.getThumbusers().remove(i);
                    break;
                }
            }
        } else {
            // 把赞的列表里面的我插入进去
            tweet.getThumbusers().add(0, CampusApplication.getInstance().getCurrentUser());
        }
        // 重新设置点赞数字和点赞的列表
        tweet.setThumbnum(thumbnum);
        // 设置点亮的图标
        praiseIcon.setImageResource( tweet.getMythumb() > 0 ? R.drawable.ic_praise_4 : R.drawable.ic_praise_3);
        // 点赞列表
        if(tweet.getThumbnum().intValue() > 0) {
            thumbListContainer.setVisibility(View.VISIBLE);
            scoreNumText.setText(String.valueOf("赞 " + tweet.getThumbnum()));
            thumbUserList.setUserList(tweet.getThumbusers());
        } else {
            thumbListContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Binds the header layout's views to fields and wires up their listeners. It must run before
     * isActivityShowing, which writes to all of these views.
     */
    private void bindHeaderViews(View root) {
        root.findViewById(R.id.rl_tweet_root).setOnClickListener(this);
        //头部对象绑定
        mayKnowDesc = (TextView) root.findViewById(R.id.tv_may_know_friends_des);
        addFriendText = (TextView) root.findViewById(R.id.tv_add_friends);
        avatar = (ImageView) root.findViewById(R.id.iv_header);
        avatar.setOnClickListener(this);
        genderIcon = (ImageView) root.findViewById(R.id.iv_gender);
        nameText = (TextView) root.findViewById(R.id.tv_name);
        schoolText = (TextView) root.findViewById(R.id.tv_school_colloge_grade);
        timeText = (TextView) root.findViewById(R.id.tv_time);
        contentText = (TextView) root.findViewById(R.id.tv_content_text);
        managerTag = (TextView) root.findViewById(R.id.tv_manager_tag);
        praiseIcon = (ImageView) root.findViewById(R.id.cb_praise);
        praiseIcon.setOnClickListener(this);
        root.findViewById(R.id.tv_comment).setOnClickListener(this);
        moreBtn = (ImageView)root.findViewById(R.id.tv_more);
        moreBtn.setOnClickListener(this);
        deleteBtn = (ImageView)root.findViewById(R.id.img_delete);
        deleteBtn.setOnClickListener(this);
        scoreNumText = (TextView) root.findViewById(R.id.tv_score_num);
        commentNumText = (TextView) root.findViewById(R.id.tv_comment_num);
        thumbUserList = (FeedUserListImageViewNew) root.findViewById(R.id.score_list_view);
        thumbListContainer = (RelativeLayout) root.findViewById(R.id.score_list_view_container);
        thumbListContainer.setOnClickListener(this);
        teamTagView = (TextView)root.findViewById(R.id.tv_team_tag);
        picsRoot = (LinearLayout)root.findViewById(R.id.ll_tweet_pics_root);
        singlePhoto = (DynamicSingleImageView)root.findViewById(R.id.img_one_photo);
        picGrid = (TweetsGridView)root.findViewById(R.id.iv_content_image);
        locationText = (TextView)root.findViewById(R.id.tv_location);
        // The header exists before the tweet loads, so the null check keeps an early tap from
        // reaching a null tweet; when tweet is set, it opens the location page with the tweet's
        // coordinates and location name.
        locationText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(tweet != null) {
                    TweetPoiActivity.start(TweetDetailActivity.this, tweet.getLat(), tweet.getLng(), tweet.getContent().getLocation_name());
                }
            }
        });
        headerRoot = (RelativeLayout) root.findViewById(R.id.rl_change_header_root);
        headerImage = (ImageView) root.findViewById(R.id.img_header);
        headerPlay = (ImageView) root.findViewById(R.id.img_header_play);
        forwardPicsRoot = (LinearLayout)root.findViewById(R.id.ll_forward_pics_root);
        forwardName = (TextView)root.findViewById(R.id.tv_name_forward);
        forwardContent = (TextView)root.findViewById(R.id.tv_content_text_forward);
        forwardSinglePhoto = (DynamicSingleImageView)root.findViewById(R.id.img_one_photo_forward);
        forwardPicGrid = (TweetsGridView)root.findViewById(R.id.iv_content_image_forward);
        forwardLocation = (TextView)root.findViewById(R.id.tv_location_forward);
        popoLogo = (TextView)root.findViewById(R.id.tv_popo_logo);
        forwardBbsRoot = (RelativeLayout)root.findViewById(R.id.rl_forward_bbs_root);
        bbsPics = (ImageView)root.findViewById(R.id.img_bbs_pics);
        bbsContent = (TextView)root.findViewById(R.id.tv_bbs_content);
        bbsTopic = (TextView)root.findViewById(R.id.tv_bbs_topic);
        forwardHeaderRoot = (RelativeLayout)root.findViewById(R.id.rl_change_header_forward_root);
        forwardHeader = (ImageView) root.findViewById(R.id.img_header_forward);
        forwardHeaderPlay = (ImageView) root.findViewById(R.id.img_header_play_forward);
        forwardManagerTag = (TextView)root.findViewById(R.id.tv_manager_tag_forward);
        forwardTeamTag = (TextView)root.findViewById(R.id.tv_team_tag_forward);
        imgTips = (TextView) root.findViewById(R.id.tv_img_tips);
        forwardImgTips = (TextView) root.findViewById(R.id.tv_img_tips_forward);
        // Long press offers to copy the displayed content text; returning true consumes the press
        // so no click follows.
        contentText.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                ClipboardDialog.showCopyDialog(TweetDetailActivity.this, contentText.getText().toString());
                return true;
            }


        });
    }


    /**
     * Switches the input into reply mode: fastReplyTo is set and the hint names the user. The
     * clear button returns to a plain comment with the default hint. A null user leaves the
     * current mode as it is.
     */
    private void showReplyHint(User at) {
        if(at != null) {
            fastReplyTo = at;
            mCbInput.setContentHintStr("回复" + at.getName() + ":");
            mCbInput.showReplyClear(true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fastReplyTo = null;
                    mCbInput.showReplyClear(false, null);
                    mCbInput.setContentHintStr("评论一下吧");
                }
            });
        }
    }

    /**
     * Acts only when uid equals the tweet owner's uid; it then sets the add-friend-sent flag on
     * the creator.
     */
    private void markAddFriendSent(String uid, boolean isSend) {
        if(tweet != null && !TextUtils.isEmpty(tweet.getOwnerUid()) && TextUtils.equals(uid, tweet.getOwnerUid())) {
            tweet.getCreater().setAddFriendSend(true);
        }
    }

    /**
     * Swaps the input bar and the operate bar. When showing, the reply hint is set before the
     * keyboard opens. INVISIBLE keeps the operate bar's layout space while the input is up, and
     * GONE removes the input's space when it closes.
     */
    private void setCommentInputVisible(boolean show, User at) {
        if(show) {
            showReplyHint(at);
            mCbInput.setVisibility(View.VISIBLE);
            mCbInput.showKeyboard();
            operateBar.setVisibility(View.INVISIBLE);
        } else {
            mCbInput.hideKeyboard();
            mCbInput.setVisibility(View.GONE);
            operateBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the list, operate bar, header and adapter. Pull-to-refresh is on and load-more is
     * off, so comments arrive only through onLoadMore.
     */
    private void ensureToolbar() {
        rootLayout = (RelativeLayout)findViewById(R.id.tweet_detai_root);
        recyclerView = (XXRecyclerView) findViewById(R.id.recycle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setLoadingListener(this);
        // Any touch on the list closes an open input; returning false lets the list still handle
        // the touch and scroll.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(mCbInput.getVisibility() == View.VISIBLE) {
                    setCommentInputVisible(false, null);
                }
                return false;
            }
        });

        // Same cb_input view that initInputDevice later stores in mCbInput. Here it also gets a
        // 140-ems maximum, which matches the 140-character check in onMessageSend.
        CommentBar cb_input = (CommentBar) findViewById(R.id.cb_input);
        cb_input.setMaxEms(140);
        cb_input.setContentHintStr("评论一下吧");
        cb_input.setOnMessageSendListener(this);
        cb_input.setOnClickListener(this);

        operateBar = (LinearLayout) findViewById(R.id.ll_operate_bar);
        thumbLayout = (LinearLayout) findViewById(R.id.ll_thumb);
        thumbLayout.setOnClickListener(this);
        thumbIcon = (ImageView) findViewById(R.id.img_thumb);
        forwardLayout = (LinearLayout) findViewById(R.id.ll_forward);
        forwardLayout.setOnClickListener(this);
        commentLayout = (LinearLayout) findViewById(R.id.ll_comment);
        commentLayout.setOnClickListener(this);

        // Inflated against recyclerView without attaching, so its layout params come from the list
        // while addHeaderView decides where it goes.
        View v = LayoutInflater.from(this).inflate(R.layout.activity_tweet_detail_header_layout, recyclerView, false);
        bindHeaderViews(v);
        recyclerView.addHeaderView(v);
        commentAdapter = new PopoCommentAdapter(this);
        // The adapter gets the current user's uid to compare with comment authors.
        commentAdapter.setUid(CampusApplication.getInstance().getCurrentUser().getUid());
        commentAdapter.setCommentListener(this);
        recyclerView.setAdapter(commentAdapter);
    }

    /**
     * With exactly true, the may-know text and the add-friend text are hidden and the time is
     * shown. With false, only the add-friend text is hidden, and only for the two creator uids
     * named in the check.
     */
    private void updateAddFriendVisibility(boolean exactly) {
        if(tweet == null) return;
        if(exactly) {
            mayKnowDesc.setVisibility(View.GONE);
            addFriendText.setVisibility(View.GONE);
            timeText.setVisibility(View.VISIBLE);
        } else {
            if (!TextUtils.isEmpty(tweet.getMayKonwReason()) && !FriendshipCache.getInstance().containsFriend(tweet.getOwnerUid())) {
            }

            if (tweet.getCreater().getUid().equals("B43320E637813A362A15872DFB1DB670") || tweet.getCreater().getUid().equals("5406496415286A9472F70FA7E65B0DC5")) {
                addFriendText.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Renders the whole header from tweet, and returns early while tweet or its creator is null,
     * as happens during onCreate. It runs again after loads, after local comment adds and after
     * comment deletes, so every view state it sets must be set on each branch.
     */
    private void isActivityShowing() {
        if (tweet == null || tweet.getCreater() == null) return;
        if(TextUtils.equals(tweet.getCreater().getUid(), CampusApplication.getInstance().getCurrentUser().getUid())) {
            isOwner = true;
        }

        // 用户头像，名字，性别，更新时间
        GlideUtils.loadRoundedBitmapWithPlaceholder(glideManager, ImageUrlUtils.toCropUrl(tweet.getCreater().getHead(),
                (int)(DeviceUtils.getDensity(CampusApplication.getAppContext()) * 40),
                (int)(DeviceUtils.getDensity(CampusApplication.getAppContext()) * 40)), 0, avatar);
        nameText.setText(tweet.getCreater().getName());
        // Gender 1 shows the male icon; any other value shows the female icon.
        genderIcon.setImageResource(tweet.getCreater().getGender() == 1 ? R.drawable.ic_male : R.drawable.ic_female);
        schoolText.setText(tweet.getCreater().getSchoolName() + " " + tweet.getCreater().getCollegeName());
        final Team team = tweet.getTeam();
        if(team != null) {
            if(team.isRelatedManager()) {
                managerTag.setVisibility(View.VISIBLE);
            } else {
                managerTag.setVisibility(View.GONE);
            }
            teamTagView.setVisibility(View.VISIBLE);
            teamTagView.setText(getResources().getString(R.string.team_name_prefix, team.getName()));
            teamTagView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TeamHomepageActivity.launchMe(TweetDetailActivity.this, team.getTeamid());
                }
            });
        } else {
            managerTag.setVisibility(View.GONE);
            teamTagView.setVisibility(View.GONE);
        }
        timeText.setText(DateUtils.formatTimeAgo(tweet.getCtime()));
        updateAddFriendVisibility(false);
        // Content goes through the emoji builder at size 20, then link colouring, and
        // LinkClickMovementMethod makes those links tappable. The tag keeps the raw text.
        if(TextUtils.isEmpty(tweet.getContentText())) {
            contentText.setVisibility(View.GONE);
        } else {
            contentText.setVisibility(View.VISIBLE);
            contentText.setTag(tweet.getContentText());
            SpannableStringBuilder ssb = EmojiManager.getInstance(contentText.getContext()).
                    buildEmojiText(contentText.getContext(), tweet.getContentText(), 20);
            SpannableUtils.applyLinkColor(ssb, contentText.getContext().getResources().getColor(R.color.b));
            contentText.setText(ssb);
            contentText.setMovementMethod(LinkClickMovementMethod.getInstance());
        }
        // 先渲染内容
        dismissAllDialogs();
        // 更新点赞图标
        praiseIcon.setImageResource( tweet.getMythumb() > 0 ? R.drawable.ic_praise_4 : R.drawable.ic_praise_3);
        // The operate bar's thumb icon follows the same mythumb > 0 test as the header's praise
        // icon.
        thumbIcon.setImageResource( tweet.getMythumb() > 0 ? R.drawable.ic_dynamic_thumb_after : R.drawable.ic_dynamic_thumb_before);
        // 点赞列表
        if(tweet.getThumbnum().intValue() > 0) {
            thumbListContainer.setVisibility(View.VISIBLE);
            scoreNumText.setText(String.valueOf("赞 " + tweet.getThumbnum()));
            thumbUserList.setUserList(tweet.getThumbusers());
        } else {
            thumbListContainer.setVisibility(View.GONE);
        }
        // 更新评论的数量和列表
        if(tweet.getCommentTotalSize() == 0) {
            commentNumText.setVisibility(View.GONE);
        } else {
            commentNumText.setVisibility(View.VISIBLE);
            commentNumText.setText(commentNumText.getContext().getString(R.string.activity_detail_popo_commen_num, tweet.getCommentTotalSize()));
        }
        commentAdapter.setComments(tweet.getCommentData());
        commentAdapter.notifyDataSetChanged();
        // The owner sees the delete button and everyone else sees the more button; exactly one of
        // the two is visible.
        if(TextUtils.equals(CampusApplication.getInstance().getCurrentUser().getUid(), tweet.getCreater().getUid())) {
            moreBtn.setVisibility(View.GONE);
            deleteBtn.setVisibility(View.VISIBLE);
        } else {
            moreBtn.setVisibility(View.VISIBLE);
            deleteBtn.setVisibility(View.GONE);
        }

        // For the same two creator uids as in updateAddFriendVisibility, the gender icon is
        // hidden.
        if (tweet.getCreater().getUid().equals("B43320E637813A362A15872DFB1DB670") || tweet.getCreater().getUid().equals("5406496415286A9472F70FA7E65B0DC5")) {
            this.genderIcon.setVisibility(View.GONE);
        }
    }

    // 按动态类型渲染内容区
    private void dismissAllDialogs() {
        // Type codes map to renderers: 0, 200, 6000, 6100, 6200 and 6300. Any other type matches
        // no case, so no content renderer runs and the content views keep their current
        // visibility.
        switch (tweet.getType()) {
            case 0:
                renderPicTweet();
                break;
            case 200:
                renderSingleImageTweet();
                break;
            case 6000:
                renderForwardTweet();
                break;
            case 6100:
                renderForwardPopo();
                break;
            case 6200:
                renderForwardHeader();
                break;
            case 6300:
                renderForwardBbs();
                break;
        }
    }
    
    /**
     * The single-photo layout is used only when there is exactly one picture and at least one size
     * entry; otherwise the grid is used. getContentPics must be non-null because size() is called
     * on it directly.
     */
    private void renderPicTweet() {
        picsRoot.setVisibility(View.VISIBLE);
        forwardPicsRoot.setVisibility(View.GONE);
        headerRoot.setVisibility(View.GONE);
        if(tweet.getContentPics().size() == 1 && tweet.getContent() != null
                && !CollectionUtils.isEmpty(tweet.getContent().getSizes())) {
            singlePhoto.setVisibility(View.VISIBLE);
            picGrid.setVisibility(View.GONE);
            // calculateSize turns the first recorded width and height into crop dimensions and a
            // type. Type 2 and type 1 each show their own label on the image, and any other type
            // hides the label.
            Size size = singlePhoto.calculateSize(tweet.getContent().getSizes().get(0).getW(), tweet.getContent().getSizes().get(0).getH());
            String url = ImageUrlUtils.toCropUrl(CollectionUtils.firstOrDefault(tweet.getContentPics(), ""), size.getW(), size.getH());
            GlideUtils.loadImageNoAnimate(glideManager, url, 0, singlePhoto);
            if (size.getType() == 2) {
                imgTips.setVisibility(View.VISIBLE);
                imgTips.setText("长图");
            }else if (size.getType() == 1) {
                imgTips.setVisibility(View.VISIBLE);
                imgTips.setText("宽图");
            }else {
                imgTips.setVisibility(View.GONE);
            }

            singlePhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Preview gets a one-element list starting at index 0, so only this photo can
                    // be viewed.
                    ArrayList data = new ArrayList(1);
                    data.add(tweet.getContentPics().get(0));
                    TweetListUtils.previewImages(TweetDetailActivity.this, data, 0);
                }
            });
        } else {
            singlePhoto.setVisibility(View.GONE);
            picGrid.setVisibility(View.VISIBLE);
            ImageGridHelper.setupTweetImages(this, picGrid, tweet, true);
        }
        // With no content object, an empty string goes to setTextOrHide.
        if(tweet.getContent() != null) {
            ViewUtils.setTextOrHide(locationText, tweet.getContent().getLocation_name());
        } else {
            ViewUtils.setTextOrHide(locationText, "");
        }
    }

    /**
     * Shows the user-head image cropped to a square of tweet_single_img_max_width. The play icon
     * appears only when a dynamic head is present. A tap opens the album browser with a one-tweet
     * list.
     */
    private void renderSingleImageTweet() {
        headerRoot.setVisibility(View.VISIBLE);
        picsRoot.setVisibility(View.GONE);
        forwardPicsRoot.setVisibility(View.GONE);
        if(tweet.getUserhead() != null) {
            int size = (int)this.getResources().getDimension(R.dimen.tweet_single_img_max_width);
            String url = ImageUrlUtils.toCropUrl(tweet.getUserhead().getHead(), size, size);
            GlideUtils.loadImageNoAnimate(glideManager, url, 0, headerImage);
            if(TextUtils.isEmpty(tweet.getUserhead().getDynamichead())) {
                headerPlay.setVisibility(View.GONE);
            } else {
                headerPlay.setVisibility(View.VISIBLE);
            }
            headerRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<Tweet> tweets = new ArrayList<Tweet>(1);
                    tweets.add(tweet);
                    AlbumBrowseActivity.launchMe(TweetDetailActivity.this, tweets, tweet.getUserhead().getHead(),
                            false, true, false);
                }
            });
        }
    }

    /**
     * Renders the embedded original tweet. The label starts with "：" unless the source is deleted,
     * then the original's text is appended. For example, a live source with text "hi" gives "：hi",
     * and a deleted source with no text gives "". The label goes to setTruncatedText with 1.
     */
    private void renderForwardTweet() {
        headerRoot.setVisibility(View.GONE);
        picsRoot.setVisibility(View.GONE);
        forwardPicsRoot.setVisibility(View.VISIBLE);
        final Tweet forward = tweet.getTweet();
        if(forward != null) {
            if(forward.getCreater() != null) {
                forwardName.setText(forward.getCreater().getName());
                forwardName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HomepageActivity.launchMe(TweetDetailActivity.this, forward.getCreater().getUid());
                    }
                });
            }

            String label = tweet.isSource_deleted()?"":"：";
            if(tweet.isSource_deleted()) {
                forwardTeamTag.setVisibility(View.GONE);
                forwardTeamTag.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(forward.getContentText())) {
                label += forward.getContentText();
            }

            ViewUtils.setTruncatedText(forwardContent, label, 1);
            forwardManagerTag.setVisibility(View.GONE);
            final Team team = forward.getTeam();
            if(team != null) {
                forwardTeamTag.setVisibility(View.VISIBLE);
                forwardTeamTag.setText(getResources().getString(R.string.team_name_prefix, team.getName()));
                forwardTeamTag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TeamHomepageActivity.launchMe(TweetDetailActivity.this, team.getTeamid());
                    }
                });
            } else {
                forwardTeamTag.setVisibility(View.GONE);
            }

            // With a null picture list, neither the single photo nor the grid is touched.
            if(forward.getContentPics() != null) {
                if (forward.getContentPics().size() == 1 && forward.getContent() != null
                        && !CollectionUtils.isEmpty(forward.getContent().getSizes())) {
                    forwardSinglePhoto.setVisibility(View.VISIBLE);
                    forwardPicGrid.setVisibility(View.GONE);
                    Size size = forwardSinglePhoto.calculateSize(forward.getContent().getSizes().get(0).getW(),
                            forward.getContent().getSizes().get(0).getH());
                    String url = ImageUrlUtils.toCropUrl(CollectionUtils.firstOrDefault(forward.getContentPics(), ""), size.getW(), size.getH());
                    GlideUtils.loadImageNoAnimate(glideManager, url, 0, forwardSinglePhoto);

                    if (size.getType() == 2) {
                        forwardImgTips.setVisibility(View.VISIBLE);
                        forwardImgTips.setText("长图");
                    }else if (size.getType() == 1) {
                        forwardImgTips.setVisibility(View.VISIBLE);
                        forwardImgTips.setText("宽图");
                    }else {
                        forwardImgTips.setVisibility(View.GONE);
                    }

                    forwardSinglePhoto.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ArrayList urls = new ArrayList(1);
                            urls.add(forward.getContentPics().get(0));
                            TweetListUtils.previewImages(TweetDetailActivity.this, urls, 0);
                        }
                    });
                } else {
                    forwardSinglePhoto.setVisibility(View.GONE);
                    forwardPicGrid.setVisibility(View.VISIBLE);
                    ImageGridHelper.setupTweetImages(this, forwardPicGrid, forward, true);
                }
            }

            String loc = forward.getContent() != null ? forward.getContent().getLocation_name() : "";
            ViewUtils.setTextOrHide(forwardLocation, loc);
            // The location view's click target comes from TweetPoiActivity.setOnClickListener,
            // with the forwarded tweet as its argument.
            TweetPoiActivity.setOnClickListener(this, forwardLocation, forward);

            popoLogo.setVisibility(View.GONE);

            // The id is stored as the view's tag and read back from v in the click handler, so a
            // later render that changes the tag also changes where a tap goes.
            forwardPicsRoot.setTag(forward.getTweetid());
            forwardPicsRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TweetDetailActivity.launchMe(TweetDetailActivity.this, (String)v.getTag());
                }
            });

        }
    }

    /**
     * Renders a forwarded popo. Its picture uses recorded sizes when present and a fixed square
     * otherwise. The popo logo opens the popo list, location is hidden, and tapping the block
     * opens the popo detail by the id in the tag.
     */
    private void renderForwardPopo() {
        headerRoot.setVisibility(View.GONE);
        picsRoot.setVisibility(View.GONE);
        forwardPicsRoot.setVisibility(View.VISIBLE);
        final PoPoFeed popo = tweet.getPopo();
        if(popo != null) {
            if(popo.getCreater() != null) {
                forwardName.setText(popo.getCreater().getName());
                forwardName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HomepageActivity.launchMe(TweetDetailActivity.this, popo.getCreater().getUid());
                    }
                });
            }

            String label = tweet.isSource_deleted()?"":"：";
            if(tweet.isSource_deleted()) {
                forwardSinglePhoto.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(popo.getContentText())) {
                label += popo.getContentText();
            }

            ViewUtils.setTruncatedText(forwardContent, label, 1);
            if(popo.getContent() != null && !CollectionUtils.isEmpty(popo.getContent().getPics())) {
                forwardSinglePhoto.setVisibility(View.VISIBLE);
                if(!CollectionUtils.isEmpty(popo.getContent().getSizes())) {
                    Size size = forwardSinglePhoto.calculateSize(popo.getContent().getSizes().get(0).getW(),
                            popo.getContent().getSizes().get(0).getH());
                    String url = ImageUrlUtils.toCropUrl(CollectionUtils.firstOrDefault(popo.getContent().getPics(), ""), size.getW(), size.getH());
                    GlideUtils.loadImageNoAnimate(glideManager, url, 0, forwardSinglePhoto);

                    if (size.getType() == 2) {
                        forwardImgTips.setVisibility(View.VISIBLE);
                        forwardImgTips.setText("长图");
                    }else if (size.getType() == 1) {
                        forwardImgTips.setVisibility(View.VISIBLE);
                        forwardImgTips.setText("宽图");
                    }else {
                        forwardImgTips.setVisibility(View.GONE);
                    }

                    forwardSinglePhoto.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ArrayList urls = new ArrayList(1);
                            urls.add(popo.getContent().getPics().get(0));
                            TweetListUtils.previewImages(TweetDetailActivity.this, urls, 0);
                        }
                    });
                } else {
                    // Square crop of 216dp: at density 2.0 that is 432 by 432 pixels.
                    int maxSize = (int)(DeviceUtils.getDensity(this) * 216);
                    String url = ImageUrlUtils.toCropUrl(CollectionUtils.firstOrDefault(popo.getContent().getPics(), ""),
                            maxSize, maxSize);
                    GlideUtils.loadImageNoAnimate(glideManager, url, 0, forwardSinglePhoto);

                    forwardSinglePhoto.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ArrayList urls = new ArrayList(1);
                            urls.add(popo.getContent().getPics().get(0));
                            TweetListUtils.previewImages(TweetDetailActivity.this, urls, 0);
                        }
                    });
                }
            }

            popoLogo.setVisibility(View.VISIBLE);
            popoLogo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopoListActivity.launchMe(TweetDetailActivity.this, 0);
                }
            });


            forwardLocation.setVisibility(View.GONE);

            forwardPicsRoot.setTag(popo.getPopoid());
            forwardPicsRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PoPoDetailActivity.lunchMe(TweetDetailActivity.this, (String) v.getTag(), false, false, null);
                }
            });
        }
    }

    /**
     * Renders a forwarded BBS post. It always shows the BBS block with the title passed to
     * setTruncatedText with 2, the first default tag as a topic link, and an 84dp thumbnail or a
     * placeholder. When the source is deleted, the post's content text goes to forwardContent.
     */
    private void renderForwardBbs() {
        headerRoot.setVisibility(View.GONE);
        picsRoot.setVisibility(View.GONE);
        forwardPicsRoot.setVisibility(View.VISIBLE);
        forwardLocation.setVisibility(View.GONE);
        final Posts bbs = tweet.getBbs();
        if(bbs != null) {
            forwardBbsRoot.setVisibility(View.VISIBLE);

            if(bbs.getCreater() != null) {
                forwardName.setText(bbs.getCreater().getName());
                forwardName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HomepageActivity.launchMe(TweetDetailActivity.this, bbs.getCreater().getUid());
                    }
                });
            }

            if(tweet.isSource_deleted()) {
                ViewUtils.setTruncatedText(forwardContent, bbs.getContentText(), 1);
                bbsPics.setVisibility(View.GONE);
            } else {
                bbsPics.setVisibility(View.VISIBLE);
            }

            ViewUtils.setTruncatedText(bbsContent, bbs.getTitle(), 2);

            if(bbs.getTags() != null && !CollectionUtils.isEmpty(bbs.getTags().getDef())) {
                bbsTopic.setVisibility(View.VISIBLE);
                bbsTopic.setTag(bbs.getTags().getDef().get(0));

                // The tag is wrapped in hashes, so "campus" shows as "#campus#". The raw tag is
                // kept in the view tag for the click.
                bbsTopic.setText(String.valueOf("#" + bbs.getTags().getDef().get(0) + "#"));
                bbsTopic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TopicListDetailActivity.start(TweetDetailActivity.this, (String) v.getTag());
                    }
                });
            } else {
                bbsTopic.setVisibility(View.GONE);
            }

            if(!CollectionUtils.isEmpty(bbs.getContentPics())) {
                // Thumbnail crop of 84dp: at density 3.0 that is 252 by 252 pixels, cropped from
                // the post's first picture.
                int maxSize = (int)(DeviceUtils.getDensity(CampusApplication.getAppContext()) * 84);
                String url = ImageUrlUtils.toCropUrl(bbs.getFirstPic(), maxSize, maxSize);
                bbsPics.setVisibility(View.VISIBLE);
                GlideUtils.loadImageNoAnimate(glideManager, url, 0, bbsPics);
            } else {
                bbsPics.setVisibility(View.VISIBLE);
                bbsPics.setImageResource(R.drawable.ic_bbs_no_img);
            }

            forwardPicsRoot.setTag(bbs.getPostid());
            forwardPicsRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BBsDetailActivity.lanuchMe(TweetDetailActivity.this, (String)v.getTag());
                }
            });
        }
    }

    /**
     * Renders a forwarded tweet that carries a user-head image, in the same way as
     * renderSingleImageTweet but inside the forward block. A deleted source hides the head block
     * while still showing the label.
     */
    private void renderForwardHeader() {
        headerRoot.setVisibility(View.GONE);
        picsRoot.setVisibility(View.GONE);
        forwardPicsRoot.setVisibility(View.VISIBLE);
        forwardLocation.setVisibility(View.GONE);
        final Tweet bbs = tweet.getTweet();
        if(bbs != null) {
            forwardHeaderRoot.setVisibility(View.VISIBLE);

            if(bbs.getCreater() != null) {
                forwardName.setText(bbs.getCreater().getName());
                forwardName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HomepageActivity.launchMe(TweetDetailActivity.this, bbs.getCreater().getUid());
                    }
                });
            }

            String label = tweet.isSource_deleted()?"":"：";
            if(tweet.isSource_deleted()) {
                forwardHeaderRoot.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(bbs.getContentText())) {
                label += bbs.getContentText();
            }

            ViewUtils.setTruncatedText(forwardContent, label, 1);
            if(bbs.getUserhead() != null) {
                int size = (int)this.getResources().getDimension(R.dimen.tweet_single_img_max_width);
                String url = ImageUrlUtils.toCropUrl(bbs.getUserhead().getHead(), size, size);
                GlideUtils.loadImageNoAnimate(glideManager, url, 0, forwardHeader);
                if(TextUtils.isEmpty(bbs.getUserhead().getDynamichead())) {
                    forwardHeaderPlay.setVisibility(View.GONE);
                } else {
                    forwardHeaderPlay.setVisibility(View.VISIBLE);
                }
                forwardHeader.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ArrayList<Tweet> tweets = new ArrayList<Tweet>(1);
                        tweets.add(bbs);
                        AlbumBrowseActivity.launchMe(TweetDetailActivity.this, tweets, bbs.getUserhead().getHead(),
                                false, true, false);
                    }
                });
            }

            forwardPicsRoot.setTag(bbs.getTweetid());
            forwardPicsRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TweetDetailActivity.launchMe(TweetDetailActivity.this, (String)v.getTag());
                }
            });
        }
    }
    
    /**
     * 动态操作菜单
     */
    private void showSettingsDialog() {
        if (AuthGuard.checkLogin(this)) {
            TweetActionDialog dialog = TweetActionDialog.forTweet(this, tweet);
            dialog.setListener(new TweetActionDialog.ActionListener() {
                @Override
                public void onClickSetting() {

                }

                @Override
                public void onClickEdit() {

                }

                @Override
                public void onClickDelete() {
                    showDeleteConfirm();
                }

                @Override
                public void onClickReport() {

                }

                @Override
                public void onShareSuccess() {
                    showToast("分享成功");
                }
            });
            switch (tweet.getType()){
                case 0:
                    if (tweet.getTeam()!= null) {
                        dialog.setViewVisibility(View.GONE, R.id.tv_forward_team);
                    }
                    break;

                case 300:
                case 6300:
                    if (tweet.getBbs().getTeam() != null) {
                        dialog.setViewVisibility(View.GONE, R.id.tv_forward_team);
                    }
                    break;
                case 6000:
                    if (tweet.getTweet().getTeam() != null) {
                        dialog.setViewVisibility(View.GONE, R.id.tv_forward_team);
                    }
                    break;
            }
            dialog.setViewVisibility(View.GONE, R.id.tv_setting);
            dialog.setViewVisibility(View.GONE, R.id.tv_edit);
            // The owner sees delete and not the shield items; everyone else sees the two shield
            // items and not delete.
            if(isOwner) {
                dialog.setViewVisibility(View.VISIBLE, R.id.tv_delete);
                dialog.setViewVisibility(View.GONE, R.id.tv_shield_all);
                dialog.setViewVisibility(View.GONE, R.id.tv_shield_this);
            } else {
                dialog.setViewVisibility(View.GONE, R.id.tv_delete);
                dialog.setViewVisibility(View.VISIBLE, R.id.tv_shield_all);
                dialog.setViewVisibility(View.VISIBLE, R.id.tv_shield_this);
            }
            dialog.setOwnerActivity(this);
            show(dialog);
        }
    }
    
    /**
     * The confirm dialog is a fragment shown under the tag "dialog"; only confirm acts, and cancel
     * does nothing.
     */
    private void showDeleteConfirm() {
        new ConfirmDialog2.Builder().setTitleRes(R.string.delete_comfirm_title)
                .setConfirmRes(R.string.delete_comfirm)
                .setCancelRes(R.string.delete_cancel)
                .setListener(new ConfirmDialog2.ButtonClickListener() {
                    @Override
                    public void onConfirmClick() {
                        deleteTweet();
                    }

                    @Override
                    public void onCancelClick() {

                    }
                })
                .build()
                .show(getSupportFragmentManager(), "dialog");
    }

    /**
     * Chooses between two presenter requests depending on whether the tweet belongs to a team, and
     * passes the team id in the team case.
     */
    private void deleteTweet() {
        if(tweet.getTeam() != null) {
            tweetPresenter.reportTweet(tweet.getTeam().getTeamid(), tweet.getTweetid());
        } else {
            tweetPresenter.unThumbTweet(tweet.getTweetid());
        }
    }

    /**
     * Checks the network before login, then updates the local state before any request. Thumbing
     * stores the current time in seconds as mythumb, so any value above 0 means thumbed, adds 1 to
     * the count and puts the current user first. Un-thumbing sets 0, subtracts 1 and drops the
     * current user from the list. A TweetThumbEvent then tells other screens; this page's own
     * handler ignores it while the page is showing.
     */
    private void toggleThumb() {
        if (!NetworkUtils.isNetworkAvailable(CampusApplication.getAppContext())) {
            showToast("网络连接不可用");
            return;
        }
        if(AuthGuard.checkLogin(this) && tweet != null) {
            // 尚未点赞则点赞，否则取消赞
            if(tweet.getMythumb() <= 0) {
                tweet.setMythumb(System.currentTimeMillis() / 1000);
                tweet.setThumbnum(tweet.getThumbnum().intValue() + 1);
                tweet.getThumbusers().add(0, CampusApplication.getInstance().getCurrentUser());
                thumbUserList.setUserList(tweet.getThumbusers());
                thumbListContainer.setVisibility(View.VISIBLE);
                RxEventBus.getInstance().post(new TweetThumbEvent(tweet.getTweetid(),
                        tweet.getMythumb(), tweet.getThumbnum()));
                StatHelper.trackCustomEvent(this, "ALBUM_TWEET_PRAISE_CLICK");
                tweetPresenter.deleteTweet(tweet.getTweetid());
                thumbIcon.setImageResource(R.drawable.ic_dynamic_thumb_after);
            } else {
                tweet.setMythumb(0L);
                tweet.setThumbnum(tweet.getThumbnum().intValue() - 1);
                for (int i = 0; i < tweet.getThumbusers().size(); i++) {
                    if (TextUtils.equals(tweet.getThumbusers().get(i).getUid(),
                            CampusApplication.getInstance().getCurrentUser().getUid())) {
                        tweet.getThumbusers().remove(i);
                    }
                }
                thumbUserList.setUserList(tweet.getThumbusers());
                RxEventBus.getInstance().post(new TweetThumbEvent(tweet.getTweetid(),
                        tweet.getMythumb(), tweet.getThumbnum()));
                StatHelper.trackCustomEvent(this, "ALBUM_TWEET_UN_PRAISE_CLICK");
                tweetPresenter.thumbTweet(tweet.getTweetid());
                thumbIcon.setImageResource(R.drawable.ic_dynamic_thumb_before);
            }
            // The label always gets the new count; reaching 0 hides the list. For example,
            // un-thumbing from 1 gives 0 and the container disappears.
            scoreNumText.setText(String.valueOf("赞 " + tweet.getThumbnum()));
            if(tweet.getThumbnum().intValue() == 0) {
                thumbListContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * innercomments must be non-null, since the total is decremented on it directly. For example,
     * 5 becomes 4. The header re-render is posted to the main looper so the views are touched on
     * the UI thread whatever thread delivers the bus event.
     */
    private void decrementCommentAndRefresh() {
        tweet.getInnercomments().setTotal(tweet.getInnercomments().getTotal() - 1);
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                isActivityShowing();
            }
        });
    }

    /**
     * Every branch reads tweet, so nothing runs until the load finishes. cb_praise and ll_thumb
     * both toggle the thumb. tv_comment resets to a plain comment and opens the keyboard without
     * changing bar visibility, while ll_comment checks login and shows the input bar.
     */
    @Override
    public void onClick(View v) {
        if(tweet == null) {
            showToast("正在加载，请稍等...");
            return;
        }
        switch (v.getId()) {
            case R.id.iv_header:
                HomepageActivity.launchMe(this, tweet.getCreater().getUid());
                break;
            case R.id.tv_more:
                if(AuthGuard.checkLogin(this)) {
                    ReportUgcDialog dialog = new ReportUgcDialog.Builder()
                            .setContext(v.getContext())
                            .setTarget(tweet)
                            .build();
                    // A successful block finishes this page, since its content is now blocked.
                    dialog.setListener(new ReportUgcDialog.OnBlockListener() {
                        @Override
                        public void onBlocked() {
                            // 屏蔽成功，关闭当前页面
                            finish();
                        }
                    });
                    if(isOwner || !showShield) {
                        dialog.setReportButtonsVisible(true);
                    } else {
                        dialog.setReportButtonsVisible(false);
                    }
                    dialog.show();
                }
                break;
            case R.id.score_list_view_container:
                ThumbListActivity.launchMe(TweetDetailActivity.this, tweet.getTweetid());
                break;
            case R.id.cb_praise:
                toggleThumb();
                break;
            case R.id.ll_thumb:
                toggleThumb();
                break;
            case R.id.tv_comment:
                fastReplyTo = null;
                mCbInput.setContentHintStr("评论一下吧");
                StatHelper.trackCustomEvent(this, "ALBUM_TWEET_COMMENT_CLICK");
                mCbInput.showKeyboard();
                break;
            case R.id.ll_comment:
                if(AuthGuard.checkLogin(TweetDetailActivity.this)) {
                    setCommentInputVisible(true, null);
                }
                break;
            case R.id.ll_forward:
                TweetListUtils.showTweetActionDialog(TweetDetailActivity.this, tweet);
                break;
            case R.id.img_delete:
                this.showDeleteConfirm();
                break;
        }
    }

    /**
     * The message bar's photo, face, gift, picture and sound callbacks do nothing on this page.
     */
    @Override
    public void onTakePhoto() {

    }

    @Override
    public void onSelectFace(CampusFace face) {

    }

    @Override
    public void onSelectGift() {

    }

    @Override
    public void onSelectPicture() {

    }

    @Override
    public void onSelectSound() {

    }

    /**
     * Checks run in this order: login, network, a non-empty tweet id, length, then blank text.
     * tweet must already be loaded. A passing comment is added to the adapter and counted in
     * innercomments before the send, so it appears at once. A wrapper is created with total 1 the
     * first time, and later comments add 1 to the total.
     */
    @Override
    public void onMessageSend(String content) {
        if (!AuthGuard.checkLogin(this)) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(R.string.no_network_oper_forbid_tips);
            return;
        }

        if (TextUtils.isEmpty(tweet.getTweetid())) {
            showToast(R.string.ugc_still_pending);
            return;
        }

        // 评论字数限制
        if (content.length() > 140) {
            showToast("评论字数不能大于140个字符");
            return;
        }

        // Text made only of whitespace, such as "   ", goes to the else branch, which shows a
        // toast and clears the input.
        if(!content.trim().isEmpty()) {
            Comment comment = buildComment(content, fastReplyTo);
            commentAdapter.addComment(comment);
            if(tweet.getInnercomments() == null) {
                CommentWrapper wrapper = new CommentWrapper();
                wrapper.setTotal(1);
                wrapper.addData(Collections.singletonList(comment));
                tweet.setInnercomments(wrapper);
            } else {
                tweet.getInnercomments().setTotal(tweet.getInnercomments().getTotal() + 1);
            }
            isActivityShowing();
            StatHelper.trackCustomEvent(TweetDetailActivity.this, "ALBUM_TIMELINE_COMMENT_NUM");
            RxEventBus.getInstance().post(new TweetCommentEvent(comment, tweet.getTweetid()));
            // Waits 200ms so the list can take in the new item, then scrolls to itemCount + 2; the
            // isDestroyed check skips the scroll if the page has closed meanwhile.
            new Handler().postDelayed(new Runnable() {
                @Override public void run() {
                    if (!isDestroyed()) {
                        recyclerView.scrollToItem(commentAdapter.getItemCount() + 2);
                    }
                }
            }, 200);

            tweetPresenter.sendComment(comment);
            mCbInput.clearText();
            mCbInput.hideKeyboard();
            // Clearing fastReplyTo and the hint makes the next comment a plain one again.
            fastReplyTo = null;
            mCbInput.setContentHintStr("评论一下吧");
        } else {
            showToast("不能发送空白消息");
            mCbInput.clearText();
        }
    }

    /**
     * Reads all the extras before building anything. tweet is still null in a new instance, so an
     * empty id always reaches the toast-and-finish path, and that return comes before the
     * presenters exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        glideManager = Glide.with(this);
        tweetId = SafeExtras.safeGetStringExtra(getIntent(), TweetDetailActivity.INTENT_DATA_TWEET_ID);
        showSoftInput = SafeExtras.safeGetBooleanExtraOrFalse(getIntent(), KEY_SHOW_SOFT_INPUT);
        fastReplyTo = (User) SafeExtras.safeGetParcelableExtra(getIntent(), KEY_FAST_REPLY_TO);

        if(TextUtils.isEmpty(tweetId)) {
            if(tweet == null) {
                showToast("该动态不存在");
                finish();
                return;
            } else {
                tweetId = tweet.getTweetid();
                if(TextUtils.isEmpty(tweetId)) {
                    showToast("该动态正在发送中...");
                    finish();
                    return;
                }
            }
        }
        showShield = SafeExtras.safeGetBooleanExtraOrFalse(getIntent(), KEY_IS_SHOW_SHIELD);

        // A reply target implies the input should open after the first comment response.
        if(fastReplyTo != null) {
            showSoftInput = true;
        }

        tweetPresenter = new TweetActionPresenterImpl(this);
        tweetPresenter.attachView(this);
        commentPresenter = new CommentPresenterImpl(this);
        commentPresenter.attachView(this);
        ensureToolbar();
        // Returns at once here because tweet is null; the real render happens in onGetTweetDetail.
        isActivityShowing();
        if(!TextUtils.isEmpty(SafeExtras.safeGetStringExtra(getIntent(), INTENT_DATA_TWEET_ID))) {
            // Past the guard above, the intent id is non-empty, so this block always runs. The
            // content root stays hidden behind the progress view until a result arrives, and the
            // same request is reissued from onErrorAction and onRefresh.
            showProgress(true);
            rootLayout.setVisibility(View.GONE);
            // 加载动态详情
            tweetPresenter.thumbTweetByIndex(tweetId, 0);
        }

        // 监听评论删除、点赞、动态删除和加好友事件
        RxEventBus.getInstance().subscribe(subscriptions, new RxEventBus.RxEventListener() {
            @Override
            public void dealRxEvent(Object object) {
                if(object instanceof CommentDeleteEvent) {
                    // A deleted comment is removed from the adapter, the count drops by one, and a
                    // request goes to the presenter with the comment id and the tweet id.
                    final Comment comment = ((CommentDeleteEvent) object).getComment();
                    if(comment != null) {
                        commentAdapter.removeComment(comment);
                        decrementCommentAndRefresh();
                        tweetPresenter.replyComment(comment.getCommentid(), "", tweet.getTweetid());
                    }
                } else if (object instanceof TweetThumbEvent) {
                    if(mIsShowing) return; // 界面显示时的点赞由本页自己处理
                    TweetThumbEvent myTweetEvent = (TweetThumbEvent)object;
                    // Only events for this page's tweet id are applied.
                    if(TextUtils.equals(tweetId, myTweetEvent.getTweetId())) {
                        updateThumb(myTweetEvent.getMythumb(), myTweetEvent.getThumbnum());
                    }
                } else if (object instanceof TweetDeleteEvent) {
                    // Any TweetDeleteEvent closes this page, whatever tweet id it carries.
                    finish();
                } else if (object instanceof StatusEvent || object instanceof NameEvent) {
                    if (object instanceof StatusEvent) {
                        StatusEvent event = (StatusEvent) object;
                        // The event's message or name goes to markAddFriendSent as the uid to
                        // compare with the tweet owner.
                        markAddFriendSent(event.getMessage(), event.isSuccess());
                    } else {
                        markAddFriendSent(((NameEvent) object).getName(), false);
                    }
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_tweet_detail, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Posts the delete event so other screens can drop the tweet, then closes. This page's own
     * subscription also receives the event.
     */
    @Override
    public void onDelTweet() {
        RxEventBus.getInstance().post(new TweetDeleteEvent(tweet.getTweetid()));
        finish();
    }

    /**
     * Unsubscribing stops bus callbacks from reaching a destroyed page. The presenter null checks
     * matter because onCreate can finish before creating them.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(!subscriptions.isUnsubscribed()) {
            subscriptions.unsubscribe();
        }
        if(commentPresenter != null) {
            commentPresenter.detachView();
        }

        if(tweetPresenter != null) {
            tweetPresenter.detachView();
        }
    }

    /**
     * Retries with the id from the intent, since tweet may still be null after a failed first
     * load.
     */
    @Override
    protected void onErrorAction() {
        super.onErrorAction();
        tweetPresenter.thumbTweetByIndex(tweetId, 0);
    }

    /**
     * Stops the pull-refresh indicator and the progress view in both cases. A null result shows
     * the error page; otherwise the tweet replaces the old one, the header is rendered and
     * comments are queried.
     */
    @Override
    public void onGetTweetDetail(Tweet result) {
        recyclerView.refreshComplete();

        showProgress(false);
        if(result == null) {
            setError("加载失败，请重试");
            showErrorPage();
        } else {
            rootLayout.setVisibility(View.VISIBLE);
            showContentPage();
            this.tweet = result;
            isActivityShowing();
            // 加载评论
            onLoadMore();
        }
    }

    /**
     * Back closes an open input instead of leaving the page; the user argument has no effect when
     * hiding.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && mCbInput != null && mCbInput.getVisibility() == View.VISIBLE) {
            setCommentInputVisible(false, fastReplyTo);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Asks for comments by ctime ascending, starting after the ones already held: with 5 held, the
     * offset is 5 and up to NUM_FOR_REQUEST_COMMENT more are requested. tweet and its comment data
     * must be non-null.
     */
    @Override
    public void onLoadMore() {
        commentPresenter.queryComments("ctime", "asc", "", tweet.getTweetid(), tweet.getCommentData().size(), NUM_FOR_REQUEST_COMMENT);
    }

    /**
     * Closes the input once the presenter reports the comment was sent.
     */
    @Override
    public void onCommnetSuccess(Comment comment) {
        setCommentInputVisible(false, null);
    }

    @Override
    public void onCommnetFailed(Comment comment) {

    }

    @Override
    public void onCommentOpSuccess(Comment comment) {

    }

    @Override
    public void onCommnetOpFailed() {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(tweet == null) {
            showToast("正在加载，请稍等...");
            return super.onOptionsItemSelected(item);
        }
        switch (item.getItemId()) {
            case R.id.menu_setting:
                showSettingsDialog();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Resets the list's loading state so a later request can run.
     */
    @Override
    public void onQueryCommentFailed() {
        recyclerView.resetLoadMore();
    }

    @Override
    public void onQueryCommentList(CommentListResponse result) {
        recyclerView.resetLoadMore();
        // Only the first response triggers this. After 200ms the input opens in reply mode, or as
        // a plain comment when no reply target was given; a reply target equal to the current user
        // is dropped and the input stays closed.
        if(!commentsLoaded && showSoftInput) {
            commentsLoaded = true;
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(fastReplyTo != null) {
                        if(TextUtils.equals(fastReplyTo.getUid(), CampusApplication.getInstance().getCurrentUser().getUid())) {
                            fastReplyTo = null;
                        } else {
                            setCommentInputVisible(true, fastReplyTo);
                        }
                    } else {
                        setCommentInputVisible(true, null);
                    }
                }
            }, 200);
        }
        // An empty or null response changes nothing. Otherwise the comments are added to the
        // wrapper, and the total becomes the wrapper's data size: if it then holds 7 comments, the
        // total and the label both show 7.
        if (result != null && result.getData() != null && result.getData().size() != 0) {
            if(tweet.getInnercomments() == null) {
                tweet.setInnercomments(new CommentWrapper());
            }
            tweet.getInnercomments().addData(result.getData());
            tweet.getInnercomments().setTotal(tweet.getInnercomments().getData().size());
            commentAdapter.setComments(tweet.getCommentData());
            commentAdapter.notifyDataSetChanged();
            // 更新评论数
            if(tweet.getCommentTotalSize() == 0) {
                commentNumText.setVisibility(View.GONE);
            } else {
                commentNumText.setVisibility(View.VISIBLE);
                commentNumText.setText(commentNumText.getContext().getString(R.string.activity_detail_popo_commen_num, tweet.getCommentTotalSize()));
            }
        }
    }

    /**
     * Pull-to-refresh reloads the detail only once a tweet is loaded.
     */
    @Override
    public void onRefresh() {
        // 下拉刷新
        if(tweet != null) {
            tweetPresenter.thumbTweetByIndex(tweet.getTweetid(), 0);
        }
    }

    /**
     * The thumb result callbacks do nothing, because toggleThumb has already updated the views and
     * the tweet.
     */
    @Override
    public void onthumbTweetSuccess(String tweetId) {

    }

    @Override
    public void onthumbTweetFailed(String tweetId) {

    }

    @Override
    public void onUnThumbTweetSuccess(String tweetId) {

    }

    @Override
    public void onUnThumbTweetFailed(String tweetId) {

    }

    @Override
    public void onThumbFailed() {

    }

    @Override
    public void onUnThumbFailed() {

    }

    /**
     * Rebinds the input on every resume. A jobauth other than 400 swaps the default hint for a
     * different message.
     */
    @Override
    public void onResume() {
        super.onResume();
        initInputDevice();
        if (CampusApplication.getInstance().getCurrentUser().getJobauth() != 400) {
            mCbInput.setContentHintStr("需要通过学生认证才能评论");
        }
    }
}
