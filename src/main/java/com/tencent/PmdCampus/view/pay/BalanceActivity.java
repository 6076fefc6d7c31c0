/*
 * Shows the signed-in user's account balance and opens the withdrawal screen. A load runs on
 * creation, on every resume and on a tap of the failure view. Each load starts a user sync with
 * this activity as the callback and flips to child 1. onGetBalance then flips to child 0, prints
 * the amount and enables the withdraw button only for a non-zero balance.
 */
package com.tencent.PmdCampus.view.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.common.utils.StatUtils;
import com.tencent.PmdCampus.module.user.UserSession;
import com.tencent.PmdCampus.module.user.event.BalanceInfo;
import com.tencent.PmdCampus.view.AsyncActivity;
import com.tencent.PmdCampus.view.AsyncActivity.ActionBarNotIncludeException;

public class BalanceActivity extends AsyncActivity implements
		View.OnClickListener {
	
	private TextView balanceText;

	private ViewFlipper viewFlipper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 隐藏系统Actionbar，加载自定义actionbar
		this.getToolBar().setVisibility(View.GONE);
		// The layout must be set before setupView and setupFakeActionbar, because both look up
		// views inside it.
		setSubContentView(R.layout.campus_balance_activity);
		setupView();
		setupFakeActionbar();
		// initData loads once and onResume loads again right after, so a fresh start issues two
		// sync requests.
		initData();
	}

	@Override
	protected void setupView() {
		super.setupView();
		balanceText = (TextView) findViewById(R.id.campus_balance_activity_balance_tv);
		viewFlipper = (ViewFlipper) findViewById(R.id.campus_balacne_view_flipper);
		findViewById(R.id.campus_balance_activity_balance_bt).setOnClickListener(this);
		findViewById(R.id.campus_order_detail_load_failure).setOnClickListener(
				this);
	}

	@Override
	protected void setupFakeActionbar() {

		try {
			super.setupFakeActionbar();
			setFakeActionBarTitle("账户");
			setFakeActionbarRightText("礼券");
			// The right-side action is given a title and a listener but stays GONE, so it cannot
			// be tapped until something makes it visible.
			setFakeActionbarRightVisiable(View.GONE);
			setFakeActionbarOnRightClickListener(new BalanceFakeActionbarListener(this));

		} catch (ActionBarNotIncludeException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadBalance();
	}

	@Override
	protected void initData() {
		super.initData();
		loadBalance();
	}

	private void loadBalance() {
		UserSession.getInstance(this);
		UserSession.syncUser(this, this);
		viewFlipper.setDisplayedChild(1);
	}

	@Override
	public void onGetBalance(BalanceInfo balance) {
		super.onGetBalance(balance);
		viewFlipper.setDisplayedChild(0);
		// The value is divided by 100.0 and concatenated as a double, so 1234 shows as 12.34 and
		// 500 shows as 5.0.
		balanceText.setText(balance.getBalance().getValue()/100.0 + "");
		// Both branches are needed because a later reload can bring a different balance. A zero
		// balance disables the withdraw button, and any other value turns it back on.
		if(balance.getBalance().getValue() == 0) {
			Button btn = ((Button) findViewById(R.id.campus_balance_activity_balance_bt));
			btn.setEnabled(false);
		}else {
			Button btn = ((Button) findViewById(R.id.campus_balance_activity_balance_bt));
			btn.setEnabled(true);
		}
	}
	
	public void onClickWithDraw() {
		Intent intent = new Intent(this, WithDrawActivity.class);
		startActivity(intent);
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {

		case R.id.campus_balance_activity_balance_bt:
			StatUtils.trackEvent(this, "campus_balance_withdraw");
			onClickWithDraw();
			break;
		case R.id.campus_order_detail_load_failure:
			loadBalance();
			break;
		}
	}
}
