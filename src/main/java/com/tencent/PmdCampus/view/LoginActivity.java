/*
 * Login screen offering QQ and WeChat sign-in above a three-page intro pager. QQ login goes
 * through LoginPresenter, which receives the forwarded onActivityResult calls and reports success
 * through onQQLogin. WeChat login starts WXEntryActivity, and its authorization reply arrives
 * later as a WxAuthResultEvent on the EventBus. dealRxEvent handles that event, and
 * loginWithWxCode exchanges the code for a token. Both paths end in finishWithResult with
 * RESULT_OK. The EventBus subscriptions and the presenter are set up in onCreate and released in
 * onDestroy.
 */
package com.tencent.PmdCampus.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.EventBus;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.api.WechatApi;
import com.tencent.PmdCampus.busevent.WxAuthResultEvent;
import com.tencent.PmdCampus.comm.config.AppConfig;
import com.tencent.PmdCampus.comm.pref.UserPrefs;
import com.tencent.PmdCampus.comm.utils.DateUtils;
import com.tencent.PmdCampus.comm.utils.DeviceUtils;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.comm.utils.StatHelper;
import com.tencent.PmdCampus.comm.view.BaseActivity;
import com.tencent.PmdCampus.comm.widget.SmallDot;
import com.tencent.PmdCampus.model.LocalUserInfo;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.model.WXResponse;
import com.tencent.PmdCampus.presenter.LoginPresenter;
import com.tencent.PmdCampus.presenter.LoginPresenterImpl;
import com.tencent.PmdCampus.view.dialog.ConfirmDialog2;
import com.tencent.PmdCampus.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.modelmsg.SendAuth;

import java.util.ArrayList;
import java.util.List;

