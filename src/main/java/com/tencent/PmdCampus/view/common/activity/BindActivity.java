/*
 * Binds a QQ or WeChat account to the current user, chosen by the bind_type extra, and hands the
 * callback extra back to the caller. For QQ it tries a quick-login intent, falling back to
 * BindQQActivity, and a successful sign-in reaches handleQQLoginResult and askBindAccount. For
 * WeChat it opens WXEntryActivity and waits for a WX_LOGIN_MSG broadcast carrying an auth code;
 * once onGetWxToken has a key, user info is fetched and onWXloginFinish sends the bind request
 * with the nickname. isHandleResult and isFirstLoad together close the screen when the user
 * returns without any result.
 */
package com.tencent.PmdCampus.view.common.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.common.config.AppConfig;
import com.tencent.PmdCampus.common.utils.DialogUtils;
import com.tencent.PmdCampus.module.user.UserSession;
import com.tencent.PmdCampus.module.user.dataobject.WxKey;
import com.tencent.PmdCampus.module.user.prefs.WeixinLoginPrefs;
import com.tencent.PmdCampus.view.AsyncActivity;
import com.tencent.PmdCampus.wxapi.WXEntryActivity;
import com.tencent.PmdCampus.wxapi.WxLoginFinishListener;
import com.tencent.PmdCampus.wxapi.WxUserInfoRequester;
import com.tencent.igame.tools.log.Logger;
import com.tencent.uaf.async.AsyncResult;

import oicq.wlogin_sdk.request.Ticket;
import oicq.wlogin_sdk.request.WUserSigInfo;
import oicq.wlogin_sdk.sharemem.WloginSimpleInfo;
import oicq.wlogin_sdk.tools.ErrMsg;
import oicq.wlogin_sdk.tools.util;

import org.json.JSONException;
import org.json.JSONObject;

public class BindActivity extends AsyncActivity implements WxLoginFinishListener {

	public static final String BIND_TYPE = "bind_type";

	public static final int BIND_TYPE_QQ = 1;
	public static final int BIND_TYPE_WECHAT = 2;

	private static final int ACTIVITY_JUMP_FROM_BIND_TO_INPUT = 10;

	private int bindType;
	private String callback;
	private WxKey mWxKey;
	private WxUserInfoRequester wxLoginHelper;
	private WxLoginBroadcastReceiver wxLoginBroadcastReceiver;
	/**
	 * Set false only when WeChat login starts, and set true by onActivityResult and by the
	 * receiver; it is package-private so the nested receiver can write it.
	 */
	boolean isHandleResult = true;
	/**
	 * Keeps the first onResume after onCreate from closing the screen, since initData may already
	 * have set isHandleResult to false by then.
	 */
	private boolean isFirstLoad = true;

	public static String WX_LOGIN_MSG = "WX_LOGIN_MSG";

