/*
 * Builds the current user's "my" page on top of HomepageFragment, adding rows for topics,
 * barrages, flowers, goods, coupons, invites and a recent-visitor bubble. onCreateView creates the
 * two presenters and a bus listener once. loadDataByNet requests only user info, and onGetUserInfo
 * then issues the status, latest-barrage, gifts-rank and coupon requests, whose callbacks
 * (onGetMyBbList, onGetGiftsRank, showCoupons) fill the rows. Badge and visitor state lives in
 * BarragePref, HintPref and VisitorPref: callbacks compare against it, and onClick updates it when
 * the user opens a section. updateBBViewStatus runs the barrage view only while the page is
 * visible, resumed and scrolled to the top.
 */
package com.tencent.PmdCampus.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.PmdCampus.EventBus;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.busevent.CouponChangedEvent;
import com.tencent.PmdCampus.comm.pref.BarragePref;
import com.tencent.PmdCampus.comm.pref.HintPref;
import com.tencent.PmdCampus.comm.pref.VisitorPref;
import com.tencent.PmdCampus.comm.utils.CollectionUtils;
import com.tencent.PmdCampus.comm.utils.DensityUtils;
import com.tencent.PmdCampus.comm.utils.EventStat;
import com.tencent.PmdCampus.comm.utils.GlideUtils;
import com.tencent.PmdCampus.comm.utils.GuardUtils;
import com.tencent.PmdCampus.comm.utils.ImageUtils;
import com.tencent.PmdCampus.comm.widget.ImageViewShowMore;
import com.tencent.PmdCampus.comm.widget.RoundImageView;
import com.tencent.PmdCampus.event.bus.BusEvents;
import com.tencent.PmdCampus.model.BBResponse;
import com.tencent.PmdCampus.model.Coupon;
import com.tencent.PmdCampus.model.GiftsRankResponse;
import com.tencent.PmdCampus.model.InviteActResponse;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.presenter.CouponListPresenter;
import com.tencent.PmdCampus.presenter.CouponListPresenterImpl;
import com.tencent.PmdCampus.presenter.MyFragmentPresenter;
import com.tencent.PmdCampus.presenter.MyFragmentPresenterImpl;
import com.tencent.PmdCampus.view.CouponListActivity;
import com.tencent.PmdCampus.view.EditPersonalInfoActivity;
import com.tencent.PmdCampus.view.HomepageActivity;
import com.tencent.PmdCampus.view.IndexActivity;
import com.tencent.PmdCampus.view.InviteCodeActivity;
import com.tencent.PmdCampus.view.MyBarrageActivity;
import com.tencent.PmdCampus.view.MyGoodsActivity;
import com.tencent.PmdCampus.view.MyTopicActivity;
import com.tencent.PmdCampus.view.SocialShareActivity;
import com.tencent.PmdCampus.view.UserGiftsRankActivity;

import java.util.ArrayList;
import java.util.List;

import rx.subscriptions.CompositeSubscription;

@Deprecated
public class MyFragmentOld extends HomepageFragment implements CouponListPresenter.ViewCallback, MyFragmentPresenter.ViewCallback {

    private RelativeLayout mRlMyTopic, mRlMyBb, mRlInvite;
    private MyFragmentPresenter mMyFragmentPresenter;
    private CouponListPresenter mCouponListPresenter;
    private TextView mTvCouponNum, mTvCouponPoint;
    private LinearLayout mLlFlowers;
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    private ImageView mImgFlowersRight;
    private RelativeLayout mRlVisit, mLlGoods;
    private RoundImageView mImgVisit;

    /**
     * Decides in onClick whether the invite row opens InviteCodeActivity (true) or
     * SocialShareActivity (false); starts as false.
     */
    private boolean isHasInviteAct;
    /**
     * Last value passed to setUserVisibleHint, and one of the three conditions checked by
     * updateBBViewStatus.
     */
    private boolean mVisibleHint;

    @Override
    protected int getMainContentResourceId() {
        return R.layout.fragment_my;
    }