public class LoginActivity extends BaseActivity implements View.OnClickListener, EventBus.RxEventListener,
        LoginView {

    /**
     * Number of indicator dots; it matches the three pages that IntroducePagerAdapter builds.
     */
    public static final int DOT_NUM = 3;
    private ImageView ivQqLogin;
    private ImageView ivWxLogin;
    private ViewPager vpIntroduce;
    private SmallDot smallDot;

    private IntroducePagerAdapter introduceAdapter;
    private LoginPresenter presenter;
    /**
     * Holds the EventBus subscription registered in onCreate, so onDestroy can cancel it in one
     * call.
     */
    private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    /**
     * Exchanges the WeChat code for a token on an io thread and handles the reply on the main
     * thread. On success it stores the openid as uid, the tokens and the login type in the local
     * prefs, puts a User that carries only that uid into the application and the prefs, and
     * finishes with RESULT_OK. An empty token does nothing, and errors are only logged, so the
     * screen stays open in both cases.
     */
    private void loginWithWxCode(String code) {
        CampusApplication.getInstance().getService(WechatApi.class).getWechatToken(AppConfig.accessTokenUrl, "YOUR_WECHAT_APP_ID", code)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1() {
                       @Override
                       public void call(Object o) {
                           WXResponse response = (WXResponse)o;
                           // The reply can arrive after the activity is gone; the isDestroyed
                           // check stops prefs writes and finish from running on a destroyed
                           // screen.
                           if(!isDestroyed() && !TextUtils.isEmpty(response.getAccess_token())){
                               LocalUserInfo localUserInfo = UserPrefs.getLocalUserInfo(CampusApplication.getAppContext());
                               localUserInfo.setUid(response.getOpenid());
                               localUserInfo.setAccesstoken(response.getAccess_token());
                               localUserInfo.setRefreshtoken(response.getRefresh_token());
                               // "2" is the login type this WeChat path records.
                               localUserInfo.setLoginType("2");
                               UserPrefs.setLocalUserInfo(CampusApplication.getAppContext(),localUserInfo);
                               // The user object holds only the uid at this point; no other
                               // profile fields are set here.
                               User user = new User();
                               user.setUid(localUserInfo.getUid());
                               CampusApplication.getInstance().setUser(user);
                               UserPrefs.setUserInfo(CampusApplication.getAppContext(),user);
                               finishWithResult();
                           }
                       }
                   },
                new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }

                    private void handleError(Throwable throwable) {
                        LogUtils.logException(LoginActivity.class.getSimpleName(), throwable);
                    }
                });
    }

    private void finishWithResult() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    private void initIntroPager() {
        vpIntroduce = (ViewPager) findViewById(R.id.vp_introduce);
        smallDot = (SmallDot) findViewById(R.id.sd_introduce);
        smallDot.setSelectedDotRes(R.drawable.ic_introduce_selected_dot);
        smallDot.setUnSelectedDotRes(R.drawable.ic_introduce_unselected_dot);
        smallDot.setTotalNumber(DOT_NUM);
        smallDot.setSelectedNumber(0);
        introduceAdapter = new IntroducePagerAdapter(this);
        vpIntroduce.setAdapter(introduceAdapter);
        vpIntroduce.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                smallDot.setSelectedNumber(position);
            }
        });
    }

    /**
     * Holds three prebuilt views, one for each intro image. instantiateItem adds the view at a
     * position to the container and returns it as the key, isViewFromObject matches by identity,
     * and destroyItem removes the same instance so it can be added again later.
     */
    private static class IntroducePagerAdapter extends PagerAdapter {

        private List<View> pageViews;

        private Activity activity;

        public IntroducePagerAdapter(Activity activity) {
            this.activity = activity;
            pageViews = new ArrayList<View>();
            View view1 = activity.getLayoutInflater().inflate(
                    R.layout.item_introduce_activity_layout, null);
            ImageView img1 = (ImageView) view1.findViewById(R.id.img_introduce_content);
            img1.setImageResource(R.drawable.ic_introduce_content_1);

            View view2 = activity.getLayoutInflater().inflate(
                    R.layout.item_introduce_activity_layout, null);
            ImageView img2 = (ImageView) view2.findViewById(R.id.img_introduce_content);
            img2.setImageResource(R.drawable.ic_introduce_content_2);

            View view3 = activity.getLayoutInflater().inflate(
                    R.layout.item_introduce_activity_layout, null);
            ImageView img3 = (ImageView) view3.findViewById(R.id.img_introduce_content);
            img3.setImageResource(R.drawable.ic_introduce_content_3);

            pageViews.add(view1);
            pageViews.add(view2);
            pageViews.add(view3);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(pageViews.get(position));
        }

        @Override
        public int getCount() {
            return pageViews != null ? pageViews.size() : 0;
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page is sized to the full screen every time it is added to the pager.
            pageViews.get(position).setLayoutParams(
                    new ViewGroup.LayoutParams(DeviceUtils.getScreenWidth(activity), DeviceUtils
                            .getScreenHeight(activity)));
            container.addView(pageViews.get(position));
            return pageViews.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }

    /**
     * Shows a dialog with the formatted validtime when the stored user's valid flag is nonzero; a
     * flag of 0 shows nothing. Both button callbacks are empty.
     */
    private void showForbiddenDialog() {
        User userInfo = UserPrefs.getUserInfo(this);
        int valid = userInfo.getValid();
        if (valid != 0) {
            String logoutTitle = getString(R.string.login_activity_forbidden,
                    DateUtils.formatDateTime(userInfo.getValidtime())
            );
            new ConfirmDialog2.Builder()
                    .setTitleText(logoutTitle)
                    .setConfirmRes(R.string.btn_confirm_text)
                    .setCancelRes(R.string.out_login_dialog_cancel)
                    .setListener(new ConfirmDialog2.ButtonClickListener() {
                        @Override
                        public void onCancelClick() {
                        }

                        @Override
                        public void onConfirmClick() {
                        }
                    })
                    .build()
                    .show(getSupportFragmentManager(), "dialog");
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Only these two request codes go to the presenter; every result, these two included, is
        // still passed to super.
        if (requestCode == 11101 || requestCode == 10102) {
            presenter.onActivityResult(requestCode, resultCode, data);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void dealRxEvent(final Object event) {
        Log.e("LoginActivity", "dealRxEvent() called with: event = [" + event + "]");
        // The handler shows toasts and starts the token request, so the work is moved to the UI
        // thread whatever thread posted the event.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Events of any other type are ignored.
                if (event instanceof WxAuthResultEvent) {
                    SendAuth.Resp resp = ((WxAuthResultEvent) event).getResp();
                    // -2: the user cancelled the authorization
                    if (resp.errCode == -2) {
                        showToast(R.string.campus_login_cancel);
                    } else {
                        String code = resp.code;
                        // An empty code shows a toast and stops without any token request.
                        if(TextUtils.isEmpty(code)){
                            showToast("wx code为空");
                        } else {
                            loginWithWxCode(code);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void hideWxLogin() {
        // Hides both the WeChat icon and its label; the presenter calls this through LoginView.
        ivWxLogin.setVisibility(View.GONE);
        findViewById(R.id.tv_wx_login).setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_qq_login:
                presenter.qqLogin(this);
                StatHelper.trackCustomEvent(this, "LONGIN_QQ");
                break;
            case R.id.iv_wx_login:
                // Started with startActivity rather than for a result; the WeChat outcome comes
                // back only through the EventBus event handled in dealRxEvent.
                Intent wxIntent = new Intent(this, WXEntryActivity.class);
                wxIntent.putExtra("type",1);
                this.startActivity(wxIntent);
                StatHelper.trackCustomEvent(this, "LOGIN_WECHAT");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        StatHelper.trackBeginEvent(this, "LOGIN_STAY_TIME");

        ivQqLogin = (ImageView) findViewById(R.id.iv_qq_login);
        ivWxLogin = (ImageView) findViewById(R.id.iv_wx_login);

        ivQqLogin.setOnClickListener(this);
        ivWxLogin.setOnClickListener(this);

        // The presenter is attached before checkWxLogin so that the check can call back into
        // hideWxLogin.
        presenter = new LoginPresenterImpl(this);
        presenter.attachView(this);
        presenter.checkWxLogin();

        initIntroPager();
        hideToolBar();
        // Registers for bus events; without this the WeChat reply would never reach dealRxEvent.
        EventBus.getInstance().register(subscriptions, this);

        // Runs after the layout is built, so the forbidden dialog appears over the login screen at
        // once.
        showForbiddenDialog();
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        // Cancels the bus subscription so events no longer reach this destroyed activity.
        if (!subscriptions.isUnsubscribed()) {
            subscriptions.unsubscribe();
        }
        super.onDestroy();
        // Ends the stay-time event that onCreate began.
        StatHelper.trackEndEvent(this, "LOGIN_STAY_TIME");
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onQQLogin() {
        // QQ success path: the presenter reports here, and the screen closes with the same
        // RESULT_OK as the WeChat path.
        finishWithResult();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