	public static int mMainSigMap = 64; // 主登陆票据集合

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		util.LOG_LEVEL = 1;
		util.LOGCAT_OUT = AppConfig.isDebuggable();
		mLoginHelper = new DialogUtils(this.getApplicationContext());
		mLoginHelper.SetListener(mListener);
		wxLoginHelper = new WxUserInfoRequester(this);
		wxLoginBroadcastReceiver = new WxLoginBroadcastReceiver(this);
		setupView();
		initData();
		LocalBroadcastManager.getInstance(this).registerReceiver(wxLoginBroadcastReceiver, new IntentFilter(WX_LOGIN_MSG));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Example: the WeChat branch sets isHandleResult false in initData, and the first onResume
		// stays because isFirstLoad is true. If the user comes back before any broadcast or
		// activity result arrives, the next onResume finishes the screen.
		if(!isHandleResult && !isFirstLoad) {
			finish();	//返回时仍未收到登录结果
		}
		isFirstLoad = false;
		dismissProgressDialog();
		mLoginHelper.SetListener(mListener);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		LocalBroadcastManager.getInstance(this).unregisterReceiver(wxLoginBroadcastReceiver);
	}

	@Override
	protected void initData() {
		super.initData();
		util.LOG_LEVEL = 1;
		// A missing bind_type reads as 0, which matches neither type and finishes at once.
		bindType = getIntent().getIntExtra(BIND_TYPE, 0);
		callback = getIntent().getStringExtra("callback");
		if (bindType == BIND_TYPE_QQ) {
			String qVersion = "";
			try {
				qVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
			} catch (PackageManager.NameNotFoundException e) {
				Logger.e(e);
			}
			Intent quickLoginIntent = mLoginHelper.PrepareQloginIntent(DialogUtils.mAppid, 1L, qVersion);
			// With no quick-login intent, the manual account form opens under
			// ACTIVITY_JUMP_FROM_BIND_TO_INPUT; otherwise the quick-login screen returns under
			// request code 1.
			if (quickLoginIntent == null) {
				Intent intent = new Intent(this, BindQQActivity.class);
				startActivityForResult(intent, ACTIVITY_JUMP_FROM_BIND_TO_INPUT);
			}
			else {
				startActivityForResult(quickLoginIntent, 1);
			}
		} else if (bindType == BIND_TYPE_WECHAT) {
			if(progressDialog!=null && !progressDialog.isShowing()){
				progressDialog.show();
			}
			Intent i = new Intent(this,WXEntryActivity.class);
			i.putExtra("type",1);
			// WXEntryActivity is started without a request code, so this flag can only be cleared
			// by the broadcast receiver.
			isHandleResult = false;
			startActivity(i);
		} else {
			finish();
		}
	}

	/**
	 * onAsyncCallback treats request code 9 as the reply to this bind request.
	 */
	private void askBindAccount(int loginType, String token, String identify, String name) {
		UserSession.submitCertification(this, this, loginType, token, identify, name);
	}

	@Override
	public void OnGetStWithPasswd(String uin, long subAppid, int ret, long expiretime, String encryuin, WUserSigInfo userSig, int errorcode, ErrMsg errMsg) {
		super.OnGetStWithPasswd(uin, subAppid, ret, expiretime, encryuin, userSig, errorcode, errMsg);
		handleQQLoginResult(errorcode, uin);
	}

	@Override
	public void OnGetStWithoutPasswd(String uin, long subAppid, long domainId, int ret, long expiretime, WUserSigInfo userSig, int errorcode, ErrMsg errMsg) {
		super.OnGetStWithoutPasswd(uin, subAppid, domainId, ret, expiretime, userSig, errorcode, errMsg);
		handleQQLoginResult(errorcode, uin);
	}

	/**
	 * 处理qq登录结果
	 */
	private void handleQQLoginResult(int errorCode, String uin) {
		// Success needs both the A2 and the ST ticket, and the uin sent is the one
		// GetBasicUserInfo writes into basicUserInfo. A nonzero errorCode closes the screen
		// without a message.
		if (errorCode == 0) {
			// 登录成功
			Ticket a2tiket = getTicket(uin);
			Ticket skey = getSTTicket(uin);
			
			WloginSimpleInfo basicUserInfo = new WloginSimpleInfo();
			mLoginHelper.GetBasicUserInfo(uin, basicUserInfo);
			if (a2tiket != null && skey != null) {
				progressDialog.show();
				// Login type BIND_TYPE_QQ. The uin is sent as both token and name, and the hex of the A2
				// ticket is sent as identify.
				askBindAccount(BIND_TYPE_QQ, String.valueOf(basicUserInfo._uin), DialogUtils.toHex(a2tiket.aVf), String.valueOf(basicUserInfo._uin));
			} else {
				/* 数据不完整，不提供登录 */
				dismissProgressDialog();
				showToast(R.string.pre_login_activity_login_failed);
				finish();
			}
		} else {
			/* 登录失败 */
			dismissProgressDialog();
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any returned activity counts as a handled result, so onResume will not close the screen.
		isHandleResult = true;
		switch (requestCode) {
		case 1:
			// Request 1 is the quick-login screen; null data means no sign-in came back, so the
			// bind ends here.
			if (data == null) {
				util.LOGI("用户异常返回");
				finish();
				break;
			}
			WUserSigInfo userSigInfo = mLoginHelper.ResolveQloginIntent(data);
			if (null == userSigInfo) {
				// 异常情况下
				showDialog(this, "快速登录失败，请改用普通登录");
			} else {
				progressDialog.show();
				String u = userSigInfo.uin;
				mLoginHelper.GetStWithPasswd(u, DialogUtils.mAppid, // appid
						1, // subAppid
						mMainSigMap, "", userSigInfo);
			}
			break;
		case ACTIVITY_JUMP_FROM_BIND_TO_INPUT:
			// Passes BindQQActivity's result code on unchanged, together with the callback extra,
			// to whoever started this activity.
			Intent intent = new Intent();
			intent.putExtra("callback", callback);
			setResult(resultCode, intent);
			finish();
			break;
		default:
			dismissProgressDialog();
			break;
		}

	}

	@Override
	public void onGetWxToken(WxKey wxKey) {
		super.onGetWxToken(wxKey);
		mWxKey = wxKey;
		if (mWxKey != null) {
			progressDialog.show();
			wxLoginHelper.fetchUserInfo(this, mWxKey);
		}
	}

	@Override
	public void onWXloginFinish(int type, int ret) {
		switch (type) {
		// Only type 3 is handled. On success the nickname is read from JSON stored in
		// WeixinLoginPrefs, and the open id goes as token and the access token as identify. Bad
		// JSON is only logged, so no bind request is sent.
		case 3:
			if (ret == 0) {	//成功获取了用户信息
				String userInfo = WeixinLoginPrefs.getUserInfo(BindActivity.this);
				try {
					JSONObject jsonObject = new JSONObject(userInfo);
					askBindAccount(BIND_TYPE_WECHAT, mWxKey.getOpenId(), mWxKey.getAccessToken(), jsonObject.optString("nickname"));
				} catch (JSONException e) {
					Logger.e(e);
				}
			} else {
				dismissProgressDialog();
				showToast(R.string.common_bind_activity_wx_login_failed, true);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onAsyncCallback(int requestCode, AsyncResult result) {
		// For request 9 the toast text follows errorCode, and the caller receives
		// ACTIVITY_RESULT_SUCCESS with the callback extra. Other codes set ACTIVITY_RESULT_FAILED,
		// let the parent handle them, then close.
		if (requestCode == 9) {
			showToast(result.errorCode == 0 ? "绑定成功" : "绑定失败");
			Intent intent = new Intent();
			intent.putExtra("callback", callback);
			setResult(ACTIVITY_RESULT_SUCCESS, intent);
			finish();
		} else {
			setResult(ACTIVITY_RESULT_FAILED);
			super.onAsyncCallback(requestCode, result);
			finish();
		}
	}

	/**
	 * Static nested receiver that holds the activity explicitly and writes its isHandleResult
	 * flag.
	 */
	public static class WxLoginBroadcastReceiver extends BroadcastReceiver {

		final BindActivity activity;

		public WxLoginBroadcastReceiver(BindActivity activity) {
			this.activity =  activity;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			activity.isHandleResult = true;
			int errorCode = intent.getIntExtra("errCode", 0);	//若用户未安装微信客户端错误码为2
			if(errorCode == 2) {
				activity.dismissProgressDialog();
				activity.showToast(R.string.common_bind_activity_wx_download, true);
				activity.finish();
				return;
			}
			String code = intent.getStringExtra("code");	//微信的auth_code
			// With an auth code the activity passes it to UserSession.checkVerifyCode; without one
			// the login counts as failed and the screen closes.
			if (!TextUtils.isEmpty(code)) {
				activity.progressDialog.show();
				UserSession.checkVerifyCode(activity, activity, code, 0);
			} else {
				activity.dismissProgressDialog();
				activity.showToast(R.string.common_bind_activity_wx_login_failed, true);
				activity.finish();
			}
		}

	}
}
