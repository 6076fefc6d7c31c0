/*
 * Shows one user's profile page: a header photo or video, name and auth tag, visitor, friend and
 * flower counters, short-info rows, an album strip, a barrage view and a paged list of posts with
 * pull-to-refresh. onCreateView reads the arguments, builds the header and the adapter, then asks
 * HomepagePresenter for the profile and the feeds. The presenter answers through HomepageView
 * callbacks such as onGetUserInfo, onGetUserTweets and onQueryUserAlbum, which fill the views, and
 * mStart holds the feed offset that refresh and load-more share. Events from the app's EventBus
 * patch feed rows, counters and the barrage in place. Scroll position and pause state decide
 * whether the barrage runs, and the bottom action bar is inflated from stubs according to whether
 * the viewer is the owner, a friend or has the "manager" job.
 */
package com.tencent.PmdCampus.view.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.BounceInterpolator;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.adapter.DynamicAdapter;
import com.tencent.PmdCampus.busevent.AuthChangedEvent;
import com.tencent.PmdCampus.busevent.BBContentEvent;
import com.tencent.PmdCampus.busevent.BBSubmitEvent;
import com.tencent.PmdCampus.busevent.CommentDeleteEvent;
import com.tencent.PmdCampus.busevent.CommentEvent;
import com.tencent.PmdCampus.busevent.CommentReplyEvent;
import com.tencent.PmdCampus.busevent.CommentTextEvent;
import com.tencent.PmdCampus.busevent.DynamicHeaderPlayEvent;
import com.tencent.PmdCampus.busevent.FeedDeleteEvent;
import com.tencent.PmdCampus.busevent.FeedLikeEvent;
import com.tencent.PmdCampus.busevent.PostsUpdateEvent;
import com.tencent.PmdCampus.busevent.ReplyTextEvent;
import com.tencent.PmdCampus.busevent.StatusEvent;
import com.tencent.PmdCampus.busevent.TitleEvent;
import com.tencent.PmdCampus.busevent.tweet.EmptyEvent;
import com.tencent.PmdCampus.busevent.tweet.IdEvent;
import com.tencent.PmdCampus.busevent.tweet.PostsSnapshot;
import com.tencent.PmdCampus.busevent.tweet.TweetCommentEvent;
import com.tencent.PmdCampus.busevent.tweet.TweetMarker;
import com.tencent.PmdCampus.busevent.tweet.TweetRefreshEvent;
import com.tencent.PmdCampus.comm.pref.GuidePref;
import com.tencent.PmdCampus.comm.pref.UserPrefs;
import com.tencent.PmdCampus.comm.utils.AuthGuard;
import com.tencent.PmdCampus.comm.utils.CollectionUtils;
import com.tencent.PmdCampus.comm.utils.DeviceUtils;
import com.tencent.PmdCampus.comm.utils.GlideUtils;
import com.tencent.PmdCampus.common.utils.ImageUrlUtils;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.comm.utils.NetworkUtils;
import com.tencent.PmdCampus.comm.utils.SafeExtras;
import com.tencent.PmdCampus.comm.utils.StatHelper;
import com.tencent.PmdCampus.comm.view.BaseActivity;
import com.tencent.PmdCampus.comm.view.LoadingStateFragment;
import com.tencent.PmdCampus.comm.widget.BBViewController;
import com.tencent.PmdCampus.comm.widget.BBViewImpl;
import com.tencent.PmdCampus.comm.widget.CampusxVideoPlayer;
import com.tencent.PmdCampus.comm.widget.EllipsisImageView;
import com.tencent.PmdCampus.comm.widget.FlowLayout;
import com.tencent.PmdCampus.comm.widget.ImageViewShowMore;
import com.tencent.PmdCampus.comm.widget.TopSenderView;
import com.tencent.PmdCampus.comm.widget.XXRecyclerView;
import com.tencent.PmdCampus.EventBus;
import com.tencent.PmdCampus.model.BB;
import com.tencent.PmdCampus.model.KeyValueTags;
import com.tencent.PmdCampus.model.Tweet;
import com.tencent.PmdCampus.model.TweetResponse;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.presenter.HomepagePresenter;
import com.tencent.PmdCampus.presenter.HomepagePresenterImpl;
import com.tencent.PmdCampus.presenter.PostCountListener;
import com.tencent.PmdCampus.presenter.im.FriendshipCache;
import com.tencent.PmdCampus.presenter.im.FriendshipChecker;
import com.tencent.PmdCampus.view.AddBuddyActivity;
import com.tencent.PmdCampus.view.AlbumsActivity;
import com.tencent.PmdCampus.view.AuthTipsActivity;
import com.tencent.PmdCampus.view.ChatActivity;
import com.tencent.PmdCampus.view.CreateBBActivity2;
import com.tencent.PmdCampus.view.EditPersonalInfoActivity;
import com.tencent.PmdCampus.view.HeaderDetailActivity;
import com.tencent.PmdCampus.view.HisFriendsActivity;
import com.tencent.PmdCampus.view.InviteCodeActivity;
import com.tencent.PmdCampus.view.SendGiftActivity;
import com.tencent.PmdCampus.view.UserGiftsRankActivity;
import com.tencent.PmdCampus.view.VisitorsActivity;
import com.tencent.PmdCampus.view.dialog.LikeEachOtherDialog;
import com.tencent.TIMConversationType;

import java.util.ArrayList;
import java.util.List;

import rx.subscriptions.CompositeSubscription;

/**
 * Acts as the list's refresh and load-more listener, the FriendshipChecker callback and the
 * presenter's HomepageView, so the widgets and the presenter call straight back into this
 * fragment.
 */
public class HomepageFragment extends LoadingStateFragment implements View.OnClickListener, XXRecyclerView.LoadingListener, FriendshipChecker.FriendshipCallback, HomepageView {

    /**
     * Argument keys: getInstance writes them and initStateData reads them back through SafeExtras.
     */
    public static final String BUNDLE_DATA_UID = "bundle_data_uid";
    public static final String BUNDLE_DATA_IS_FROM_MATCH_PAGE = "bundle_data_is_from_match_page";
    public static final String BUNDLE_DATA_IS_HELP_AUTH = "bundle_data_is_help_auth";
    public static final String BUNDLE_DATA_IS_NEED_LIKE_FINISH = "bundle_data_is_need_like_finish";
    public static final String DATA_SEND_GIFTS_AT_ONCE = "data_send_gifts_at_once";

    /**
     * Page size for every feed request. onGetUserTweets treats an empty or null page as the end of
     * the list.
     */
    public static final int NUM_GET_TWEETS = 10;
    /**
     * Rows that sit before the first post. It is passed to the adapter, used as the insert offset
     * for appended pages and used in the top-of-list scroll check.
     */
    public static final int HEADER_NUM = 2;
    /**
     * Header height in dp, multiplied by density before use; at density 3.0 that is 295 × 3 = 885
     * px.
     */
    public static final int HEADER_SIZE = 295;

    private XXRecyclerView mXRecyclerView;

    private DynamicAdapter mDynamicAdapter;

