/*
 * Shows one list of orders in a pull-to-refresh list, with an announcement header, an optional
 * banner header on an auto-scrolling pager, and a sign-in button. newInstance stores the list type
 * and flags as arguments, and onCreateView reads them back, inflates the layout and wires views
 * and adapters. Selection, resume, visibility and clicks call loadOrders and requestNearbyOrders,
 * which hand this fragment to OrderFacade as the callback. Results return through onGetOrderList,
 * ongetNearByOrderList, onGetBanners, onGetUserInfo and onLoadData, which fill orderAdapter and
 * switch the footer and pull mode. Event-bus subscribers edit the adapter list in place, and
 * onDestroy cancels the banner timer and unregisters from the bus.
 */
package com.tencent.PmdCampus.view.common.feed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.squareup.otto.Subscribe;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.common.config.AppConfig;
import com.tencent.PmdCampus.common.order.OrderHolder;
import com.tencent.PmdCampus.common.order.OrderItem;
import com.tencent.PmdCampus.common.order.OrderView;
import com.tencent.PmdCampus.common.order.ReplyCountEvent;
import com.tencent.PmdCampus.common.utils.GlideImageUtils;
import com.tencent.PmdCampus.common.utils.StatUtils;
import com.tencent.PmdCampus.module.base.event.ServerResponse;
import com.tencent.PmdCampus.module.base.location.AppPrefs;
import com.tencent.PmdCampus.module.base.net.proto.QuerySchoolAnnounceRsp;
import com.tencent.PmdCampus.module.order.OrderFacade;
import com.tencent.PmdCampus.module.order.dataobject.Locate;
import com.tencent.PmdCampus.module.order.dataobject.Order;
import com.tencent.PmdCampus.module.order.detail.OrderDetail;
import com.tencent.PmdCampus.module.user.UserSession;
import com.tencent.PmdCampus.module.user.dataobject.User;
import com.tencent.PmdCampus.view.AsyncActivity;
import com.tencent.PmdCampus.view.BaseLocationFragment;
import com.tencent.PmdCampus.view.common.activity.AnnouncementActivity;
import com.tencent.PmdCampus.view.common.friends.AdvertisingPagerAdapter;
import com.tencent.PmdCampus.view.common.widget.AnnouncementView;
import com.tencent.PmdCampus.view.order.OrderTimeUtils;
import com.tencent.PmdCampus.view.order.adapter.OrderListAdapter;
import com.tencent.igame.tools.log.Logger;
import com.tencent.igame.tools.utils.SystemUtils;
import com.tencent.igame.widget.pulltorefresh.ILoadingLayout;
import com.tencent.igame.widget.pulltorefresh.PullToRefreshBase;
import com.tencent.igame.widget.pulltorefresh.PullToRefreshBase.Mode;
import com.tencent.igame.widget.pulltorefresh.PullToRefreshListView;
import com.tencent.igame.widget.smalldot.SmallDot;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.uaf.async.AsyncResult;

import cn.edu.hust.cm.commons.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

/**
 * Also handles clicks on the announcement view, the empty view and the load-failed text.
 */
