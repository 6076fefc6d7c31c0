/*
 * Handles QQ and WeChat sign-in for the login screen. checkWxLogin only decides whether to hide
 * the WeChat option. qqLogin starts the QQ SDK flow, and the hosting activity must pass its result
 * through onActivityResult so that the SDK can call the shared listener. On success the listener
 * stores the openid and access token as local user info, sets a User with that uid on the
 * application, saves it, and then tells the view. The listener holds the presenter weakly, so
 * callbacks that arrive after the presenter is gone do nothing.
 */
package com.tencent.PmdCampus.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.pref.UserPrefs;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.model.LocalUserInfo;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.view.LoginView;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPresenterImpl extends BasePresenterImpl<LoginView> implements LoginPresenter {
    private Context context;
    private Tencent tencent;
    private IUiListener listener;

    public LoginPresenterImpl(Context context) {
        this.context = context;
        // One listener is created per presenter and is used for both login() and
        // onActivityResultData(), so the result reaches the same object that started the flow.
        listener = new QqLoginListener(this);
    }

    @Override
    public void checkWxLogin() {
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", false);
        // A null api hides the option and returns before the version check, which would otherwise
        // dereference null.
        if (api == null) {
            LogUtils.logError("LoginPresenterImpl", "hideUnsupportedLoginType: 不支持微信登录 api is null");
            getMvpView().hideWxLogin();
            return;
        }

        // WeChat clients at or below this API level cannot be used for login
        if (api.getWXAppSupportAPI() <= 0x21020001) {
            LogUtils.logError("LoginPresenterImpl", "hideUnsupportedLoginType: 不支持微信登录 微信版本过低");
            getMvpView().hideWxLogin();
        }
    }

    @Override
    public void qqLogin(Activity activity) {
        // A new SDK instance is created on each call.
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", context);

        // Login starts only when there is no valid session. If a session is already valid, nothing
        // reaches the view; only an error is logged.
        if (tencent != null && !tencent.isSessionValid()) {
            tencent.login(activity, "all", listener);
        } else {
            LogUtils.logError("LoginPresenterImpl", "doQQLogin Tencent is null or !Tencent.isSessionValid()?");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Must be called from the hosting activity's onActivityResult, or the listener never
        // receives the QQ login result.
        Tencent.onActivityResultData(requestCode, resultCode, data, listener);
    }

    /**
     * Static, with a weak reference, so the SDK holding this listener does not keep the presenter
     * and its context reachable.
     */
    private static class QqLoginListener implements IUiListener {
        private WeakReference<LoginPresenterImpl> presenterRef;

        public QqLoginListener(LoginPresenterImpl presenter) {
            this.presenterRef = new WeakReference<>(presenter);
        }

        @Override
        public void onComplete(Object response) {
            handleLoginResult(response);
        }

        protected void handleLoginResult(Object response) {
            LoginPresenterImpl presenter = presenterRef.get();
            if (presenter == null || !presenter.isViewAttached()) {
                return;
            }
            // The cast assumes the SDK delivers a JSONObject. A missing openid or access_token key
            // throws JSONException and leads to the toast below.
            JSONObject json = (JSONObject) response;
            try {
                LocalUserInfo info = new LocalUserInfo();
                info.setLoginType("1");
                info.setUid(json.getString("openid"));
                info.setAccesstoken(json.getString("access_token"));

                // Local info is saved before the User is built, and the User carries only the uid.
                // Both the in-memory user and the stored copy are set before the view is told.
                UserPrefs.setLocalUserInfo(presenter.context, info);

                User user = new User();
                user.setUid(info.getUid());
                CampusApplication.getInstance().setUser(user);
                UserPrefs.setUserInfo(CampusApplication.getAppContext(), user);

                presenter.getMvpView().onQQLogin();
            } catch (JSONException e) {
                LogUtils.logException("LoginPresenterImpl", e);
                if (presenter.isViewAttached()) presenter.getMvpView().showToast("获取QQ登录信息失败");
            }
        }

        @Override
        public void onError(UiError error) {
            LogUtils.logError("LoginPresenterImpl", "LoginPresenterImpl:" + error.errorCode + ", msg:" + error.errorMessage + ", detail:" + error.errorDetail);
            LoginPresenterImpl presenter = presenterRef.get();
            // The SDK's error message is shown as it is; the code and detail go only to the log.
            if (presenter != null && presenter.isViewAttached())
                presenter.getMvpView().showToast(error.errorMessage);
        }

        @Override
        public void onCancel() {
            LoginPresenterImpl presenter = presenterRef.get();
            // Cancelling shows a plain Toast from a string resource through the presenter's
            // context, not through the view's showToast.
            if (presenter != null && presenter.isViewAttached())
                Toast.makeText(presenter.context, R.string.campus_login_cancel, Toast.LENGTH_SHORT).show();
        }
    }

}
