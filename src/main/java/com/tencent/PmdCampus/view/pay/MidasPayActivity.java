/*
 * Runs a Midas top-up for the amount in the PAY_VALUE extra and reports the outcome to the caller
 * through setResult, then finishes. A type 2 session pays through launchWechatPay, either at once
 * or after refreshUserInfo once onLoginSuccess reports code 0. A type 1 session calls
 * RefreshQQPayToken, and the two wlogin ticket callbacks then run loginAndPay, which pays through
 * launchQqPay with the openid and token stored in UserInfoPrefs. MidasPayCallBack maps the
 * response to a success, cancel or failure result, and onDestroy closes the Midas API.
 */
package com.tencent.PmdCampus.view.pay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.module.base.location.AppPrefs;
import com.tencent.PmdCampus.module.user.UserSession;
import com.tencent.PmdCampus.module.user.event.UserDetail;
import com.tencent.PmdCampus.module.user.prefs.UserInfoPrefs;
import com.tencent.PmdCampus.view.AsyncActivity;
import com.tencent.igame.tools.log.Logger;
import com.tencent.midas.api.APMidasPayAPI;
import com.tencent.midas.api.APMidasResponse;
import com.tencent.midas.api.IAPMidasPayCallBack;
import com.tencent.midas.api.request.APMidasGameRequest;
import com.tencent.midas.comm.APLog;
import com.tencent.uaf.async.AsyncResult;

import de.keyboardsurfer.android.widget.crouton.Style;

import oicq.wlogin_sdk.request.WUserSigInfo;
import oicq.wlogin_sdk.tools.ErrMsg;