public class OrderListFragment extends BaseLocationFragment implements
		View.OnClickListener {
	/**
	 * List types passed to newInstance. TYPE_ALL and TYPE_NEARBY run the one-time refresh and load
	 * sign info; TYPE_FRIEND and TYPE_SCHOOL load orders only when logged in.
	 */
	public static int TYPE_ALL = -1;
	public static int TYPE_FRIEND = 0;
	public static int TYPE_SCHOOL = 1;
	public static int TYPE_NEARBY = 2;
	/**
	 * Static, so every instance of the fragment shares this one Handler, created when the class
	 * loads.
	 */
	static Handler handler = new BannerHandler();

	/**
	 * Stores the type and flags in the arguments bundle, which onCreateView reads back with the
	 * defaults TYPE_ALL, true and false. "arg_uid" is not set here, so uid falls back to "".
	 */
	public static OrderListFragment newInstance(int type, boolean need_head,
												boolean need_location) {
		OrderListFragment orderFragment = new OrderListFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("orderType", type);
		bundle.putBoolean("need_head", need_head);
		bundle.putBoolean("need_location", need_location);
		orderFragment.setArguments(bundle);
		return orderFragment;
	}

	ViewPager bannerPager;
	SmallDot bannerDots;
	AdvertisingPagerAdapter bannerAdapter;

	PullToRefreshListView orderListView;
	private OrderListAdapter orderAdapter;
	/**
	 * Keeps TYPE_ALL until onCreateView reads the "orderType" argument.
	 */
	private int orderType = TYPE_ALL;// 0,1,2,-1
	boolean needHead = true;

	private boolean isLogin = false;
	private View bannerHeader = null;

	private View footerView = null;

	/**
	 * Makes setSelected load only on the first selection; later selections leave the list as it
	 * is.
	 */
	private boolean isFirstLoad = true;
	/**
	 * Guards the refresh/cancel block in loadOrders so it runs at most once per fragment instance.
	 */
	private boolean needInitialLoad = true;
	private TextView mLlFailed;
	private ViewFlipper contentFlipper;
	private String uid;
	/**
	 * Records whether a view existed the last time the fragment became visible to the user.
	 */
	private boolean userVisible2;

	/**
	 * Paging cursor: the last order of the latest onGetOrderList page. null makes loadOrders start
	 * from the top.
	 */
	Order lastOrder = null;
	private boolean bannerHeaderAdded = false;//banner是否添加过

	@Override
	protected void onLocationSuccess() {
		super.onLocationSuccess();
	}

	@Override
	protected void onLocationCached() {
		super.onLocationCached();
	}

	@Override
	protected void onLocationFailed() {
		super.onLocationFailed();
	}

	/**
	 * Acts only once the view exists. checkOrderExpired runs before currentUserId is refreshed, so
	 * it compares the previous uid against the session uid.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			Logger.e("HelperOrderListFragment", "HelperOrderListFragment"
					+ " setUserVisibleHint orderType[" + orderType + "]");
			if (getView() != null) {
				userVisible2 = true;
				checkOrderExpired();
				loadOrders(null);
				currentUserId = UserSession.getInstance(getActivity()).getUid();
			} else
				userVisible2 = false;
		}
	}

	/**
	 * Triggers a load only while isFirstLoad is still set. The flag is cleared after any
	 * selection, so a second selection never reloads.
	 */
	@Override
	public void setSelected(boolean isSelected) {
		super.setSelected(isSelected);
		Logger.e("HelperOrderListFragment", "setSelected"
				+ " setUserVisibleHint orderType[" + orderType + "]");

		if (isSelected) {
			if (isFirstLoad) {
				loadOrders(lastOrder);
				requestNearbyOrders();
				if (needHead)
					queryBanners();
			}
			isFirstLoad = false;
		}
	}

	/**
	 * Every resume reloads from the top. isLogin is refreshed first because loadOrders skips
	 * friend and school lists when it is false.
	 */
	@Override
	public void onResume() {
		super.onResume();
		Logger.e("HelperOrderListFragment", "HelperOrderListFragment"
				+ " onResume orderType[" + orderType + "]");
		checkOrderExpired();
		isLogin = UserSession.getInstance(getActivity()).isLoggedIn();
		currentUserId = UserSession.getInstance(getActivity()).getUid();
		Logger.e("HelperOrderListFragment", "isSelected"
				+ " isSelected orderType[" + orderType + "]");
		lastOrder = null;
		loadOrders(lastOrder);
		requestNearbyOrders();
		if (needHead)
			queryBanners();
	}

	/**
	 * Registers on the bus here and unregisters in onDestroy. A new view is inflated and
	 * initialised only when the fragment has none; otherwise the existing view is returned.
	 * Arguments are re-read either way.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		com.tencent.PmdCampus.common.utils.EventBusHolder.getBus().register(this);
		View view = getView();
		orderType = getArguments().getInt("orderType", TYPE_ALL);
		needHead = getArguments().getBoolean("need_head", true);
		needLocation = getArguments().getBoolean("need_location", false);
		uid = getArguments().getString("arg_uid", "");
		if (getView() == null) {

			Logger.e("HelperOrderListFragment", "HelperOrderListFragment"
					+ " onCreateView orderType[" + orderType + "]");

			view = inflater.inflate(
					R.layout.igame_common_index_fragment_helper_others,
					container, false);
			initViews(view, savedInstanceState);
			initData();
		}

		return view;
	}

	private RelativeLayout signLayout;
	private ImageView signButton, signTextImage;
	private AnimationDrawable signAnimation;

	/**
	 * Headers are added (addAnnouncementHeader) before any adapter is set. Older ListView versions
	 * reject addHeaderView after setAdapter. The placeholder adapter set here is later replaced by
	 * orderAdapter in initData.
	 */
	private void initViews(View view, Bundle savedInstanceState) {
		signLayout = (RelativeLayout) view
				.findViewById(R.id.campus_index_fragment_sign_rl);
		signButton = (ImageView) view
				.findViewById(R.id.campus_index_fragment_sign_bt);
		signTextImage = (ImageView) view
				.findViewById(R.id.campus_index_fragment_sign_bt_text);
		contentFlipper = ((ViewFlipper) view
				.findViewById(R.id.common_index_fragment_recommend_vf_layout));
		orderListView = ((PullToRefreshListView) view
				.findViewById(R.id.common_index_fragment_order_lv));
		// BOTH enables pull-from-start refresh and pull-from-end loading. The result callbacks
		// switch to PULL_FROM_START while more pages exist.
		orderListView.setMode(PullToRefreshBase.Mode.BOTH);
		orderListView.getRefreshableView()
				.setSelector(R.drawable.transparent);
		// (true, false) gives the proxy for the top (start) loading layout; (false, true) below
		// gives the bottom one.
		ILoadingLayout startLabels = orderListView.getLoadingLayoutProxy(true,
				false);
		startLabels
				.setPullLabel(getActivity()
						.getResources()
						.getString(
								R.string.campus_pull_to_refresh_listview_refresh));
		startLabels
				.setRefreshingLabel(getActivity()
						.getResources()
						.getString(
								R.string.campus_pull_to_refresh_listview_loading));
		startLabels
				.setReleaseLabel(getActivity()
						.getResources()
						.getString(
								R.string.campus_pull_to_refresh_listview_release));
		ILoadingLayout endLabels = orderListView.getLoadingLayoutProxy(false,
				true);
		endLabels
				.setPullLabel(getActivity()
						.getResources()
						.getString(
								R.string.campus_pull_to_refresh_listview_up_loading));
		endLabels
				.setRefreshingLabel(getActivity()
						.getResources()
						.getString(
								R.string.campus_pull_to_refresh_listview_loading));
		endLabels
				.setReleaseLabel(getActivity()
						.getResources()
						.getString(
								R.string.campus_pull_to_refresh_listview_release_loading));
		// Seeds the "last updated" label with the current time; the result callbacks overwrite it
		// after each load.
		String label = DateUtils.formatDateTime(getActivity()
						.getApplicationContext(), System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);
		ILoadingLayout proxy = orderListView.getLoadingLayoutProxy(true, false);
		proxy.setLastUpdatedLabel(label);
		orderListView.setOnRefreshListener(new PullRefreshListener(this));
		orderListView.setOnLastItemVisibleListener(new LastItemListener(this));
		clearBanners();
		addAnnouncementHeader();
		initPlaceholderAdapter();
		// Converts 10 dp to pixels; for example, density 2.0 gives a 20 px divider.
		orderListView.getRefreshableView()
				.setDividerHeight((int) (10 * SystemUtils
						.getDensity(getActivity())));
		orderListView.getRefreshableView()
				.setHeaderDividersEnabled(true);
		orderListView.setScrollingWhileRefreshingEnabled(true);
		mLlFailed = (TextView) view
				.findViewById(R.id.common_load_page_ll_failed);
		mLlFailed.setOnClickListener(this);
		// Child 1 stays displayed until a result callback switches the flipper to child 0.
		contentFlipper.setDisplayedChild(1);
		// Inflated here but not attached. ongetNearByOrderList adds it when a refresh returns no
		// orders, and removes it when orders arrive.
		listHeaderView = getActivity().getLayoutInflater().inflate(
				R.layout.campus_list_order_header, null);

		EmptyPageHolder emptyPageHolder = new EmptyPageHolder(view);
		emptyPageHolder.setMessage(getString(R.string.feeds_fragment_text_view_nearby_feeds));
		emptyPageHolder.setOnClickListener(new TagsClickListener(this));

		view.findViewById(R.id.empty).setOnClickListener(this);
	}

	private void clearBanners() {
	}

	private BannerTimerTask bannerTask;
	private Timer bannerTimer;
	private String currentUserId;

	/**
	 * Drops the paging cursor when the stored uid and the session uid differ by
	 * OrderTimeUtils.isSameEncodeUid, so the next load starts from the top for the new user.
	 */
	private void checkOrderExpired() {
		String currentID = UserSession.getInstance(getActivity()).getUid();
		if (!OrderTimeUtils.isSameEncodeUid(currentUserId, currentID)) {
			lastOrder = null;
		}
	}

	/**
	 * The timer created here is the one startBannerAutoScroll schedules on and onDestroy cancels.
	 * Setting orderAdapter replaces the one-row placeholder adapter.
	 */
	private void initData() {
		bannerTimer = new Timer();

		orderAdapter = new OrderListAdapter(((AsyncActivity) getActivity()));
		orderAdapter.setFragment(this);
		orderListView.setAdapter(orderAdapter);
		isLogin = UserSession.getInstance(getActivity()).isLoggedIn();
		if (this.orderType == TYPE_ALL) {// 所有订单
			UserSession.clearNotifications(getContext(), this);
		}
	}

	final void queryBanners() {
		Logger.e("HelperOrderListFragment", "queryBanners");
		if (getActivity() == null)
			return;
	}

	/**
	 * Stops the scroll task before cancelling the timer. Nulling the timer makes any later
	 * startBannerAutoScroll call a no-op.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		stopBannerAutoScroll();
		if (bannerTimer != null) {
			bannerTimer.cancel();
			bannerTimer = null;
		}
		com.tencent.PmdCampus.common.utils.EventBusHolder.getBus().unregister(this);
	}

	/**
	 * Dispatches on orderType, with order as the paging cursor. TYPE_ALL: one-time refresh/cancel,
	 * createOrder with locate and start, then sign info. TYPE_NEARBY: one-time block and sign info
	 * only; its list comes from requestNearbyOrders. TYPE_FRIEND/TYPE_SCHOOL: createOrder with a
	 * null locate and offset 0, only when logged in. Returns early without an activity.
	 */
	final void loadOrders(Order order) {
		FragmentActivity activity = getActivity();
		if (activity == null)
			return;

		// This function should be called only once.
		if (needInitialLoad
				&& (orderType == TYPE_ALL || orderType == TYPE_NEARBY)) {
			OrderFacade.refreshOrders(getActivity(), this);

			if (needHead)
				OrderFacade.cancelAllOrders(getActivity(), this);
			// Cleared after both calls, so later loads skip this block even if they come from
			// onResume or a retry.
			needInitialLoad = false;
		}

		if (orderType == TYPE_FRIEND || orderType == TYPE_SCHOOL) {
			if (isLogin) {
				OrderFacade.createOrder(activity, this, order, orderType, null,
						0, uid);
			}
		}

		// locate is assigned only in requestNearbyOrders, which acts only for TYPE_NEARBY, so the
		// values passed here are whatever the fields currently hold.
		if (orderType == TYPE_ALL) {
			OrderFacade.createOrder(activity, this, order, orderType, locate,
					start, uid);
		}


		if(orderType == TYPE_ALL || orderType == TYPE_NEARBY){
			loadSignInfo();
		}

	}

	/**
	 * Logged in with an activity: binds the session uid through UserSession. Otherwise, including
	 * when the activity is gone, the sign layout is hidden; signLayout must already be set by
	 * initViews.
	 */
	private void loadSignInfo () {
		FragmentActivity activity = getActivity();
		if(activity != null && isLogin){
			String uid = UserSession.getInstance(activity).getUid();
			UserSession.bindAccount(activity, this, uid);
		}
		else {
			signLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Built once from AppConfig's web host when the fragment is constructed.
	 */
	String signUrl = AppConfig.getWebHost() + "pmdcampus/wx-app/qiandao-act.php";

	/**
	 * Chooses the sign button look from user.getShowsign(). For other codes only the button is
	 * hidden and the layout keeps its visibility. The click listener is attached in all three
	 * branches whenever both activity and user are present.
	 */
	@Override
	public void onGetUserInfo(User user) {
		super.onGetUserInfo(user);

		FragmentActivity activity = getActivity();

		if(activity != null && user != null){
			if(user.getShowsign() == 100){					//未签到
				signLayout.setVisibility(View.VISIBLE);
				signButton.setVisibility(View.VISIBLE);
				signButton.setBackgroundResource(R.drawable.campus_sign_anim);
				// The cast holds because the line above just set an animation-list background. The
				// field is kept so the signed branch can stop a running animation.
				signAnimation = (AnimationDrawable) signButton.getBackground();
				signAnimation.start();
				GlideImageUtils.loadImage(activity, user.getSignpicurl(), signTextImage);
			}
			else if(user.getShowsign() == 200){								//已签到
				signLayout.setVisibility(View.VISIBLE);
				if(signAnimation != null && signAnimation.isRunning()){
					signAnimation.stop();
				}
				signButton.setVisibility(View.VISIBLE);
				signButton.setBackgroundResource(R.drawable.campus_index_sign_tag_signed);
				GlideImageUtils.loadImage(activity, user.getSignpicurl(), signTextImage);
			}
			else{
				signButton.setVisibility(View.GONE);
			}

			signButton.setOnClickListener(new WebLinkListener(this, activity));
		}
	}

	/**
	 * locate holds the position of the latest nearby request; start is the nearby paging offset,
	 * advanced or reset in ongetNearByOrderList.
	 */
	private Locate locate = null;
	int start = 0;

	/**
	 * Only for TYPE_NEARBY. Uses the base class's currentLocation when present, otherwise the
	 * location saved in AppPrefs, and always requests with a null cursor and the current start
	 * offset.
	 */
	final void requestNearbyOrders() {
		AsyncActivity activity = (AsyncActivity) getActivity();
		if (activity != null && orderType == TYPE_NEARBY) {
			if (currentLocation == null) {
				LatLng latLng = AppPrefs.getUserLocate(getActivity());
				locate = new Locate(latLng.getLatitude(), latLng.getLongitude());
			} else {
				locate = new Locate(currentLocation.getLatitude(),
						currentLocation.getLongitude());
			}
			Logger.d("debug1126", "reqNearData");

			OrderFacade.createOrder(activity, this, null, orderType, locate,
					start, uid);
		}
	}

	/**
	 * With a non-empty list, builds the banner header if it is not in the list, gives the pager a
	 * fresh adapter, and sets the dot count, reset to 0. A null or empty list removes an existing
	 * header. Returns early without an activity.
	 */
	@Override
	public void onGetBanners(List bannerList) {
		Logger.e("HelperOrderListFragment","onGetBanners and bannerList size is "+(bannerList != null ? bannerList.size() : 0));
		FragmentActivity activity = getActivity();
		if (activity == null)
			return;
		Logger.e("HelperOrderListFragment", "activity is " + activity.toString());
		super.onGetBanners(bannerList);
		if (bannerList != null && bannerList.size() > 0) {
			// The banner header is built when it is not in the list. A stale copy is removed before it is added.
			if(bannerHeaderAdded == false){
				orderListView.getRefreshableView().removeHeaderView(bannerHeader);
				addBannerHeader();
			}
			bannerAdapter = new AdvertisingPagerAdapter(getActivity());
			bannerPager.setAdapter(bannerAdapter);
			if (bannerList != null && bannerList.size() > 0) {
				contentFlipper.setDisplayedChild(0);
				bannerAdapter.setList(bannerList);
				bannerAdapter.notifyDataSetChanged();
				orderAdapter.notifyDataSetChanged();
				bannerDots.setTotalNumber(bannerAdapter.getList().size());
				bannerDots.setSelectedNumber(0);
			}
			// One banner: no auto-scroll and the dots are hidden.
			if (bannerAdapter.getList().size() > 1) {
				startBannerAutoScroll();
				// Starts the pager far from item 0 at a multiple of the list size; for example, 3
				// banners start at item 300.
				bannerPager.setCurrentItem(bannerAdapter.getList().size() * 100);
				bannerDots.setVisibility(View.VISIBLE);
			} else {
				stopBannerAutoScroll();
				bannerDots.setVisibility(View.GONE);
			}
		} else if(bannerHeaderAdded) {
			orderListView.getRefreshableView().removeHeaderView(bannerHeader);
			bannerHeaderAdded = false;
			clearBanners();
			if (bannerAdapter != null) {
				bannerAdapter.setList(new ArrayList());
			}
		}
	}

	private View listHeaderView;

	/**
	 * Inflates a new header on each call and replaces the bannerHeader reference. This is why
	 * onGetBanners removes the old header before calling it. Dots are 7 dp square.
	 */
	private void addBannerHeader() {
		Activity activity = getActivity();
		if (activity == null)
			return;
		bannerHeader = activity.getLayoutInflater().inflate(
				R.layout.common_index_fragment_order_header_view, null,
				false);
		bannerPager = (ViewPager) bannerHeader
				.findViewById(R.id.common_index_fragment_recommend_vp_nav);
		bannerDots = (SmallDot) bannerHeader
				.findViewById(R.id.common_index_fragment_recommend_sb_nav);
		bannerDots.setSelectedDotRes(R.drawable.ic_small_dot_select);
		bannerDots.setUnSelectedDotRes(R.drawable.ic_small_dot_nomal);
		bannerDots.setSingleDotWidth((int) (7 * SystemUtils
				.getDensity(activity)));
		bannerDots.setSingleDotHeight((int) (7 * SystemUtils
				.getDensity(activity)));
		bannerPager.addOnPageChangeListener(new BannerPageListener(this));
		orderListView.getRefreshableView()
				.addHeaderView(bannerHeader);
		bannerHeaderAdded = true;
	}

	/**
	 * First call inflates and adds the footer. Later calls remove and re-add the same view, so it
	 * appears once, after the rows. removeFooter keeps the view for this reuse.
	 */
	private void addFooter() {
		if (footerView == null) {
			footerView = getActivity().getLayoutInflater().inflate(
					R.layout.campus_list_footview, null);
			orderListView.getRefreshableView()
					.addFooterView(footerView);
		} else {
			orderListView.getRefreshableView()
					.removeFooterView(footerView);
			orderListView.getRefreshableView()
					.addFooterView(footerView);
		}
	}

	/**
	 * One row with an empty string, so the list has an adapter (and its header) before initData
	 * installs orderAdapter.
	 */
	private void initPlaceholderAdapter() {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		Map<String, Object> adapterItem = new HashMap<String, Object>();
		adapterItem.put("listView", "");
		list.add(adapterItem);
		SimpleAdapter adapter = new SimpleAdapter(getActivity(), list,
				R.layout.igame_common_index_fragment_recommend_lv_item,
				new String[]{"listView"},
				new int[]{R.id.igame_common_index_fragment_recommend_lv_tv});
		orderListView.setAdapter(adapter);
	}

	/**
	 * Announcement: logs the event and opens AnnouncementActivity with the last text received,
	 * which is null before the first announcement response. Empty view: resets the cursor and
	 * reloads from the top. Failed text: retries from the current cursor and repeats the nearby
	 * request.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.announcement:
				StatUtils.trackEvent(this.getContext(),
						"campus_index_click_notice");
				Intent i = new Intent(this.getContext(),
						AnnouncementActivity.class);
				i.putExtra("announcement_from_feeds", announcementText);
				startActivity(i);
				break;
			case R.id.empty:
				contentFlipper.setDisplayedChild(1);
				lastOrder = null;
				loadOrders(lastOrder);
				break;
			case R.id.common_load_page_ll_failed:
				loadOrders(lastOrder);
				requestNearbyOrders();
				break;
			default:
				break;
		}
	}

	/**
	 * Two paths. Append when needClear is false or type is not 0; replace otherwise (pull-down
	 * refresh). Needs locate set by requestNearbyOrders, because its coordinates are read at once.
	 * Everything past the flipper switch is skipped when the activity is gone.
	 */
	@Override
	public void ongetNearByOrderList(OrderDetail response, boolean needClear,
									 int type) {
		super.ongetNearByOrderList(response, needClear, type);
		contentFlipper.setDisplayedChild(0);
		Logger.d("debug1126", "ongetNearByOrderList: response.getOrderList()"
				+ response.getOrderList());
		AsyncActivity activity = ((AsyncActivity) getActivity());
		if (activity != null) {
			// A latitude plus longitude below 1 counts as a failed fix; for example, (0, 0) sums
			// to 0, so a toast is shown and location restarts.
			if ((locate.getLat() + locate.getLng()) < 1) {
				activity.showSuperToast("获取定位失败，请稍后再试！", de.keyboardsurfer.android.widget.crouton.Style.ALERT);
				needLocation = true;
				startLocation();
			}
			orderListView.onRefreshComplete();
			if (!needClear || type != 0) {
				if (response.getOrderList() != null
						&& response.getOrderList().size() > 0) {
					// start grows by the page size; for example, 20 + 10 received gives 30.
					orderAdapter.getOrders().addAll(response.getOrderList());
					start = start + response.getOrderList().size();
				}
				if (response.isHasMore()) {
					// Below 30 held orders, an Order with only TYPE_NEAERBY_TAG set is appended after
					// the real orders. Any banners from the response follow it.
					if (orderAdapter.getOrders().size() < 30) {
						Order nothing = new Order();
						nothing.setType(Order.TYPE_NEAERBY_TAG);
						orderAdapter.getOrders().add(nothing);
						if (response.getBanners() != null)// banner
							orderAdapter.getOrders().addAll(
									response.getBanners());

					} else if (orderAdapter.getOrders().size() >= 30) {
					}
					// While more pages exist only pull-from-start stays enabled and the footer is
					// shown; without more, both directions return and the footer goes.
					orderListView
							.setMode(com.tencent.igame.widget.pulltorefresh.PullToRefreshBase.Mode.PULL_FROM_START);
					addFooter();
				} else {
					orderListView.setMode(Mode.BOTH);
					removeFooter();
				}
			} else {// 下拉刷新
				String label = DateUtils.formatDateTime(activity
								.getApplicationContext(),
						System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
								| DateUtils.FORMAT_SHOW_DATE
								| DateUtils.FORMAT_ABBREV_ALL);
				ILoadingLayout proxy = orderListView.getLoadingLayoutProxy(true,
						false);
				proxy.setLastUpdatedLabel(label);
				// Refresh with more pages: start is reset to the page size, not added. Below 30
				// orders the marker and banners are appended; at 30 or more, only the orders are
				// kept.
				if (response.isHasMore()) {

					if (response.getOrderList() != null
							&& response.getOrderList().size() != 0) {
						start = response.getOrderList().size();
						if (response.getOrderList() != null
								&& response.getOrderList().size() < 30) {
							orderListView.getRefreshableView()
									.removeHeaderView(listHeaderView);
							orderAdapter.setOrders(response.getOrderList());
							Order nothing = new Order();
							nothing.setType(Order.TYPE_NEAERBY_TAG);
							orderAdapter.getOrders().add(nothing);
							if (response.getBanners() != null)// banner
								orderAdapter.getOrders().addAll(
										response.getBanners());
						} else if (response.getOrderList() != null
								&& response.getOrderList().size() >= 30) {
							orderListView.getRefreshableView()
									.removeHeaderView(listHeaderView);
							orderAdapter.setOrders(response.getOrderList());
						}
					} else {
						// No orders: the list header is removed before it is added so it is never
						// attached twice, and the adapter holds only the banners. start is left
						// unchanged.
						orderListView.getRefreshableView()
								.removeHeaderView(listHeaderView);
						orderListView.getRefreshableView()
								.addHeaderView(listHeaderView);
						orderAdapter.setOrders(response.getBanners());
					}
					orderListView
							.setMode(com.tencent.igame.widget.pulltorefresh.PullToRefreshBase.Mode.PULL_FROM_START);
					addFooter();
				} else {
					// Last page: the list is replaced only when it has orders; an empty final page
					// keeps the current rows.
					if (response.getOrderList() != null
							&& response.getOrderList().size() > 0) {
						orderListView.getRefreshableView()
								.removeHeaderView(listHeaderView);
						orderAdapter.setOrders(response.getOrderList());
						start = response.getOrderList().size();
					}
					orderListView.setMode(Mode.BOTH);
					removeFooter();
				}
			}
			orderAdapter.notifyDataSetChanged();
		}

	}

	/**
	 * Updates the label, cursor, adapter rows and footer for the non-nearby lists. needClear
	 * replaces the rows with orderList; otherwise a non-null page is appended. Everything after
	 * the flipper switch is skipped without an activity.
	 */
	@Override
	public void onGetOrderList(List orderList, boolean needClear,
							   boolean hasMore) {
		this.contentFlipper.setDisplayedChild(0);
		super.onGetOrderList(orderList, needClear, hasMore);
		Activity activity = getActivity();
		if (activity != null) {
			String label = DateUtils.formatDateTime(activity
							.getApplicationContext(), System.currentTimeMillis(),
					DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
							| DateUtils.FORMAT_ABBREV_ALL);
			ILoadingLayout proxy = orderListView.getLoadingLayoutProxy(true,
					false);
			proxy.setLastUpdatedLabel(label);
			// Empty first page with more pending: if no banners are shown, child 4 is displayed
			// for TYPE_ALL and child 3 otherwise. The rows are emptied, and then the needClear
			// step sets them to orderList itself.
			if ((orderList == null || orderList.size() == 0) && needClear
					&& hasMore) {
				if (bannerAdapter == null || bannerAdapter.getList().size() <= 0) {
					contentFlipper.setDisplayedChild(orderType == TYPE_ALL ? 4
							: 3);
				}
				orderAdapter.setOrders(new ArrayList());
			}
			// The last order of a non-empty page becomes the cursor for the next
			// loadOrders(lastOrder) call.
			if (orderList != null && orderList.size() != 0)
				lastOrder = (Order) orderList.get(orderList.size() - 1);
			orderListView.onRefreshComplete();
			if (needClear)
				orderAdapter.setOrders(orderList);
			else if (orderList != null)
				orderAdapter.getOrders().addAll(orderList);
			if (hasMore) {
				// The footer is added when it is not already shown. Later pages leave the mode and
				// footer as they are.
				if (footerView == null || orderListView.getMode() != Mode.PULL_FROM_START) {
					orderListView
							.setMode(com.tencent.igame.widget.pulltorefresh.PullToRefreshBase.Mode.PULL_FROM_START);
					addFooter();
				}
			} else {
				orderListView.setMode(Mode.BOTH);
				removeFooter();
			}

			orderAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Code 249 carries a QuerySchoolAnnounceRsp; only its first content entry is kept. setMessage
	 * runs even when the response is empty, reusing the previous text, or null if none has arrived
	 * yet.
	 */
	@Override
	public void onLoadData(ServerResponse response) {
		super.onLoadData(response);
		if (getActivity() == null)
			return;
		switch (response.getRequestCode()) {
			case 249:
				QuerySchoolAnnounceRsp rsp = (QuerySchoolAnnounceRsp) response
						.getData();
				if (rsp != null && !CollectionUtils.isEmpty(rsp.content)) {
					announcementText = rsp.content.get(0).text;
				}
				announcementView.setMessage(announcementText);
				break;
			default:
				break;
		}

	}

	private AnnouncementView announcementView;
	private String announcementText;

	/**
	 * Inflated with the list as parent for layout params but not attached; it is then added as the
	 * first header during initViews.
	 */
	private void addAnnouncementHeader() {
		LinearLayout announcementLayout = (LinearLayout) getLayoutInflater(null)
				.inflate(R.layout.announcement,
						(ViewGroup) orderListView.getRefreshableView(), false);
		announcementView = (AnnouncementView) announcementLayout
				.findViewById(R.id.announcement);
		announcementView.setOnClickListener(this);
		orderListView.getRefreshableView()
				.addHeaderView(announcementLayout);
	}

	private void removeFooter() {
		if (footerView != null) {
			orderListView.getRefreshableView()
					.removeFooterView(footerView);
		}
	}

	/**
	 * A cancelled TimerTask cannot be rescheduled, so each start cancels the old task and
	 * schedules a new one. Only one runs at a time, first after 3000 ms and then every 3000 ms.
	 * This does nothing once onDestroy has nulled the timer.
	 */
	public void startBannerAutoScroll() {
		if (bannerTimer != null) {
			if (bannerTask != null) {
				bannerTask.cancel();
			}
			bannerTask = new BannerTimerTask(this);
			bannerTimer.schedule(bannerTask, 3000, 3000);
		}
	}

	/**
	 * Keeps the cancelled task reference; a later start cancels it again with no effect.
	 */
	public void stopBannerAutoScroll() {
		if (bannerTask != null) {
			bannerTask.cancel();
		}
	}

	/**
	 * Ends the refresh spinner on any async result. When neither orders nor banners are held, the
	 * flipper shows child 0.
	 */
	@Override
	public void onAsyncCallback(int requestCode, AsyncResult result) {
		super.onAsyncCallback(requestCode, result);
		orderListView.onRefreshComplete();
		if (orderAdapter.getOrders().size() <= 0
				&& (bannerAdapter == null || bannerAdapter.getList().size() <= 0)) {
			contentFlipper.setDisplayedChild(0);
		}
	}

	/**
	 * When the base class allows a pop, reloads from the top and scrolls to the first row if there
	 * are rows. The fragment itself always returns false.
	 */
	@Override
	public boolean canPop() {
		if(super.canPop()){
			lastOrder = null;
			loadOrders(lastOrder);
			if (orderAdapter != null && orderAdapter.getOrders().size() > 0)
				orderListView.getRefreshableView()
						.smoothScrollToPosition(0);
		}
		return false;
	}

	/**
	 * Prepends the new order for every list type except TYPE_SCHOOL.
	 */
	@Subscribe
	public void onOrderAdd(OrderHolder event) {
		Logger.e("EventBus", "onOrderAdd");
		if (orderType != TYPE_SCHOOL && orderAdapter.getOrders() != null
				&& event != null && event.getOrder() != null) {
			Logger.e("EventBus", event.getOrder().getMaker().toString());
			this.orderAdapter.getOrders().add(0, event.getOrder());
			this.orderAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Looks for the first held order whose ctm and maker uid match the event's order and removes
	 * that instance. With no match, remove is called with the event's own order object.
	 */
	@Subscribe
	public void onOrderDelete(OrderView event) {
		Logger.e("EventBus", "onOrderDelete");
		if (orderAdapter.getOrders() != null && event != null
				&& event.getOrder() != null) {
			Order excuteOrder = event.getOrder();
			for (Order order : this.orderAdapter.getOrders()) {
				if (excuteOrder.getCtm() == order.getCtm()
						&& excuteOrder.getMaker().getUid() == order.getMaker()
						.getUid()) {
					excuteOrder = order;
					break;
				}
			}
			this.orderAdapter.getOrders().remove(excuteOrder);
			this.orderAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * For an in-range position, copies pv from the event's order when present, otherwise adds one;
	 * for example, pv 5 becomes 6. The adapter is notified even for an out-of-range position.
	 */
	@Subscribe
	public void onSeeOrder(OrderItem event) {
		Logger.e("EventBus", "SeeOrderEvent");
		if (event != null) {
			if (event.getPosition() >= 0
					&& event.getPosition() < this.orderAdapter.getOrders()
					.size()) {
				int seenum = this.orderAdapter.getOrders()
						.get(event.getPosition()).getPv();
				if (event.getOrder() != null)
					this.orderAdapter.getOrders().get(event.getPosition())
							.setPv(event.getOrder().getPv());
				else
					this.orderAdapter.getOrders().get(event.getPosition())
							.setPv(seenum + 1);
			}
			this.orderAdapter.notifyDataSetChanged();
		}

	}

	/**
	 * Adds the event's signed delta and clamps at zero; for example, 3 + 2 gives 5, and 3 + (-5)
	 * gives 0 instead of -2.
	 */
	@Subscribe
	public void onReplyOrder(ReplyCountEvent event) {
		Logger.e("EventBus", "onReplyOrder");
		if (event != null && event.getPosition() >= 0
				&& event.getPosition() < this.orderAdapter.getOrders().size()) {
			int replynum = this.orderAdapter.getOrders()
					.get(event.getPosition()).getRnum();
			if ((replynum + event.getRnum()) > 0)
				replynum += event.getRnum();
			else
				replynum = 0;
			this.orderAdapter.getOrders().get(event.getPosition())
					.setRnum(replynum);
			this.orderAdapter.notifyDataSetChanged();
		}
	}

}
