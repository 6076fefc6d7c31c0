/*
 * Settings screen. It routes row clicks to other screens, syncs the order-push checkbox with the
 * server and local prefs, runs cache clearing with a progress dialog, and drives logout through a
 * confirmation dialog whose listeners reach back into logoutDialog. Login state is checked on
 * every resume to hide account-only rows. A broadcast receiver, registered for the activity's
 * lifetime, reports hotfix downloads, and callbacks from the AsyncActivity base (onLoadData,
 * onAsyncCallback, onLoginout and others) finish each async step. A few extra handlers launch
 * sharing, payment, balance and web screens.
 */
package com.tencent.PmdCampus.view.setting.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.common.utils.StatUtils;
import com.tencent.PmdCampus.module.update.UpgradeHelper;
import com.tencent.PmdCampus.module.message.cache.ConversationManager;
import com.tencent.PmdCampus.module.message.cache.MessageManager;
import com.tencent.PmdCampus.module.user.UserSession;
import com.tencent.PmdCampus.module.user.dataobject.User;
import com.tencent.PmdCampus.module.user.event.BalanceInfo;
import com.tencent.PmdCampus.module.user.event.UserDetail;
import com.tencent.PmdCampus.module.user.friend.store.FriendStore;
import com.tencent.PmdCampus.module.user.prefs.UserInfoPrefs;
import com.tencent.PmdCampus.module.base.event.ServerResponse;
import com.tencent.PmdCampus.view.AsyncActivity;
import com.tencent.PmdCampus.view.common.activity.RegisterActivity;
import com.tencent.PmdCampus.view.common.activity.WebActivity;
import com.tencent.PmdCampus.view.common.widget.MessageDialog;
import com.tencent.PmdCampus.view.order.activity.ShareActivity;
import com.tencent.PmdCampus.view.pay.BalanceActivity;
import com.tencent.PmdCampus.view.pay.MidasPayActivity;
import com.tencent.PmdCampus.view.profile.activity.PersonalInfoActivity;
import com.tencent.uaf.async.AsyncResult;
import com.tencent.uaf.callback.AsyncCallback;

