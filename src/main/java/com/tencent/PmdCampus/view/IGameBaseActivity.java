/*
 * Base screen that styles the toolbar, listens for in-app broadcasts, and gives subclasses toast,
 * vibration and upgrade-prompt helpers. onCreate styles the toolbar and registers a receiver, and
 * onDestroy unregisters it before dismissing any open dialogs. getUpdateInfo reads the stored
 * upgrade record and builds the upgrade dialog with its two buttons. When the stored version code
 * is above the installed one, the record's type decides whether a prompt shows now, after a
 * waiting period, or as an alternate alert. Every path that shows a prompt cancels the shared
 * static timer and records the current time, which later checks measure from.
 */
package com.tencent.PmdCampus.view;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.content.LocalBroadcastManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.common.utils.AppForegroundUtils;
import com.tencent.PmdCampus.module.update.model.UpgradeInfo;
import com.tencent.PmdCampus.module.pref.AppInfoPrefs;
import com.tencent.PmdCampus.module.pref.SystemPrefs;
import com.tencent.PmdCampus.view.common.widget.ProgressDialog;
import com.tencent.PmdCampus.view.setting.dialog.UpgradeDialog;
import com.tencent.igame.base.module.storage.pref.BasePref;
import com.tencent.igame.base.view.activity.BaseActionBarActivity;
import com.tencent.igame.tools.log.Logger;
import com.tencent.igame.tools.utils.SystemUtils;
import com.tencent.tauth.IUiListener;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.Timer;

public class IGameBaseActivity extends BaseActionBarActivity {
	/**
	 * Created with the activity, registered in onCreate for the two broadcast actions and removed
	 * again in onDestroy.
	 */
	private BroadcastReceiver receiver = new RepeatLoginReceiver(this);
	/**
	 * Static, so one timer is shared by every instance of this class and its subclasses; each
	 * upgrade prompt cancels it before showing.
	 */
	protected static Timer timer;

