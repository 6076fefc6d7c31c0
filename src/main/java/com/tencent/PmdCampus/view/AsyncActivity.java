/*
 * Base activity for the asynchronous screens: it guards screens behind a login check, manages a
 * shared QQ login helper, and gives no-op defaults for the upgrade, message, order and user
 * callbacks so a subclass overrides only the ones it uses. onCreate builds the static login helper
 * and registers a local broadcast receiver, which onDestroy unregisters. onResume repeats the
 * registration check, redirects to LoginActivity when no session is logged in, and reattaches this
 * activity's login listener. The ticket methods read or fetch login signatures through that
 * helper, and the OnGetSt callbacks and onAsyncCallback turn failures into toasts or into
 * clearLoginInfo, which wipes the session and opens the login screen.
 */
package com.tencent.PmdCampus.view;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.johnpersano.supertoasts.SuperCardToast;
import com.github.johnpersano.supertoasts.SuperToast;
import com.tencent.PmdCampus.IGameApplication;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.common.config.AppConfig;
import com.tencent.PmdCampus.common.utils.DialogUtils;
import com.tencent.PmdCampus.common.utils.StatUtils;
import com.tencent.PmdCampus.module.base.event.ServerResponse;
import com.tencent.PmdCampus.module.message.listener.MessageListener;
import com.tencent.PmdCampus.module.message.result.MessageResult;
import com.tencent.PmdCampus.module.message.pref.MessagePrefs;
import com.tencent.PmdCampus.module.order.callback.OrderCallback;
import com.tencent.PmdCampus.module.order.dataobject.Coupon2;
import com.tencent.PmdCampus.module.order.dataobject.Order;
import com.tencent.PmdCampus.module.order.detail.OrderDetail;
import com.tencent.PmdCampus.module.update.callback.UpgradeListener;
import com.tencent.PmdCampus.module.update.model.UpgradeInfo;
import com.tencent.PmdCampus.module.user.UserSession;
import com.tencent.PmdCampus.module.user.dataobject.Follower2;
import com.tencent.PmdCampus.module.user.dataobject.User;
import com.tencent.PmdCampus.module.user.dataobject.WxKey;
import com.tencent.PmdCampus.module.user.event.BalanceInfo;
import com.tencent.PmdCampus.module.user.event.UserDetail;
import com.tencent.PmdCampus.module.user.listener.UserListener;
import com.tencent.PmdCampus.module.user.prefs.UserInfoPrefs;
import com.tencent.PmdCampus.view.common.activity.CodePageActivity;
import com.tencent.PmdCampus.view.common.activity.CollegeSelectActivity;
import com.tencent.PmdCampus.view.IndexActivity;
import com.tencent.PmdCampus.view.common.activity.LoginActivity;
import com.tencent.PmdCampus.view.common.activity.QQLoginActivity;
import com.tencent.PmdCampus.view.common.activity.RegisterActivity;
import com.tencent.PmdCampus.view.common.activity.SchoolSelectActivity;
import com.tencent.PmdCampus.view.common.activity.WebActivity;
import com.tencent.PmdCampus.view.common.widget.ProgressDialog;
import com.tencent.PmdCampus.view.image.activity.ImgPickActivity;
import com.tencent.igame.tools.log.Logger;
import com.tencent.igame.widget.imagefetcher.ImageFetcher;
import com.tencent.uaf.async.AsyncResult;
import com.tencent.uaf.result.CheckIdResult;

import java.util.List;

import oicq.wlogin_sdk.request.Ticket;
import oicq.wlogin_sdk.request.WUserSigInfo;
import oicq.wlogin_sdk.request.WtloginHelper;
import oicq.wlogin_sdk.tools.ErrMsg;
import oicq.wlogin_sdk.tools.util;

/**
 * 所有异步调用的Activity基类
 */
