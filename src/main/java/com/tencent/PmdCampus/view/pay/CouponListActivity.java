/*
 * Shows the user's coupons in a pull-to-refresh list that pages by offset. Each resume, and each
 * tap on the failure view, resets offset to 0 and asks UserSession.queryFeedsPage for that page.
 * onQueryCoupons either replaces or appends to the adapter's list, advances offset by the number
 * of items received and sets the pull mode and the "no more" footer. The flipper shows child 0
 * when items arrive and child 1 for an empty refreshing result. Child 2 shows while the first page
 * loads, and onAsyncCallback shows child 3 while offset is still 0.
 */
package com.tencent.PmdCampus.view.pay;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.module.user.UserSession;
import com.tencent.PmdCampus.view.AsyncActivity;
import com.tencent.PmdCampus.view.AsyncActivity.ActionBarNotIncludeException;
import com.tencent.PmdCampus.view.pay.coupon.CouponListAdapter;
import com.tencent.igame.widget.pulltorefresh.ILoadingLayout;
import com.tencent.igame.widget.pulltorefresh.PullToRefreshBase;
import com.tencent.igame.widget.pulltorefresh.PullToRefreshBase.Mode;
import com.tencent.igame.widget.pulltorefresh.PullToRefreshListView;
import com.tencent.uaf.async.AsyncResult;

import java.util.List;

