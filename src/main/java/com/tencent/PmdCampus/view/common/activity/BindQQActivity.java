/*
 * Lets the user type a QQ account and password, signs in through mLoginHelper, and binds the
 * resulting account to the current user. A click on the login button validates the fields and
 * starts the sign-in; OnGetStWithPasswd or OnGetStWithoutPasswd then checks the tickets and calls
 * askBindAccount. A successful bind sets ACTIVITY_RESULT_SUCCESS and closes, backing out sets
 * ACTIVITY_RESULT_CANCEL, and BindActivity passes either code on to its own caller.
 */
package com.tencent.PmdCampus.view.common.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.common.config.AppConfig;
import com.tencent.PmdCampus.common.utils.DialogUtils;
import com.tencent.PmdCampus.module.user.UserSession;
import com.tencent.PmdCampus.view.AsyncActivity;
import com.tencent.igame.widget.IgameEditText;
import com.tencent.igame.widget.resizelayout.ResizeLineLayout;
import com.tencent.igame.widget.resizelayout.ResizeLineLayout.OnSizeChangedListener;
import com.tencent.uaf.async.AsyncResult;

import oicq.wlogin_sdk.request.Ticket;
import oicq.wlogin_sdk.request.WUserSigInfo;
import oicq.wlogin_sdk.sharemem.WloginSimpleInfo;
import oicq.wlogin_sdk.tools.ErrMsg;
import oicq.wlogin_sdk.tools.util;

public class BindQQActivity extends AsyncActivity {

	/**
	 * Set in onCreate to the most recently created instance.
	 */
	public static BindQQActivity _instance = null;
	IgameEditText mEtAccount;
	IgameEditText mEtPassword;
	ImageView mIvIcon;
	private LinearLayout mBtnLogin;
	private ResizeLineLayout mRlContent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setSubContentView(R.layout.igame_pre_inputqq_login_activity);
		_instance = this;
		util.LOG_LEVEL = 1;
		util.LOGCAT_OUT = AppConfig.isDebuggable();
		// 获取helper引用
		mLoginHelper = new DialogUtils(this.getApplicationContext());
		mLoginHelper.SetListener(mListener);
		mLoginHelper.SetImgType(4);

