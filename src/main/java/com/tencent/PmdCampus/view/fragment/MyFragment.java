/*
 * Shows the signed-in user's own profile page: a pull-to-refresh list whose only content is a
 * header with avatar, name, school line, status badges and entries that open other screens. Data
 * arrives in stages: loadData or a pull-refresh asks the user presenter for the profile, and
 * onGetUserInfo fills the header and then starts the barrage, gift-rank, coupon and
 * invite-activity loads, whose callbacks update their own badges. Badge state is shared with
 * clicks through preference stores, so a click clears a flag that a later callback or onResume
 * reads. Bus events reload coupons or update the auth tag. All views are bound in onCreateView, so
 * presenter callbacks depend on it having run first.
 */
package com.tencent.PmdCampus.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.adapter.HomepageAdapter;
import com.tencent.PmdCampus.busevent.NewCouponEvent;
import com.tencent.PmdCampus.busevent.AuthStateChangedEvent;
import com.tencent.PmdCampus.busevent.DynamicHeaderPlayEvent;
import com.tencent.PmdCampus.coupon.CouponCheck;
import com.tencent.PmdCampus.comm.pref.BarragePref;
import com.tencent.PmdCampus.comm.pref.GuidePref;
import com.tencent.PmdCampus.comm.pref.InviteActPref;
import com.tencent.PmdCampus.comm.pref.UserPrefs;
import com.tencent.PmdCampus.comm.pref.VisitorPrefs;
import com.tencent.PmdCampus.comm.pref_v2.NewVersionPref;
import com.tencent.PmdCampus.comm.utils.GlideUtils;
import com.tencent.PmdCampus.common.utils.ImageUrlUtils;
import com.tencent.PmdCampus.comm.utils.StatHelper;
import com.tencent.PmdCampus.comm.utils.DeviceUtils;
import com.tencent.PmdCampus.comm.utils.AuthGuard;
import com.tencent.PmdCampus.comm.utils.CollectionUtils;
import com.tencent.PmdCampus.comm.widget.ImageViewShowMore;
import com.tencent.PmdCampus.comm.widget.RoundImageView;
import com.tencent.PmdCampus.comm.widget.XXRecyclerView;
import com.tencent.PmdCampus.RxEventBus;
import com.tencent.PmdCampus.model.BB;
import com.tencent.PmdCampus.model.BBResponse;
import com.tencent.PmdCampus.model.Coupon;
import com.tencent.PmdCampus.model.GiftsRankResponse;
import com.tencent.PmdCampus.model.InviteActResponse;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.presenter.CouponPresenter;
import com.tencent.PmdCampus.presenter.CouponPresenterImpl;
import com.tencent.PmdCampus.presenter.UserInfoPresenter;
import com.tencent.PmdCampus.presenter.UserInfoPresenter2;
import com.tencent.PmdCampus.presenter.im.TopicManager;
import com.tencent.PmdCampus.view.AuthTipsActivity;
import com.tencent.PmdCampus.view.CouponListActivity;
import com.tencent.PmdCampus.view.CreateBBActivity2;
import com.tencent.PmdCampus.view.HeaderDetailActivity;
import com.tencent.PmdCampus.view.HomepageActivity;
import com.tencent.PmdCampus.view.IndexActivity;
import com.tencent.PmdCampus.view.InviteCodeActivity;
import com.tencent.PmdCampus.view.MyBarrageActivity;
import com.tencent.PmdCampus.view.MyFriendsActivity;
import com.tencent.PmdCampus.view.MyGoodsActivity;
import com.tencent.PmdCampus.view.MyTeamsActivity;
import com.tencent.PmdCampus.view.MyTopicActivity;
import com.tencent.PmdCampus.view.SendGiftActivity;
import com.tencent.PmdCampus.view.SettingActivity;
import com.tencent.PmdCampus.view.SocialShareActivity;
import com.tencent.PmdCampus.view.UserGiftsRankActivity;

import java.util.ArrayList;
import java.util.List;

import rx.subscriptions.CompositeSubscription;

