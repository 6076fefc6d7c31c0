/*
 * Base activity for the app's screens. It locks each screen to portrait, requires a toolbar with a
 * centered title, pairs analytics calls with pause and resume, and releases dialogs, listeners and
 * subscriptions on destroy. In onCreate it registers a local broadcast receiver that handles
 * gifts, red packets, job and avatar verification results, mutual likes and group recommendations.
 * Each broadcast either updates the stored user and posts a UserAuthChangedEvent, or opens a
 * DialogFragment. Popups use the shared "dialog" fragment tag and mIsShowing, so the receiver
 * opens one only while the screen is in front and no other tagged fragment is present. Subclasses
 * must call setContentView with a layout containing the toolbar, and may call
 * attachKeyboardListeners after it to get keyboard callbacks.
 */
package com.tencent.PmdCampus.comm.view;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.NavUtils;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.EventBus;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.busevent.UserAuthChangedEvent;
import com.tencent.PmdCampus.comm.pref.GuidePref;
import com.tencent.PmdCampus.comm.pref.UserPrefs;
import com.tencent.PmdCampus.comm.utils.DeviceUtils;
import com.tencent.PmdCampus.comm.widget.ServiceContextWrapper;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.view.ToastView;
import com.tencent.PmdCampus.view.LocationView;
import com.tencent.PmdCampus.view.dialog.AuthNoPassDialogFragment;
import com.tencent.PmdCampus.view.dialog.AuthPassDialogFragment;
import com.tencent.PmdCampus.view.dialog.CompleteInfoMoreTagsDialog;
import com.tencent.PmdCampus.view.dialog.FlowerGiftDialog;
import com.tencent.PmdCampus.view.dialog.GiftReceivedDialog;
import com.tencent.PmdCampus.view.dialog.GroupChatRecommendDialogFragment;
import com.tencent.PmdCampus.view.dialog.LikeEachOtherDialog;
import com.tencent.PmdCampus.view.dialog.RedPackageDialogFragment;
import com.tencent.stat.StatService;

import java.util.ArrayList;

import rx.subscriptions.CompositeSubscription;