public class MidasPayActivity extends AsyncActivity implements
		IAPMidasPayCallBack {

	/**
	 * The amount under this key must be a decimal integer string, because MidasPayCallBack parses
	 * it with Integer.valueOf, which throws NumberFormatException on anything else.
	 */
	public static final String PAY_VALUE = "payVaue";

	public static final int REQUEST_PAY_CODE = 168;

	private String payValue = "";

	private long lastPauseTime = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// getExtras() is dereferenced directly, so the activity must be started with an extras
		// bundle. An empty or missing amount shows an alert and finishes before any payment call
		// is made.
		payValue = getIntent().getExtras().getString(PAY_VALUE);
		if (TextUtils.isEmpty(payValue)) {
			showSuperToast("支付错误", Style.ALERT);
			finish();
			return;
		}

		// 2：微信账号，1：QQ账号
		if (UserSession.getInstance(this).getType() == 2) {
			long lastRefreshTokenTimeStamp = AppPrefs
					.getLastRefreshTokenSuccessTimestamp(this);
			// With the last successful refresh at time T, the window ends at T + 600000 ms. Inside
			// that window the code refreshes user info and pays later from onLoginSuccess. After
			// it, the stored access token is used at once. A session type other than 1 or 2 starts
			// no payment and leaves the screen open.
			if (lastRefreshTokenTimeStamp + 10 * 60 * 1000 > System
					.currentTimeMillis()) {
				UserSession.getInstance(this);
				UserSession.refreshUserInfo(this, this);
			} else {
				launchWechatPay(UserSession.getInstance(this).getUid(),
						UserSession.getInstance(this).getWxKey().getAccessToken(), payValue);
			}

		} else if (UserSession.getInstance(this).getType() == 1) {
			RefreshQQPayToken();
		}

	}

	private void launchQqPay(String openId, String openKey, String payValue) {
		APMidasPayAPI.init(this);
		APMidasPayAPI.setEnv(getResources().getString(R.string.pay_envirment));
		APMidasPayAPI.setLogEnable(false);

		APMidasGameRequest request = new APMidasGameRequest();
		request.offerId = "YOUR_MIDAS_OFFER_ID";
		request.openId = openId;
		request.openKey = openKey;
		request.sessionId = "openid";
		request.sessionType = "kp_actoken";
		request.zoneId = "1";
		request.pf = "desktop_m_wx-2001-android-2011-0001";
		request.pfKey = "pfKey";
		request.acctType = "common";
		// saveValue carries payValue unchanged, and MidasPayCallBack later checks realSaveNum
		// against it.
		request.saveValue = payValue;
		request.isCanChange = false;
		request.setShowNum(false);
		request.setUnit("");
		request.resId = R.drawable.yuanbao;

		// Passing this as the callback routes the outcome to MidasPayCallBack or
		// MidasPayNeedLogin.
		APMidasPayAPI.launchPay(this, request, this);

	}

	private void launchWechatPay(String openId, String openKey, String payValue) {
		APMidasPayAPI.init(this);
		APMidasPayAPI.setEnv(getResources().getString(R.string.pay_envirment));
		APMidasPayAPI.setLogEnable(false);

		// This request differs from the one in launchQqPay only in sessionId and sessionType.
		APMidasGameRequest request = new APMidasGameRequest();
		request.offerId = "YOUR_MIDAS_OFFER_ID";
		request.openId = openId;
		request.openKey = openKey;
		request.sessionId = "hy_gameid";
		request.sessionType = "wc_actoken";
		request.zoneId = "1";
		request.pf = "desktop_m_wx-2001-android-2011-0001";
		request.pfKey = "pfKey";
		request.acctType = "common";
		request.saveValue = payValue;
		request.isCanChange = false;
		request.setShowNum(false);
		request.setUnit("");
		request.resId = R.drawable.yuanbao;

		APMidasPayAPI.launchPay(this, request, this);

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		APLog.i("游戏页面onNewIntent",
				"游戏页面onNewIntent,已执行WGPlatform.handleCallback(intent);");
	}

	@Override
	public void MidasPayNeedLogin() {
		APLog.i("MidasPayCallBack", "NeedLogin");
	}

	@Override
	public void MidasPayCallBack(APMidasResponse response) {
		APLog.i("MidasPayCallBack", "resultCode:" + response.resultCode);
		APLog.i("MidasPayCallBack", "resultMsg:" + response.resultMsg);
		APLog.i("MidasPayCallBack", "realSaveNum:" + response.realSaveNum);
		APLog.i("MidasPayCallBack", "payChannel:" + response.payChannel);
		APLog.i("MidasPayCallBack", "payState:" + response.payState);
		APLog.i("MidasPayCallBack", "provideState:" + response.provideState);
		// Success needs both the success code and a saved amount equal to the requested one.
		// Requesting "10" and getting realSaveNum 10 gives ACTIVITY_RESULT_SUCCESS. A success code
		// with realSaveNum 5 falls to the failure branch, which returns resultCode, payState and
		// provideState in the result intent.
		if (response.resultCode == PayConstants.PAYRESULT_SUCC
				&& response.realSaveNum == Integer.valueOf(payValue)) {
			setResult(ACTIVITY_RESULT_SUCCESS);
		} else if (response.resultCode == PayConstants.PAYRESULT_CANCEL) {
			setResult(ACTIVITY_RESULT_CANCEL);
		} else {
			Intent intent = new Intent();
			intent.putExtra("resultCode", response.resultCode);
			intent.putExtra("payState", response.payState);
			intent.putExtra("provideState", response.provideState);
			setResult(ACTIVITY_RESULT_FAILED, intent);
		}
		// Every response ends this screen, whichever result was set.
		finish();
	}

	@Override
	protected void onPause() {
		super.onPause();
		lastPauseTime = System.currentTimeMillis() / 1000;
	}

	@Override
	protected void onResume() {
		super.onResume();
		Logger.d("MsdkStart", "do not start auto login");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		APMidasPayAPI.closeAll();
	}

	@Override
	public void onAsyncCallback(int requestId, AsyncResult result) {
		super.onAsyncCallback(requestId, result);
	}

	@Override
	public void onLoginSuccess(UserDetail user) {
		super.onLoginSuccess(user);
		// A non-zero result code starts no payment and leaves the activity open.
		if (user.getResultCode() == 0) {
			launchWechatPay(UserSession.getInstance(this).getUid(),
					UserSession.getInstance(this).getWxKey().getAccessToken(),
					payValue);
		}

	}

	@Override
	public void OnGetStWithoutPasswd(String uin, long sdkAppId,
			long appIdAt3rd, int mainSigMap, long subSigMap,
			WUserSigInfo userSigInfo, int ret, ErrMsg errMsg) {
		super.OnGetStWithoutPasswd(uin, sdkAppId, appIdAt3rd, mainSigMap,
				subSigMap, userSigInfo, ret, errMsg);
		loginAndPay();
	}

	@Override
	public void OnGetStWithPasswd(String uin, long dwSdkAppid,
			int dwAppidAt3rd, long dwCurAppidAt3rd, String vPrintImg,
			WUserSigInfo userSigIn, int ret, ErrMsg errMsg) {
		super.OnGetStWithPasswd(uin, dwSdkAppid, dwAppidAt3rd, dwCurAppidAt3rd,
				vPrintImg, userSigIn, ret, errMsg);
		loginAndPay();
	}

	private void loginAndPay() {
		String openId = UserInfoPrefs.getUserQQpayOpenid(this);
		String accToken = UserInfoPrefs.getUserQQpayToken(this);
		// When either value is missing, the method shows an alert and returns without launching a
		// payment or finishing, so no result is set here.
		if (TextUtils.isEmpty(openId) || TextUtils.isEmpty(accToken)) {
			showSuperToast("登录太有异常，请重新登录", Style.ALERT);
			return;
		}
		launchQqPay(openId, accToken, payValue);

	}

}