/**
 * Serves as the view for both presenters and as the pull-refresh listener, so every loaded result
 * comes back through the callbacks below.
 */
public class MyFragment extends BaseLazyLoadFragment implements View.OnClickListener, XXRecyclerView.LoadingListener, CouponPresenter.CouponView, UserInfoPresenter.UserInfoView {

    private TextView mTvName;
    private TextView tvSchoolCollegeGrade;
    private RoundImageView mIvHeader;
    private TextView mTvAuthTag;
    private TextView mTvHeadAuthTag;
    private RelativeLayout mRlMyBb;
    private RelativeLayout mRlMyTeams;
    private RelativeLayout mRlInvite;
    private LinearLayout mLlFlowers;
    private RelativeLayout mLlGoods;
    private TextView mTvCouponNum;
    private TextView mTvCouponPoint;
    private RelativeLayout mRlVisit;
    private RoundImageView mImgVisit;
    private ImageView mImgGift;

    private TextView mTvBbBadge;
    /**
     * Null until onGetUserInfo delivers a user; while null, onClick ignores every tap.
     */
    private User mUser;
    /**
     * Read once in onCreateView and used for every later load and launch, while refreshDataByNet
     * reads the current user's uid afresh.
     */
    private String mUid;
    private XXRecyclerView mXRecyclerView;
    private RequestManager mRequestManager;
    private UserInfoPresenter mMyFragmentPresenter;
    private CouponPresenter mCouponListPresenter;
    /**
     * One-shot flag: when set, the next profile load opens the gift screen and clears it.
     */
    private boolean isSendGifts;
    /**
     * Set from the invite-activity response; decides which screen the invite entry opens.
     */
    private boolean isHasInviteAct;

    private boolean mVisibleHint;
    protected boolean mPaused;
    private TextView mTvTopicsBadge;
    /**
     * Becomes true after the first non-null profile, letting onResume redraw from the cached user
     * in UserPrefs.
     */
    private boolean isLoadedData;
    private NewVersionPref mNewVersionPref;
    private TopicManager mTopicManager;

    /**
     * clear() runs in onDestroyView and unsubscribe() in onDestroy, so the bus listener lives
     * exactly as long as the view.
     */
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    /**
     * Binds header widgets and routes taps on the entries to onClick; the badge views are looked
     * up inside their own rows.
     */
    private void setupMainContentView(View view) {
        mTvName = (TextView) view.findViewById(R.id.tv_name);
        mIvHeader = (RoundImageView) view.findViewById(R.id.iv_head);
        tvSchoolCollegeGrade = (TextView) view.findViewById(R.id.tv_school_colloge_grade);
        mTvAuthTag = (TextView) view.findViewById(R.id.tv_header_auth_tag);
        mTvHeadAuthTag = (TextView) view.findViewById(R.id.tv_header_auth);
        mRlMyBb = (RelativeLayout) view.findViewById(R.id.rl_my_bb);
        mRlInvite = (RelativeLayout) view.findViewById(R.id.rl_invite_friends);
        mRlMyTeams = (RelativeLayout) view.findViewById(R.id.rl_my_teams);
        mRlMyTeams.setOnClickListener(this);
        view.findViewById(R.id.rl_my_friends).setOnClickListener(this);
        view.findViewById(R.id.rl_get_gift).setOnClickListener(this);
        view.findViewById(R.id.rl_my_flowers).setOnClickListener(this);
        view.findViewById(R.id.rl_my_info).setOnClickListener(this);
        view.findViewById(R.id.rl_personal_info).setOnClickListener(this);
        mLlFlowers = (LinearLayout) view.findViewById(R.id.ll_my_flowers_container);
        mLlGoods = (RelativeLayout) view.findViewById(R.id.rl_my_goods);
        mLlGoods.setOnClickListener(this);
        mTvCouponNum = (TextView) view.findViewById(R.id.tv_coupon_tips);
        mTvCouponPoint = (TextView) view.findViewById(R.id.tv_coupon_badge);
        mRlVisit = (RelativeLayout)view.findViewById(R.id.rl_visit);
        mImgVisit = (RoundImageView)view.findViewById(R.id.img_visit);
        mRlMyBb.setOnClickListener(this);
        mRlInvite.setOnClickListener(this);
        mTvBbBadge = (TextView) mRlMyBb.findViewById(R.id.tv_bb_badge);
        mImgGift = (ImageView)mRlInvite.findViewById(R.id.img_has_award);
        view.findViewById(R.id.rl_my_topics).setOnClickListener(this);
        mTvTopicsBadge = (TextView) view.findViewById(R.id.tv_my_topics_badge);
    }

