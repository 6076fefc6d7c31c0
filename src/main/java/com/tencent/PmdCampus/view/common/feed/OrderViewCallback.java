/*
 * Shows the current user's profile tab: a header with avatar, name and school, balance and coupon
 * entries, and a pager of joined and posted feeds. A view flipper switches between the profile
 * (child 0), a waiting state while the account is bound (child 1) and the logged-out state (child
 * 2). onStart picks the state from the session, and user info and balance then arrive through
 * onGetUserInfo and onGetBalance. The last balance is kept in the activity's preferences, so it
 * can be shown before a sync returns.
 */
package com.tencent.PmdCampus.view.common.feed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.common.utils.StatUtils;
import com.tencent.PmdCampus.common.utils.ViewUtils;
import com.tencent.PmdCampus.module.user.UserSession;
import com.tencent.PmdCampus.module.user.dataobject.User;
import com.tencent.PmdCampus.module.user.event.BalanceInfo;
import com.tencent.PmdCampus.module.user.prefs.UserInfoPrefs;
import com.tencent.PmdCampus.view.AsyncActivity;
import com.tencent.PmdCampus.view.BaseFragment;
import com.tencent.PmdCampus.view.common.activity.LoginActivity;
import com.tencent.PmdCampus.view.pay.BalanceActivity;
import com.tencent.PmdCampus.view.pay.CouponListActivity;
import com.tencent.PmdCampus.wxapi.WXEntryActivity;
import com.tencent.igame.tools.log.Logger;
import com.tencent.igame.tools.utils.SystemUtils;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.uaf.async.AsyncResult;
import com.viewpagerindicator.UnderlinePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class OrderViewCallback extends BaseFragment implements
		 ViewPager.OnPageChangeListener, View.OnClickListener {

    private ViewFlipper viewFlipper;
	private PageTabController profileHeader;
	private UserInfoHolder headerViews = new UserInfoHolder();
	private BalanceViews balanceViews = new BalanceViews();
	private LinearLayout couponLayout;
	private SharedPreferences preferences;

    /**
     * Set by the pager adapter whenever it creates a page and null until then, which canPop
     * checks.
     */
    FeedListFragment joinedFeed;
    FeedListFragment postedFeed;
    private int currentPage;
    /**
     * Last known balance, loaded from preferences under "last_balance" in onCreateView and updated
     * by onGetBalance.
     */
    private int balance;
    /**
     * Package-private so the avatar listener can read the icon URL; null until onGetUserInfo runs.
     */
    User mUser;

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		Logger.e("UserFragment", "UserFragment onCreateView");

    	setUserVisible(false);

    	View view = inflater.inflate(R.layout.campus_user_fragment, container, false);

    	bindViews(view);

		if(!TextUtils.equals("dev","channelMarketmyapp")){
			view.findViewById(R.id.pre_login_activity_rl_ceshi).setVisibility(View.GONE);
		}

		//初始化ViewPager
		ViewPager pager = (ViewPager) ViewUtils.findView(view, R.id.pager);
		UnderlinePageIndicator indicator = (UnderlinePageIndicator)ViewUtils.findView(view, R.id.titles);
		// The cursor padding is 36 density-independent pixels converted to pixels, e.g. 108 at
		// density 3.0.
		indicator.setCursorPadding((int)(36 * SystemUtils.getDensity(getActivity())));
		pager.setAdapter(new FeedPagerAdapter2(this, getChildFragmentManager()));
		// Page changes reach this fragment through the indicator, which forwards them from the
		// pager; onPageSelected records the page that canPop relies on.
		indicator.setOnPageChangeListener(this);
		indicator.setViewPager(pager);

		profileHeader = new PageTabController(view, indicator);
		viewFlipper = (ViewFlipper) ViewUtils.findView(view, R.id.view_flipper);

		ViewUtils.hideView(view, R.id.campus_login_close);
		ViewUtils.hideView(view, R.id.pre_login_activity_rl_anonymous);
		ViewUtils.setViewClick(view, R.id.pre_login_activity_rl_qq, this);
		ViewUtils.setViewClick(view, R.id.pre_login_activity_rl_wechat, this);

		hideUnsupportedWechat(view);
		// The stored balance lives in the host activity's private preferences and defaults to 0
		// when nothing has been saved yet.
		preferences = getActivity().getPreferences(Context.MODE_PRIVATE);
		balance = preferences.getInt("last_balance", 0);
       return view;
   }
	
	private void hideUnsupportedWechat(View view) {

		WXEntryActivity.removeWechatChannel();

		IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID", false);
		// The WeChat login button is hidden when no API object is created, or when the installed
		// WeChat reports a supported API level at or below the fixed threshold.
		if (api == null) {
			ViewUtils.hideView(view, R.id.pre_login_activity_rl_wechat);
		} else if (api.getWXAppSupportAPI() <= 553779201) {
			ViewUtils.hideView(view, R.id.pre_login_activity_rl_wechat);
		}
	}

   @Override
   public boolean canPop() {
	   // Back handling goes to the feed of the selected page; if that fragment was never created,
	   // the answer is false.
	   if (currentPage == 0) {
		   if (joinedFeed != null) {
			   return joinedFeed.canPop();
		   }
	   } else {
		   if (postedFeed != null) {
			   return postedFeed.canPop();
		   }
	   }
	   return false;
   }

	/**
	 * 获取数据、配置界面
	 */
	@Override
	public void onStart() {

		super.onStart();
		AsyncActivity activity = (AsyncActivity) getActivity();
		if (activity != null && UserSession.getInstance(activity).isLoggedIn()) {
			User preUser = UserInfoPrefs.getSimpleUserInfo(activity);
			// With a cached school id above 0, the cached profile is shown at once after being
			// refreshed with the session's nick, name, sex and icon. Otherwise the waiting child
			// is shown and the account is bound, and onAsyncCallback later returns to child 0.
			if (preUser.getSchool().getId() > 0) {
				User session = UserSession.getInstance(activity).getUser();
				preUser.setNick(session.getNick());
				preUser.setName(session.getName());
				preUser.setSex(session.getSex());
				preUser.setIcon(session.getIcon());
				onGetUserInfo(preUser);
			} else {
				viewFlipper.setDisplayedChild(1);
				UserSession.bindAccount(activity, this, UserSession.getInstance(getActivity()).getUid());
			}
			// Session type 2 shows the cached balance first and then syncs with the server; any
			// other type shows 0.
			if (UserSession.getInstance(activity).getType() == 2) {
				showBalance(balance);
				UserSession.syncUser(activity, this);
			} else {
				showBalance(0);
			}
		} else {
			viewFlipper.setDisplayedChild(2);
		}

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.cash:
			StatUtils.trackEvent(getActivity(),"campus_click_mine_balance");
			startActivity(new Intent(getActivity(), BalanceActivity.class));
			break;
		case R.id.coupon:
			StatUtils.trackEvent(getActivity(), "campus_click_mine_coupon");
			startActivity(new Intent(getActivity(), CouponListActivity.class));
			break;
		case R.id.pre_login_activity_rl_qq:
			// An already running login activity is finished before a new one starts for QQ login
			// (type 1).
			if (LoginActivity.getInstance() != null){
				LoginActivity.getInstance().finish();
			}
			Bundle bundle = new Bundle();
			bundle.putInt(LoginActivity.LOING_TYPE, 1);
			bundle.putBoolean(LoginActivity.COMINGFROMUSERFRAGMENT, true);
			ViewUtils.startActivityWithBundle(getActivity(), bundle, LoginActivity.class);
			break;
		case R.id.pre_login_activity_rl_wechat:
			Bundle wechatBundle = new Bundle();
			wechatBundle.putInt(LoginActivity.LOING_TYPE, 2);
			wechatBundle.putBoolean(LoginActivity.COMINGFROMUSERFRAGMENT, true);
			ViewUtils.startActivityWithBundle(getActivity(), wechatBundle, LoginActivity.class);
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Type 1 sessions get no cash entry; this runs on each resume, after onCreateView has
		// bound the views.
		if (UserSession.getInstance(getActivity()).getType() == 1) {
			hideCashIcon();
		}
	}

	@Override
	public void onGetUserInfo(User user) {
		super.onGetUserInfo(user);
		Activity activity = getActivity();
		// Results that arrive after the activity is gone or finishing are dropped.
		if (activity != null && !activity.isFinishing()) {
			mUser = user;
			headerViews.setUser(user);
			profileHeader.setTitles(buildCountLabels(user));
			// Child 1 means onStart found no cached school and started account binding. The first
			// profile that arrives is cached, so later starts skip binding, and the profile is
			// then shown.
			if (viewFlipper.getDisplayedChild() == 1) {
				UserInfoPrefs.saveSimpleUserInfo(activity, user);
				viewFlipper.setDisplayedChild(0);
			}
		}
	}

	private void hideCashIcon() {
		balanceViews.cashLayout.setVisibility(View.GONE);
		// The cast requires the coupon entry's parent to be a RelativeLayout; the left margin is
		// removed once the cash entry is gone.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) couponLayout.getLayoutParams();
		params.leftMargin = 0;
		couponLayout.setLayoutParams(params);
	}

	@Override
	public void onGetBalance(BalanceInfo balanceInfo) {
		super.onGetBalance(balanceInfo);
		if (getActivity() != null) {
			// The value is shown and persisted under "last_balance", which onCreateView reads the
			// next time the view is created.
			balance = balanceInfo.getBalance().getValue();
			showBalance(balance);
			preferences.edit().putInt("last_balance", balance).apply();
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		currentPage = position;
		profileHeader.selectTab(position);
		if (position == 0) {
			StatUtils.trackEvent(getActivity(), "campus_click_i_joined");
		} else {
			StatUtils.trackEvent(getActivity(), "campus_click_i_posted");
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onAsyncCallback(int commandId, AsyncResult result) {

		super.onAsyncCallback(commandId, result);
		// Any async result flips back to the profile, which ends the waiting state set during
		// account binding.
		viewFlipper.setDisplayedChild(0);

	}

	private void bindViews(View view) {

		view.findViewById(R.id.cash).setOnClickListener(this);
		couponLayout = (LinearLayout) view.findViewById(R.id.coupon);
		couponLayout.setOnClickListener(this);

		headerViews.contentLayout = (RelativeLayout) view.findViewById(R.id.campus_order_detail_content_header_rl);
		headerViews.avatarView = (ImageView) view.findViewById(R.id.campus_order_detail_content_header_headicon);
		headerViews.nameView = (TextView) view.findViewById(R.id.campus_order_detail_content_header_tv_username);
		headerViews.sexView = (ImageView) view.findViewById(R.id.campus_order_detail_content_header_iv_sex_icon);
		headerViews.collegeView = (TextView) view.findViewById(R.id.campus_order_detail_content_header_tv_department);
		headerViews.schoolView = (TextView) view.findViewById(R.id.campus_order_detail_content_header_tv_school);
		headerViews.timeView = (TextView) view.findViewById(R.id.campus_topic_list_new_item_header_tv_ctime);
		headerViews.authView = (TextView) view.findViewById(R.id.campus_order_detail_content_header_tv_auth);
		headerViews.extraView = (TextView) view.findViewById(R.id.campus_order_detail_content_header_tv_balance);
		headerViews.hideTime();

		balanceViews.icon = (ImageView) view.findViewById(R.id.usefragment_cash_icon);
		// extraView and balanceText are looked up by the same id, so both refer to one TextView,
		// which showBalance writes through extraView.
		balanceViews.balanceText = (TextView) view.findViewById(R.id.campus_order_detail_content_header_tv_balance);
		balanceViews.cashLayout = (LinearLayout) view.findViewById(R.id.cash);

		headerViews.avatarView.setOnClickListener(new AvatarClickListener(OrderViewCallback.this));
		ViewUtils.setViewClick(view, R.id.campus_user_fragment_head_container, new HomepageClickListener(OrderViewCallback.this));
	}

	/**
	 * Counts of 0 or below show as 0: a take count of 5 gives "参与  5", and a take count of -1
	 * gives "参与  0".
	 */
	private List buildCountLabels(User user) {

		List<String> countLabels = new ArrayList<>();
		if (user.getTakeCount() > 0) {
			countLabels.add("参与  " + user.getTakeCount());
		} else {
			countLabels.add("参与  " + 0);
		}
		if (user.getMakeCount() > 0) {
			countLabels.add("发布  " + user.getMakeCount());
		} else {
			countLabels.add("发布  " + 0);
		}
		return countLabels;
	}

	public void showBalance(int balance) {
		// Values below -10 show the query-failed text and values from -10 to -1 the querying text.
		// Others are divided by 100.0, so 1250 shows as 12.5, while -3 shows the querying text.
		if (balance < -10) {
			headerViews.extraView.setText(R.string.user_fragment_query_failed);
		} else if (balance < 0) {
			headerViews.extraView.setText(R.string.user_fragment_querying);
		} else {
			headerViews.extraView.setText(getString(R.string.campus_userfragment_balance, String.valueOf(balance / 100.0)));
		}
	}

}