		setupView();
		initData();

	}
	
	@Override
	protected void onResume() {
		
		super.onResume();
		mLoginHelper.SetListener(mListener);
	}

	@Override
	protected void setupView() {
		super.setupView();
		setTitle("绑定QQ");
		mRlContent = (ResizeLineLayout) findViewById(R.id.pre_login_activity_rl_content);
		mEtAccount = (IgameEditText) findViewById(R.id.pre_login_activity_et_account);
		mEtPassword = (IgameEditText) findViewById(R.id.pre_login_activity_et_pwd);
		mBtnLogin = (LinearLayout) findViewById(R.id.pre_login_activity_btn_login);
		mIvIcon = (ImageView)findViewById(R.id.pre_login_activity_iv_icon);
	}
	

	@Override
	protected void onPressLeft() {
		super.onPressLeft();
		// Marks the result cancelled, so BindActivity forwards ACTIVITY_RESULT_CANCEL to its
		// caller.
		setResult(ACTIVITY_RESULT_CANCEL);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// The back key also reports cancel before the parent's normal key handling runs.
			setResult(ACTIVITY_RESULT_CANCEL);
			break;
		default:
			
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void initData() {
		super.initData();
		util.LOG_LEVEL = 1;
		mBtnLogin.setOnClickListener(onClick);
		mRlContent.setOnSizeChangedListener(new OnSizeChangedListener() {

            @Override
            public void onSizeChanged(int w, int h, int oldw, int oldh) {
                // The icon hides only when the layout shrinks to a nonzero height: 800 to 500
                // hides it, and 500 to 800 shows it again. On first layout oldh is 0, so the icon
                // stays visible.
                if (h < oldh && h != 0) {
                    mIvIcon.setVisibility(View.GONE);
                    mIvIcon.postInvalidate();
                } else {
                    mIvIcon.setVisibility(View.VISIBLE);
                }
            }
        });
	}

	private View.OnClickListener onClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int Id = v.getId();
			int ret = 0;
			String userName;
			String passWord;
			switch (Id) {
			case R.id.pre_login_activity_btn_login:
				userName = mEtAccount.getText().toString();
				passWord = mEtPassword.getText().toString();

				if (TextUtils.isEmpty(userName)) {
					showToast(R.string.pre_login_activity_tips_username_empty);
					return;
				}

				if (TextUtils.isEmpty(passWord)) {
					showToast(R.string.pre_login_activity_tips_password_empty);
					return;
				}

				// 密码最多取前16位
				if (passWord.length() > 16) {
					// Example: a 20-character password is sent as its first 16 characters.
					String part = null;
					part = passWord;
					passWord = part.substring(0, 16);
				}
				progressDialog.show();
				WUserSigInfo userSigInfo = new WUserSigInfo();
				// When the helper says a password is needed, the typed password is used. Otherwise
				// the password-free call runs, with DialogUtils.mAppid passed both as the app id
				// and as the next argument.
				if (mLoginHelper.IsNeedLoginWithPasswd(userName.toString(), DialogUtils.mAppid)) {
					ret = mLoginHelper.GetStWithPasswd(userName, DialogUtils.mAppid, 1, BindActivity.mMainSigMap, passWord, userSigInfo);
				} else {
					ret = mLoginHelper.GetStWithoutPasswd(userName, DialogUtils.mAppid, DialogUtils.mAppid, 1, BindActivity.mMainSigMap, userSigInfo);
				}
				// Records QQ as the login type in LoginActivity's static field.
				LoginActivity.loginType = 1;
				// Any return other than -1001 is treated as bad input, so the progress dialog
				// closes and an error dialog is shown; only -1001 keeps the progress dialog up.
				if (ret != -1001) {
					progressDialog.dismiss();
					showDialog(BindQQActivity.this, "输入参数有误，请检查。。"); /* 输入参数有误 */
				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Login type 1 matches BindActivity.BIND_TYPE_QQ. The uin goes as both token and name, and the
	 * hex A2 ticket as identify.
	 */
	private void askBindAccount(String token, String identify, String name) {
		UserSession.submitCertification(this, this, 1, token, identify, name);
	}

	@Override
	public void OnGetStWithPasswd(String uin, long subAppid, int ret, long expiretime, String encryuin, WUserSigInfo userSig, int errorcode, ErrMsg errMsg) {
		super.OnGetStWithPasswd(uin, subAppid, ret, expiretime, encryuin, userSig, errorcode, errMsg);
		// Success needs both the A2 and the ST ticket, and the uin submitted comes from
		// basicUserInfo. On any failure the dialog closes and the form stays open for another try.
		if (errorcode == 0) {
			// 登录成功
			// 1.获取basic a2tiket
			Ticket a2tiket = getTicket(uin);
			Ticket skey = getSTTicket(uin);

			WloginSimpleInfo basicUserInfo = new WloginSimpleInfo();
			mLoginHelper.GetBasicUserInfo(uin, basicUserInfo);
			if (a2tiket != null && skey != null) {
				askBindAccount(String.valueOf(basicUserInfo._uin), DialogUtils.toHex(a2tiket.aVf), String.valueOf(basicUserInfo._uin));
			} else {
				/* 数据不完整，不提供登录 */
				progressDialog.dismiss();
				showToast(R.string.pre_login_activity_login_failed);
			}
		} else {
			/* 登录失败 */
			progressDialog.dismiss();
		}
	}

	@Override
	public void OnGetStWithoutPasswd(String uin, long subAppid, long domainId, int ret, long expiretime, WUserSigInfo userSig, int errorcode, ErrMsg errMsg) {
		super.OnGetStWithoutPasswd(uin, subAppid, domainId, ret, expiretime, userSig, errorcode, errMsg);
		// Same ticket check and bind request as after a password sign-in.
		if (errorcode == 0) {
			// 1.获取basic a2tiket
			Ticket a2tiket = getTicket(uin);
			Ticket skey = getSTTicket(uin);
			WloginSimpleInfo basicUserInfo = new WloginSimpleInfo();
			mLoginHelper.GetBasicUserInfo(uin, basicUserInfo);
			if (a2tiket != null && skey != null) {
				askBindAccount(String.valueOf(basicUserInfo._uin), DialogUtils.toHex(a2tiket.aVf), String.valueOf(basicUserInfo._uin));
			} else {
				/* 数据不完整，不提供登录 */
				progressDialog.dismiss();
				showToast(R.string.pre_login_activity_login_failed);
			}
		} else {
			/* 登录失败 */
			progressDialog.dismiss();
		}
	}

	@Override
	public void onAsyncCallback(int requestCode, AsyncResult result) {
		// The dialog closes for every reply. Request 9 with errorCode 0 reports success and
		// finishes, while a failed bind goes to the parent's handling and the form stays open.
		dismissProgressDialog();
		if (requestCode == 9) {
			if (result.errorCode == 0) {
				showToast("绑定成功");
				setResult(ACTIVITY_RESULT_SUCCESS);
				finish();
			} else {
				super.onAsyncCallback(requestCode, result);
			}
		}
	}

}
