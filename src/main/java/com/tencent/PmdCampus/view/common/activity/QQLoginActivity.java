/*
 * Logs in with a QQ account and password that the user types. onClick checks both fields, cuts the
 * password to 16 characters and asks mLoginHelper for tickets. The answer comes in
 * OnGetStWithPasswd, or after a captcha in onActivityResult, and both lead to loginWithTickets,
 * which passes the tickets to UserSession.loginByTicket. Later, onLoginSuccess with result code 0
 * opens the index; an async error 3703 for act 1 or 3 opens RegisterActivity with the QQ profile
 * instead. Both of these read userAccount, so it must already have been set by loginWithTickets.
 */
package com.tencent.PmdCampus.view.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.common.utils.DialogUtils;
import com.tencent.PmdCampus.module.message.MessageHelper;
import com.tencent.PmdCampus.module.user.UserSession;
import com.tencent.PmdCampus.module.user.event.UserDetail;
import com.tencent.PmdCampus.view.AsyncActivity;
import com.tencent.PmdCampus.view.IndexActivity;
import com.tencent.uaf.async.AsyncResult;

import oicq.wlogin_sdk.request.Ticket;
import oicq.wlogin_sdk.request.WUserSigInfo;
import oicq.wlogin_sdk.sharemem.WloginSimpleInfo;
import oicq.wlogin_sdk.tools.ErrMsg;

/**
 * QQ login with account and password, opened from LoginActivity when QQ quick login is not
 * available. The tickets it gets log the user in as LoginActivity does; a new user goes on to
 * RegisterActivity.
 */
public class QQLoginActivity extends AsyncActivity implements View.OnClickListener {

	private EditText mEtAccount;
	private EditText mEtPassword;
	private String userAccount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setNeedLogin(false);
		setSubContentView(R.layout.igame_pre_inputqq_login_activity);
		setTitle("QQ登录");
		setupView();
		// The helper runs on the application context and gets its listener here, before any
		// request in onClick can use it.
		mLoginHelper = new DialogUtils(getApplicationContext());
		mLoginHelper.SetListener(mListener);
		mLoginHelper.SetImgType(4);
		mEtAccount = (EditText) findViewById(R.id.pre_login_activity_et_account);
		mEtPassword = (EditText) findViewById(R.id.pre_login_activity_et_pwd);
		findViewById(R.id.pre_login_activity_btn_login).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		String account = mEtAccount.getText().toString();
		String password = mEtPassword.getText().toString();
		if (TextUtils.isEmpty(account)) {
			showToast(R.string.pre_login_activity_tips_username_empty);
			return;
		}
		if (TextUtils.isEmpty(password)) {
			showToast(R.string.pre_login_activity_tips_password_empty);
			return;
		}
		// 密码最多取前16位
		if (password.length() > 16) {
			// For example, a 20-character password sends only its first 16 characters.
			password = password.substring(0, 16);
		}
		// The dialog stays up until a later callback closes it: a failed ret, a missing ticket,
		// onLoginSuccess or onAsyncCallback.
		progressDialog.show();
		// This sets the shared static on LoginActivity before the request goes out.
		LoginActivity.loginType = 1;
		// Uses the same app id and sig map statics that LoginActivity uses.
		mLoginHelper.GetStWithPasswd(account, DialogUtils.mAppid, 1, LoginActivity.mMainSigMap, password,
				new WUserSigInfo());
	}

	@Override
	public void OnGetStWithPasswd(String uin, long dwSrcAppid, int subSrcAppId, long dwDstAppid,
			String userPasswd, WUserSigInfo userSigInfo, int ret, ErrMsg errMsg) {
		super.OnGetStWithPasswd(uin, dwSrcAppid, subSrcAppId, dwDstAppid, userPasswd, userSigInfo, ret, errMsg);
		if (ret == 0) {
			// On success the dialog stays up while loginWithTickets reads the tickets for this
			// uin.
			loginWithTickets(uin);
		} else if (ret != 2) {
			// ret 2 opens the captcha page, whose answer comes back in onActivityResult.
			dismissProgressDialog();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request 2, the captcha page, is handled; result 0 carries the account under
		// ACCOUNT.
		if (requestCode == 2 && data != null && data.getExtras() != null) {
			if (resultCode == 0) {
				loginWithTickets(data.getExtras().getString("ACCOUNT"));
			} else {
				dismissProgressDialog();
				showToast(R.string.pre_login_activity_login_failed);
			}
		}
	}

	/**
	 * Reads both tickets and the basic user info for uin. It logs in only when both tickets are
	 * non-null, sending info._uin as the account and appTicket.aVf hex-encoded; otherwise it
	 * closes the dialog and shows a failure toast.
	 */
	private void loginWithTickets(String uin) {
		Ticket appTicket = getTicket(uin);
		Ticket scTicket = getSTTicket(uin);
		WloginSimpleInfo info = new WloginSimpleInfo();
		mLoginHelper.GetBasicUserInfo(uin, info);
		if (appTicket != null && scTicket != null) {
			// Kept for onLoginSuccess, which records it, and for onAsyncCallback, which looks up
			// the profile with it.
			userAccount = String.valueOf(info._uin);
			UserSession.loginByTicket(this, this, userAccount, DialogUtils.toHex(appTicket.aVf), scTicket);
		} else {
			dismissProgressDialog();
			showToast(R.string.pre_login_activity_login_failed);
		}
	}

	@Override
	public void onLoginSuccess(UserDetail userDetail) {
		super.onLoginSuccess(userDetail);
		dismissProgressDialog();
		// Any other code only closes the dialog, leaving the user on this screen.
		if (userDetail.getResultCode() == 0) {
			MessageHelper.scheduleHeartBeat(this);
			UserSession.recordAccount(this, userAccount);
			startActivity(new Intent(this, IndexActivity.class));
			// LoginActivity may already be gone, so it is finished only if an instance exists.
			if (LoginActivity.getInstance() != null) {
				LoginActivity.getInstance().finish();
			}
			finish();
		}
	}

	@Override
	public void onAsyncCallback(int act, AsyncResult result) {
		dismissProgressDialog();
		// 3703: the account has no user yet, so it registers with its QQ profile.
		if ((act == 1 || act == 3) && result.errorCode == 3703) {
			// The profile is read again by userAccount, which loginWithTickets set before the
			// login request.
			WloginSimpleInfo info = new WloginSimpleInfo();
			mLoginHelper.GetBasicUserInfo(userAccount, info);
			Intent intent = new Intent(this, RegisterActivity.class);
			intent.putExtra("nick_name", new String(info._nick));
			intent.putExtra("main_name", String.valueOf(info._uin));
			// The first gender byte as an int, or 1 when the array is empty.
			intent.putExtra("sex", info._gender.length >= 1 ? (int) info._gender[0] : 1);
			intent.putExtra("face", new String(info._img_url));
			startActivity(intent);
			// Finishing here means Back from registration does not return to this form.
			finish();
		} else {
			// Other acts and errors get the base handling.
			super.onAsyncCallback(act, result);
		}
	}
}