    private TextView mTvName, mTvHeadAuthTag,  mTvVisitNum, mTvFriendNum, mTvFlowerNum;
    private TextView mTvSendBb;
    private LinearLayout mLlVisitNum,mLlFriendNum,mLlFlowerNum;

    private LinearLayout mLlPhotosContainer;

    private RelativeLayout mRlPopoRoot;
    private TextView mTvPopoTitle;

    private ShortInfoViewHolder mShortInfoViewHolder;

    private RelativeLayout mRlHelpAuth;

    private TopSenderView mTopSenderView;

    private ImageView mImgHeader;

    private CampusxVideoPlayer mimageDymicHeader;

    protected BBViewImpl mBBView;

    private LinearLayout mLlHiRoot;
    //底部 Like 按钮
    private CheckBox mTvLikeBtn;
    private RelativeLayout mRlHi;
    private RelativeLayout mRlMakeFriend;
    private RelativeLayout mRlSendGift;
    private RelativeLayout mRlRoot;

    /**
     * Stubs are inflated on first use in initBottomBtn. A ViewStub can inflate only once, so the
     * inflated views are null-checked before inflating.
     */
    private ViewStub mVsHelpAuth, mVsBottomBar;

    protected HomepagePresenter mHomepagePresenter;
    protected BBViewController mBBViewController = new BBViewController();

    /**
     * True only when the shown uid equals the signed-in user's uid. The header, short-info and
     * bottom-bar code branch on it.
     */
    private boolean isMySelf = false;
    /**
     * True when the viewer's stored job is "manager". Such a viewer gets the chat button instead
     * of add-friend, and the like button is not offered.
     */
    private boolean mIsKefu = false;

    /**
     * mIsFriend drives the bottom bar and may come from FriendshipCache, a StatusEvent or the
     * checker. mIsRealFriend only records the latest checker result.
     */
    private boolean mIsFriend, mIsRealFriend;

    private boolean isFromMatchPage;
    private boolean isHelpAuth;
    protected String mUid;
    private boolean isSendGifts;
    /**
     * Offset for the next feed page. A value of 0 means the pending response replaces the list
     * instead of extending it.
     */
    private int mStart;

    /**
     * Becomes true after the first onGetUserInfo. After that, showError no longer swaps in the
     * error page, and onResume rebinds the owner's page.
     */
    private boolean isLoadedData = false;
    /**
     * Set on the first accepted like tap so that later taps are ignored.
     */
    private boolean isClosing = false;
    /**
     * Limits the album retry in onQueryUserAlbum to a single extra request.
     */
    private boolean mIsAlbumReloaded = false;
    private boolean isNeedLikeFinish = false;

    protected User mUser;
    protected RequestManager mRequestManager;

    /**
     * Holds the event bus subscription. onDestroyView replaces it because an unsubscribed
     * CompositeSubscription immediately unsubscribes anything added to it later.
     */
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    /**
     * Last video header URL that was loaded; initHeader compares against it to skip re-setting an
     * unchanged video.
     */
    private String mDymicHeaderUrl;
    /**
     * Last photo header URL loaded; also the fallback video source when the dynamic header is not
     * an http URL.
     */
    private String mHeaderUrl;
    /**
     * The barrage runs only while this is true and mPaused is false; both are read in
     * updateBBViewStatus.
     */
    protected boolean mIsScrolledToTop = true;
    protected boolean mPaused;

    /**
     * Packs the five options into the fragment arguments so they survive fragment recreation.
     */
    public static HomepageFragment getInstance(String uid, boolean isFromMatchPage, boolean isHelpAuth, boolean isNeedLikeFinish, boolean isSendGifts) {

        HomepageFragment fragment = new HomepageFragment();
        Bundle args = new Bundle();
        args.putString(BUNDLE_DATA_UID, uid);
        args.putBoolean(BUNDLE_DATA_IS_FROM_MATCH_PAGE, isFromMatchPage);
        args.putBoolean(BUNDLE_DATA_IS_HELP_AUTH, isHelpAuth);
        args.putBoolean(BUNDLE_DATA_IS_NEED_LIKE_FINISH, isNeedLikeFinish);
        args.putBoolean(DATA_SEND_GIFTS_AT_ONCE, isSendGifts);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Layout inflated in setupView as the list's header view; it is protected so a subclass can
     * supply another layout.
     */
    protected int getMainContentResourceId() {
        return R.layout.fragment_homepage;
    }

    @Override
    protected int getContentResourceId() {
        return R.layout.fragment_homepage_main;
    }

    @Override
    protected void loadData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, parent, savedInstanceState);
        // Must run before setupView, because setupMainContentView and initShortInfo read isMySelf
        // and mHomepagePresenter.
        initStateData();
        setupView(inflater, rootView);
        // The root stays hidden behind the progress indicator until onGetUserInfo shows it.
        mRlRoot.setVisibility(View.GONE);
        showProgress(true);
        loadDataByNet();

