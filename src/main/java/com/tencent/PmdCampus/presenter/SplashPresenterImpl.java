/*
 * Drives the startup screen. It refreshes the signed-in user's profile, chooses between login,
 * profile setup, the upgrade prompt and the main page, and starts statistics reporting.
 * queryUserInfo looks up the stored uid with the saved location, stores the returned profile, and
 * chains into checkVersion only when the profile flags a new version. A failed lookup falls back
 * to the cached profile. startStats runs independently and swallows every error.
 */
package com.tencent.PmdCampus.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.api.AppServiceService;
import com.tencent.PmdCampus.api.UserApi;
import com.tencent.PmdCampus.comm.config.EnvConfig;
import com.tencent.PmdCampus.comm.pref.UserPrefs;
import com.tencent.PmdCampus.comm.pref_v2.NewVersionPref;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.comm.utils.UserProfileHelper;
import com.tencent.PmdCampus.model.LocalUserInfo;
import com.tencent.PmdCampus.model.NewVersionResponse;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.view.StartupView;
import com.tencent.stat.StatService;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;

import retrofit2.adapter.rxjava.HttpException;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SplashPresenterImpl extends BasePresenterImpl<StartupView> implements SplashPresenter {

    private UserApi userApi;
    private Context context;
    /**
     * Service used only for the new-version check.
     */
    private AppServiceService schoolVersionApi;
    /**
     * Receives the server's version code when an upgrade is offered.
     */
    private NewVersionPref versionPref;

    public SplashPresenterImpl(Context context) {
        this.context = context;
        this.schoolVersionApi = CampusApplication.getInstance().getService(
                AppServiceService.class);
        this.userApi = CampusApplication.getInstance().getService(UserApi.class);
        this.versionPref = CampusApplication.getInstance().getServiceLocator()
                .get(NewVersionPref.class);
    }

    // Maps the base host (without a leading "www.") to its port for the speed test.
    private static Map parseHostPorts(final String baseUrlString) throws URISyntaxException {
        final URI baseUrl = new URI(baseUrlString);
        String baseHost = baseUrl.getHost();
        if (baseHost.startsWith("www.")) {
            baseHost = baseHost.substring(4);
        }
        final int basePort = baseUrl.getPort();
        Map map = new HashMap();
        map.put(baseHost, basePort);
        return map;
    }

    @Override
    public void startStats() {
        // Uses the application context rather than the context given to the constructor.
        final Context ctx = context.getApplicationContext();
        try {
            StatService.startStatService(ctx, null, "2.2.0");
            final String baseUrl = EnvConfig.getBaseUrl();
            StatService.testSpeed(ctx, parseHostPorts(baseUrl));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void queryUserInfo() {

        LocalUserInfo info = UserPrefs.getLocalUserInfo(context);
        String uid = info.getUid();
        final Subscription subscription = userApi
                .getUserWithLocation(uid,
                        UserPrefs.getLocationLat(context),
                        UserPrefs.getLocationLng(context), "1", "1", "1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<User>() {
                    @Override
                    public void call(User userInfo) {
                        if (!isViewAttached()) {
                            return;
                        }
                        // The profile is stored and given to the view before the validity check,
                        // so it is cached even for a user who is then sent to login.
                        UserPrefs.setUserInfo(context, userInfo);
                        getMvpView().initSimpleUser(userInfo);
                        // Any non-zero valid value sends the user to login; only 0 continues.
                        if (userInfo.getValid() != 0) {
                            LogUtils.logError("SplashPresenterImpl",
                                    "queryUserInfo: valid user");
                            getMvpView().navToLogin();
                            return;
                        }
                        // A non-zero newversion flag starts the version check, which itself ends
                        // in either the upgrade dialog or the main page.
                        if (userInfo.getNewversion() != 0) {
                            checkVersion();
                        } else {
                            getMvpView().gotoIndex(0);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable t) {
                        if (!isViewAttached()) {
                            return;
                        }
                        // A 404 opens the personal-info screen instead of the main page, and
                        // finishes the context when it is an Activity.
                        if (t instanceof HttpException &&
                                ((HttpException) t).code() == 404) {
                            UserProfileHelper.openPersonalInfo(context);
                            if (context instanceof Activity) {
                                ((Activity) context).finish();
                            }
                        } else {
                            // Other errors fall back to the cached profile: a non-zero valid value
                            // goes to login, a stored uid goes to the main page, and no uid goes
                            // to login.
                            final User user = UserPrefs.getUserInfo(context);
                            if (user.getValid() != 0) {
                                LogUtils.logError("SplashPresenterImpl",
                                        "queryUserInfo: valid user");
                                getMvpView().navToLogin();
                            } else if (!TextUtils.isEmpty(user.getUid())) {
                                getMvpView().gotoIndex(0);
                            } else {
                                LogUtils.logError("SplashPresenterImpl",
                                        "queryUserInfo: user info not exists");
                                getMvpView().navToLogin();
                            }
                        }
                    }
                });
        getSubscriptions().add(subscription);
    }

    /**
     * Called here only from queryUserInfo. Every path except a newer server version leads to
     * gotoIndex(0), so a failed check does not stop startup.
     */
    public void checkVersion() {
        getSubscriptions().add(schoolVersionApi
                .getNewVersion()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NewVersionResponse>() {
                    @Override
                    public void call(NewVersionResponse newVersionResponse) {
                        if (!isViewAttached()) {
                            return;
                        }
                        if (newVersionResponse != null) {
                            try {
                                // Compares the installed version code with the server's. For
                                // example, installed 41 against server 42 shows the dialog, while
                                // 42 against 42 goes on to the main page.
                                final int currentVersionCode = getPackageManager()
                                        .getPackageInfo(
                                                getPackageName(),
                                                0).versionCode;
                                int newVersionCode = newVersionResponse.getVersion();
                                if (currentVersionCode < newVersionCode) {
                                    versionPref.setVersionCode(newVersionResponse.getVersion());
                                    getMvpView().showUpgradeDialog(newVersionResponse);
                                } else {
                                    getMvpView().gotoIndex(0);
                                }
                            } catch (Exception e) {
                                getMvpView().gotoIndex(0);
                            }
                        } else {
                            getMvpView().gotoIndex(0);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable t) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().gotoIndex(0);
                    }
                }));

    }

    private PackageManager getPackageManager() {
        return context.getPackageManager();
    }

    private String getPackageName() {
        return context.getPackageName();
    }

}