public class CouponListActivity extends AsyncActivity implements
		View.OnClickListener {

	private PullToRefreshListView listView;

	private ViewFlipper flipper;

	private CouponListAdapter couponAdapter;

	private View footerView;

	/**
	 * Count of coupons loaded so far, which is also the offset sent with the next page request. It
	 * is package-private, so classes in this package can reach it.
	 */
	int offset;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 隐藏系统Actionbar，加载自定义actionbar
		this.getToolBar().setVisibility(View.GONE);
		setContentView(R.layout.campus_coupon_activity);
		setNeedLogin(true);
		setupFakeActionbar();
		setupView();
		initData();
	}

	@Override
	protected void setupView() {
		super.setupView();
		flipper = (ViewFlipper) findViewById(R.id.campus_coupons_activity_root);
		listView = (PullToRefreshListView) findViewById(R.id.campus_coupon_activity_listview);
		// BOTH allows pull-down and pull-up. onQueryCoupons narrows this to PULL_FROM_START when
		// leaveMordMsg is true and restores BOTH otherwise.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.getRefreshableView().setSelector(R.drawable.transparent);

		// 设置下拉的文字状态显示
		ILoadingLayout startLabels = listView.getLoadingLayoutProxy(true, false);
		startLabels.setPullLabel(getResources().getString(
				R.string.campus_pull_to_refresh_listview_refresh));
		startLabels.setRefreshingLabel(getResources().getString(
				R.string.campus_pull_to_refresh_listview_loading));
		startLabels.setReleaseLabel(getResources().getString(
				R.string.campus_pull_to_refresh_listview_release));

		// 设置上拉的文字状态显示
		ILoadingLayout endLabels = listView
				.getLoadingLayoutProxy(false, true);
		endLabels
				.setPullLabel(getResources()
						.getString(
								R.string.campus_pull_to_refresh_listview_up_loading));
		endLabels
				.setRefreshingLabel(getResources()
						.getString(
								R.string.campus_pull_to_refresh_listview_loading));
		endLabels
				.setReleaseLabel(getResources()
						.getString(
								R.string.campus_pull_to_refresh_listview_release_loading));

		// 设置刷新时间
		String label = DateUtils.formatDateTime(getApplicationContext(),
				System.currentTimeMillis(), DateUtils.FORMAT_ABBREV_ALL
						| DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_SHOW_TIME);
		// 设置显示最后刷新的时间
		listView.getLoadingLayoutProxy(true, false).setLastUpdatedLabel(label);
		listView.setOnRefreshListener(new CouponRefreshListener(this));
		setupFooterView();

	}

	private void setupFooterView() {
		// footerView sits inside this LinearLayout, and only footerView is shown or hidden. The
		// frame therefore stays registered as the list footer the whole time.
		LinearLayout frame = new LinearLayout(CouponListActivity.this);
		footerView = getLayoutInflater().inflate(
				R.layout.follows_foot_view_layout, null);
		TextView footViewText = (TextView) footerView
				.findViewById(R.id.foot_view_text);
		footViewText.setText("没有更多礼券了哦~");
		frame.addView(footerView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		listView.getRefreshableView().addFooterView(frame);
		hideFooter();
	}

	private void showFooter() {
		footerView.setVisibility(View.VISIBLE);
	}

	private void hideFooter() {
		footerView.setVisibility(View.GONE);
	}

	@Override
	protected void initData() {
		super.initData();
		// Child 2 stays visible until a page with items or an async callback arrives.
		flipper.setDisplayedChild(2);

		couponAdapter = new CouponListAdapter(this);
		listView.getRefreshableView().setAdapter(couponAdapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Resetting here means that every return to the screen reloads from the first page.
		offset = 0;
		loadCoupons(offset);

	}

	/**
	 * The parameter shadows the field; it is the field that onQueryCoupons advances.
	 */
	final void loadCoupons(int offset) {
		UserSession.queryFeedsPage(this, this, offset);
	}

	@Override
	public void onQueryCoupons(List coupons, boolean refreash, boolean leaveMordMsg) {
		super.onQueryCoupons(coupons, refreash, leaveMordMsg);
		// A null or empty page changes only the flipper, and only when refreash is true. The early
		// return skips onRefreshComplete and the adapter, offset and footer updates.
		if (coupons != null && coupons.size() > 0) {
			flipper.setDisplayedChild(0);
		} else {
			if (refreash) {
				flipper.setDisplayedChild(1);
			}
			return;
		}
		listView.onRefreshComplete();

		if (refreash) {
			String label = DateUtils.formatDateTime(getApplicationContext(),
					System.currentTimeMillis(), DateUtils.FORMAT_ABBREV_ALL
							| DateUtils.FORMAT_SHOW_DATE
							| DateUtils.FORMAT_SHOW_TIME);
			// 设置显示最后刷新的时间
			listView.getLoadingLayoutProxy(true, false).setLastUpdatedLabel(
					label);
		}

		// This check is always true here, because the empty case returned above. For example,
		// offset 20 plus a page of 10 gives 30 for the next request. A refreshing page replaces
		// the list but still adds its size, so offset stays correct only if it was set to 0 before
		// that request.
		if (coupons.size() > 0) {
			if (refreash) {
				couponAdapter.setCoupons(coupons);
			} else {
				// This appends to the adapter's own list in place, and notifyDataSetChanged below
				// redraws it.
				couponAdapter.getCoupons().addAll(coupons);
			}
			offset = offset + coupons.size();
		}

		// leaveMordMsg true turns off pull-up and shows the footer text. false re-enables both
		// pulls and hides the footer.
		if (leaveMordMsg) {
			if (footerView != null) {
				listView.setMode(Mode.PULL_FROM_START);
				showFooter();
			}
		} else {
			listView.setMode(Mode.BOTH);
			if (footerView != null) {
				hideFooter();
			}
		}
		couponAdapter.notifyDataSetChanged();
	}

	@Override
	protected void setupFakeActionbar() {
		try {
			super.setupFakeActionbar();
			setFakeActionBarTitle("礼券");
		} catch (ActionBarNotIncludeException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {

		// 网络加载失败
		case R.id.campus_coupons_activity_failed_rl:
			flipper.setDisplayedChild(2);
			offset = 0;
			loadCoupons(offset);
			break;
		}
	}

	@Override
	public void onAsyncCallback(int requestId, AsyncResult result) {
		super.onAsyncCallback(requestId, result);
		// Every callback that reaches here stops the refresh indicator. Child 3 is shown only
		// while offset is 0, so once items have loaded the list stays visible.
		listView.onRefreshComplete();
		if (offset == 0) {
			flipper.setDisplayedChild(3);
		}
	}

}