    /**
     * Empties the container, then for a null or empty list shows only the `right` image; otherwise
     * it hides `right` and adds at most five 32dp heads with 5dp left margins. With isFollowed,
     * index 0 is inflated from item_my_top and index 4 becomes an ImageViewShowMore; any other
     * index becomes a plain ImageView. Example: seven users with isFollowed gives item_my_top,
     * three ImageViews and one ImageViewShowMore.
     */
    public void initHeadersLayout(boolean isFollowed, LinearLayout container, ImageView right, List<User> users) {
        container.removeAllViews();
        if (CollectionUtils.isEmpty(users)) {
            right.setVisibility(View.VISIBLE);
            container.setVisibility(View.GONE);
        } else {
            right.setVisibility(View.GONE);
            container.setVisibility(View.VISIBLE);
            int size = users.size();
            if (size > 5) {
                size = 5;
            }
            for (int i = 0; i < size; i++) {
                if (0 == i && isFollowed) {
                    // Inflating with a root attaches the view and returns the container itself, so
                    // the iv_head lookup finds the new head only because the container was just
                    // emptied and this is its first child.
                    View rootView = LayoutInflater.from(getContext()).inflate(R.layout.item_my_top, container);
                    RoundImageView image = (RoundImageView) rootView.findViewById(R.id.iv_head);
                    image.setImageUrl(users.get(i).getHead());
                } else {
                    if (4 == i) {
                        ImageViewShowMore imgShowMore = new ImageViewShowMore(getActivity());
                        imgShowMore.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        // Sizes are dp times density, e.g. density 3.0 gives 96 px squares with a
                        // 15 px margin, and the sized URL asks the server for the same 96 px
                        // image.
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                (int) (DensityUtils.getDensity(getActivity()) * 32),
                                (int) (DensityUtils.getDensity(getActivity()) * 32));
                        layoutParams.leftMargin = (int) (DensityUtils.getDensity(getActivity()) * 5);
                        layoutParams.gravity = Gravity.CENTER_VERTICAL;
                        imgShowMore.setLayoutParams(layoutParams);
                        GlideUtils.loadImage(mRequestManager,
                                0.5f,
                                ImageUtils.buildSizedUrl(users.get(i).getHead(), (int) (DensityUtils.getDensity(getActivity()) * 32),
                                        (int) (DensityUtils.getDensity(getActivity()) * 32)), R.drawable.ic_default_head,
                                imgShowMore);
                        container.addView(imgShowMore);
                    } else {
                        ImageView imgIcon = new ImageView(getActivity());
                        imgIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                (int) (DensityUtils.getDensity(getActivity()) * 32),
                                (int) (DensityUtils.getDensity(getActivity()) * 32));
                        layoutParams.leftMargin = (int) (DensityUtils.getDensity(getActivity()) * 5);
                        layoutParams.gravity = Gravity.CENTER_VERTICAL;
                        imgIcon.setLayoutParams(layoutParams);
                        GlideUtils.loadImage(mRequestManager,
                                0.5f,
                                ImageUtils.buildSizedUrl(users.get(i).getHead(), (int) (DensityUtils.getDensity(getActivity()) * 32),
                                        (int) (DensityUtils.getDensity(getActivity()) * 32)), R.drawable.ic_default_head,
                                imgIcon);

                        container.addView(imgIcon);
                    }
                }
            }
        }
    }

    @Override
    protected void initMyHomepage() {
        super.initMyHomepage();
        // The liked-person row from the base layout is always hidden here, and the barrage badge
        // is restored from BarragePref so it survives the view being rebuilt.
        mRlLikedPerson.setVisibility(View.GONE);
        if (BarragePref.isBbBadgeVisible(getActivity())) {
            mTvBbBadge.setVisibility(View.VISIBLE);
        } else {
            mTvBbBadge.setVisibility(View.GONE);
        }

    }

    @Override
    public void isActEnd(InviteActResponse invites) {
    }

    @Override
    protected void loadDataByNet() {
        // Only user info is fetched here; everything else is requested from onGetUserInfo once the
        // user arrives.
        mHomepagePresenter.loadUserInfo(mUid, true);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_my_info:
                EventStat.trackEvent(getContext(), "HOMEPAGE_DRAWER_GATE_CLICK");
                HomepageActivity.launchMe(getContext(), mUid);
                // Opening the homepage marks the visitors as seen by storing the first one or two
                // visitor uids, which onGetUserInfo compares to decide whether the visit bubble
                // returns. This relies on mUser having been set by the base class.
                mRlVisit.setVisibility(View.GONE);
                if (!CollectionUtils.isEmpty(mUser.getVisitors())) {
                    VisitorPref.setLastVisitorUid(getActivity(), mUser.getVisitors().get(0).getUid());
                    if (mUser.getVisitors().size() >= 2) {
                        VisitorPref.setSecondLastVisitorUid(getActivity(), mUser.getVisitors().get(1).getUid());
                    }
                }
                break;
            case R.id.rl_my_flowers:
                UserGiftsRankActivity.launchMe(getActivity(), mUid, mUser.getHead(), mUser.getName());
                break;
            case R.id.rl_my_bb:
                EventStat.trackEvent(getActivity(), "HOMEPAGE_CLICK_MINE_BARRAGE");
                MyBarrageActivity.launchMe(getActivity(), mUid);
                // Clears the stored flag along with the badge so initMyHomepage does not show it
                // again.
                BarragePref.setBbBadgeVisible(getActivity(), false);
                mTvBbBadge.setVisibility(View.GONE);
                break;
            case R.id.rl_my_goods:
                MyGoodsActivity.launchMe(getActivity(), mUser.getHead());
                break;
            case R.id.rl_get_gift:
                CouponListActivity.start(getActivity());
                mTvCouponPoint.setVisibility(View.GONE);
                // Marking the badge read keeps showCoupons from showing the point until a
                // CouponChangedEvent resets the flag.
                HintPref.setCouponBadgeRead(getActivity(), true);
                break;
            case R.id.rl_my_topic:
                MyTopicActivity.launchMe(getActivity());
                EventStat.trackEvent(getActivity(), "HOMEPAGE_CLICK_INTO_MINE_BBS");
                break;
            case R.id.rl_edit_info:
                getActivity().startActivity(new Intent(getActivity(), EditPersonalInfoActivity.class));
                break;
            case R.id.rl_invite_friends:
                if (GuardUtils.canProceed(getActivity())) {
                    if (isHasInviteAct) {
                        InviteCodeActivity.launchMe(getActivity());
                    } else {
                        SocialShareActivity.start(getActivity(), "");
                    }
                }
                break;
            default:
                // Any other id, including the auth tag wired in onGetUserInfo, is handled by the
                // base class.
                super.onClick(view);
                break;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The presenters and the bus listener are created on the first onCreateView only.
        // onDestroy detaches both and ends the bus subscription.
        if (null == mMyFragmentPresenter) {
            mMyFragmentPresenter = new MyFragmentPresenterImpl(this);
            mMyFragmentPresenter.attachView(this);

            mCouponListPresenter = new CouponListPresenterImpl(getContext());
            mCouponListPresenter.attachView(this);

            EventBus.getInstance().register(mCompositeSubscription, new EventBus.RxEventListener() {
                @Override
                public void dealRxEvent(Object event) {
                    if (!(event instanceof BusEvents.BusEvent)) {
                        return;
                    }
                    BusEvents.BusEvent e = (BusEvents.BusEvent) event;
                    // Coupons changed: reset the badge flags and reload the coupon list
                    if (e.isTypeOf(CouponChangedEvent.class) && null != mCouponListPresenter && !TextUtils.isEmpty(mUid)) {
                        HintPref.setMyBadgeShown(getActivity(), false);
                        HintPref.setCouponBadgeRead(getActivity(), false);
                        // Same request as in onGetUserInfo, so showCoupons recounts and, with both
                        // flags reset, may show the IndexActivity badge and the coupon point
                        // again.
                        mCouponListPresenter.loadCoupons(mUid, 0, 200);
                    }
                }
            });
        }

        // The base view is built only after the presenters exist, so callbacks it triggers can
        // reach them.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mMyFragmentPresenter.detachView();
        mCouponListPresenter.detachView();
        // Ends the coupon bus listener registered in onCreateView.
        if(!mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription.unsubscribe();
        }
    }

    @Override
    public void onGetGiftsRank(GiftsRankResponse giftsRankResponse) {
        // mLlFlowers stays null until setupMainContentView inflates the stub, so a rank that
        // arrives earlier is dropped. Each entry becomes a User holding only its sender's head,
        // and initHeadersLayout shows at most five. A null response or empty tops passes null,
        // which shows the right image instead.
        if (null != mLlFlowers) {
            if (null != giftsRankResponse && !CollectionUtils.isEmpty(giftsRankResponse.getTops())) {
                List<User> users = new ArrayList<User>();
                for (int i = 0; i < giftsRankResponse.getTops().size(); i++) {

                    User user = new User();
                    user.setHead(giftsRankResponse.getTops().get(i).getSender().getHead());
                    users.add(user);
                }
                initHeadersLayout(true, mLlFlowers, mImgFlowersRight, users);
            } else {
                initHeadersLayout(true, mLlFlowers, mImgFlowersRight, null);
            }
        }

    }

    @Override
    public void onGetMyBbList(BBResponse bbIndexResponse) {
        if (null != bbIndexResponse && !CollectionUtils.isEmpty(bbIndexResponse.getData())) {
            // Only the first item is checked, and onGetUserInfo asks loadMyBbList for one item.
            // The badge shows when its ctime is later than the stored one and another user posted
            // it. Example: stored 1000, newest 1200 from someone else sets the badge and stores
            // 1200. The user's own newest barrage changes nothing, stored ctime included.
            if (bbIndexResponse.getData().get(0).getCtime() > BarragePref.getLastBbCtime(getActivity())
                    && !TextUtils.equals(bbIndexResponse.getData().get(0).getUser().getUid(), mUid)) {
                mTvBbBadge.setVisibility(View.VISIBLE);
                BarragePref.setBbBadgeVisible(getActivity(), true);
                BarragePref.setLastBbCtime(getActivity(), bbIndexResponse.getData().get(0).getCtime());
            }

        }
    }

    @Override
    public void onGetUserInfo(User user) {
        super.onGetUserInfo(user);
        // These requests run on every user-info delivery, so each reload refreshes every section.
        mMyFragmentPresenter.loadStatus();
        mMyFragmentPresenter.loadMyBbList(mUid, 0, 1);
        mMyFragmentPresenter.loadGiftsRank(mUid);
        mCouponListPresenter.loadCoupons(mUid, 0, 200);
        // Auth tag: -400 sets ic_auth_failed, 100 sets ic_authing, 400 sets ic_student_auth_tag
        // with clicks removed, and any other value sets ic_auth_none. Clickable tags go through
        // onClick's default branch to the base class.
        switch (user.getJobauth()) {
            case -400:
                mImgAuthTag.setImageResource(R.drawable.ic_auth_failed);
                mImgAuthTag.setOnClickListener(this);
                break;
            case 100:
                mImgAuthTag.setImageResource(R.drawable.ic_authing);
                mImgAuthTag.setOnClickListener(this);
                break;
            case 400:
                mImgAuthTag.setImageResource(R.drawable.ic_student_auth_tag);
                mImgAuthTag.setOnClickListener(null);
                break;
            default:
                mImgAuthTag.setImageResource(R.drawable.ic_auth_none);
                mImgAuthTag.setOnClickListener(this);
        }
        // With two or more visitors the bubble hides only when both first uids match the stored
        // pair; with one, it hides when that uid matches the stored last uid. Example: stored A,B
        // and visitors C,A shows C's head at 25dp, while A,B hides it.
        if (!CollectionUtils.isEmpty(user.getVisitors())) {
            if (user.getVisitors().size() >= 2) {
                if (TextUtils.equals(user.getVisitors().get(0).getUid(), VisitorPref.getLastVisitorUid(getActivity())) && TextUtils.equals(user.getVisitors().get(1).getUid(), VisitorPref.getSecondLastVisitorUid(getActivity()))) {
                    mRlVisit.setVisibility(View.GONE);
                } else {
                    mRlVisit.setVisibility(View.VISIBLE);
                    mImgVisit.setImageUrl(ImageUtils.buildSizedUrl(user.getVisitors().get(0).getHead(),
                            (int) (DensityUtils.getDensity(getActivity()) * 25), (int) (DensityUtils.getDensity(getActivity()) * 25)));
                }
            } else {
                if (!TextUtils.equals(user.getVisitors().get(0).getUid(), VisitorPref.getLastVisitorUid(getActivity()))) {
                    mRlVisit.setVisibility(View.VISIBLE);
                    mImgVisit.setImageUrl(ImageUtils.buildSizedUrl(user.getVisitors().get(0).getHead(),
                            (int) (DensityUtils.getDensity(getActivity()) * 25), (int) (DensityUtils.getDensity(getActivity()) * 25)));
                } else {
                    mRlVisit.setVisibility(View.GONE);
                }
            }

        } else {
            mRlVisit.setVisibility(View.GONE);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // mPaused is set before updateBBViewStatus so the barrage view stops as the page pauses.
        mPaused = true;
        updateBBViewStatus();
    }

    @Override
    public void onResume() {
        super.onResume();
        mPaused = false;
        updateBBViewStatus();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mVisibleHint = isVisibleToUser;
        updateBBViewStatus();
    }

    @Override
    protected void setupMainContentView(View mainContentView) {
        super.setupMainContentView(mainContentView);
        // A ViewStub can be inflated only once, so rows are looked up on the first call only;
        // later calls reuse the cached views but still rebind listeners and the barrage badge.
        if (null == mRlMyTopic) {
            View inflaterView = ((ViewStub) mainContentView.findViewById(R.id.view_stub_my_info))
                    .inflate();
            mRlMyTopic = (RelativeLayout) inflaterView.findViewById(R.id.rl_my_topic);
            mRlMyBb = (RelativeLayout) inflaterView.findViewById(R.id.rl_my_bb);
            inflaterView.findViewById(R.id.rl_edit_info)
                    .setOnClickListener(this);

            mRlInvite = (RelativeLayout) inflaterView.findViewById(R.id.rl_invite_friends);
            inflaterView.findViewById(R.id.rl_get_gift).setOnClickListener(this);

            inflaterView.findViewById(R.id.rl_my_flowers).setOnClickListener(this);

            inflaterView.findViewById(R.id.rl_my_info).setOnClickListener(this);
            mLlFlowers = (LinearLayout) inflaterView.findViewById(R.id.ll_my_flowers_container);
            mImgFlowersRight = (ImageView) inflaterView.findViewById(R.id.img_my_flowers_right);
            mLlGoods = (RelativeLayout) inflaterView.findViewById(R.id.rl_my_goods);
            mLlGoods.setOnClickListener(this);
            mTvCouponNum = (TextView) inflaterView.findViewById(R.id.tv_coupon_tips);
            mTvCouponPoint = (TextView) inflaterView.findViewById(R.id.tv_coupon_badge);
            mRlVisit = (RelativeLayout) inflaterView.findViewById(R.id.rl_visit);
            mImgVisit = (RoundImageView) inflaterView.findViewById(R.id.img_visit);
        }
        mRlMyTopic.setOnClickListener(this);
        mRlMyBb.setOnClickListener(this);
        mRlInvite.setOnClickListener(this);
        mTvBbBadge = (TextView) mRlMyBb.findViewById(R.id.tv_bb_badge);
    }

    @Override
    public void showCoupons(List<Coupon> coupons) {
        if (!CollectionUtils.isEmpty(coupons)) {
            int couponsNum = 0;
            for (int i = 0; i < coupons.size(); i++) {
                // Counts coupons with status 0 that report isvalid(). Example: three valid coupons
                // with statuses 0, 0, 1 give 2 and the text "有2张兑奖券未兑换".
                if (coupons.get(i).getStatus() == 0
                        && coupons.get(i).isvalid()) {
                    couponsNum++;
                }
            }
            if (0 != couponsNum) {
                mTvCouponNum.setVisibility(View.VISIBLE);
                mTvCouponNum.setText("有" + couponsNum + "张兑奖券未兑换");
                // Both badges need IndexActivity as host: the tab badge also needs HintPref's
                // shown flag unset, and the coupon point needs the read flag unset. A zero count
                // hides only the count text; the point keeps its state.
                if (getActivity() instanceof IndexActivity && !HintPref.isMyBadgeShown(getActivity())) {
                    ((IndexActivity) getActivity()).showMyBadge();
                }
                if (getActivity() instanceof IndexActivity && !HintPref.isCouponBadgeRead(getActivity())) {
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
    public void showTopicBadge(boolean isNeedShow) {
    }

    @Override
    public void updateCoupon(Coupon coupon) {

    }

    @Override
    protected void updateBBViewStatus() {
        // All three must hold: visible, resumed and scrolled to top; e.g. a visible, resumed page
        // scrolled down stops the barrage view.
        if (mVisibleHint && !mPaused && mIsScrolledToTop) {
            mBBViewController.start(mUid, mBBView);
        } else {
            mBBViewController.stop();
        }
    }
}
