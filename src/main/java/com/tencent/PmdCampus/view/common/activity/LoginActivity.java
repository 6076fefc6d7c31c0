/*
 * Runs the login screen, which offers QQ and WeChat sign-in plus test and anonymous entries, and
 * passes the tickets or codes it gets to UserSession. onCreate reads an optional deep link, whose
 * path holds a check flag and then a URL to open after login. If the user is already logged in it
 * goes straight to IndexActivity. Otherwise it builds the helper, the views and a local broadcast
 * receiver, and initData may start a login at once. QQ results arrive through onActivityResult and
 * the OnGetSt callbacks, and WeChat codes through WxLoginBroadcastReceiver. Server replies reach
 * onAsyncCallback and onLoginSuccess, which finish the login or open RegisterActivity.
 */
package com.tencent.PmdCampus.view.common.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.common.config.AppConfig;
import com.tencent.PmdCampus.common.utils.DialogUtils;
import com.tencent.PmdCampus.common.utils.StatUtils;
import com.tencent.PmdCampus.module.message.MessageHelper;
import com.tencent.PmdCampus.module.user.UserSession;
import com.tencent.PmdCampus.module.user.event.UserDetail;
import com.tencent.PmdCampus.module.user.prefs.WeixinLoginPrefs;
import com.tencent.PmdCampus.view.AsyncActivity;
import com.tencent.PmdCampus.view.IndexActivity;
import com.tencent.PmdCampus.wxapi.WXEntryActivity;
import com.tencent.PmdCampus.wxapi.WxUserInfoRequester;
import com.tencent.PmdCampus.wxapi.WxLoginFinishListener;
import com.tencent.igame.base.module.storage.pref.BasePref;
import com.tencent.igame.tools.log.Logger;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.uaf.async.AsyncResult;

import java.util.List;