public class AsyncActivity extends IGameBaseActivity implements UpgradeListener,
				MessageListener, OrderCallback, UserListener
{

	/**
	 * Jump codes 1 to 24, each value distinct, so a result handler can tell which jump came back;
	 * value 1 is also the request code clearLoginInfo passes when it starts LoginActivity.
	 */
	public static final int ACTIVITY_JUMP_TAB_TO_CHAT = 2;

	public static final int ACTIVITY_JUMP_MEMBER_TO_CHAT = 7;

	/**
	 * 跳转到登陆
	 */
	public static final int ACTIVITY_JUMP_TO_LOGIN = 1;

	/**
	 * 查看好基友
	 */
	public static final int ACTIVITY_JUMP_FRIENDS_TO_DETAILS = 5;

	/**
	 * 添加好基友：选择年级地区
	 */
	public static final int ACTIVITY_JUMP_FRIENDS_TO_SELECTAREA = 3;

	public static final int ACTIVITY_JUMP_FRIENDS_TO_MEMBER = 4;

	public static final int ACTIVITY_JUMP_ROLE_TO_CHAT = 6;

	public static final int ACTIVITY_JUMP_CHAT_TO_GUILD = 8;

	public static final int ACTIVITY_JUMP_CHAT_TO_ROLE = 9;

	public static final int ACTIVITY_JUMP_CHAT_TO_PROFILE_SETTING = 10;

	public static final int ACTIVITY_JUMP_GUILD_TO_MEMBER = 11;
	
	/**
	 * 设置个人资料,修改个性签名
	 */
	public static final int ACTIVITY_JUMP_USERDETAILS_TO_MODIFYSIGN = 12;
	
	/**
	 * 设置个人资料,修改常玩游戏
	 */
	public static final int ACTIVITY_JUMP_USERDETAILS_TO_MODIFYLOVEGAME = 13;
	
	/**
	 * 设置个人资料,修改游戏时间
	 */
	public static final int ACTIVITY_JUMP_USERDETAILS_TO_MODIFYPLAYTIME = 14;
	
	/**
	 * 设置个人资料,进入选择区域页面
	 */
	public static final int ACTIVITY_JUMP_USERDETAILS_TO_MODIFYPLAYPLACE = 15;
	
	/**
	 * 设置个人资料,修改进入游戏时间
	 */
	public static final int ACTIVITY_JUMP_USERDETAILS_TO_MODIFYPLAYYEAR = 16;

	/**
	 * 消息中心进入大区消息页面
	 */
	public static final int ACTIVITY_JUMP_NOTIFY_TO_SINGLEGAMENOTIFY = 17;
	
	/**
	 * 微博详情页面进入评论页面
	 */
	public static final int ACTIVITY_JUMP_WBDETAILS_TO_WBCOMMENT = 18;
	
	/**
	 * 美女首页进入美女详情页面
	 */
	public static final int ACTIVITY_JUMP_BEAUTYINDEX_TO_BEAUTYDETAILS = 19;
	
	/**
	 * 美女详情页面进入美女角色页面
	 */
	public static final int ACTIVITY_JUMP_BEAUTYDETAILS_TO_BEAUTYROLES = 20;
	
	/**
	 * 相册上传中，点返回进入相册列表
	 */
	public static final int ACTIVITY_JUMP_ALBUMUPLOAD_TO_ALBUMLIST = 21;
	
	/**
	 * 相册列表进入相册上传
	 */
	public static final int ACTIVITY_JUMP_ALBUMLIST_TO_ALBUMLUPLOAD = 22;
	
	/**
	 * 相册详情点击editaleturl跳转到相册上传
	 */
	public static final int ACTIVITY_JUMP_PHOTOLIST_TO_ALBUMLUPLOAD = 23;
	
	public static final int ACTIVITY_JUMP_ALBUMLIST_TO_PHOTOLIST = 24;
	
	// 默认的返回requestCode
	protected static final String RequestCode = "request_code";

	protected static final String JumpFrom = "jump_from";

	// 默认的操作返回结果
	protected static final String ResultCode = "result_code";

	/**
	 * Static, so one helper is shared by all instances; each onCreate replaces it, and onResume
	 * re-sets this activity's listener so login callbacks reach the screen that is now in front.
	 */
	public static DialogUtils mLoginHelper = null;

	public int currentResultCode = 4;

	/**
	 * True only between onResume and onPause (onDestroy also clears it); onAsyncCallback shows
	 * server error toasts only while this is true.
	 */
	public boolean isFront()
	{
		return isFront;
	}

	protected boolean isFront = false;

	/**
	 * Defaults to true; when false, onResume skips the login redirect, and getTicket finishes the
	 * activity without opening LoginActivity.
	 */
	protected boolean needLogin = true;

	/**
	 * 不需要登陆的Activity，使用此方法将needlogin设置为false
	 */
	public void setNeedLogin(boolean needLogin)
	{
		this.needLogin = needLogin;
	}

	public void showClickSuperToast(String msg,
					com.github.johnpersano.supertoasts.util.OnClickWrapper onclick)
	{
		LinearLayout card_container = (LinearLayout) findViewById(R.id.card_container);
		// When the current layout has no card_container, a super_card_toast layout is inflated and
		// added to the window's content root so the card toast has a container to attach to.
		if (card_container == null)
		{
			// 激活的活动中没有添加一般的toast的容器
			View cardView = getLayoutInflater().inflate(
							R.layout.super_card_toast, null);
			((ViewGroup) (getWindow().getDecorView().findViewById(android.R.id.content)))
							.addView(cardView);
		}
		// Button-style card toast shown for 4.5 seconds; the onclick wrapper runs when the "详情"
		// button is pressed.
		SuperCardToast superToast = new SuperCardToast(this, SuperToast.Type.BUTTON);
		superToast.setAnimations(SuperToast.Animations.POPUP);
		superToast.setTextSize(14);
		superToast.setBackground(com.github.johnpersano.supertoasts.SuperToast.Background.BLUE);
		superToast.setDuration(4500);
		superToast.setText(msg);
		superToast.setButtonText("详情");
		superToast.setOnClickWrapper(onclick);
		superToast.getViewGroup().removeAllViews();
		// show() is wrapped so a failure while attaching the toast is only logged and never
		// crashes the calling screen.
		try
		{
			superToast.show();
		} catch (Exception e)
		{
			Logger.e(e);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Logger.i(getClass().getName() + " onCreate");
		// Runs before the listener and login setup so that an unregistered user's session is
		// already cleared when later code reads it.
		checkRegiste();
		if (getSupportActionBar() != null)
		{
			getSupportActionBar().addOnMenuVisibilityListener(
							new MenuVisibilityListener(this));
		}
		// Configures the wlogin SDK's static logging; output goes to LogCat only in debuggable
		// builds.
		util.LOG_LEVEL = 1;
		util.LOGCAT_OUT = AppConfig.isDebuggable();// 置为 true，日志打印在 LogCat 中
		mLoginHelper = new DialogUtils(getApplicationContext());
		mLoginHelper.SetListener(mListener);
		// SetNeedForPayToken's return value is only logged, so a failure here does not stop
		// onCreate.
		util.LOGI("SetNeedForPayToken ret "
						+ mLoginHelper.SetNeedForPayToken("desktop_m_wx", "1022",
										null));
		// The receiver listens for three local actions (unread messages, repeat login, order
		// change); the order-change action string is spelled "broadcat" and senders must use it as
		// written.
		IntentFilter filter = new IntentFilter();
		filter.addAction("campus_broadcast_action_unread_message");
		filter.addAction("campus_broadcast_action_repeat_login");
		filter.addAction("campus_broadcat_action_order_change");
		// 注册其它相关Activity变化对Order更新广播
		android.support.v4.content.LocalBroadcastManager.getInstance(this).registerReceiver(
						orderReceiver, filter);
	}

	/**
	 * 检测用户注册状态，不满足时清除用户信息
	 */
	private void checkRegiste()
	{
		// Clears the session whenever UserSession.isNotVerified returns false, except inside the
		// listed registration, selection, image pick and login screens, where the session must
		// stay intact.
		if (!UserSession.isNotVerified(this)
						&& !(this instanceof SchoolSelectActivity) // 以下的activity中不作检查
						&& !(this instanceof CollegeSelectActivity)
						&& !(this instanceof RegisterActivity)
						&& !(this instanceof ImgPickActivity)
						&& !(this instanceof LoginActivity)
						&& !(this instanceof QQLoginActivity))
		{
			UserSession.getInstance(this).clear(this);
		}
	}

	/**
	 * Created with this activity at construction, registered in onCreate and unregistered in
	 * onDestroy.
	 */
	private BroadcastReceiver orderReceiver = new OrderBroadcastReceiver(
					this);

	@Override
	protected void onResume()
	{
		super.onResume();
		isFront = true;
		checkRegiste();
		if (needLogin)
		{
			// RegisterActivity and QQLoginActivity return here early, so they skip the login
			// redirect, the statistics resume, the listener reattach and the last-open-time
			// record.
			if (this instanceof RegisterActivity
							|| this instanceof QQLoginActivity)
			{
				return;

			}
			// 是否登录了, QQ & 微信 都抽象至UserManager
			if (!UserSession.getInstance(this).isLoggedIn()
							&& !(this instanceof LoginActivity))
			{
				UserSession.getInstance(this).clear(this);
				Intent intent = new Intent(this, LoginActivity.class);
				startActivity(intent);
				finish();
			} else
			{
				StatUtils.resumeStat(this);
				mLoginHelper.SetListener(mListener);// 使得每次loginhelp在 listener
																						// 修改之后重新设置
																						// mListener
			}
		} else
		{
			StatUtils.resumeStat(this);
			mLoginHelper.SetListener(mListener);
		}
		// 记录用户最后一次上线时间
		MessagePrefs.setLastOpenTime(this, (int) (System
						.currentTimeMillis() / 1000));
	}

	@SuppressWarnings("serial")
	public class ActionBarNotIncludeException extends Exception
	{

		public ActionBarNotIncludeException()
		{
			super();
		}
	}

	/**
	 * Needs the left, right and close views all present; the left view then calls back and the
	 * close view closes, through listeners bound to this activity.
	 */
	protected void setupFakeActionbar() throws ActionBarNotIncludeException
	{
		ImageView leftBtn = (ImageView) findViewById(R.id.activity_actionbar_left);
		TextView rightBtn = (TextView) findViewById(R.id.activity_actionbar_right);
		TextView closeBtn = (TextView) findViewById(R.id.activity_actionbar_close_tv);

		// The left, right and close views are checked here. The right view is always hidden at
		// setup.
		if (leftBtn == null || rightBtn == null || closeBtn == null)
		{
			throw new ActionBarNotIncludeException();
		}

		rightBtn.setVisibility(View.GONE);
		leftBtn.setOnClickListener(new BackClickListener(this)); // 添加返回按钮事件
		closeBtn.setOnClickListener(new CloseClickListener(this)); // 添加关闭按钮事件
	}

	protected void setFakeActonbarBackIcon(int resId)
					throws ActionBarNotIncludeException
	{
		ImageView iv = (ImageView) findViewById(R.id.activity_actionbar_left);

		if (iv == null)
		{
			throw new ActionBarNotIncludeException();
		}

		iv.setImageResource(resId);
	}

	public void setFakeActionBarTitle(String title)
					throws ActionBarNotIncludeException
	{
		TextView tv = (TextView) findViewById(R.id.activity_actionbar_title_tv);

		if (tv == null)
		{
			throw new ActionBarNotIncludeException();
		}

		tv.setText(title);
	}

	/**
	 * av is a View visibility constant such as View.VISIBLE or View.GONE, applied to the close
	 * text view.
	 */
	public void showFakeActionBarClose(int av)
					throws ActionBarNotIncludeException
	{
		TextView tv = (TextView) findViewById(R.id.activity_actionbar_close_tv);

		if (tv == null)
		{
			throw new ActionBarNotIncludeException();
		}

		tv.setVisibility(av);
	}

	protected void setFakeActionbarRightVisiable(int visibility)
					throws ActionBarNotIncludeException
	{
		TextView tv = (TextView) findViewById(R.id.activity_actionbar_right);

		if (tv == null)
		{
			throw new ActionBarNotIncludeException();
		}

		tv.setVisibility(visibility);
	}

	protected void setFakeActionbarRightText(String text)
					throws ActionBarNotIncludeException
	{
		TextView tv = (TextView) findViewById(R.id.activity_actionbar_right);

		if (tv == null)
		{
			throw new ActionBarNotIncludeException();
		}

		tv.setText(text);
	}

	protected void setFakeActionbarRightIcon(int iconId)
					throws ActionBarNotIncludeException
	{
		TextView tv = (TextView) findViewById(R.id.activity_actionbar_right);

		if (tv == null)
		{
			throw new ActionBarNotIncludeException();
		}

		// The icon is set as the right view's background, so any text set through
		// setFakeActionbarRightText draws on top of it.
		tv.setBackgroundResource(iconId);
	}

	protected void setFakeActionbarOnRightClickListener(
					ActionbarClickObserver listener)
					throws ActionBarNotIncludeException
	{
		TextView tv = (TextView) findViewById(R.id.activity_actionbar_right);

		if (tv == null)
		{
			throw new ActionBarNotIncludeException();
		}

		// The observer is wrapped with this activity, so the listener can reach both when the
		// right view is clicked.
		tv.setOnClickListener(new ActionbarListenerClickListener(this, listener));
	}

	protected void setFakeActionbarOnLeftClickListener(
					ActionbarClickHandler listener)
					throws ActionBarNotIncludeException
	{
		ImageView iv = (ImageView) findViewById(R.id.activity_actionbar_left);

		if (iv == null)
		{
			throw new ActionBarNotIncludeException();
		}

		// Replaces the back listener that setupFakeActionbar put on the left view, so call this
		// after setupFakeActionbar to keep a custom handler.
		iv.setOnClickListener(new ActionbarCallbackClickListener(this, listener));
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// Paired with StatUtils.resumeStat in onResume so each visible period is counted once.
		StatUtils.pauseStat(this);
		isFront = false;
	}

	@Override
	protected void onDestroy()
	{
		isFront = false;
		super.onDestroy();
		// Cancels every queued Crouton, not just those of this activity.
		de.keyboardsurfer.android.widget.crouton.Crouton.cancelAllCroutons();
		// 注销其它相关Activity变化对Order更新广播
		try
		{
			// Unregistering a receiver that is not registered throws IllegalArgumentException, so
			// that case is only logged.
			android.support.v4.content.LocalBroadcastManager.getInstance(this).unregisterReceiver(
							orderReceiver);
		} catch (IllegalArgumentException ex)
		{
			Logger.e(ex);
		}
	}

	@Override
	protected void initData()
	{
		super.initData();
	}

	protected void setWindowAlpha(float alpha)
	{
		// alpha runs from 0.0 (fully transparent) to 1.0 (opaque) and applies to the whole window.
		WindowManager.LayoutParams pm = getWindow().getAttributes();
		pm.alpha = alpha;
		getWindow().setAttributes(pm);
	}

	protected Ticket getTicket()
	{
		// When not logged in outside LoginActivity, this finishes the activity and returns null,
		// opening LoginActivity first only if needLogin is set; callers must handle a null ticket.
		if (!UserSession.getInstance(this).isLoggedIn()
						&& !(this instanceof LoginActivity))
		{
			if (needLogin)
			{
				UserSession.getInstance(this).clear(this);
				Intent intent = new Intent(this, LoginActivity.class);
				startActivity(intent);
			}
			finish();
			return null;
		} else
		{
			// Reads the locally cached ticket for the session uid with type flag 64;
			// getTicket(int) does the same with a caller-chosen flag.
			return mLoginHelper.GetLocalTicket(UserSession
							.getInstance(this).getUid(), DialogUtils.mAppid,
							64);
		}
	}

	/**
	 * Skips the login check and reads the cached ticket for any given uin with the same flag 64 as
	 * getTicket().
	 */
	protected Ticket getTicket(String uin)
	{
		return mLoginHelper.GetLocalTicket(uin,
						DialogUtils.mAppid, 64);
	}

	/**
	 * Same lookup as getTicket(String) but with flag 128.
	 */
	protected Ticket getSTTicket(String uin)
	{
		return mLoginHelper.GetLocalTicket(uin,
						DialogUtils.mAppid, 128);
	}

	protected Ticket getTicket(int wantTicTypeFlag)
	{
		if (!UserSession.getInstance(this).isLoggedIn()
						&& !(this instanceof LoginActivity))
		{
			if (needLogin)
			{
				UserSession.getInstance(this).clear(this);
				Intent intent = new Intent(this, LoginActivity.class);
				startActivity(intent);
			}
			finish();
			return null;
		} else
		{
			return mLoginHelper.GetLocalTicket(UserSession
							.getInstance(this).getUid(), DialogUtils.mAppid,
							wantTicTypeFlag);
		}
	}

	/**
	 * Recorded by getWebTicketFromNet and passed on as the "loginType" extra when clearLoginInfo
	 * opens LoginActivity; 0 until a fetch has been requested.
	 */
	private int wantLoginType = 0;

	/**
	 * Handed to the shared login helper in onCreate and again in every onResume.
	 */
	protected oicq.wlogin_sdk.request.t mListener = new AsyncLoginCallback(
					this);

	public void getWebTicketFromNet(int loginType)
	{
		// Saved before the branching so that every path ending in clearLoginInfo forwards the
		// requested login type.
		wantLoginType = loginType;
		if (UserSession.getInstance(this).isLoggedIn())
		{
			// 1: QQ 登录, 2: 微信登录
			if (UserSession.getInstance(this).getType() == 1)
			{
				getStWebFromNet();
			} else if (UserSession.getInstance(this).getType() == 2)
			{
				// Session types other than 1 or 2, and a logged-out session, fall through to
				// clearLoginInfo.
				refreshWxAccessToken();
			} else
			{
				clearLoginInfo();
			}
		} else
		{
			clearLoginInfo();
		}
	}

	private void getStWebFromNet()
	{
		String uin = UserSession.getInstance(this).getUid();
		// 如果票据没有则通过本地密码再去获取一次票据
		WUserSigInfo userSigInfo = new WUserSigInfo();
		// If the helper says the password must be entered again, the session is cleared rather
		// than fetching a ticket silently.
		if (mLoginHelper.IsNeedLoginWithPasswd(uin, DialogUtils.mAppid))
		{// 已经过期 需要用户重新输入密码登录
			clearLoginInfo();
		} else
		{
			long dstAppId = DialogUtils.mAppid;
			long appId = dstAppId;
			long subDstAppId = 1;
			// Requests signatures with flag 32 into userSigInfo; the result arrives later through
			// the login listener.
			int ret = mLoginHelper.GetStWithoutPasswd(uin, dstAppId,
							appId, subDstAppId, 32, userSigInfo);
			// -1001 returns quietly, since the result will come through the callback; any other
			// return value shows the generic loading-failed toast at once.
			if (ret == -1001)
			{
				return;
			} else
			{
				showToast(R.string.words_loading_failed_normal);
			}
		}
	}

	public void RefreshQQPayToken()
	{
		if (UserSession.getInstance(this).isLoggedIn()
						&& UserSession.getInstance(this).getType() == 1)
		{
			String uin = UserSession.getInstance(this).getUid();
			// 如果票据没有则通过本地密码再去获取一次票据
			WUserSigInfo userSigInfo = new WUserSigInfo();
			if (mLoginHelper.IsNeedLoginWithPasswd(uin, DialogUtils.mAppid))
			{// 已经过期 需要用户重新输入密码登录
				clearLoginInfo();
			} else
			{
				long dstAppId = DialogUtils.mAppid;
				long appId = dstAppId;
				long subDstAppId = 1;
				// 8392704 is 8388608 + 4096, the two flags storeQQpayToken and storeSkey read from
				// a signature info, so one request can supply both values.
				int ret = mLoginHelper.GetStWithoutPasswd(uin, dstAppId,
								appId, subDstAppId,
								8392704, userSigInfo);
				if (ret == -1001)
				{
					return;
				} else
				{
					showToast(R.string.words_loading_failed_normal);
				}
			}
		} else
		{
			// Reached when not logged in or when the session type is not 1; no ticket request is
			// made.
			showCampusToast("请先登录后在支付");
		}
	}

	public void getSKey()
	{
		if (UserSession.getInstance(this).isLoggedIn()
						&& UserSession.getInstance(this).getType() == 1)
		{
			String uin = UserSession.getInstance(this).getUid();
			// 如果票据没有则通过本地密码再去获取一次票据
			WUserSigInfo userSigInfo = new WUserSigInfo();
			if (mLoginHelper.IsNeedLoginWithPasswd(uin, DialogUtils.mAppid))
			{// 已经过期 需要用户重新输入密码登录
				clearLoginInfo();
			} else
			{
				long dstAppId = DialogUtils.mAppid;
				long appId = dstAppId;
				long subDstAppId = 1;
				int ret = mLoginHelper.GetStWithoutPasswd(uin, dstAppId,
								appId, subDstAppId,
								4096, userSigInfo);
				if (ret == -1001)
				{
					return;
				} else
				{
					showToast(R.string.words_loading_failed_normal);
				}
			}
		} else
		{
			showCampusToast("请先登录后在操作");
		}
	}

	private void refreshWxAccessToken()
	{
		// Passes this activity as both context and listener, so the result comes back to this
		// activity's UserListener callbacks.
		UserSession.refreshUserInfo(this, this);
	}

	public ProgressDialog getProgressDialog()
	{
		return progressDialog;
	}

	final void storeSkey(WUserSigInfo userSigInfo)
	{
		// The ticket's aVf bytes become the session token through new String, which decodes with
		// the platform default charset; if the ticket is null the stored token is left unchanged.
		Ticket ticket = WtloginHelper.GetUserSigInfoTicket(userSigInfo,
						4096);
		if (ticket != null)
		{
			UserSession.getInstance(this).setSessionToken(this,
							new String(ticket.aVf));
		}
	}

	final void storeQQpayToken(WUserSigInfo userSigInfo)
	{

		byte[] QQpayToken = WtloginHelper.GetTicketSig(userSigInfo,
						8388608);
		// Null or empty signatures are skipped, so a stored pay token is never overwritten with an
		// empty value.
		if (QQpayToken != null && QQpayToken.length > 0)
		{
			UserInfoPrefs.setUserQQpayToken(this,
							util.buf_to_string(QQpayToken));

		}
	}

	final void storeQQpayOpenid(WUserSigInfo userSigInfo)
	{
		// 刷新openid ticket sig
		byte[] QQpayOpenid = WtloginHelper.GetTicketSigKey(userSigInfo,
						32768);
		if (QQpayOpenid != null && QQpayOpenid.length > 0)
		{
			UserInfoPrefs.setUserQQpayOpenid(this,
							util.buf_to_string(QQpayOpenid));
		}
	}

	public void OnGetStWithPasswd(String uin, long dwSrcAppid, int mainSigMap,
					long appid, String subaccount, WUserSigInfo userSig, int ret,
					ErrMsg err)
	{
		// ret 2 opens CodePageActivity with request code 2, but only when picture data exists;
		// with null picture data nothing is shown.
		if (ret == 2)
		{
			// 表示新用户需要输入验证码 必须请求验证码服务器

			// 1.获取验证码
			byte[] picData = mLoginHelper.GetPictureData(uin);
			// 2.获取验证码string
			if (picData != null)
			{
				String szPromptValue = mLoginHelper.GetPicturePromptValue(uin);
				// 3.显示验证码界面
				Intent intent = new Intent();
				intent.setClass(this, CodePageActivity.class);
				Bundle data = new Bundle();
				data.putByteArray("CODE", picData);
				data.putString("PROMPT", szPromptValue);
				data.putString("ACCOUNT", uin);
				intent.putExtras(data);
				// The picture bytes, prompt string and account travel as the CODE, PROMPT and
				// ACCOUNT extras, which the code page reads back.
				startActivityForResult(intent, 2);
			}
		} else if (ret == 15)
		{// 证明密码改变 请求密码
			showToast(err.getMessage());
			clearLoginInfo();
		} else if (ret == -1000 || ret == 0)
		{
			// 网络异常
			if (ret != 0)
			{
				if (ret == -1000)
				{
					showToast(R.string.words_no_net_tips);
				}
			}
		} else
		{
			// Any other non-zero code shows the SDK's error message as a toast.
			showToast(err.getMessage());
		}
	}

	/**
	 * Same handling as OnGetStWithPasswd but without the picture code branch, so ret 2 here just
	 * shows err's message.
	 */
	public void OnGetStWithoutPasswd(String uin, long dwSrcAppid, long dstAppid,
					int mainSigMap, long subDstAppId, WUserSigInfo userSig, int ret,
					ErrMsg err)
	{

		if (ret == 15)
		{// 证明密码改变 请求密码
			showToast(err.getMessage());
			clearLoginInfo();
		} else if (ret == -1000 || ret == 0)
		{
			// 网络异常
			if (ret != 0)
			{
				if (ret == -1000)
				{
					showToast(R.string.words_no_net_tips);
				}
			}
		} else
		{
			showToast(err.getMessage());
		}
	}

	/**
	 * Static so it works with any Context; the single "确定" button only dismisses the dialog.
	 */
	public static void showDialog(Context context, String message)
	{

		// 构造对话框
		AlertDialog.Builder builder = new AlertDialog.Builder(context);

		builder.setTitle("QQ通行证");

		builder.setMessage(message);

		builder.setNegativeButton("确定", new DismissDialogListener());

		builder.show();
	}

	public UserSession getUserManager()
	{
		return UserSession.getInstance(this);
	}

	protected void refreshTokenSuccess()
	{
	}

	@Override
	public void onAsyncCallback(int asyncType, AsyncResult result)
	{
		// The progress dialog is dismissed before any branching, so it closes whatever the error
		// code.
		dismissProgressDialog();
		if (asyncType == 3)
		{
			// Only async type 3 resets the inherited isOnPause flag.
			isOnPause = false;
		}

		switch (result.errorCode)
		{
			// Codes 1, 3, 5 and 58 all send the user to login; inside LoginActivity only a toast
			// is shown, to avoid reopening the same screen.
			case 1:
			case 3:
			case 5:
			case 58:
				if (this instanceof LoginActivity)
				{
					this.showToast(R.string.words_loading_failed_normal);
				} else
				{
					Intent intent = new Intent(this, LoginActivity.class);
					startActivity(intent);
					// IndexActivity is kept in the back stack under the login screen; other
					// screens finish.
					if (!((Object) this instanceof IndexActivity))
					{
						this.finish();
					}
				}
				break;
			default:
				// Other codes toast only when above 1000, with a non-empty message, while in
				// front: code 1001 with "x" shows "x", while code 500 or an empty message shows
				// nothing.
				if (result.errorCode > 1000
								&& !TextUtils.isEmpty(result.errorMessage)
								&& isFront)
				{
					this.showToast(result.errorMessage);
				}
		}
	}

	public void clearLoginInfo()
	{
		UserSession.getInstance(this).clear(this);
		// The application key is reset to an empty string only when the app object is an
		// IGameApplication.
		if (getApplication() instanceof IGameApplication)
		{
			((IGameApplication) getApplication()).setKey("");
		}
		if (!(this instanceof LoginActivity))
		{
			Intent intent = new Intent(this, LoginActivity.class);
			intent.putExtra("loginType", wantLoginType);
			// Started for result with request code 1, the ACTIVITY_JUMP_TO_LOGIN value;
			// WebActivity stays open under the login screen, and every other caller finishes.
			this.startActivityForResult(intent, 1);
			if (!(this instanceof WebActivity))
			{
				this.finish();
			}
		}
	}

	/**
	 * Default no-op; like the empty callbacks below it, subclasses override only what they handle.
	 */
	@Override
	public void onGetUpgradeInfo(UpgradeInfo info)
	{
	}

	@Override
	public void onQueryCoupons(List couponsList, boolean hasMore,
					boolean needLogin)
	{
	}

	@Override
	public void onQueryGroupMembers(List members, List coupons, int followerCount,
					boolean from_file, boolean from_cache)
	{
	}

	@Override
	public void onQueryAlbum(List f_list, boolean from_file, boolean from_cache)
	{
	}

	/**
	 * Returns null by default, so callers must handle a missing fetcher unless a subclass supplies
	 * one.
	 */
	public ImageFetcher getAdapterFetcher()
	{
		return null;
	}

	public void onRegisteSuccess(UserDetail detail)
	{
	}

	@Override
	public void onWithDrawSucc(BalanceInfo wdresult)
	{
	}

	/**
	 * Opens WebActivity with the URL, page style 1 and the given login requirement as extras; the
	 * flag is passed on and not checked here.
	 */
	public void jumpToWeb(String url, boolean needLogin)
	{
		Intent toweb = new Intent(this, WebActivity.class);
		toweb.putExtra("URL", url);
		toweb.putExtra("PageStyle", 1);
		toweb.putExtra("NeedLogin", needLogin);
		this.startActivity(toweb);
	}

	@Override
	public void onGetCouponDetail(Coupon2 couponDetail)
	{

	}

	@Override
	public void ongetNearByOrderList(OrderDetail orderdetail, boolean from_file,
					int batchnum)
	{

	}

	@Override
	public void onFollowOrder(Follower2 follow)
	{

	}

	@Override
	public void onCancelFollow(Order d)
	{

	}

	@Override
	public void onStopFollow(Order d)
	{

	}

	@Override
	public void onLoadData(ServerResponse result)
	{
	}

	@Override
	public void onMakerConfirm(Order d)
	{

	}

	@Override
	public void onTakerConfirm(Order d)
	{

	}

	@Override
	public void onTakeOrder(Order d)
	{

	}

	@Override
	public void onMakerCancelOrder(Order d)
	{

	}

	// IM 回调
	@Override
	public void onGetMessage(MessageResult m)
	{

	}

	@Override
	public void onConversation(MessageResult m)
	{

	}

	@Override
	public void onDeleteConversation(MessageResult m)
	{
	}

	public void onGetMessageCount(MessageResult mr)
	{

	}

	// UserManager 回调
	@Override
	public void onGetWxToken(WxKey token)
	{

	}

	@Override
	public void onGetUserInfo(User user)
	{

	}

	@Override
	public void onUpdateUserInfo(UserDetail u)
	{

	}

	@Override
	public void onGetBalance(BalanceInfo u)
	{

	}

	@Override
	public void onLoginSuccess(UserDetail u)
	{

	}

	@Override
	public void onLoginout(UserDetail u)
	{

	}

	@Override
	public void onCheckID(CheckIdResult u)
	{

	}

	@Override
	public void onPostOrder(Order d)
	{

	}

	@Override
	public void onGetOrderList(List orderlist, boolean from_file,
					boolean from_cache)
	{

	}

	@Override
	public void onQueryOrderDetail(OrderDetail orderdetail)
	{

	}

	@Override
	public void onQueryDefaultTags(List taglist)
	{
	}

	@Override
	public void onTakerCancelOrder()
	{
	}

	@Override
	public void onPostEvaluate()
	{
	}

	@Override
	public void onQueryReplys(List replyList, boolean from_file)
	{

	}

	@Override
	public void onQueryUnreadMsgNum(MessageResult result)
	{

	}

	@Override
	public void onDelReplys(OrderDetail orderdetail)
	{

	}

	@Override
	public void onAddReplys(OrderDetail orderdetail)
	{

	}

	@Override
	public void onGetBanners(List banners)
	{

	}

	@Override
	public void onPostComplaint()
	{

	}

	@Override
	public void onGetComplaintContent(String data)
	{

	}

	@Override
	public void onGetActs(List followerList)
	{

	}

	@Override
	public void onGetThanks(List thankList, int thankCount)
	{

	}

	@Override
	public void onGetOrderFollowers(OrderDetail orderdetail, boolean from_file)
	{

	}

	/**
	 * Last no-op default; messages are still sent when a subclass does not override it, but
	 * nothing responds to the result.
	 */
	@Override
	public void onSendMsg(MessageResult mr)
	{

	}

}