        //监听event
        EventBus.getInstance().subscribe(mCompositeSubscription, new EventBus.RxEventListener() {
            @Override
            public void dealRxEvent(Object event) {
                // Each event type goes to the adapter method that patches the matching row in
                // place, so most changes need no reload of the feed.
                if (event instanceof TweetCommentEvent) {
                    mDynamicAdapter.addCommentByTweetId(((TweetCommentEvent) event).getComment(), ((TweetCommentEvent) event).getText());
                } else if (event instanceof CommentDeleteEvent) {
                    CommentDeleteEvent commentDeletet = ((CommentDeleteEvent) event);
                    mDynamicAdapter.removeTweetComment(commentDeletet.getComment());
                } else if (event instanceof CommentEvent) {
                    CommentEvent commentAnon = ((CommentEvent) event);
                    mDynamicAdapter.removePopoComment(commentAnon.getComment());
                } else if (event instanceof IdEvent) {
                    mDynamicAdapter.removeTweetById(((IdEvent) event).getText());
                    // After the row is dropped, the same loadMoreFeeds request that loadDataByNet
                    // makes is issued again at offset 0.
                    mHomepagePresenter.loadMoreFeeds(mUid, 0, NUM_GET_TWEETS);
                } else if (event instanceof TweetRefreshEvent) {
                    onRefresh();
                } else if (event instanceof EmptyEvent) {
                    // Thumb count updates are skipped while isResuming is set.
                    if (!isResuming) {
                        EmptyEvent e = (EmptyEvent) event;
                        mDynamicAdapter.updateTweetThumb(e.getPostId(), e.getMythumb(), e.getThumbnum());
                    }
                } else if (event instanceof PostsSnapshot) {
                    if (!isResuming) {
                        PostsSnapshot e = (PostsSnapshot) event;
                        mDynamicAdapter.updateBbsThumb(e.getPostId(), e.getMythumb(), e.getThumbnum());
                    }
                } else if (event instanceof TweetMarker) {
                    onRefresh();
                } else if (event instanceof FeedLikeEvent) {
                    mDynamicAdapter.updatePopoFeed(((FeedLikeEvent) event).getFeed());

                } else if (event instanceof ReplyTextEvent) {
                    mDynamicAdapter.onPopoComment(((ReplyTextEvent) event));
                } else if (event instanceof CommentTextEvent) {
                    mDynamicAdapter.onPostComment((CommentTextEvent) event);
                } else if (event instanceof CommentReplyEvent) {
                    mDynamicAdapter.removeBbsComment(((CommentReplyEvent) event).getComment());
                } else if (event instanceof FeedDeleteEvent) {
                    mDynamicAdapter.removePopoById(((FeedDeleteEvent) event).getFeed().getPopoid());
                } else if (event instanceof PostsUpdateEvent) {
                    mDynamicAdapter.removeBbsById(((PostsUpdateEvent) event).getPosts().getPostid());

                } else if (isMySelf && event instanceof AuthChangedEvent) {
                    User user = UserPrefs.getUserInfo(CampusApplication.getAppContext());
                    mUser.setJobauth(user.getJobauth());
                    mUser.setHeadauth(user.getHeadauth());

                } else if (event instanceof StatusEvent) {
                    // Applies only when the event's message equals this page's uid. Its success
                    // flag becomes the friend state given to initBottomBtn.
                    if (TextUtils.equals(mUid, ((StatusEvent) event).getMessage())) {
                        initBottomBtn(((StatusEvent) event).isSuccess());
                    }
                } else if (event instanceof BBSubmitEvent) {
                    // The controller also receives whether the fragment is currently visible.
                    mBBViewController.onBarrageUpdateEvent((BBSubmitEvent) event, isVisible());
                } else if (event instanceof BBContentEvent) {
                    BBContentEvent bbEvent = (BBContentEvent) event;
                    mBBViewController.onBarrageAddEvent(bbEvent, isVisible());
                    // Each added barrage item raises the flower counter by one in place, e.g. "12"
                    // becomes "13". Text that is not a number is logged and left as it is.
                    try {
                        int giftNum = Integer.parseInt(mTvFlowerNum.getText().toString());
                        mTvFlowerNum.setText(String.valueOf(++giftNum));
                    } catch (NumberFormatException e) {
                        LogUtils.logException("HomepageFragment", e);
                    }

                } else if (event instanceof DynamicHeaderPlayEvent && isVisible()) {
                    StatHelper.trackCustomEvent(getContext(), "HOMEPAGE_DYMIC_HEADER_PLAY_CLICK");
                }
            }
        });
        return rootView;
    }

    /**
     * Reads the arguments, derives isMySelf and mIsKefu, and creates the presenter. The presenter
     * is cast to PostCountListener for the barrage controller, so a presenter class without that
     * interface would throw a ClassCastException here.
     */
    private void initStateData() {
        mRequestManager = Glide.with(this);
        mUid = SafeExtras.safeGetString(getArguments(), BUNDLE_DATA_UID);
        isFromMatchPage = SafeExtras.safeGetBoolean(getArguments(), BUNDLE_DATA_IS_FROM_MATCH_PAGE);
        isHelpAuth = SafeExtras.safeGetBoolean(getArguments(), BUNDLE_DATA_IS_HELP_AUTH);
        isNeedLikeFinish = SafeExtras.safeGetBoolean(getArguments(), BUNDLE_DATA_IS_NEED_LIKE_FINISH);
        isSendGifts = SafeExtras.safeGetBoolean(getArguments(), DATA_SEND_GIFTS_AT_ONCE);
        if (TextUtils.equals(mUid, CampusApplication.getInstance().getCurrentUser().getUid())) {
            isMySelf = true;
        }
        if ("manager".equals(UserPrefs.getUserInfo(getContext()).getJob())) {
            mIsKefu = true;
        }
        mHomepagePresenter = new HomepagePresenterImpl(this);
        mHomepagePresenter.attachView(this);
        mBBViewController.setPostCountListener((PostCountListener)mHomepagePresenter);
        mBBViewController.showBarrage(mUid, mBBView, 0, 30);

    }

    /**
     * Configures the feed list, inflates the profile header and binds its widgets, then adds that
     * header and sets the adapter. The adapter is told HEADER_NUM so its positions account for the
     * header rows.
     */
    private void setupView(LayoutInflater inflater, View rootView) {
        mXRecyclerView = (XXRecyclerView) rootView.findViewById(R.id.fragment_homepage_main);
        mXRecyclerView.setFocusableInTouchMode(false);
        mXRecyclerView.setFocusable(false);
        mXRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mXRecyclerView.setPullRefreshEnabled(true);
        mXRecyclerView.setLoadingMoreEnabled(true);
        mXRecyclerView.setLoadingListener(this);
        mXRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The list counts as at the top while the first child is a header row and its top
                // is above -50 px; this is raw pixels, not dp. The barrage runs only in this state.
                int headerTop = recyclerView.getChildAt(0).getTop();
                // Example: if the first visible child is at adapter position 1 with top -30, the
                // list counts as at the top; at position 2, or with a top of -60, it does not.
                mIsScrolledToTop = headerTop > -50
                        && recyclerView.getChildAdapterPosition(recyclerView.getChildAt(0)) < HEADER_NUM;
                updateBBViewStatus();
            }
        });

        View mainContentView = inflater.inflate(getMainContentResourceId(),
                (ViewGroup) rootView.findViewById(android.R.id.content), false);
        setupMainContentView(mainContentView);
        setupBottomView(rootView);
        mXRecyclerView.addHeaderView(mainContentView);
        mDynamicAdapter = new DynamicAdapter(getActivity());
        // The adapter starts in its loading state; setItems in onGetUserTweets replaces its
        // content with the first page.
        mDynamicAdapter.setLoading(true);
        mDynamicAdapter.setMode(1);
        mDynamicAdapter.setHeaderCount(HEADER_NUM);
        mXRecyclerView.setAdapter(mDynamicAdapter);

    }

    /**
     * Builds "school college", plus " <grade>级" when the grade is non-zero. For example, grade
     * 2016 gives "A B 2016级", and grade 0 gives "A B". A null name is concatenated as the text
     * "null".
     */
    public static String makeSchoolDesc(User user) {
        String msgInfo = user.getSchoolName() + " " + user.getCollegeName();
        if (user.getGrade() != 0) {
            msgInfo += " " + user.getGrade() + "级";
        }
        return msgInfo;
    }

    /**
     * Binds the header widgets and their click listeners. It runs from setupView before the header
     * joins the list, and it passes !isMySelf to the barrage view, so isMySelf must already be
     * set.
     */
    protected void setupMainContentView(View mainContentView) {
        mTopSenderView = (TopSenderView) mainContentView.findViewById(R.id.fl_top_sender);
        mTvSendBb = (TextView) mainContentView.findViewById(R.id.tv_send_bb);
        mTvSendBb.setOnClickListener(this);
        mImgHeader = (ImageView) mainContentView.findViewById(R.id.img_header);
        mimageDymicHeader = (CampusxVideoPlayer) mainContentView.findViewById(R.id.image_dymic_header);
        mBBView = (BBViewImpl) mainContentView.findViewById(R.id.bb);
        mBBView.onBarrageStateChanged(!isMySelf);
        mLlPhotosContainer = (LinearLayout) mainContentView.findViewById(R.id.user_photos_container);
        mRlPopoRoot = (RelativeLayout) mainContentView.findViewById(R.id.rl_popo_root);
        mRlPopoRoot.setOnClickListener(this);
        mImgHeader.setOnClickListener(this);
        mTvPopoTitle = (TextView) mainContentView.findViewById(R.id.tv_popo_title);
        initShortInfo(mainContentView);
        mTvName = (TextView) mainContentView.findViewById(R.id.tv_name);
        mTvHeadAuthTag = (TextView) mainContentView.findViewById(R.id.tv_header_auth_tag);
        mLlVisitNum = ((LinearLayout) mainContentView.findViewById(R.id.ll_visitor_num));
        mTvVisitNum = (TextView) mainContentView.findViewById(R.id.tv_visitor_num);
        mLlFriendNum = ((LinearLayout) mainContentView.findViewById(R.id.ll_friend_num));
        mTvFriendNum = (TextView) mainContentView.findViewById(R.id.tv_friend_num);
        mLlFlowerNum = ((LinearLayout) mainContentView.findViewById(R.id.ll_flower_num));
        mTvFlowerNum = (TextView) mainContentView.findViewById(R.id.tv_flower_num);
    }

    /**
     * Looks up the like button and the two stubs in the fragment root rather than in the header;
     * the stubs are inflated later in initBottomBtn.
     */
    private void setupBottomView(View rootView) {
        mRlRoot = (RelativeLayout) rootView.findViewById(R.id.rl_homepage_root);
        mTvLikeBtn = (CheckBox) rootView.findViewById(R.id.img_homepage_like);
        mVsHelpAuth = (ViewStub) rootView.findViewById(R.id.vs_help_auth);
        mVsBottomBar = (ViewStub) rootView.findViewById(R.id.vs_bottom_bar);
    }

    /**
     * Owns the short-info block of the header and rebuilds its key/value and tag rows from
     * User.getShortinfo().
     */
    private static class ShortInfoViewHolder {
        /**
         * Count of leading children kept when rows are rebuilt. With 0, every child is removed and
         * new rows are appended at the end.
         */
        private static final int VIEW_OFFSET = 0;
        public final ViewGroup itemView;
        final TextView tvViewInfoUserInfo;
        final LinearLayout llViewUserInfo;
        final TextView tvGuideText;
        private LayoutInflater mInflater;
        private Context mContext;

        ShortInfoViewHolder(View rootView) {
            itemView = (ViewGroup) rootView.findViewById(R.id.ll_short_user_info);
            tvViewInfoUserInfo = (TextView) rootView.findViewById(R.id.tv_view_user_info);
            llViewUserInfo = (LinearLayout) rootView.findViewById(R.id.ll_view_user_info);
            tvGuideText = (TextView) rootView.findViewById(R.id.guide_text);
            mInflater = LayoutInflater.from(rootView.getContext());
            mContext = rootView.getContext();
        }

        /**
         * Clears earlier rows first, so a second call with newer data does not duplicate rows. An
         * item with a value becomes a value row even if it also has tags, and an item with neither
         * is skipped.
         */
        void setShortInfo(User user) {
            itemView.removeViews(VIEW_OFFSET, itemView.getChildCount() - VIEW_OFFSET);
            if (!CollectionUtils.isEmpty(user.getShortinfo())) {
                tvViewInfoUserInfo.setVisibility(View.VISIBLE);
                for (KeyValueTags item : user.getShortinfo()) {
                    if (item.getValue() != null) {
                        addValue(item);
                    } else if (item.getTags() != null) {
                        addTags(item);
                    }
                }
            } else {
                tvViewInfoUserInfo.setVisibility(View.GONE);
            }
        }

        /**
         * The edit-info guide appears only on the owner's page, and only until GuidePref records
         * that it has been shown.
         */
        void tryShowGuide(boolean isMySelf) {
            if (isMySelf) {
                boolean shown = GuidePref.isEditInfoGuideShown(mContext);
                tvGuideText.setVisibility(!shown ? View.VISIBLE : View.GONE);
            } else {
                tvGuideText.setVisibility(View.GONE);
            }
        }

        /**
         * The owner sees an edit label with an icon and others see a plain label. Both the row and
         * the guide text send their clicks to the fragment's onClick.
         */
        void initAndBindListeners(boolean isMySelf, View.OnClickListener listener) {
            if (isMySelf) {
                tvViewInfoUserInfo.setText("编辑资料");
                tvViewInfoUserInfo.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_edit_info, 0, 0, 0);

            } else {
                tvViewInfoUserInfo.setText("更多资料");
                tvViewInfoUserInfo.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            llViewUserInfo.setOnClickListener(listener);
            tvGuideText.setOnClickListener(listener);
        }

        /**
         * Hides the guide and persists the shown flag, so tryShowGuide keeps it hidden from then
         * on.
         */
        void guideClicked() {
            tvGuideText.setVisibility(View.GONE);
            GuidePref.setEditInfoGuideShown(mContext, true);
        }

        /**
         * Inserts at getChildCount() + VIEW_OFFSET, which with an offset of 0 is the end of the
         * group.
         */
        private void addLast(ViewGroup group, View view) {
            group.addView(view, group.getChildCount() + VIEW_OFFSET);
        }

        /**
         * Inflates one key row whose FlowLayout gets one tag view per string, in list order.
         */
        private void addTags(KeyValueTags item) {
            final View shortInfoView = mInflater.inflate(R.layout.item_short_user_info_tags,
                    itemView, false);
            TextView tvKey = (TextView) shortInfoView.findViewById(R.id.tv_short_info_key);
            FlowLayout fl = (FlowLayout) shortInfoView.findViewById(R.id.fl_short_info_tags);

            tvKey.setText(item.getKey());

            TextView txtTag;
            for (String tag : item.getTags()) {
                txtTag = (TextView) mInflater.inflate(R.layout.layout_homepage_shortinfo_tag, fl, false);
                txtTag.setText(tag);
                fl.addView(txtTag);
            }
            addLast(itemView, shortInfoView);
        }

        /**
         * Inflates one row that shows the item's key and value side by side.
         */
        private void addValue(KeyValueTags item) {
            final View shortInfoView = mInflater.inflate(
                    R.layout.item_short_user_info_value, itemView, false);
            TextView tvKey = (TextView) shortInfoView.findViewById(R.id.tv_short_info_key);
            TextView tvVaule = (TextView) shortInfoView.findViewById(R.id.tv_short_info_value);
            tvKey.setText(item.getKey());
            tvVaule.setText(item.getValue());
            addLast(itemView, shortInfoView);
        }
    }

    @Override
    public void showError(String messageId) {
        if (!isLoadedData) {
            showProgress(false);
            showErrorPage();
        }
    }

    @Override
    protected void onErrorAction() {
        super.onErrorAction();
        showProgress(true);
        showContentPage();
        mRlRoot.setVisibility(View.GONE);
        loadDataByNet();
    }

    protected void loadDataByNet() {
        mHomepagePresenter.setFollowed(mUid, isMySelf);
        // Reset before loadFeeds so that the response is treated as a first page and replaces the
        // list.
        mStart = 0;
        mHomepagePresenter.loadFeeds(mUid, mStart, NUM_GET_TWEETS);
        mHomepagePresenter.loadMoreFeeds(mUid, 0, NUM_GET_TWEETS);
    }

    @Override
    public void onGetUserInfo(User user) {
        mXRecyclerView.refreshComplete();
        mUser = user;
        CampusApplication.getInstance().getFriendshipManager().setUser(user);
        getActivity().setTitle(mUser.getName());
        initHeader();
        mTvName.setText(mUser.getName());
        Drawable rightDrawable = null;
        // A gender of 2 selects ic_female; every other value, including 0, selects ic_male.
        if (mUser.getGender() == 2) {
            rightDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_female);
        } else {
            rightDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_male);
        }
        // setCompoundDrawables draws nothing without bounds, so they are set here to the
        // drawable's minimum size.
        rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
        mTvName.setCompoundDrawables(null, null, rightDrawable, null);
        updateAuthTag(mTvHeadAuthTag, mUser.getJobauth(), this);

        if (mShortInfoViewHolder != null) {
            mShortInfoViewHolder.setShortInfo(user);
        }

        if (isMySelf) {
            initMyHomepage();
        } else {
            initOthersHomepage();
        }

        initMyFriendsLayout(mUser.getIm_friends());
        showProgress(false);
        mRlRoot.setVisibility(View.VISIBLE);
        showContentPage();

        // Set only after binding, so a showError that arrives earlier still swaps in the error
        // page.
        isLoadedData = true;

        mTopSenderView.bind(user, user.getTopfan());
        if (isSendGifts) {
            SendGiftActivity.start(getActivity(), mUid);
            isSendGifts = false;
        }

        // The visitor views are null-checked here, unlike the friend and flower views that follow.
        if (null != mLlVisitNum && null != mTvVisitNum) {
            mLlVisitNum.setVisibility(View.VISIBLE);
            mTvVisitNum.setText(String.valueOf(mUser.getVisitnum()));
            mLlVisitNum.setOnClickListener(this);
        }
        int im_friends_num = mUser.getIm_friends_num();
        mTvFriendNum.setText(String.valueOf(im_friends_num));
        mLlFriendNum.setVisibility(View.VISIBLE);
        mLlFriendNum.setOnClickListener(this);

        final int gift_num = mUser.getGift_num();
        mTvFlowerNum.setText(String.valueOf(gift_num));
        mLlFlowerNum.setVisibility(View.VISIBLE);
        mLlFlowerNum.setOnClickListener(this);
    }

    public boolean isFriend() {
        return mIsFriend;
    }

    public void setFriend(boolean friend) {
        mIsFriend = friend;
    }

    @Override
    public void onLikeCallback(boolean result, int likeFlag) {
        if (result) {
            mTvLikeBtn.setChecked(true);
            mTvLikeBtn.setEnabled(false);
            mUser.setLike(likeFlag);

            //更新喜欢个数
            mUser.setLiked_num(mUser.getLiked_num() + 1);

            // When isNeedLikeFinish is set, onClick has already posted TitleEvent and left the
            // screen, so no event, dialog or toast follows here.
            if (!isNeedLikeFinish) {
                EventBus.getInstance().post(new TitleEvent(mUid));
                // A likeFlag of 2 opens LikeEachOtherDialog; any other flag shows a toast.
                if (likeFlag == 2) {
                    // Showing a dialog on a destroyed activity would fail, hence the check.
                    if (getActivity() != null && !((BaseActivity) getActivity()).isDestroyed()) {
                        LikeEachOtherDialog.newInstance(mUid, true).show(getActivity()
                                .getSupportFragmentManager(), "dialog");
                    }
                } else {
                    showToast("已标记喜欢!");
                }
            }
        } else {
            // On failure the button is unchecked, its click listener is set again, and mUser's
            // like is reset to 0.
            mTvLikeBtn.setChecked(false);
            mTvLikeBtn.setOnClickListener(this);
            mUser.setLike(0);
        }
    }

    @Override
    public void onGetUserTweets(TweetResponse res) {
        if (mStart == 0) {
            mXRecyclerView.refreshComplete();
            // Runs the friendship check on every first-page response, so each load and refresh
            // re-checks it.
            getIsRealFriend();
        } else {
            mXRecyclerView.resetLoadMore();
        }

        if (res != null && !CollectionUtils.isEmpty(res.getTweets())) {
            // A first page replaces all rows and turns load-more back on, in case an earlier empty
            // page had turned it off.
            if (mStart == 0) {
                List<Tweet> tweetList0 = new ArrayList<>();
                for (Tweet tweet : res.getTweets()) {
                    tweetList0.add(tweet);
                }
                mDynamicAdapter.setItems(tweetList0);
                mXRecyclerView.setLoadingMoreEnabled(true);
                mDynamicAdapter.notifyDataSetChanged();
            } else {
                List<Tweet> tweetList = new ArrayList<>();
                for (Tweet tweet : res.getTweets()) {
                    tweetList.add(tweet);
                }
                mDynamicAdapter.appendItems(tweetList);
                // Example: with mStart 10 and 10 new posts, rows are inserted from position 12,
                // past the two header rows, for a count of 10.
                mDynamicAdapter.notifyItemRangeInserted(mStart + HEADER_NUM,
                        res.getTweets().size());
            }
            // The next load-more starts from the adapter's current item count.
            mStart = mDynamicAdapter.getItemCount();
        } else {
            // An empty or null page means no more posts, so load-more stays off until the next
            // first page turns it back on.
            mXRecyclerView.setLoadingMoreEnabled(false);
        }

    }

    @Override
    public void onQueryUserAlbum(TweetResponse res) {
        if (res != null) {
            initAlbume(res.getTweets());
            // If tweets came back but no thumbnail was added, the album is requested once more.
            if (!mIsAlbumReloaded && !CollectionUtils.isEmpty(res.getTweets()) && mLlPhotosContainer.getChildCount() == 0) {
                mIsAlbumReloaded = true;
                mHomepagePresenter.loadMoreFeeds(mUid, 0, NUM_GET_TWEETS);
            }
        }
    }

    /**
     * Gathers picture URLs by post type: type 0 adds its content pictures, 100 adds its popo
     * pictures, 200 adds the user's head, and other types add nothing. The loop stops after the
     * post that pushes the total past four, so posts with 3 and 4 pictures yield 7 URLs.
     */
    private List<String> extractUrl(List<Tweet> tweets) {
        List<String> urls = new ArrayList<String>();
        for (int i = 0; i < tweets.size(); i++) {
            switch (tweets.get(i).getType()) {
                case 0:
                    urls.addAll(tweets.get(i).getContentPics());
                    break;
                case 100:
                    urls.addAll(tweets.get(i).getPopo().getContent().getPics());
                    break;
                case 200:
                    urls.add(tweets.get(i).getUserhead().getHead());
                    break;
            }
            if (urls.size() > 4) {
                break;
            }
        }
        return urls;
    }

    /**
     * Hides the strip when there are no posts or no URLs. Otherwise it clears old thumbnails and
     * adds square ones in URL order.
     */
    private void initAlbume(List<Tweet> tweets) {
        if (CollectionUtils.isEmpty(tweets)) {
            mRlPopoRoot.setVisibility(View.GONE);
        } else {
            mLlPhotosContainer.removeAllViews();
            List<String> urls = extractUrl(tweets);
            if (urls.size() > 0) {

                // Screen width minus 45 dp, split into four. At 1080 px and density 3, that is
                // (1080 − 90 − 45) / 4 = 236 px per side, plus 15 px left margin each.
                int width = (int) ((DeviceUtils.getScreenWidth(getActivity())
                        - 30 * DeviceUtils.getDensity(getActivity())
                        - 15 * DeviceUtils.getDensity(getActivity()))
                        / 4.0F);

                mRlPopoRoot.setVisibility(View.VISIBLE);
                ImageView imageView;


                for (int i = 0; i < urls.size(); i++) {
                    // The fourth slot becomes an EllipsisImageView only when there are more than
                    // four URLs, so more remain than fit.
                    if (i < 3) {
                        imageView = new ImageView(getContext());
                    } else {
                        if (urls.size() > 4) {
                            imageView = new EllipsisImageView(getContext());
                        } else {
                            imageView = new ImageView(getContext());
                        }
                    }

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
                    params.leftMargin = (int) (5 * DeviceUtils.getDensity(getContext()));
                    imageView.setLayoutParams(params);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    GlideUtils.loadImageNoAnimate(mRequestManager,
                            ImageUrlUtils.toCropUrl(urls.get(i), width, width),
                            R.drawable.bg_default_image, imageView);

                    // Only a tap on the fourth thumbnail (index 3) opens the albums screen from
                    // this listener; the rl_popo_root container opens it as well.
                    final int position = i;
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (position >= 3) {
                                AlbumsActivity.launchMe(getActivity(), mUid, true);
                                if (!isMySelf) {
                                    StatHelper.trackCustomEvent(getActivity(), "MY_ALBUM_VISITOR_ALBUM_GATE_CLICK");
                                }
                            }
                        }
                    });

                    mLlPhotosContainer.addView(imageView);
                    // Returning after index 3 keeps the strip at four thumbnails at most.
                    if (i == 3) {
                        return;
                    }
                }

            } else {
                mRlPopoRoot.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onCallBack(boolean result) {
        if (!isMySelf && !mIsKefu) {
            if (!mIsFriend) {
                mIsFriend = result;
                initBottomBtn(mIsFriend);
            }
            mIsRealFriend = result;
        }
    }

    private void getIsRealFriend() {
        // A new checker per call; the result comes back in onCallBack.
        FriendshipChecker checker = new FriendshipChecker();
        checker.setCallback(this);
        checker.checkFriendship(mUid);
    }

    @Override
    public void onLoadMore() {
        mDynamicAdapter.getItemCount();
        // Asks for the page that starts at mStart. When mStart is above 0, onGetUserTweets appends
        // the result instead of replacing the list.
        mHomepagePresenter.loadFeeds(mUid, mStart, NUM_GET_TWEETS);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the owner's page, and only after a first load, rebinds from stored preferences and
        // reloads, so edits made on other screens show up.
        if (isLoadedData && isMySelf) {
            onGetUserInfo(UserPrefs.getUserInfo(CampusApplication.getAppContext()));
            mHomepagePresenter.loadHomepage(mUid);
        }
        // Clearing mPaused before updateBBViewStatus lets the barrage resume if the list is at the
        // top.
        mPaused = false;
        updateBBViewStatus();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any playing header video, then pauses the barrage through updateBBViewStatus.
        fm.jiecao.jcvideoplayer_lib.JCVideoPlayer.releaseAllVideos();
        mPaused = true;
        updateBBViewStatus();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!isMySelf) {
            mHomepagePresenter.unfollowUser(mUid);
        }
    }

    @Override
    public void onRefresh() {
        loadDataByNet();
        mBBViewController.pauseBarrage();
        mBBViewController.pauseOrStopLast();
    }

    @Override
    public void scrollToTop(boolean whetherRefresh) {
        // An optional reload first, then a jump to adapter position 0, the first header.
        if (whetherRefresh) {
            onRefresh();
        }
        mXRecyclerView.scrollToPosition(0);
    }

    @Override
    public void onDestroyView() {
        // Drops all event listeners tied to this view. A fresh CompositeSubscription is needed
        // because a recreated view subscribes into it again.
        if (!mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription.unsubscribe();
        }
        mCompositeSubscription = new CompositeSubscription();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the view that initStateData attached; the presenter outlives onDestroyView.
        mHomepagePresenter.detachView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        fm.jiecao.jcvideoplayer_lib.JCVideoPlayer.backPress();
    }

    @Override
    public void onClick(View v) {
        // One handler for every clickable view; the view id picks the action.
        switch (v.getId()) {
            case R.id.rl_homepage_hi:
                StatHelper.trackCustomEvent(getActivity(), "HOMEPAGE_TO_CHAT");
                ChatActivity.launchMe(getActivity(), TIMConversationType.C2C.ordinal(), mUid);
                break;
            case R.id.rl_homepage_make_friend:
                AddBuddyActivity.launchMe(getActivity(), mUid);
                StatHelper.trackCustomEvent(getActivity(), "HOMEPAGE_MAKE_FRIEND");
                break;
            case R.id.rl_homepage_send_gift:
                StatHelper.trackCustomEvent(getContext(), "HOME_PAGE_CLICK_SEND_GIFT");
                SendGiftActivity.start(getContext(), mUid);
                break;
            case R.id.img_homepage_like:
                // isClosing is set before the request, so further taps on the like button do
                // nothing.
                if (!isClosing) {
                    if (!AuthGuard.checkLogin(getActivity())) {
                        return;
                    }
                    isClosing = true;
                    // Sends the like through presenter.refreshHomepage, the same call that like()
                    // makes, and bounces the button.
                    mHomepagePresenter.refreshHomepage(mUid);
                    bounceAnimation(v);

                    // In finish-on-like mode, the title event is posted here and the screen is
                    // left at once, instead of in onLikeCallback.
                    if (isNeedLikeFinish) {
                        EventBus.getInstance().post(new TitleEvent(mUid));
                        if (getActivity() != null && !((BaseActivity) getActivity()).isDestroyed()) {
                            getActivity().onBackPressed();
                        }
                    }


                }
                break;
            case R.id.rl_homepage_help_auth:
                mHomepagePresenter.updateSignature(mUid, mUser.getName());
                StatHelper.trackCustomEvent(getActivity(), "HOMEPAGE_CLICK_HELP_AUTH");
                break;
            case R.id.tv_header_auth_tag:
                // A job auth of 400 opens the invite-code screen; any other value opens the auth
                // tips screen.
                if (mUser.getJobauth() == 400) {
                    InviteCodeActivity.launchMe(getActivity());
                } else {
                    AuthTipsActivity.launchMe(getActivity());
                }
                break;
            case R.id.guide_text:
                if (mShortInfoViewHolder != null) {
                    mShortInfoViewHolder.guideClicked();
                }
                break;
            case R.id.ll_view_user_info:
            case R.id.tv_view_user_info: //All of them go to the same place
                EditPersonalInfoActivity.start(getContext(), mUid);
                if (mShortInfoViewHolder != null) {
                    mShortInfoViewHolder.guideClicked();
                }
                break;

            case R.id.img_header:
                if (!isMySelf) {
                    StatHelper.trackCustomEvent(getActivity(), "HOMEPAGE_FOR_OTHERS_SCAN_HEADER");
                }
                // Passes both the photo and the video URL; the detail screen receives whichever
                // the user has.
                HeaderDetailActivity.LaunchParams params = new HeaderDetailActivity.LaunchParams();
                params.photoUrl = mUser.getHead();
                params.videoUrl = mUser.getDynamichead();
                params.uid = mUser.getUid();
                HeaderDetailActivity.launchMe(getActivity(), params);

                break;

            case R.id.rl_popo_root:
                AlbumsActivity.launchMe(getActivity(), mUid, true);
                if (!isMySelf) {
                    StatHelper.trackCustomEvent(getActivity(), "MY_ALBUM_VISITOR_ALBUM_GATE_CLICK");
                }

                break;

            case R.id.ll_friend_num:
                HisFriendsActivity.launchMe(getActivity(), mUid);
                break;

            case R.id.ll_visitor_num:
                VisitorsActivity.launchMe(getActivity(), mUid);
                break;

            case R.id.ll_flower_num:
                // Reads mUser, so this relies on the counter listener being set only after
                // onGetUserInfo has set mUser.
                UserGiftsRankActivity.launchMe(getContext(), mUid, mUser.getHead(), mUser.getName());
                break;

            case R.id.tv_send_bb:
                StatHelper.trackCustomEvent(getContext(), "RECOMENT_CARD_SEND_BARRAGE_CLICK");
                CreateBBActivity2.start(getContext(), mUid);
                break;
            default:
                break;

        }
    }

    private void bounceAnimation(View v) {
        // Scales the view from 1.4× to 0.5× and back to 1× on both axes together over 200 ms with
        // a bounce curve.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(v, "scaleX", 1.4f, 0.5f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(v, "scaleY", 1.4f, 0.5f, 1f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleX, scaleY);
        animatorSet.setInterpolator(new BounceInterpolator());
        animatorSet.setDuration(200);
        animatorSet.start();

    }

    protected void initMyHomepage() {
        // Protected so a subclass can add owner-only setup; here it only sets the album title.
        mTvPopoTitle.setText(R.string.homepage_popo_title);
    }

    private void initOthersHomepage() {
        // A "manager" viewer gets the bottom bar in its friend layout. Other viewers get it
        // immediately only when FriendshipCache already lists the uid; otherwise it waits for
        // onCallBack or a StatusEvent.
        mTvPopoTitle.setText(R.string.homepage_ohter_popo_title);

        if ("manager".equals(UserPrefs.getUserInfo(CampusApplication.getAppContext()).getJob())) {
            initBottomBtn(true);
        } else {
            if (FriendshipCache.getInstance().containsFriend(mUid)) {
                mIsFriend = true;
                initBottomBtn(true);
            }
        }

    }

    /**
     * Auth code 400 shows the pass icon and sets no listener. Every other code, 100 and -400
     * included, shows the not-pass icon and sends taps to onClick.
     */
    private static void updateAuthTag(TextView tvHeadAuthTag, int authFlag, View.OnClickListener listener) {
        if (null == tvHeadAuthTag) {
            return;
        }
        switch (authFlag) {
            case 400: {
                tvHeadAuthTag.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_auth_pass_small, 0, 0, 0);
                break;
            }
            case -400:
                tvHeadAuthTag.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_auth_not_pass_small, 0, 0, 0);
                tvHeadAuthTag.setOnClickListener(listener);
                break;
            case 100:
                tvHeadAuthTag.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_auth_not_pass_small, 0, 0, 0);
                tvHeadAuthTag.setOnClickListener(listener);
                break;
            default:
                tvHeadAuthTag.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_auth_not_pass_small, 0, 0, 0);
                tvHeadAuthTag.setOnClickListener(listener);
        }
    }

    /**
     * Handles up to five friends. With 8 friends, size is 5 and index 4 uses ImageViewShowMore.
     * Each view is 25 dp square with a 5 dp left margin (50 px and 10 px at density 2), and its
     * circular avatar is loaded through Glide.
     */
    public void initMyFriendsLayout(List<User> mIm_friends) {
        if (!CollectionUtils.isEmpty(mIm_friends)) {
            int size = mIm_friends.size() > 5 ? 5 : mIm_friends.size();
            ImageView imageView;
            LinearLayout.LayoutParams params;
            for (int i = 0; i < size; i++) {
                if (i == 4) {
                    imageView = new ImageViewShowMore(getActivity());
                } else {
                    imageView = new ImageView(getActivity());
                }
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                params = new LinearLayout.LayoutParams((int) (DeviceUtils.getDensity(getActivity()) * 25), (int) (DeviceUtils.getDensity(getActivity()) * 25));
                params.leftMargin = (int) (5 * DeviceUtils.getDensity(getActivity()));
                imageView.setLayoutParams(params);
                GlideUtils.loadCircleUrl(mRequestManager, 0.5f, ImageUrlUtils.toCropUrl(mIm_friends.get(i).getHead(), (int) (DeviceUtils.getDensity(getActivity()) * 25), (int) (DeviceUtils.getDensity(getActivity()) * 25)), R.drawable.ic_default_head, imageView);
            }

        }
    }

    /**
     * Creates the holder and applies the owner or visitor label and the guide state; isMySelf must
     * already be known.
     */
    private void initShortInfo(View mainContentView) {
        mShortInfoViewHolder = new ShortInfoViewHolder(mainContentView);
        mShortInfoViewHolder.initAndBindListeners(isMySelf, this);
        mShortInfoViewHolder.tryShowGuide(isMySelf);
    }

    /**
     * Uses the video player when the user has a dynamic head and the static image otherwise. The
     * URL fields skip reloading when a repeat bind carries the same URLs.
     */
    private void initHeader() {

        if (TextUtils.isEmpty(mUser.getDynamichead())) {
            mimageDymicHeader.setVisibility(View.GONE);
            mImgHeader.setVisibility(View.VISIBLE);
            if (!TextUtils.equals(mHeaderUrl, mUser.getHead())) {
                mHeaderUrl = mUser.getHead();
                // Crops the head to a square of HEADER_SIZE dp, e.g. 885 × 885 px at density 3.
                final int width = (int) (DeviceUtils.getDensity(getActivity()) * HEADER_SIZE);
                String url = ImageUrlUtils.toCropUrl(mUser.getHead(), width, width);
                GlideUtils.loadImageNoAnimate(mRequestManager, url, R.drawable.ic_default_image, mImgHeader);
            }

        } else {
            if (!TextUtils.equals(mDymicHeaderUrl, mUser.getDynamichead())) {
                mDymicHeaderUrl = mUser.getDynamichead();
                if (!TextUtils.isEmpty(mDymicHeaderUrl)) {
                    mimageDymicHeader.setPlayerHeight((int) (DeviceUtils.getDensity(CampusApplication.getAppContext()) * HEADER_SIZE));
                    mimageDymicHeader.setVisibility(View.VISIBLE);
                    mImgHeader.setVisibility(View.GONE);
                }
                String url;
                // Only http URLs go through the application's proxy. Any other value falls back to
                // the last static header URL, which is null if no photo header was loaded before.
                if (mDymicHeaderUrl.startsWith("http")) {
                    url = CampusApplication.getProxyUrl(getContext(), mDymicHeaderUrl);
                } else {
                    url = mHeaderUrl;
                }
                mimageDymicHeader.setUp(url, 0, "");
                // The thumbnail shown before playback is the head photo cropped to a square of
                // display width.
                String headUrl = ImageUrlUtils.toCropUrl(mUser.getHead(),
                        DeviceUtils.getDisplayWidth(getContext()),
                        DeviceUtils.getDisplayWidth(getContext()));
                GlideUtils.loadImageNoAnimate(mRequestManager, headUrl,
                        R.drawable.ic_default_image, mimageDymicHeader.thumbImageView);
                mimageDymicHeader.thumbImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HeaderDetailActivity.LaunchParams params =
                                new HeaderDetailActivity.LaunchParams();
                        params.photoUrl = mUser.getHead();
                        params.videoUrl = mUser.getDynamichead();
                        params.uid = mUser.getUid();
                        HeaderDetailActivity.launchMe(getActivity(), params);
                    }
                });
                // Autoplay only on Wi-Fi, after 500 ms, and only if the fragment is still visible
                // by then.
                if (NetworkUtils.isWifiConnected(getContext())) {
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isVisible()) {
                                mimageDymicHeader.startVideo();
                            }
                        }
                    }, 500);
                }
            }
        }
    }

    /**
     * Does nothing before the profile has loaded.
     */
    public void setLiked(int liked) {
        if (mUser != null) {
            mUser.setLike(liked);
        }

    }

    /**
     * In help-auth mode, only the help-auth button is shown and the friend flag is ignored.
     * Otherwise the bottom bar is inflated once, and the friend flag picks between the add-friend
     * and chat buttons.
     */
    public void initBottomBtn(boolean isfriend) {
        if (isHelpAuth) {
            if (mRlHelpAuth == null) {
                View helpAuth = mVsHelpAuth.inflate();
                mRlHelpAuth = (RelativeLayout) helpAuth.findViewById(R.id.rl_homepage_help_auth);
            }

            mRlHelpAuth.setOnClickListener(this);
        } else {
            mIsFriend = isfriend;
            if (mLlHiRoot == null) {
                mLlHiRoot = (LinearLayout) mVsBottomBar.inflate();
                mRlHi = (RelativeLayout) mLlHiRoot.findViewById(R.id.rl_homepage_hi);
                mRlMakeFriend = (RelativeLayout) mLlHiRoot
                        .findViewById(R.id.rl_homepage_make_friend);
                mRlSendGift = (RelativeLayout) mLlHiRoot.findViewById(R.id.rl_homepage_send_gift);

                mRlHi.setOnClickListener(this);
                mRlMakeFriend.setOnClickListener(this);
                mRlSendGift.setOnClickListener(this);
            }

            // Not a friend and not a "manager" viewer: show add-friend. Otherwise show chat and
            // hide the like button.
            if (!mIsFriend && !mIsKefu) {
                mRlMakeFriend.setVisibility(View.VISIBLE);
                mRlHi.setVisibility(View.GONE);
            } else {
                mRlMakeFriend.setVisibility(View.GONE);
                mRlHi.setVisibility(View.VISIBLE);
                mTvLikeBtn.setVisibility(View.GONE);
            }

            // The gift button is hidden on one's own page.
            mRlSendGift.setVisibility(isMySelf ? View.GONE : View.VISIBLE);

            // The like button appears only when the page was opened from the match page and the
            // viewer is neither a friend nor a "manager". A user already liked (like != 0) gets a
            // locked, checked button.
            if (isFromMatchPage && !mIsFriend && !mIsKefu) {
                mTvLikeBtn.setVisibility(View.VISIBLE);
                if (mUser != null && mUser.getLike() != 0) {
                    mTvLikeBtn.setChecked(true);
                    mTvLikeBtn.setEnabled(false);
                } else {
                    mTvLikeBtn.setChecked(false);
                    mTvLikeBtn.setOnClickListener(this);
                }
            } else {
                mTvLikeBtn.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void onGetShortUserInfo(User shortUserInfo) {
        if (mShortInfoViewHolder != null) {
            mShortInfoViewHolder.setShortInfo(shortUserInfo);
        }
    }


    @Override
    public void unlike(String uid) {
        mHomepagePresenter.followUser(uid);
    }

    @Override
    public void like(String uid) {
        mHomepagePresenter.refreshHomepage(uid);
    }

    @Override
    public void updateGift(String giftId, List<BB> gifts, int totalGirl) {
        mBBViewController.appendBarrageList(giftId, gifts, totalGirl);
    }

    @Override
    public void updateBB(String giftId, List<BB> gifts, int totalGirl) {
        mBBViewController.setBarrageList(giftId, gifts, totalGirl);
    }

    public boolean isShield() {
        // A shield value of 600 counts as shielded; setShield writes 600 or 0. Both report or
        // change nothing before the profile has loaded.
        if (mUser != null && mUser.getShield() == 600) {
            return true;
        }
        return false;
    }

    public void setShield(boolean isShield) {
        if (mUser != null) {
            mUser.setShield(isShield ? 600 : 0);
        }
    }

    /**
     * Called on scroll-state changes, resume and pause. Resuming is posted with a 200 ms delay,
     * and the runnable re-checks that the fragment is still attached, since it may have left by
     * then.
     */
    protected void updateBBViewStatus() {
        if (mIsScrolledToTop && !mPaused) {
            mXRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() == null || isDetached()) {
                        return;
                    }
                    mBBViewController.resumeBarrage(mUid, mBBView);
                }
            }, 200);

        } else {
            mBBViewController.pauseOrStopLast();
        }
    }

    public int getLikeState() {
        // 0 when the profile has not loaded yet.
        return null == mUser ? 0 : mUser.getLike();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (!TextUtils.isEmpty(mDymicHeaderUrl)
                    && NetworkUtils.isWifiConnected(getContext())) {
                mimageDymicHeader.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isVisible()) {
                            mimageDymicHeader.startVideo();
                        }
                    }
                }, 500);
            }
        }
    }
}