public class SettingActivity extends AsyncActivity implements
        View.OnClickListener {


	/**
	 * Created with this activity so it can reach progressDialog and showToast; it must stay
	 * registered only between onCreate and onDestroy.
	 */
	private final BroadcastReceiver hotfixReceiver = new HotfixInstallReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setSubContentView(R.layout.campus_setting_activity);
		setNeedLogin(false);
		// setupView runs before initData and before any click can arrive, so pushOrderCheckBox is
		// set up ahead of updateRemoteOrderPush and onLoadData reading it.
		setupView();
		getToolBar().setVisibility(View.GONE);
		setupFakeActionbar();
		// initData builds logoutDialog; until it runs, the logout row has nothing to show, hence
		// the null check in onClick.
		initData();

		// Broadcasts with action "action_hotfix_installed" reach HotfixInstallReceiver, which
		// dismisses progressDialog.
		registerReceiver(hotfixReceiver, new IntentFilter("action_hotfix_installed"));
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Pairs with the registration in onCreate; without it the receiver, which holds this
		// activity, would stay registered after destruction.
		unregisterReceiver(hotfixReceiver);
	}

	private CheckBox pushOrderCheckBox;

	@Override
	protected void setupView()
	{
		super.setupView();
		pushOrderCheckBox =  (CheckBox) findViewById(R.id.campus_setting_activity_rl_push_order_cb);
		// A stored push-off value of 0 means pushes are on and the box is checked; any other value
		// leaves it unchecked.
		pushOrderCheckBox.setChecked(UserInfoPrefs.getOrderPushOff(this) == 0);
	}

	@Override
	protected void setupFakeActionbar() {
		try {
			super.setupFakeActionbar();
			setFakeActionBarTitle("设置");
		} catch (AsyncActivity.ActionBarNotIncludeException e) {
			e.printStackTrace();
		}	
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to the screen, so logging out elsewhere hides the account rows next
		// time this activity resumes.
		setSettingItemsVisible(UserSession.getInstance(this).isLoggedIn());
	}
	
	private void setSettingItemsVisible(boolean isVisible) {
		// Views are only ever hidden here; passing true changes nothing, so rows hidden earlier
		// stay hidden until the activity is recreated.
		if (!isVisible) {
			findViewById(R.id.campus_setting_activity_rl_edit).setVisibility(View.GONE);
			findViewById(R.id.campus_setting_activity_rl_coupon).setVisibility(View.GONE);
			findViewById(R.id.campus_setting_activity_rl_clear).setVisibility(View.GONE);
			findViewById(R.id.campus_setting_activity_rl_logout).setVisibility(View.GONE);
			findViewById(R.id.campus_setting_activity_rl_messages).setVisibility(View.GONE);
			findViewById(R.id.campus_setting_activity_rl_push_order).setVisibility(View.GONE);
		}
	}
	@Override
	protected void initData()
	{
		super.initData();
		// Built once per activity; the two listeners dismiss this same instance through the
		// package-visible field below.
		logoutDialog = new MessageDialog(this);
		logoutDialog.setText("确定退出登录？");
        logoutDialog.setLeftButton("取消", new LogoutCancelListener(this));
        logoutDialog.setRightTextColor(getResources().getColor(R.color.campus_text_red_color));
        logoutDialog.setRightButton("退出", new LogoutConfirmListener(this));
	}
	
	/**
	 * Package-visible so LogoutCancelListener and LogoutConfirmListener can dismiss it.
	 */
	MessageDialog logoutDialog;

	/**
	 * Local teardown after a logout: clears cached session info and the session itself, drops the
	 * message, conversation and friend caches, then closes the screen. Reached from onLoginout and
	 * from onAsyncCallback with id 39321.
	 */
	private void logout()
	{
		UserSession.clearCachedInfo(this);
		UserSession.getInstance(this).clear(this);
		MessageManager.clearInstance();
		ConversationManager.clearInstance();
		FriendStore.release();
		finish();
	}

	@Override
	public void onLoginout(UserDetail detailInfo) 
	{
		// Shows a success toast before the shared cleanup, which ends by finishing the activity.
		showCampusToast("退出成功");
		logout();
	}
	
	@Override
	public void onClick(View v) 
	{
		switch (v.getId()) 
		{
		case R.id.campus_setting_activity_rl_edit:
			StatUtils.trackEvent(this, "campus_setting_click_change_personal_info");
			startActivity(new Intent(this, PersonalInfoActivity.class));
			break;
		case R.id.campus_setting_activity_rl_coupon:
			// Coupon and transaction-record rows only show a toast and open no screen.
			showToast("优惠卷");
			break;
		case R.id.campus_setting_activity_rl_deal:
			showToast("交易记录");
			break;
		case R.id.campus_setting_activity_rl_messages:
			StatUtils.trackEvent(this, "campus_setting_click_message_notification");
			startActivity(new Intent(this, MsgSettingActivity.class));
			break;
		case R.id.campus_setting_activity_rl_push_order_cb:
			// The checkbox has already toggled when its click arrives, so updateRemoteOrderPush
			// reads the new state.
			updateRemoteOrderPush();
			break;
		case R.id.campus_setting_activity_rl_clear:
			// The dialog shown here is closed in onAsyncCallback when the callback id is 33;
			// HotfixInstallReceiver also closes it on the hotfix broadcast.
			progressDialog.show();
			UpgradeHelper.startLocalUpgrade((Context) this, (AsyncCallback) this);
			break;
		case R.id.campus_setting_activity_rl_feedback:
			StatUtils.trackEvent(this, "campus_setting_click_feedback");
			startActivity(new Intent(this, FeedbackActivity.class));
			break;
		case R.id.campus_setting_activity_rl_about:
			StatUtils.trackEvent(this, "campus_setting_click_about");
			startActivity(new Intent(this, AboutActivity.class));
			break;
		case R.id.campus_setting_activity_rl_logout:
			StatUtils.trackEvent(this, "campus_setting_click_logout");
			// Guards against a click arriving before initData has created the dialog.
			if (logoutDialog != null) {
				logoutDialog.show();
			}
			break;
		default:
			break;
		}
	}

	private void updateRemoteOrderPush()
	{
		final User user = new User();
		user.setEncodeUid(UserSession.getInstance(this).getEncodeUid());
		// Encodes the checkbox as the push-off flag: checked gives 0, unchecked gives 1, the same
		// mapping setupView reads back.
		user.setOrderPushOff(pushOrderCheckBox.isChecked() ? 0 : 1);

		// Only the remote call is made here; the local preference is written in onLoadData, which
		// reads the checkbox as it is at that moment.
		UserSession.setVisibility(this, this, pushOrderCheckBox.isChecked());
	}

	@Override
	public void onLoadData(ServerResponse result)
	{
		super.onLoadData(result);
		// Same 0-when-checked mapping as setupView, so the next launch shows the box the way it
		// was left.
		UserInfoPrefs.setOrderPushOff(this, pushOrderCheckBox.isChecked() ? 0 : 1);
	}

	@Override
	public void onAsyncCallback(int what, AsyncResult result)
	{
		super.onAsyncCallback(what, result);
		// Callback id 33 ends cache clearing; 39321 runs the local logout cleanup; any other id
		// gets only the base class handling.
		if (what == 33)
		{
			progressDialog.dismiss();
			// A non-empty errorMessage is appended in full-width parentheses after the success
			// text; an empty or null one adds nothing.
			showToast("成功清理缓存" + (TextUtils.isEmpty(result.errorMessage) ? "" : "（" + result.errorMessage + "）"));
		}
		else if (what == 39321)
		{
			logout();
		}
	}

	public void shareTest(View view)
	{
		switch (view.getId())
		{
			case R.id.campus_setting_activity_rl_share:
				startActivity(new Intent(this,ShareActivity.class));
				break;
		}
	}

	public void payTest(View view)
	{
		switch (view.getId())
		{
			case R.id.campus_setting_activity_rl_paytest:
				// Any session type other than 2 gets an alert and stops; only type 2 goes on to
				// refresh the user info.
				if (UserSession.getInstance(this).getType() != 2)
				{
					showSuperToast("请您使用微信登录", de.keyboardsurfer.android.widget.crouton.Style.ALERT);
				}
				else
				{
					UserSession.getInstance(this);
					// onLoginSuccess, when the result code is 0, opens MidasPayActivity with
					// request code 200.
					UserSession.refreshUserInfo(this, this);
				}
				break;
			case R.id.campus_setting_activity_rl_getbalance:
				startActivity(new Intent(this, BalanceActivity.class));
				break;
			case R.id.campus_setting_activity_rl_testviewpager:
				Intent intent = new Intent(this, WebActivity.class);
				intent.putExtra("NeedLogin", true);
				intent.putExtra("URL"
						, "http://jump.example/pub/jump?d=AAAS7Nke");
				startActivity(intent);
				break;
			case R.id.campus_setting_activity_rl_withdraw:
				startActivity(new Intent(this, RegisterActivity.class));
				break;
		}
	}

	@Override
	public void onLoginSuccess(UserDetail userInfo)
	{
		super.onLoginSuccess(userInfo);
		if (userInfo.getResultCode() == 0)
		{
			Intent intent = new Intent(this, MidasPayActivity.class);
			// The amount is passed as the string "10" under the key "payVaue", which the pay
			// screen must read with that exact spelling.
			intent.putExtra("payVaue", "10");
			startActivityForResult(intent, 200);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// requestCode is not checked, so a result from any child activity lands here; every code
		// other than the two constants, including a cancel, takes the final branch.
		if (resultCode == ACTIVITY_RESULT_SUCCESS)
		{
			showSuperToast("支付成功", de.keyboardsurfer.android.widget.crouton.Style.ALERT);
		}
		else if (resultCode == ACTIVITY_RESULT_FAILED)
		{
			showSuperToast("正在支付中，请稍后查看详情", de.keyboardsurfer.android.widget.crouton.Style.ALERT);
		}
		else
		{
			showSuperToast("用户取消支付，可以稍后点开详情支付", de.keyboardsurfer.android.widget.crouton.Style.ALERT);
		}
	}

	@Override
	public void onGetBalance(BalanceInfo result)
	{
		if(result != null)
		{
			// The balance value is divided by 100 as a double, so 1550 is shown as 15.5 and 1234
			// as 12.34.
			showSuperToast("您的余额是 " + (result.getBalance().getValue() / 100d) + "元", de.keyboardsurfer.android.widget.crouton.Style.CONFIRM);
		}
	}


}