public abstract class BaseActivity extends AppCompatActivity
    implements EventBus.RxEventListener, ToastView, LocationView {
  public static final int RESULT_FAILED = 2;
  /**
   * 活动之间跳转时的 requestCode 和 resultCode
   */
  public static final int ACTIVITY_RESULT_SUCCESS = 1;
  public static final int ACTIVITY_RESULT_CANCEL = 3;
  public static final int ACTIVITY_RESULT_DO_NOTHING = 4;
  public static final int ACTIVITY_RESULT_CLOSE = 5;
  public static final int ACTIVITY_RESULT_RELOAD = 6;
  public static final int ACTIVITY_RESULT_JUMP = 7;
  public static final int ACTIVITY_JUMP_TO_LOGIN = 8;
  protected Toolbar mToolbar;
  /**
   * True between onResume and onPause; canShowDialogFragment reads it, so broadcasts that arrive
   * while the screen is in the background open no popup.
   */
  protected boolean mIsShowing;
  /**
   * 是否为第一次加载本页面
   */
  protected boolean isFristLoad = true;
  private CompositeSubscription subscription;
  private ProgressDialog progressDialog;
  private BroadcastReceiver broadcastReceiver;
  /**
   * Dialogs passed to show(Dialog); the list is created on first use and is dismissed and cleared
   * in onDestroy.
   */
  private ArrayList<Dialog> dialogs;
  private TextView titleView;
  private View dividerView;
  private TitleDoubleClickListener titleClickListener;
  /**
   * Time in milliseconds of the previous title tap, compared against the next tap to detect a
   * double tap.
   */
  private long lastTitleClickTime;
  /**
   * Set at the end of onDestroy and returned by isDestroyed in place of the framework's own flag.
   */
  private boolean destroyed;
  private ViewGroup contentRootView;
  private boolean keyboardListenerAttached = false;
  /**
   * Decides keyboard state from the content root's height on every layout pass, not only on
   * changes, so the hooks can be called repeatedly with the same state. A height above two thirds
   * of the screen counts as hidden. For example, on a 1920 px screen the cut-off is 1280; a root
   * 1100 high in a 1920 high window gives heightDiff 820, and with the content frame starting at
   * 60 px the reported keyboard height is 760.
   */
  private OnGlobalLayoutListener keyboardLayoutListener = new OnGlobalLayoutListener() {

    @Override public void onGlobalLayout() {
      int heightDiff = contentRootView.getRootView()
          .getHeight() - contentRootView.getHeight();
      // The content frame's top offset is subtracted from the difference, so space above that
      // frame is not counted as keyboard.
      View topView = getWindow().findViewById(Window.ID_ANDROID_CONTENT);
      int dialogTopDiff = topView.getTop();

      if (contentRootView.getHeight() > DeviceUtils.getScreenHeight(BaseActivity.this) * 2 / 3) {
        onHideKeyboard();
      } else {
        onShowKeyboard(heightDiff - dialogTopDiff);
      }
    }
  };
  private int titleGravity = Gravity.CENTER;

  /**
   * Every layout passed to setContentView must contain the toolbar; this throws otherwise, and
   * onTitleChanged relies on the same check.
   */
  private void ensureToolbar() {
    if (mToolbar == null) {
      throw new RuntimeException(
          "BaseActivity and its children's layouts SHOULD include 'partial_action_bar.xml'!");
    }
  }

  /**
   * 是否需要统计数据
   */
  protected boolean isStatEnabled() {
    return true;
  }

  /**
   * Reads the GL ES version from the feature entry whose name is null, which is the entry that
   * carries reqGlEsVersion. The major version sits in the upper 16 bits, so 0x00020000 gives 2.
   * The method returns at the first such entry, and returns false when there is none.
   */
  protected boolean isOpenGLES2Supported() {
    final PackageManager packageManager = getPackageManager();
    // Check if the system supports OpenGL ES 2.0.
    final FeatureInfo[] configurationInfos =
        packageManager.getSystemAvailableFeatures();
    boolean supportsEs2 = false;
    if (configurationInfos != null) {
      for (FeatureInfo configurationInfo : configurationInfos) {
        if (configurationInfo.name == null) {
          int major = (configurationInfo.reqGlEsVersion & 0xffff0000) >> 16;
          if (major >= 2) {
            supportsEs2 = true;
          }
          return supportsEs2;
        }
      }
    }
    return supportsEs2;
  }

  private boolean isActivityShowing() {
    return mIsShowing;
  }

  @Override protected void attachBaseContext(Context newBase) {
    super.attachBaseContext(ServiceContextWrapper.wrap(newBase));
  }

  /**
   * Hooks the keyboard listener onto the view with the given id; call it after setContentView. It
   * attaches at most once. If the view is missing, the flag stays false so a later call can try
   * again. onDestroy removes the listener.
   */
  protected void attachKeyboardListeners(int rootViewResId) {
    if (!keyboardListenerAttached) {
      contentRootView = (ViewGroup) findViewById(rootViewResId);
      if (contentRootView != null) {
        contentRootView.getViewTreeObserver()
            .addOnGlobalLayoutListener(keyboardLayoutListener);
        keyboardListenerAttached = true;
      } else {
        keyboardListenerAttached = false;
      }
    }
  }

  /**
   * A popup may show only while the activity is resumed and no fragment tagged "dialog" exists,
   * which stops popups opened through showDialogFragment from stacking.
   */
  protected boolean canShowDialogFragment() {
    return isActivityShowing()
        && getSupportFragmentManager().findFragmentByTag(
        "dialog") == null;
  }

  /**
   * The default EventBus.RxEventListener callback throws, so any subclass that receives events
   * needs its own version.
   */
  @Override public void dealRxEvent(Object event) {
    throw new UnsupportedOperationException(
        "dealRxEvent not implemented!");
  }

  public void dismissProgressDialog() {
    if (progressDialog != null && progressDialog.isShowing()) {
      progressDialog.dismiss();
    }
  }

  /**
   * Builds the receiver that onCreate registers. A subclass may override it and return null to
   * skip registration. Any new action handled here must also be added to getIntentFilter.
   */
  protected BroadcastReceiver getBroadcastReceiver() {
    return new BroadcastReceiver() {
      @Override public void onReceive(Context context, Intent intent) {
        if ("BROADCAST_ACTION_RECEIVE_GIFT".equals(intent.getAction())) {
          if (canShowDialogFragment()) {
            // The gift count defaults to 1 when the extra is missing.
            int giftNum = intent.getIntExtra("com.tencent.PmdCampus.alert_message_flowers_num", 1);
            String text = intent.getStringExtra("com.tencent.PmdCampus.alert_message_text");
            String receivedFromUid =
                intent.getStringExtra("com.tencent.PmdCampus.alert_message_sender");

            showDialogFragment(
                GiftReceivedDialog.newInstance(giftNum, text, receivedFromUid));
          }
        } else if ("BROADCAST_ACTION_SYSTEM_GIVE_GIFT".equals(
            intent.getAction())) {
          // This gift popup appears at most once, because the GuidePref flag is set before the
          // dialog is shown. A broadcast that arrives while no popup can show leaves the flag
          // unset, so a later one can still show it.
          if (canShowDialogFragment() && !GuidePref.isFirstLoginGiftGuideShown(
              CampusApplication.getAppContext())) {
            GuidePref.setFirstLoginGiftGuideShown(
                CampusApplication.getAppContext(), true);

            int giftNum = intent.getIntExtra("com.tencent.PmdCampus.alert_message_flowers_num",
                1);
            String outTime =
                intent.getStringExtra("com.tencent.PmdCampus.alert_message_flowers_time");
            showDialogFragment(FlowerGiftDialog.newInstance(giftNum, outTime));
          }
        } else if ("BROADCAST_ACTION_NEW_REDPACKET".equals(intent.getAction())) {
          if (canShowDialogFragment()) {
            RedPackageDialogFragment.Params params =
                     intent.getParcelableExtra("params");
            // A broadcast without params shows nothing.
            if (params != null) {
              showDialogFragment(RedPackageDialogFragment.newInstance(params));
            }
          }
        } else if ("BROADCAST_ACTION_VERTIFY_NO_PASS".equals(intent.getAction())) {
          // The result is written to both the in-memory current user and the stored copy in
          // UserPrefs, and the event is posted whether or not the dialog can show; 400 marks a
          // pass and -400 a failure.
          CampusApplication.getInstance()
              .getCurrentUser()
              .setJobauth(-400);
          User user = UserPrefs.getUserInfo(BaseActivity.this);
          user.setJobauth(-400);
          UserPrefs.setUserInfo(BaseActivity.this, user);
          if (canShowDialogFragment()) {
            showDialogFragment(new AuthNoPassDialogFragment());
          }
          EventBus.getInstance()
              .post(new UserAuthChangedEvent());
        } else if ("BROADCAST_ACTION_VERTIFY_PASS".equals(intent.getAction())) {
          CampusApplication.getInstance()
              .getCurrentUser()
              .setJobauth(400);
          User user = UserPrefs.getUserInfo(BaseActivity.this);
          user.setJobauth(400);
          UserPrefs.setUserInfo(BaseActivity.this, user);
          if (canShowDialogFragment()) {
            showDialogFragment(new AuthPassDialogFragment());
          }
          EventBus.getInstance().post(new UserAuthChangedEvent());
        } else if("BROADCAST_ACTION_HEAD_PASS".equals(intent.getAction())){
          // Avatar results update only the stored copy in UserPrefs before the event is posted.
          User user =
              UserPrefs.getUserInfo(BaseActivity.this);
          user.setHeadauth(400);
          UserPrefs.setUserInfo(BaseActivity.this, user);
          EventBus.getInstance().post(new UserAuthChangedEvent());
        } else if ("BROADCAST_ACTION_HEAD_NO_PASS".equals(intent.getAction())) {
          User user = UserPrefs.getUserInfo(BaseActivity.this);
          user.setHeadauth(-400);
          UserPrefs.setUserInfo(BaseActivity.this, user);
          EventBus.getInstance().post(new UserAuthChangedEvent());
        } else if ("BROADCAST_ACTION_BOTH_LIKE".equals(intent.getAction())) {
          // Same test as canShowDialogFragment, written inline; the dialog uses the same "dialog"
          // tag.
          if (isActivityShowing()
              && getSupportFragmentManager().findFragmentByTag(
              "dialog") == null) {
            LikeEachOtherDialog.newInstance(intent.getStringExtra("uid")).show(getSupportFragmentManager(), "dialog");
          }
        } else if("BROADCAST_ACTION_ANONYM_RECOMMEND".equals(intent.getAction())){
          if (canShowDialogFragment()) {
            showDialogFragment(GroupChatRecommendDialogFragment.getInstance(intent.getStringExtra("group_id")));
          }
        }
      }
    };
  }

  /**
   * Lists every action the default receiver handles. LocalBroadcastManager delivers only
   * broadcasts sent within this app's process.
   */
  protected IntentFilter getIntentFilter() {
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction("BROADCAST_ACTION_RECEIVE_GIFT");
    intentFilter.addAction("BROADCAST_ACTION_SYSTEM_GIVE_GIFT");
    intentFilter.addAction("BROADCAST_ACTION_VERTIFY_NO_PASS");
    intentFilter.addAction("BROADCAST_ACTION_VERTIFY_PASS");
    intentFilter.addAction("BROADCAST_ACTION_HEAD_NO_PASS");
    intentFilter.addAction("BROADCAST_ACTION_HEAD_PASS");
    intentFilter.addAction("BROADCAST_ACTION_BOTH_LIKE");
    intentFilter.addAction("BROADCAST_ACTION_ANONYM_RECOMMEND");
    intentFilter.addAction("BROADCAST_ACTION_NEW_REDPACKET");
    return intentFilter;
  }

  /**
   * Created lazily. onDestroy unsubscribes it, so subscriptions added through it end with the
   * activity.
   */
  protected CompositeSubscription getSubscription() {
    if (subscription == null) {
      subscription = new CompositeSubscription();
    }
    return subscription;
  }

  /**
   * Also hides the divider when the layout has one; mToolbar must already be set by
   * setContentView.
   */
  protected void hideToolBar() {
    mToolbar.setVisibility(View.GONE);
    if (dividerView != null) {
      dividerView.setVisibility(View.GONE);
    }
  }

  @Override public boolean isDestroyed() {
    return this.destroyed;
  }

  public void onCameraAllowed() {

  }

  public void onCameraDenied() {

  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // 锁定竖屏
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    // Registered from here until onDestroy, not only while resumed; mIsShowing is what keeps
    // background instances from showing popups.
    broadcastReceiver = getBroadcastReceiver();
    if (broadcastReceiver != null) {
      LocalBroadcastManager.getInstance(this)
          .registerReceiver(broadcastReceiver, getIntentFilter());
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    dismissAllDialogs();
    if (broadcastReceiver != null) {
      LocalBroadcastManager.getInstance(this)
          .unregisterReceiver(broadcastReceiver);
    }
    if (keyboardListenerAttached) {
      contentRootView.getViewTreeObserver()
          .removeGlobalOnLayoutListener(keyboardLayoutListener);
    }
    // getSubscription creates an empty CompositeSubscription if none exists, so this check never
    // sees null.
    if (!getSubscription().isUnsubscribed()) {
      getSubscription().unsubscribe();
    }
    // Clears Glide's app-wide in-memory image cache each time any activity is destroyed.
    Glide.get((Context) this).clearMemory();
    destroyed = true;
  }

  /**
   * Only dialogs passed through show(Dialog) are tracked. A dialog shown more than once appears
   * repeatedly in the list, and the isShowing check skips the extra copies.
   */
  private void dismissAllDialogs() {
    if (dialogs != null) {
      for (Dialog dialog : dialogs) {
        if (dialog.isShowing()) {
          dialog.dismiss();
        }
      }
      dialogs.clear();
    }
  }

  protected void onHideKeyboard() {

  }

  @Override public void onLocationAllowed() {
  }

  @Override public void onLocationDenied() {
  }

  /**
   * For the home button, the activity finishes when NavUtils.getParentActivityIntent returns null; otherwise
   * it hands off to NavUtils.navigateUpFromSameTask.
   */
  @Override public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      if (NavUtils.getParentActivityIntent(this) == null) {
        finish();
      } else {
        NavUtils.navigateUpFromSameTask(this);
      }
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  public void onSdcardAllowed() {

  }

  public void onSdcardDenied() {

  }

  /**
   * Paired with onResume. A subclass that returns false from isStatEnabled skips both StatService
   * calls but still updates mIsShowing.
   */
  @Override protected void onPause() {
    super.onPause();
    mIsShowing = false;
    if (isStatEnabled()) {
      StatService.onPause(this);
    }
  }

  @Override protected void onResume() {
    super.onResume();
    mIsShowing = true;
    if (isStatEnabled()) {
      StatService.onResume(this);
    }
  }

  protected void onShowKeyboard(int keyboardHeight) {

  }

  /**
   * The framework calls this when the title changes. titleView comes from setContentView, so the
   * toolbar must already be found or ensureToolbar throws.
   */
  @Override protected void onTitleChanged(CharSequence title, int color) {
    super.onTitleChanged(title, color);
    ensureToolbar();
    titleView.setText(title);
  }

  /**
   * Looks up the toolbar, the optional divider and the title TextView in the new layout, then
   * makes the toolbar the support action bar with a back arrow. With titleGravity at its CENTER
   * value, the built-in title is hidden and the centered TextView shows the title instead.
   */
  @Override public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    mToolbar = (Toolbar) findViewById(R.id.toolbar);
    dividerView = findViewById(R.id.view_divider);
    ensureToolbar();
    titleView = (TextView) mToolbar.findViewById(R.id.text_activity_title);

    setSupportActionBar(mToolbar);
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      if (titleGravity == Gravity.CENTER) {
        actionBar.setDisplayShowTitleEnabled(false);
        titleView.setVisibility(View.VISIBLE);
      } else {
        actionBar.setDisplayShowTitleEnabled(true);
        titleView.setVisibility(View.GONE);
      }
      actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
      actionBar.setDisplayHomeAsUpEnabled(true);
    }

    titleView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Taps at 5000 and 5600 ms differ by 600, which is under 1000, so the listener fires. The
        // time is stored on every tap, so a third tap at 6200 fires it again.
        long clickTime = System.currentTimeMillis();
        if (clickTime - lastTitleClickTime < 1000) {
          if (titleClickListener != null)
            titleClickListener.onDoubleClick();
        }
        lastTitleClickTime = clickTime;
      }
    });
  }

  /**
   * Replaces the back arrow with the given text. An off-screen TextView at 15sp with 4dp left
   * padding is measured without constraints, laid out at that size and drawn into an ARGB_8888
   * bitmap, which becomes the up indicator.
   */
  public void setHomeButtonText(CharSequence text) {
    TextView textView = new TextView(this);
    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
    textView.setPadding(
        (int) (4 * DeviceUtils.getDensity((Context) BaseActivity.this)), 0, 0, 0);
    textView.setTextColor(
        ContextCompat.getColor(BaseActivity.this, R.color.n_H1));
    textView.setText(text);
    textView.measure(0, 0);
    textView
        .layout(0, 0, textView.getMeasuredWidth(), textView.getMeasuredHeight());
    Bitmap it =
        Bitmap.createBitmap(textView.getMeasuredWidth(), textView.getMeasuredHeight(),
            Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(it);
    textView.draw(canvas);
    BitmapDrawable result = new BitmapDrawable(getResources(), it);
    if (getSupportActionBar() != null) {
      getSupportActionBar().setHomeAsUpIndicator(result);
    }
  }

  public void setTitleDoubleClickListener(TitleDoubleClickListener listener) {
    titleClickListener = listener;
  }

  /**
   * 添加dialog, 并在界面销毁时自动.dismiss()
   * 
   */
  public void show(Dialog dialog) {
    dialog.show();
    if (dialogs == null) {
      dialogs = new ArrayList<Dialog>();
    }
    dialogs.add(dialog);
  }

  /**
   * Shown under the shared "dialog" tag, so canShowDialogFragment reports false while it is open.
   */
  public void showCompleteMoreTagsDialog() {
    FragmentManager fm = getSupportFragmentManager();
    CompleteInfoMoreTagsDialog dialog = new CompleteInfoMoreTagsDialog();
    dialog.show(fm, "dialog");
  }

  /**
   * Every popup goes through the "dialog" tag that canShowDialogFragment looks for.
   */
  protected void showDialogFragment(DialogFragment dialogFragment) {
    dialogFragment.show(getSupportFragmentManager(),
        "dialog");
  }

  public void showProgressDialog() {
    showProgressDialog("加载中...");
  }

  @Override public void showToast(int textId) {
    Toast.makeText(this, textId, Toast.LENGTH_SHORT)
        .show();
  }

  @Override public void showToast(String message) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT)
        .show();
  }

  protected void showToolBar() {
    mToolbar.setVisibility(View.VISIBLE);
    if (dividerView != null) {
      dividerView.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Looks up the divider afresh instead of using the dividerView field, and does nothing if the
   * layout has none.
   */
  public void showToolbarDivider(boolean show) {
    View dividerView = findViewById(R.id.view_divider);
    if (dividerView != null) {
      dividerView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

  }

  /**
   * One ProgressDialog is reused and tracked through show(Dialog). This form leaves cancelable as
   * last set, so after a call with false, later plain calls stay non-cancelable.
   */
  public void showProgressDialog(String message) {
    if (progressDialog == null) {
      progressDialog = new ProgressDialog(this);
    }
    progressDialog.setMessage(message);
    show(progressDialog);
  }

  public void showProgressDialog(String message, boolean cancelable) {
    if (progressDialog == null) {
      progressDialog = new ProgressDialog(this);
    }
    progressDialog.setMessage(message);
    progressDialog.setCancelable(cancelable);
    show(progressDialog);
  }

  /**
   * Set through setTitleDoubleClickListener and called when the title is tapped twice within 1000
   * ms.
   */
  public static abstract interface TitleDoubleClickListener {
    public abstract void onDoubleClick();
  }
}