    /**
     * Builds the list with pull-refresh on and load-more off, then adds the inflated header and an
     * adapter, so the header is the list's only visible content.
     */
    private void setupView(LayoutInflater inflater, View view) {
        mXRecyclerView = (XXRecyclerView) view.findViewById(R.id.fragment_homepage_main);
        mXRecyclerView.setFocusableInTouchMode(false);
        mXRecyclerView.setFocusable(false);
        mXRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mXRecyclerView.setPullRefreshEnabled(true);
        mXRecyclerView.setLoadingMoreEnabled(false);
        mXRecyclerView.setLoadingListener(this);
        mXRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // State 0 is RecyclerView's idle state, so the check runs once a fling or drag
                // settles rather than on every frame.
                if(newState == 0) {
                    View toView = recyclerView.getChildAt(0);
                    int top = toView.getTop();
                    // Counts as "at top" while the first child has scrolled less than 50 pixels
                    // out of view: top -30 gives true, top -80 gives false.
                    mIsScrolledToTop = top > -50;
                    updateBBViewStatus();
                }
            }
        });
        // Inflated with attachToRoot false because the recycler view, not this parent, adds it as
        // a header.
        View headerView = inflater.inflate(R.layout.fragment_my_main_new2, (ViewGroup) view.findViewById(android.R.id.content), false);
        setupMainContentView(headerView);
        mXRecyclerView.addHeaderView(headerView);
        HomepageAdapter homepageAdapter = new HomepageAdapter();
        mXRecyclerView.setAdapter(homepageAdapter);
        homepageAdapter.notifyDataSetChanged();
    }

    @Override
    protected void loadData() {
        // Lazy-load hook of the base class; the fetch ends in onGetUserInfo.
        refreshDataByNet();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_new, container, false);
        // Presenters, Glide and prefs are created before setupView and the bus subscription
        // because the listener and later callbacks use them.
        mUid = CampusApplication.getInstance().getCurrentUser().getUid();
        mRequestManager = Glide.with(this);
        mMyFragmentPresenter = new UserInfoPresenter2(this);
        mMyFragmentPresenter.attachView(this);
        mCouponListPresenter = new CouponPresenterImpl(getContext());
        mCouponListPresenter.attachView(this);
        mNewVersionPref= CampusApplication.getInstance().getServiceLocator().getService(NewVersionPref.class);
        mTopicManager = TopicManager.getInstance(getContext());
        setupView(inflater, view);
        // The subscription is held in mCompositeSubscription and released in onDestroyView.
        RxEventBus.getInstance().subscribe(mCompositeSubscription, new RxEventBus.RxEventListener() {
            @Override
            public void dealRxEvent(Object object) {
                if (object instanceof CouponCheck.Result) {
                    // A new coupon resets both coupon guide flags to false so that showCoupons,
                    // fed by the reload, can show the tab badge and row badge again.
                    if (((CouponCheck.Result) object).isInstanceOf(NewCouponEvent.class)) {
                        if (mCouponListPresenter != null && !TextUtils.isEmpty(mUid)) {
                            GuidePref.setCouponRedPointClickedGuideShown(getActivity(), false);
                            GuidePref.setCouponRedPointItemClickedGuideShown(getActivity(), false);
                            // Fetches coupons 0 to 200 in a single call; showCoupons only counts
                            // what this page returns.
                            mCouponListPresenter.loadCoupons(mUid, 0, 200);
                        }
                    }
                }else if(object instanceof DynamicHeaderPlayEvent){
                    // Logs the play only while this fragment is on screen, so events from other
                    // pages are ignored.
                    if(isVisible()) {
                        StatHelper.trackCustomEvent(getContext(), "HOMEPAGE_DYMIC_HEADER_PLAY_CLICK");
                    }
                }else if(object instanceof AuthStateChangedEvent){
                    // Reads the updated auth states from the cached user and copies them into
                    // mUser, so later clicks on the auth tag see the new job-auth value.
                    User user = UserPrefs.getUserInfo(CampusApplication.getAppContext());
                    if (user == null || mUser == null) {
                        return;
                    }
                    mUser.setJobauth(user.getJobauth());
                    mUser.setHeadauth(user.getHeadauth());
                    initJobAuthTag(user.getJobauth());
                }
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear() unsubscribes the listener but leaves the composite usable, which lets a
        // recreated view subscribe again in onCreateView.
        mCompositeSubscription.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching lets the presenters drop their reference to this fragment once it is gone.
        mMyFragmentPresenter.detachView();
        mCouponListPresenter.detachView();
        if (!mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription.unsubscribe();
        }
    }

    private void refreshDataByNet() {
        // Result arrives in onGetUserInfo, which also ends the pull-refresh animation.
        mMyFragmentPresenter.loadUserInfo(CampusApplication.getInstance().getCurrentUser().getUid());
    }

    private void initHeader() {
        // Crops the avatar URL to the view size in pixels: at density 2.0 the side is 590, so a
        // 590x590 crop is requested.
        int side = (int) (295 * DeviceUtils.getDensity(getActivity()));
        String headUrl = ImageUrlUtils.toCropUrl(mUser.getHead(), side, side);
        mIvHeader.setImageUrl(headUrl);
    }
    /**
     * Status 400 hides the avatar review text, 100 shows the pending-review text, and -400 and 0
     * both show the not-approved text; any other value leaves the view as it was.
     */
    private void initHeadAuthTag(int status){
        switch (status) {
            case 400:
                mTvHeadAuthTag.setVisibility(View.GONE);
                break;
            case 100:
                mTvHeadAuthTag.setVisibility(View.VISIBLE);
                mTvHeadAuthTag.setText("头像审核中...");
                break;
            case -400:
                mTvHeadAuthTag.setVisibility(View.VISIBLE);
                mTvHeadAuthTag.setText("头像未通过审核");
                break;
            case 0:
                mTvHeadAuthTag.setVisibility(View.VISIBLE);
                mTvHeadAuthTag.setText("头像未通过审核");
                break;
        }
    }


    /**
     * Only status 400 gets the passed icon; 100, -400 and every other value fall through to the
     * not-passed icon.
     */
    private void initJobAuthTag(int status) {
        switch (status) {
            case 400:
                mTvAuthTag.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_auth_pass_small, 0, 0, 0);
                break;
            case 100:
                mTvAuthTag.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_auth_not_pass_small, 0, 0, 0);
                break;
            case -400:
                mTvAuthTag.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_auth_not_pass_small, 0, 0, 0);
                break;
            default:
                mTvAuthTag.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_auth_not_pass_small, 0, 0, 0);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        if (mUser == null) {
            return;
        }
        // The header and personal-info rows both open the user's homepage, hide the new-visitor
        // row and save the first two visitor uids, so initVisitor hides that row until the visitor
        // list changes.
        switch (view.getId()) {
            case R.id.rl_my_info:
            case R.id.rl_personal_info:
                StatHelper.trackCustomEvent(getActivity(), "HOMEPAGE_DRAWER_GATE_CLICK");
                HomepageActivity.launchMe(getActivity(), mUid);
                mRlVisit.setVisibility(View.GONE);
                if(CollectionUtils.size(mUser.getVisitors())>0) {
                    VisitorPrefs.setFirstVisitorUid(getActivity(), mUser.getVisitors().get(0).getUid());
                    if(mUser.getVisitors().size()>=2){
                        VisitorPrefs.setSecondVisitorUid(getActivity(), mUser.getVisitors().get(1).getUid());
                    }
                }
                break;
            case R.id.rl_my_topics:
                MyTopicActivity.launchMe(getActivity());
                // Hides the topics badge at once; onResume shows it again from TopicManager's read
                // flag.
                mTvTopicsBadge.setVisibility(View.GONE);
                StatHelper.trackCustomEvent(getActivity(), "HOMEPAGE_CLICK_INTO_MINE_BBS");
                break;
            case R.id.rl_my_flowers:
                UserGiftsRankActivity.launchMe(getActivity(), mUid, mUser.getHead(), mUser.getName());
                break;
            case R.id.rl_my_bb:
                StatHelper.trackCustomEvent(getActivity(), "HOMEPAGE_CLICK_MINE_BARRAGE");
                MyBarrageActivity.launchMe(getActivity(), mUid);
                // Clears the stored flag as well as the badge, otherwise the next onGetUserInfo
                // would show it again.
                BarragePref.setHasNewBarrage(getActivity(), false);
                mTvBbBadge.setVisibility(View.GONE);
                break;
            case R.id.rl_my_teams:
                MyTeamsActivity.launchMe(getActivity());
                break;
            case R.id.rl_my_goods:
                MyGoodsActivity.launchMe(getActivity(), mUser.getHead());
                break;
            case R.id.rl_get_gift:
                CouponListActivity.start(getActivity());
                mTvCouponPoint.setVisibility(View.GONE);
                // Setting this guide flag keeps showCoupons from showing the row badge again until
                // a new-coupon event resets it.
                GuidePref.setCouponRedPointItemClickedGuideShown(getActivity(),true);
                break;
            case R.id.rl_invite_friends:
                // Opens the invite-code screen while an invite activity is running (as set in
                // isActEnd), otherwise the share screen with an empty argument.
                if(AuthGuard.checkLogin(getActivity())){
                    if(isHasInviteAct) {
                        InviteCodeActivity.launchMe(getActivity());
                    }else{
                        SocialShareActivity.start(getActivity(), "");
                    }
                }
                break;
            case R.id.tv_send_bb:
                StatHelper.trackCustomEvent(getContext(), "RECOMENT_CARD_SEND_BARRAGE_CLICK");
                CreateBBActivity2.start(getContext(), mUid);
                break;
            case R.id.rl_my_friends:
                MyFriendsActivity.launchMe(getContext());
                break;
            case R.id.img_header:
                HeaderDetailActivity.LaunchParams launchParams = new HeaderDetailActivity.LaunchParams();
                launchParams.photoUrl = mUser.getHead();
                launchParams.videoUrl = mUser.getDynamichead();
                launchParams.uid = mUser.getUid();
                HeaderDetailActivity.launchMe(getActivity(), launchParams);
                break;
            case R.id.img_header_auth_tag:
                // Job-auth status 400 opens the invite-code screen; any other status opens the
                // auth tips screen.
                if(mUser.getJobauth()==400) {
                    InviteCodeActivity.launchMe(getActivity());
                }else{
                    AuthTipsActivity.launchMe(getActivity());
                }
                break;
        }
    }

    /**
     * Rebuilds the avatar strip from scratch each call; a null or empty list hides the strip.
     */
    public void initHeadersLayout(boolean isHasFirstImg, LinearLayout linearLayout, List<User> userList) {
        linearLayout.removeAllViews();
        if (CollectionUtils.isEmpty(userList)) {
            linearLayout.setVisibility(View.GONE);
        } else {
            linearLayout.setVisibility(View.VISIBLE);
            // Caps the count at one, so one entry is drawn for any non-empty list: 5 users give
            // size 1, 1 user gives size 1.
            int size = userList.size() > 1 ? 1 : userList.size();
            for (int i = 0; i < size; i++) {
                if (i == 0 && isHasFirstImg) {
                    LayoutInflater layoutInflater = LayoutInflater.from(getContext());
                    // Inflating with a root attaches the item to the strip and returns the strip,
                    // so the lookup below finds the avatar inside it.
                    View view = layoutInflater.inflate(R.layout.item_my_top, linearLayout);
                    RoundImageView imgTop = (RoundImageView) view.findViewById(R.id.iv_head);
                    imgTop.setImageUrl(userList.get(i).getHead());

                }else {
                    ImageView imageView;
                    if(i==4) {
                        imageView = new   ImageViewShowMore(getActivity());
                    }else{
                        imageView = new ImageView(getActivity());
                    }
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // Each small avatar is 32dp square with a 5dp left gap, converted to pixels by
                    // density; the crop URL asks for the same pixel size.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (32 * DeviceUtils.getDensity(getActivity())), (int) (32 * DeviceUtils.getDensity(getActivity())));
                    params.leftMargin = (int) (5 * DeviceUtils.getDensity(getActivity()));
                    params.gravity = Gravity.CENTER_VERTICAL;
                    imageView.setLayoutParams(params);
                    GlideUtils.loadCircleUrl(mRequestManager, 0.5f, ImageUrlUtils.toCropUrl(userList.get(i).getHead(), (int) (32 * DeviceUtils.getDensity(getActivity())), (int) (32 * DeviceUtils.getDensity(getActivity()))), R.drawable.ic_default_head, imageView);
                    linearLayout.addView(imageView);
                }
            }
        }
    }

    @Override
    public void onGetUserInfo(User user) {
        // Called first so the refresh spinner stops even when the user is null.
        mXRecyclerView.refreshComplete();
        mUser = user;
        if (mUser != null) {

            initHeader();
            mTvName.setText(user.getName());
            // Gender 2 shows the female icon; any other value, including missing data, shows the
            // male icon.
            mTvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, user.getGender() == 2 ? R.drawable.ic_female : R.drawable.ic_male, 0);
            tvSchoolCollegeGrade.setText(HomepageFragment.makeSchoolDesc(user));
            initJobAuthTag(user.getJobauth());
            // The barrage badge follows the stored flag, which onGetMyBbList sets and a click on
            // the barrage row clears.
            if (BarragePref.isHasNewBarrage(getActivity())) {
                mTvBbBadge.setVisibility(View.VISIBLE);
            } else {
                mTvBbBadge.setVisibility(View.GONE);
            }
            if(isSendGifts){
                SendGiftActivity.start(getActivity(), mUid);
                isSendGifts = false;
            }
            initVisitor(mUser);
            // Marked before the follow-up loads so onResume will redraw from the cache from now
            // on.
            isLoadedData = true;
            // Asks for one barrage item; onGetMyBbList compares that newest entry with the stored
            // time.
            mMyFragmentPresenter.loadBbList(mUid, 0, 1);
            mMyFragmentPresenter.loadGiftsRank(mUid);
            mCouponListPresenter.loadCoupons(mUid, 0, 200);
            // Result arrives in isActEnd and decides the invite entry's target and gift icon.
            mMyFragmentPresenter.loadActState();
        }
    }


    /**
     * Shows the new-visitor row with the first visitor's 25dp avatar unless the leading visitor
     * uids match those saved on the last click.
     */
    private void initVisitor(User user) {
        if (!CollectionUtils.isEmpty(user.getVisitors())) {
            // With two or more visitors both of the first two uids must match to hide the row; if
            // only the second changed the row still shows.
            if(user.getVisitors().size()>=2){
                if(TextUtils.equals(user.getVisitors().get(0).getUid(),VisitorPrefs.getFirstVisitorUid(getActivity()))
                        &&TextUtils.equals(user.getVisitors().get(1).getUid(),VisitorPrefs.getSecondVisitorUid(getActivity()))){
                    mRlVisit.setVisibility(View.GONE);
                }else{
                    mRlVisit.setVisibility(View.VISIBLE);
                    mImgVisit.setImageUrl(ImageUrlUtils.toCropUrl(user.getVisitors().get(0).getHead(),
                            ((int) (25 * DeviceUtils.getDensity(getActivity()))),
                            ((int) (25 * DeviceUtils.getDensity(getActivity())))));
                }
            }else{
                // With exactly one visitor only the first saved uid is compared.
                if(!TextUtils.equals(user.getVisitors().get(0).getUid(),VisitorPrefs.getFirstVisitorUid(getActivity()))){
                    mRlVisit.setVisibility(View.VISIBLE);
                    mImgVisit.setImageUrl(ImageUrlUtils.toCropUrl(user.getVisitors().get(0).getHead(),
                            ((int) (25 * DeviceUtils.getDensity(getActivity()))),
                            ((int) (25 * DeviceUtils.getDensity(getActivity())))));
                }else{
                    mRlVisit.setVisibility(View.GONE);
                }
            }
        }else{
            mRlVisit.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefresh() {
        refreshDataByNet();
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onGetGiftsRank(GiftsRankResponse giftsRankResponse) {
        // Returns without change if the header was never bound.
        if (mLlFlowers != null) {
            if (giftsRankResponse != null && !CollectionUtils.isEmpty(giftsRankResponse.getTops())) {
                List<User> userList = new ArrayList<User>();
                // Copies only each top sender's avatar URL into placeholder users, since the strip
                // draws nothing else.
                for (int i = 0; i < giftsRankResponse.getTops().size(); i++) {
                    User user = new User();
                    user.setHead(giftsRankResponse.getTops().get(i).getSender().getHead());
                    userList.add(user);
                }
                initHeadersLayout(true, mLlFlowers, userList);
            } else {
                initHeadersLayout(true, mLlFlowers, null);
            }
        }

    }

    @Override
    public void onGetMyBbList(BBResponse bbResponse) {
        if (bbResponse != null && !CollectionUtils.isEmpty(bbResponse.getData())) {
            // Flags a new barrage only when the newest item is later than the stored time and was
            // not written by the user; storing its time keeps the same item from flagging again.
            if (bbResponse.getData().get(0).getCtime() > BarragePref.getNewMyBarrageTime(getActivity())&&!TextUtils.equals(bbResponse.getData().get(0).getUser().getUid(), mUid)) {
                mTvBbBadge.setVisibility(View.VISIBLE);
                BarragePref.setHasNewBarrage(getActivity(), true);
                BarragePref.setNewMyBarrageTime(getActivity(), bbResponse.getData().get(0).getCtime());
            }

        }
    }

    @Override
    public void updateBB(String uid, List<BB> list, int num) {

    }

    @Override
    public void updateGift(String uid, List<BB> list, int count) {

    }

    @Override
    public void showCoupons(List<Coupon> list) {
        if (!CollectionUtils.isEmpty(list)) {
            // Counts coupons with status 0 whose validity check passes: of three coupons where two
            // are status 0 and valid, the count is 2.
            int canExchange = 0;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getStatus() == 0&&list.get(i).isvalid()) {
                    canExchange++;
                }
            }
            if (canExchange != 0) {
                mTvCouponNum.setVisibility(View.VISIBLE);
                // The tip text states the count of coupons still to redeem, for example 2.
                mTvCouponNum.setText("有" + canExchange + "张兑奖券未兑换");
                // Both badges appear only inside IndexActivity and only while their guide flag has
                // not been set by a click.
                if(getActivity()instanceof IndexActivity&&!GuidePref.isCouponRedPointClickedGuideShown(getActivity())) {
                    ((IndexActivity) getActivity()).showMyBadge();
                }
                if(getActivity()instanceof IndexActivity&&!GuidePref.isCouponRedPointItemClickedGuideShown(getActivity())) {
                    mTvCouponPoint.setVisibility(View.VISIBLE);
                }
            } else {
                mTvCouponNum.setVisibility(View.GONE);
            }
        } else {
            mTvCouponNum.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateCoupon(Coupon coupon) {

    }

    @Override
    protected boolean isStatEnabled() {
        return true;
    }

    @Override
    protected boolean isCreated() {
        return true;
    }

    @Override
    public void isActEnd(InviteActResponse response) {
        if (response != null) {
            // An ended activity turns off the invite-code route and hides the gift icon; the share
            // titles are stored for other screens to read.
            isHasInviteAct = !response.isAct_end();
           mImgGift.setVisibility(response.isAct_end()?View.GONE:View.VISIBLE);
            InviteActPref.setInviteActEnd(CampusApplication.getAppContext(), response.isAct_end());
            InviteActPref.setInviteActTitle(CampusApplication.getAppContext(), response.getShare_title());
            InviteActPref.setInviteActSubTitle(CampusApplication.getAppContext(), response.getShare_sub_title());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so Android calls onCreateOptionsMenu for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_setting, menu);
        // The settings item uses a custom action view, so its red badge can be toggled and its
        // taps need the listener set below.
        View view = menu.findItem(R.id.menu_setting).getActionView();
        final TextView badge = (TextView)view.findViewById(R.id.tv_badge);
        // The badge shows only while a new version exists and settings has not yet been opened
        // since.
        if(mNewVersionPref.hasNewVersion()&&!mNewVersionPref.isSettingsClicked()){
            badge.setVisibility(View.VISIBLE);
        }else {
            badge.setVisibility(View.GONE);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards the tap on the action view to the first menu item, as a custom action
                // view does not trigger item selection itself.
                onOptionsItemSelected(menu.getItem(0));
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_setting:
                // Marks settings as visited only when a new version exists, which hides the badge
                // the next time the menu is built.
                if(mNewVersionPref.hasNewVersion()) {
                    mNewVersionPref.setSettingsClicked(true);
                }
                Intent intent = new Intent(getActivity(), SettingActivity.class);
                getActivity().startActivity(intent);
                StatHelper.trackCustomEvent(getActivity(), "HOMEPAGE_SETTING");
                break;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onResume() {
        super.onResume();
        // After the first load, redraws from the cached user instead of the network; this also
        // starts the follow-up loads again, and a null cache leaves mUser null so taps are
        // ignored.
        if(isLoadedData){
            User user = UserPrefs.getUserInfo(getActivity());
            onGetUserInfo(user);
        }
        mPaused = false;
        updateBBViewStatus();
        // The topics badge shows until TopicManager marks the topic list as read.
        mTvTopicsBadge.setVisibility(mTopicManager.isFindBbsRead() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops every video player when the page leaves the foreground.
        fm.jiecao.jcvideoplayer_lib.JCVideoPlayer.releaseAllVideos();
        mPaused = true;
        updateBBViewStatus();
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Hands a back press to the video player library as the fragment leaves its activity.
        fm.jiecao.jcvideoplayer_lib.JCVideoPlayer.backPress();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        super.setUserVisibleHint(isVisibleToUser);

        // Stored for updateBBViewStatus, which is called whenever visibility, pause state or
        // scroll position changes.
        mVisibleHint = isVisibleToUser;


        updateBBViewStatus();
    }

    @Override
    public void scrollToTop(boolean withRefresh) {
        // Optionally reloads the profile before jumping back to the first position.
        if(withRefresh){
            onRefresh();
        }
        mXRecyclerView.scrollToPosition(0);
    }


    /**
     * Empty hook called on visibility, pause and scroll changes; subclasses can override it to
     * react to mVisibleHint, mPaused and mIsScrolledToTop.
     */
    protected void updateBBViewStatus() {
    }
    @Override
    public void showTopicBadge(boolean hasNewTopics) {
        mTvTopicsBadge.setVisibility(hasNewTopics?View.VISIBLE:View.GONE);
        // Stores the inverse of the flag, so onResume shows the badge again while new topics
        // remain unread.
        mTopicManager.setFindBbsRead(!(hasNewTopics));
    }

    /**
     * Starts true, since the list opens at the top, and is updated by the scroll listener once
     * scrolling stops.
     */
    protected boolean mIsScrolledToTop = true;
}