	public static final String DATA_ALREADY_FIRST_SHOW_UPDATE = "data_already_first_show_update";
	public static final String DATA_LAST_UPDATE_TIME = "data_last_update_time";
	/**
	 * For type 50 records whose version code equals this value, the alternate alert is shown
	 * instead of the upgrade dialog, up to three times.
	 */
	public static final int SHOW_UPDATE_APP_VERSION_CODE = 20300;
	protected UpgradeInfo updateInfo;
	protected UpgradeDialog upgradeDialog;
	private Vibrator vibrator;
	public ProgressDialog progressDialog;
	private IUiListener iUiListener = new ShareAuthListener(
			this);
	private AlertDialog mUpdateAlertDialog;
	private SharedPreferences mUpdateInfoSp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The height of 44 is scaled by screen density, so at density 2.0 the toolbar is 88 px
		// tall.
		if (getToolBar() != null) {
			getToolBar().setBackgroundColor(
					getResources().getColor(R.color.igame_actionbar_color));

			getToolBar().setLayoutParams(
					new LinearLayout.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT,
							(int) (44 * SystemUtils.getDensity(this))));
		}

		setTitleBackResource(R.drawable.campus_actionbar_selector);
		setTitleArrowPadding((int) (20 * SystemUtils.getDensity(this)), 0,
				(int) (20 * SystemUtils.getDensity(this)), 0);
		setTitleArrowResource(R.drawable.igame_actionbar_arrow_right);
		setTitleColor(getResources().getColor(
				R.color.campus_actionbar_text_color));
		this.setTitleSize(TypedValue.COMPLEX_UNIT_PX, getResources()
				.getDimensionPixelSize(R.dimen.campus_textsize_xl));
		setTitleButtonBackgroundColor(0);
		setTitleButtonTextColor(getResources().getColor(
				R.color.campus_text_white_color));

		setTitleButtonMargin(0);
		setTitleButtonTextSize(
				TypedValue.COMPLEX_UNIT_PX,
				getResources().getDimensionPixelSize(
						R.dimen.igame_textsize_actionbar_button));
		setTitleButtonBackgroundResource(R.drawable.campus_actionbar_selector);
		setTitleBackEnable(false);
		IntentFilter filter = new IntentFilter();
		filter.addAction("campus_broadcast_action_repeat_login");
		filter.addAction("campus_broadcat_action_upgrade_message");
		// The receiver is registered on the local broadcast manager, so only broadcasts sent
		// inside this app's process reach it.
		LocalBroadcastManager.getInstance(this).registerReceiver(
				receiver, filter);
		// After all the styling above, the toolbar starts hidden; a subclass that wants it shown
		// has to make it visible itself.
		getToolBar().setVisibility(View.GONE);
	}

	@Override
	protected void setupView() {
		super.setupView();
		// The progress dialog exists only after setupView has run; dismissProgressDialog checks
		// for null, so calling it earlier does nothing.
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("加载中...");
	}

	/**
	 * Shows a short toast centred on screen, using a custom layout whose text view carries the
	 * message.
	 */
	protected void makeCampusToast(CharSequence text) {

		Toast toast = new Toast(this);
		View layout = getLayoutInflater().inflate(
				R.layout.campus_order_detail_toast, null);
		TextView textView = (TextView) layout.findViewById(R.id.text);
		textView.setText(text);
		toast.setView(layout);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	@Override
	protected void setSubContentView(View view) {
		// Uses the app background colour as the default background for the content.
		setSubContentView(view, getResources().getColor(
				R.color.igame_background_color));
	}

	@SuppressLint("NewApi")
	@Override
	protected void setSubContentView(View view, int color) {
		super.setSubContentView(view, color);
	}

	/**
	 * 反射
	 */
	public int getStatusBarHeight() {
		Field field = null;
		Object object = null;
		try {
			Class<?> c = Class.forName("com.android.internal.R$dimen");
			object = c.newInstance();
			field = c.getField("status_bar_height");

			// The static field's value is the resource id; toString and parseInt turn it into an
			// int.
			int x = Integer.parseInt(field.get(object).toString());
			return getResources().getDimensionPixelSize(x);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return 0;
	}

	@Override
	protected void onDestroy() {
		// Unregistering a receiver that is not registered throws IllegalArgumentException, so it
		// is logged rather than allowed to abort onDestroy.
		try {
			LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
		} catch (IllegalArgumentException e) {
			Logger.e(e);
		}
		super.onDestroy();
		// Open dialogs are dismissed so they do not outlive the activity's window.
		dismissProgressDialog();
		dismissUpgradeDialog();
		dismissUpdateAlertDialog();
	}

	private void dismissUpgradeDialog() {
		if (upgradeDialog != null && upgradeDialog.isShowing()) {
			upgradeDialog.dismiss();
		}
	}

	public void dismissProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	private UpgradeInfo testGetUpdateInfo() {
		UpgradeInfo updateInfo = new UpgradeInfo();
		updateInfo.setSize(1024L * 1024 * 30);
		updateInfo.setType(50);
		updateInfo.setUpdateContent("我是UpdateContent");
		updateInfo.setUrl("market://details?id=" + getPackageName());
		updateInfo.setVersionCode(20300);
		updateInfo.setVersionName("我是VersionName");
		return updateInfo;
	}

	/**
	 * Built once and then reused; the image tap and the dismissal are handled by listeners that
	 * hold this activity.
	 */
	private void showUpdateAlertDialog() {
		if (mUpdateAlertDialog == null) {
			View view = LayoutInflater.from(this).inflate(
					R.layout.layout_update_dialog_for_2_3, null);
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			view.findViewById(R.id._go_to_update_img).setOnClickListener(
					new OpenUpdateUrlListener(this));
			builder.setView(view);
			mUpdateAlertDialog = builder.create();
			mUpdateAlertDialog
					.setOnDismissListener(new JumpOnDismissListener(this));
		}
		mUpdateAlertDialog.show();
	}

	private void dismissUpdateAlertDialog() {
		if (mUpdateAlertDialog != null && mUpdateAlertDialog.isShowing()) {
			mUpdateAlertDialog.dismiss();
		}
	}

	/**
	 * Returns true on its first run and records that it has run. After that it returns true only
	 * on a Friday in the GMT+8 zone, when more than five days have passed since the stored
	 * last-update time. It returns false when mUpdateInfoSp is null.
	 */
	private boolean isCanShowUpdate() {
		boolean isCanShow = false;
		if (mUpdateInfoSp!=null) {
			if (!mUpdateInfoSp.getBoolean(
					DATA_ALREADY_FIRST_SHOW_UPDATE, false)) {
				mUpdateInfoSp.edit()
						.putBoolean(DATA_ALREADY_FIRST_SHOW_UPDATE, true)
						.commit();
				isCanShow = true;
			} else {
				Calendar calendar = Calendar.getInstance();
				calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
				// DAY_OF_WEEK counts from Sunday as 1, so 6 means Friday.
				boolean isFriday = "6".equals(String
						.valueOf(calendar.get(Calendar.DAY_OF_WEEK)));
				boolean is5Day = false;
				if (mUpdateInfoSp != null) {
					long lastTimestamp = System.currentTimeMillis()
							- mUpdateInfoSp.getLong(DATA_LAST_UPDATE_TIME, 0);
					// Five days is 432,000,000 ms, which fits in an int. A missing stored time
					// reads as 0, so the gap is the full current epoch time and the check passes.
					is5Day = lastTimestamp > 1000 * 60 * 60 * 24 * 5;
				}
				if (isFriday/* 周五 */&& is5Day) {
					isCanShow = true;
				}
			}
		}
		return isCanShow;
	}

	/**
	 * The dialog is built on every call, even when no newer version exists. This call must
	 * therefore come before showUpgradeDialog or jumpToNextPage, which use upgradeDialog without a
	 * null check.
	 */
	protected void getUpdateInfo() {
		updateInfo = UpgradeInfo.fromJson(BasePref.getUpgradeInfo(this));

		upgradeDialog = new UpgradeDialog(this);
		upgradeDialog.setCancelable(false);
		upgradeDialog.setLeftButton(R.string.setting_update_later,
				new UpgradeConfirmClickListener(this));
		upgradeDialog.showUpgradeInfo(updateInfo);
		upgradeDialog.setRightButton(R.string.words_btn_upgrade,
				new UpgradeOpenClickListener(this));
		// Only a stored version code strictly above the installed one leads to any prompt; a type
		// with no case shows nothing.
		if (updateInfo.getVersionCode() > SystemUtils
				.getAppVersionCode(IGameBaseActivity.this)) {
			switch (updateInfo.getType()) {
			case 2:
				showUpgradeDialog();
				// Type 2 shows only once. It is rewritten to 1 and saved, and type 1 has no case,
				// so later calls show nothing.
				updateInfo.setType(1);
				BasePref.setUpgradeInfo(IGameBaseActivity.this,
						updateInfo.toJson());
				break;

			case 3:
				// month 30 days
				if (System.currentTimeMillis() - AppInfoPrefs.getUpgradeTimestamp(this) > 1000L * 60 * 60 * 24 * 30) {
					showUpgradeDialog();
				}
				break;

			case 60:
				// day 1day
				if (System.currentTimeMillis()
						- AppInfoPrefs
								.getUpgradeTimestamp(IGameBaseActivity.this) > 1000L * 60 * 60 * 24) {
					showUpgradeDialog();
				}
				break;
			case 50:
				// week 7days
				if (((System.currentTimeMillis() - AppInfoPrefs
						.getUpgradeTimestamp(IGameBaseActivity.this)) > 1000L * 60 * 60 * 24 * 7)) {
					int times = AppInfoPrefs
							.getUpgradeTimes(IGameBaseActivity.this);
					if (updateInfo.getVersionCode() == SHOW_UPDATE_APP_VERSION_CODE
							&& times < 3) {
						if (timer != null) {
							timer.cancel();
						}
						showUpdateAlertDialog();
						AppInfoPrefs.setUpgradeTimes(IGameBaseActivity.this,
								++times);
						AppInfoPrefs
								.setUpgradeTimestamp(
										IGameBaseActivity.this,
										System.currentTimeMillis());
					} else {
						showUpgradeDialog();
					}

				}
				break;
			case 100:
				showUpgradeDialog();
				break;
			case 200:
				// Cancelable is already false from above, so this case behaves the same as type
				// 100.
				upgradeDialog.setCancelable(false);
				showUpgradeDialog();
				break;
			}
		}
	}

	private void showUpgradeDialog() {
		if (timer != null) {
			timer.cancel();
		}
		upgradeDialog.show();
		// This timestamp is what the one-day, seven-day and thirty-day checks in getUpdateInfo
		// measure from.
		AppInfoPrefs.setUpgradeTimestamp(this, System.currentTimeMillis());
	}

	protected void jumpToNextPage() {
		upgradeDialog.dismiss();
	}

	protected void shake() {
		// Vibrates only when the user's vibrate preference is on and the app is in the foreground.
		if (SystemPrefs.getVibrate(this)
				&& AppForegroundUtils.isAppForeground(this)) {
			vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
			// The pattern gives off and on durations in ms: wait 100, vibrate 400, wait 100,
			// vibrate 400. The -1 plays it once without repeating.
			long pattern[] = { 100, 400, 100, 400 };
			vibrator.vibrate(pattern, -1);
		}
	}

	public IUiListener getIUIListener() {
		return iUiListener;
	}

	public void showSuperToast(CharSequence info, de.keyboardsurfer.android.widget.crouton.Style onClickListener) {
		de.keyboardsurfer.android.widget.crouton.Crouton.makeText(
				this, info, onClickListener).show();
	}

	/**
	 * Resolves the string resource and shows it as a Crouton message on this activity with the
	 * given style.
	 */
	public void showSuperToast(int stringRes, de.keyboardsurfer.android.widget.crouton.Style onClickListener) {
		de.keyboardsurfer.android.widget.crouton.Crouton.makeText(this,
				stringRes, onClickListener).show();
	}

	public void showCampusToast(CharSequence info) {
		makeCampusToast(info);
	}

	/**
	 * Resolves the string resource to text before building the custom toast.
	 */
	public void showCampusToast(int stringRes) {
		makeCampusToast(getText(stringRes));
	}
}