import oicq.wlogin_sdk.request.Ticket;
import oicq.wlogin_sdk.request.WUserSigInfo;
import oicq.wlogin_sdk.sharemem.WloginSimpleInfo;
import oicq.wlogin_sdk.tools.ErrMsg;
import oicq.wlogin_sdk.tools.util;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AsyncActivity implements WxLoginFinishListener {
	private static final String TAG = "LoginActivity";

	public static String COMINGFROMUSERFRAGMENT = "comingfromuserfragment";
	public static String LOING_TYPE = "loginType";
	// 启动应用的标志符
	public static String LANUCHIN = "LANUCHIN";

	/**
	 * Main signature map passed to GetStWithPasswd after a QQ quick-login result.
	 */
	public static int mMainSigMap = 8425696;

	public static String WX_LOGIN_MSG = "WX_LOGIN_MSG";

	private static final String mChannel = "dev";

	/**
	 * Static, so it is shared by every instance. It is set to 1 when the QQ quick login starts and
	 * 2 when WeChat starts, and onAsyncCallback reads it to pick the registration path.
	 */
	public static int loginType = 1;

	private RelativeLayout anonymous;
	private RelativeLayout ceshilogin;
	private RelativeLayout mRlFastLogin;
	private RelativeLayout mRlWxLogin;
	private ImageView close;
	private LinearLayout mLlTestLogin;

	private String userAccount;
	private int wantLoginType;
	private boolean isFirstComing = false;

	private WxLoginBroadcastReceiver wxLoginBroadcastReceiver;
	WxUserInfoRequester wxLoginHelper = null;

	private boolean comingFromUserFragment = false;
	/**
	 * Set whenever a QQ or WeChat login starts. Together with comingFromUserFragment and
	 * canAutoClose it lets onResume close the page.
	 */
	private boolean areadyClickLogin = false;
	/**
	 * Set when the user comes back from QQ or WeChat without finishing: null result data, or a
	 * WeChat errCode of -2.
	 */
	boolean canAutoClose = false;

    boolean isLoading = false; //防止被返回出现dismissProgressDialog的情况

	/**
	 * Cleared only by a deep link whose first path segment parses to a number other than 1.
	 */
	private boolean needCheckLoginStatus = true;
	// 最近一次创建的登录页
	private static LoginActivity _instance;

    /**
     * Null until an instance takes the not-logged-in branch of onCreate, and never reset here.
     */
    public static LoginActivity getInstance(){
        return _instance;
    }

	// 登录成功后要打开的网页地址
	private String jumpingUrl = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setSubContentView(R.layout.igame_pre_login_activity,
				getResources().getColor(R.color.campus_background_color));
		setNeedLogin(false);

		Intent intent = this.getIntent();
		Uri data = intent.getData();
		// Example: a path of /0/abc gives willCheck 0, so needCheckLoginStatus becomes false and
		// jumpingUrl becomes "abc". A non-numeric first segment keeps willCheck at 1, and fewer
		// than two segments leave both defaults.
		if (data != null) {
			List<String> param = data.getPathSegments();
			if (param.size() >= 2) {
				String needCheck = param.get(0);
				jumpingUrl = param.get(1);

				int willCheck = 1;
				try {
					willCheck = Integer.parseInt(needCheck);
				} catch (NumberFormatException e) {
				}
				if (willCheck == 1) {
					this.needCheckLoginStatus = true;
				} else {
					this.needCheckLoginStatus = false;
				}
			}
		}

		// This branch finishes at once and skips creating the helper and registering the receiver.
		if (needCheckLoginStatus && getUserManager().isLoggedIn()) {
			startActivity(new Intent(this, IndexActivity.class));
			finish();
		} else {
            // mChannel is the constant "dev", so this test is always true and the test-login row
            // is always hidden.
            if(!TextUtils.equals(mChannel, "channelMarketmyapp")){
                View testLoginView = this.findViewById(R.id.pre_login_activity_test_login);
                testLoginView.setVisibility(View.GONE);
            }

			boolean isLanuchIn = getIntent().getBooleanExtra(LANUCHIN, false);
			// The first-visit flag is used up here, once. isFirstComing later makes loginSuccess
			// open IndexActivity.
			if (BasePref.getIsFirstComingLoginActivity(LoginActivity.this)) {
				isFirstComing = true;
				BasePref.setIsFirstComingLoginActivity(LoginActivity.this,
						false);
			}
			_instance = this;
			// Logging settings for the wlogin SDK. Logcat output is on only in debuggable builds.
			util.LOG_LEVEL = 1;
			util.LOGCAT_OUT = AppConfig.isDebuggable();
			// The helper and its listener must exist before initData, which may call loginWithQQ
			// straight away.
			mLoginHelper = new DialogUtils(getApplicationContext());
			mLoginHelper.SetListener(mListener);
			mLoginHelper.SetImgType(4);
			int msigret = mLoginHelper.SetNeedForPayToken("desktop_m_wx",
					"1022", null);
			util.LOGI("SetNeedForPayToken ret " + msigret);
			wxLoginBroadcastReceiver = new WxLoginBroadcastReceiver(this);
			wxLoginHelper = new WxUserInfoRequester(this);
			getToolBar().setVisibility(View.GONE);
			setupView();
			initData();
			// Registered only after initData; onDestroy unregisters it.
			LocalBroadcastManager.getInstance(this).registerReceiver(
					wxLoginBroadcastReceiver,
					new IntentFilter(WX_LOGIN_MSG));
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
        // isLoading is set just before a login request goes out, so the resume that follows keeps
        // the progress dialog up. Clearing it means only that one resume is skipped.
        if(!isLoading){
            dismissProgressDialog();
        }else{
            isLoading = false;
        }
		// A login completed elsewhere while this page was hidden closes it on return.
		if (this.needCheckLoginStatus
				&& UserSession.getInstance(this).isLoggedIn()) {
			finish();
		}
		mLoginHelper.SetListener(mListener);
		// Auto-closes only when the page was opened from the user fragment, a login was started,
		// and the user backed out of it.
		if (comingFromUserFragment && areadyClickLogin && canAutoClose) {
			//如果是用户自己推出来的，做处理
			this.finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		LocalBroadcastManager.getInstance(this).unregisterReceiver(
				wxLoginBroadcastReceiver);
	}

	@Override
	protected void setupView() {
		super.setupView();
		mRlFastLogin = (RelativeLayout) findViewById(R.id.pre_login_activity_rl_qq);
		mRlWxLogin = (RelativeLayout) findViewById(R.id.pre_login_activity_rl_wechat);
		ceshilogin = (RelativeLayout) findViewById(R.id.pre_login_activity_rl_ceshi);
		anonymous = (RelativeLayout) findViewById(R.id.pre_login_activity_rl_anonymous);
		close = (ImageView) findViewById(R.id.campus_login_close);
		mLlTestLogin = (LinearLayout) findViewById(R.id.pre_login_activity_test_login);

		mRlFastLogin.setOnClickListener(onClick);
		mRlWxLogin.setOnClickListener(onClick);
		ceshilogin.setOnClickListener(onClick);
		anonymous.setOnClickListener(onClick);
		close.setOnClickListener(onClick);
		checkCanWxlogin();
	}

	/**
	 * Hides the WeChat option when no API object is returned, or when the installed WeChat reports
	 * a supported API value at or below the threshold.
	 */
	private void checkCanWxlogin() {
		WXEntryActivity.removeWechatChannel();
		IWXAPI api = WXAPIFactory.createWXAPI(this,
				"YOUR_WECHAT_APP_ID", false);
		if (api == null) {
			mRlWxLogin.setVisibility(View.GONE);
		} else {
			int supportWx = api.getWXAppSupportAPI();
			if (supportWx <= 0x21020001) {
				mRlWxLogin.setVisibility(View.GONE);
			}
		}
	}

	@Override
	protected void initData() {
		super.initData();
		// 标志位相关
		comingFromUserFragment = getIntent().getBooleanExtra(
				COMINGFROMUSERFRAGMENT, false);
		// 1 starts QQ at once and 2 starts WeChat. Any other value, including the default 0, waits
		// for a tap.
		wantLoginType = getIntent().getIntExtra(LOING_TYPE, 0);
		if (wantLoginType == 1) { // qq
			loginWithQQ();
		} else if (wantLoginType == 2) {
			loginWithWechat();
		}
	}

	/**
	 * If PrepareQloginIntent returns null, this falls back to QQLoginActivity without a dialog and
	 * leaves loginType unchanged. Otherwise the result returns to onActivityResult with request
	 * code 1. versionName stays empty if the lookup fails.
	 */
	final void loginWithQQ() {
		areadyClickLogin = true;
		String PackageName = "";
		try {
			PackageName = getPackageManager().getPackageInfo(getPackageName(),
					0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			Logger.e(e);
		}
		Intent intent = mLoginHelper.PrepareQloginIntent(DialogUtils.mAppid, 1,
				PackageName);
		boolean canLanuchQQLogin = intent != null;
		if (!canLanuchQQLogin) {
			Intent cePassIntent = new Intent(LoginActivity.this,
					QQLoginActivity.class);
			startActivity(cePassIntent);
		} else {
			if (progressDialog != null && !progressDialog.isShowing()) {
				progressDialog.show();
			}
			startActivityForResult(intent, 1);
			loginType = 1;
		}
	}

	/**
	 * The outcome comes back as a WX_LOGIN_MSG local broadcast, which WxLoginBroadcastReceiver
	 * handles.
	 */
	final void loginWithWechat() {
		areadyClickLogin = true;
		if (progressDialog != null && !progressDialog.isShowing()) {
			progressDialog.show();
		}
		loginType = 2;
		Intent intent = new Intent(LoginActivity.this, WXEntryActivity.class);
		intent.putExtra("type", 1);
		startActivity(intent);
	}

	/**
	 * ret 0 means success, and both tickets must be present before loginByTicket is called. A
	 * non-zero ret only dismisses the dialog and shows no message.
	 */
	private void handleQQLoginResult(int ret, String userKey) {
		if (ret == 0) {
			// 登录成功
			Ticket appToken = getTicket(userKey);
			Ticket scToken = getSTTicket(userKey);
			WloginSimpleInfo info = new WloginSimpleInfo();
			mLoginHelper.GetBasicUserInfo(userKey, info);
			if (appToken != null && scToken != null) {
				// Kept so that loginSuccess and onAsyncCallback can look up the same user's basic
				// info again.
				userAccount = String.valueOf(info._uin);
				UserSession.loginByTicket(this, this, userAccount,
						DialogUtils.toHex(appToken.aVf), scToken);
			} else {
				dismissProgressDialog();
				showToast(R.string.pre_login_activity_login_failed);
			}
		} else {
			dismissProgressDialog();
		}
	}

	/**
	 * Both SDK callbacks pass uin as the user key to handleQQLoginResult.
	 */
	@Override
	public void OnGetStWithPasswd(String uin, long dwSrcAppid, int subSrcAppId,
			long dwDstAppid, String userPasswd, WUserSigInfo userSigInfo,
			int ret, ErrMsg errMsg) {
		super.OnGetStWithPasswd(uin, dwSrcAppid, subSrcAppId, dwDstAppid,
				userPasswd, userSigInfo, ret, errMsg);
		handleQQLoginResult(ret, uin);
	}

	@Override
	public void OnGetStWithoutPasswd(String uin, long dwSrcAppid,
			long dwDstAppid, int dwMainSigMap, long dwSubDstAppid,
			WUserSigInfo userSigInfo, int ret, ErrMsg errMsg) {
		super.OnGetStWithoutPasswd(uin, dwSrcAppid, dwDstAppid, dwMainSigMap,
				dwSubDstAppid, userSigInfo, ret, errMsg);
		handleQQLoginResult(ret, uin);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Request code 1 is the QQ quick login started in loginWithQQ. Null data means the user
		// left, so canAutoClose lets onResume close the page.
		case 1: {
			if (data == null) {
				canAutoClose = true;
				util.LOGI("用户异常返回");
				return;
			}
			WUserSigInfo info = mLoginHelper.ResolveQloginIntent(data);
			if (info == null) {
				showToast("快速登录失败，请改用普通登录",true);
				return;
			}
            // Set before GetStWithPasswd so onResume keeps the dialog; the result comes back in
            // OnGetStWithPasswd.
            isLoading = true;
			mLoginHelper.GetStWithPasswd(info.uin, DialogUtils.mAppid, 1,
                    mMainSigMap, "", info);
		}
			break;
		// Extras carry ACCOUNT. A resultCode of 0 logs in with tickets, -1000 shows the
		// network-error toast, and any other code shows the ERRMSG message if one is present.
		case 2: {
			if(data == null){
				canAutoClose = true;
				return;
			}
			Bundle extras = data.getExtras();
			if (extras != null) {
				userAccount = extras.getString("ACCOUNT");
				if (resultCode == 0) {
                    isLoading = true;
					Ticket appTicket = getTicket(userAccount);
					Ticket scTicket = getSTTicket(userAccount);
					if (appTicket != null && scTicket != null) {
						UserSession.loginByTicket(this, this, userAccount,
								DialogUtils.toHex(appTicket.aVf), scTicket);
					} else {
						showToast(R.string.pre_login_activity_login_failed,true);
					}
				} else if (resultCode == -1000) {
					showToast(R.string.pre_login_activity_tips_net_error,true);
				} else {
					Parcelable msg = extras.getParcelable("ERRMSG");
					if (msg != null && msg instanceof ErrMsg) {
						showToast(((ErrMsg) msg).getMessage(),true);
					}
				}
			}
		}
			break;
		// Any other request code only dismisses the dialog.
		default:
			dismissProgressDialog();
		}
	}

	/**
	 * Schedules the heartbeat and records the account before navigating. When this is not the task
	 * root, finishing returns to the screen below. At the root it opens IndexActivity first so the
	 * task is not left empty.
	 */
	private void loginSuccess() {
		MessageHelper.scheduleHeartBeat(this);
		WloginSimpleInfo info = new WloginSimpleInfo();
		mLoginHelper.GetBasicUserInfo(userAccount, info);
		UserSession.recordAccount(LoginActivity.this,
				String.valueOf(info._uin));
		if (isFirstComing) {
			startActivity(new Intent(this, IndexActivity.class));
		}

		if (!TextUtils.isEmpty(jumpingUrl)) {
			WebActivity.lanuchWeb(LoginActivity.this, jumpingUrl, "");
		}

		if (!this.isTaskRoot()) {
			finish();
		} else {
			Intent intent = new Intent(this, IndexActivity.class);
			startActivity(intent);
			this.finish();
		}
	}

	/**
	 * These extra keys are what RegisterActivity receives.
	 */
	private void jumpToRegister(String nick, String uin, String faceUrl, int userSex) {
		dismissProgressDialog();
		Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
        intent.putExtra("nick_name", nick);
        intent.putExtra("main_name", uin);
        intent.putExtra("sex", userSex);
        intent.putExtra("face", faceUrl);
        startActivity(intent);
	}

	/**
	 * For acts 1, 3 and 4, code 3703 leads to registration: QQ builds the data from SDK basic
	 * info, and WeChat fetches user info with the stored key. Acts 1 and 3 with 3744 show the
	 * not-allowed toast. Any other result dismisses the dialog. For act 4 it also clears cached
	 * info and retries WeChat if the intent asked for it; other acts go to the base handler.
	 */
	@Override
	public void onAsyncCallback(int act, AsyncResult result) {
		if ((act == 1 || act == 3)
				&& result.errorCode == 3744) {
			dismissProgressDialog();
			showToast(R.string.words_not_allow_user);
		} else if ((act == 1
				|| act == 3 || act == 4)
				&& result.errorCode == 3703) {
			if (loginType == 1) {
				dismissProgressDialog();
				WloginSimpleInfo info = new WloginSimpleInfo();
				mLoginHelper.GetBasicUserInfo(userAccount, info);
				byte[] genderArr = info._gender;
				// Defaults to 1 when the SDK returns an empty gender array.
				byte gender = 1;
				if (genderArr.length >= 1) {
					gender = genderArr[0];
				}
				// 跳转到去注册的页面
				String nick = new String(info._nick);
				String mainName = String.valueOf(info._uin);
                jumpToRegister(nick, mainName, new String(info._img_url), gender);
			} else if (loginType == 2) {
                isLoading = true;
				wxLoginHelper.fetchUserInfo(this, UserSession.getInstance(LoginActivity.this).getWxKey());
			}
		} else {
			dismissProgressDialog();
            if(act == 4){
                UserSession.clearCachedInfo(this);
                if(wantLoginType == 2){
                    loginWithWechat();
                }
            }else {
                super.onAsyncCallback(act, result);
            }

		}
	}

	/**
	 * Only type 3 is handled. optString yields "" for a missing field, and optInt yields 0 for a
	 * missing sex, which replaces the initial 1. Malformed JSON is logged and no page opens.
	 */
	@Override
	public void onWXloginFinish(int type, int ret) {
		switch (type) {
		case 3:
			if (ret == 0) {
				String userinfo = WeixinLoginPrefs.getUserInfo(this);
				String nick = "";
				String mainName = "";
				String faceUrl = "";
				int sex = 1;
				try {
					JSONObject jsonObject = new JSONObject(userinfo);
					faceUrl = jsonObject.optString("headimgurl");
					nick = jsonObject.optString("nickname");
					sex = jsonObject.optInt("sex");
					mainName = jsonObject.optString("openid");
		            jumpToRegister(nick, mainName, faceUrl, sex);
				} catch (JSONException e) {
					Logger.e(e);
				}
			} else {
				dismissProgressDialog();
				showToast(R.string.pre_login_activity_wx_login_failed, true);
			}
			break;
		}
	}

	@Override
	public void onLoginSuccess(UserDetail userDetail) {
		super.onLoginSuccess(userDetail);
		if (userDetail.getResultCode() == 0) {
			showCampusToast("登录成功");
			loginSuccess();
		}
	}

	/**
	 * The test entry opens QQLoginActivity and keeps this page open. Anonymous enters
	 * IndexActivity and finishes. Close starts IndexActivity only when this is the task root, so
	 * the task is not left empty.
	 */
	private View.OnClickListener onClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.pre_login_activity_rl_wechat:
				loginWithWechat();
				StatUtils.trackEvent(LoginActivity.this,
						"campus_login_login");
				break;
			case R.id.pre_login_activity_rl_qq:
				loginWithQQ();
				StatUtils.trackEvent(LoginActivity.this,
						"campus_login_login");
				break;
			case R.id.pre_login_activity_rl_ceshi:
				Intent intent = new Intent(LoginActivity.this,
						QQLoginActivity.class);
				startActivity(intent);
				break;
			case R.id.pre_login_activity_rl_anonymous:
				startActivity(new Intent(LoginActivity.this,
						IndexActivity.class));
				finish();
				break;
			case R.id.campus_login_close:
				if (LoginActivity.this.isTaskRoot()) {
					startActivity(new Intent(LoginActivity.this,
							IndexActivity.class));
				}
				finish();
			}
		}
	};

	/**
	 * Holds a direct reference to the activity it was built with. errCode 2 shows the WeChat
	 * download toast. errCode -2 sets canAutoClose but still falls through to the code check. A
	 * non-empty code goes to requestVerifyCode with the activity as callback.
	 */
	public static class WxLoginBroadcastReceiver extends BroadcastReceiver {
		final LoginActivity loginActivity;
		public WxLoginBroadcastReceiver(final LoginActivity loginActivity){
			this.loginActivity = loginActivity;
		}
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getIntExtra("errCode", 0) == 2) {
				loginActivity.dismissProgressDialog();
				loginActivity.showToast(R.string.pre_login_activity_wx_download,true);
			} else {
				if (intent.getIntExtra("errCode", 0) == -2) {
					this.loginActivity.canAutoClose = true;
				}
				String code = intent.getStringExtra("code");
				if(TextUtils.isEmpty(code)){
					loginActivity.dismissProgressDialog();
					loginActivity.showToast(R.string.pre_login_activity_wx_login_failed,true);
				}else {
	                loginActivity.isLoading = true;
					UserSession.requestVerifyCode(loginActivity, loginActivity, code, 0);
				}
			}

		}
	}

}
