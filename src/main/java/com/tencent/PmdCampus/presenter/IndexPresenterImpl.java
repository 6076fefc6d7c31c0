/*
 * Feeds the main index screen's unread badge and keeps some app-wide state current. A badge total
 * adds friendship counts from the friendship list query, pending team members from the injected
 * service, and unread IM messages from UnreadCounter. The presenter also fetches a new-tweet
 * count, the configs and one location fix. It counts launches to decide when to show a tip while
 * no mobile number is stored. From construction until detachView it observes the friendship and
 * group event singletons and turns each event into onMessageReceived(null).
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.TIMGetFriendFutureListSucc;
import android.content.Context;
import android.text.TextUtils;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.api.ConfigApi;
import com.tencent.PmdCampus.api.TweetApi;
import com.tencent.PmdCampus.comm.pref.GroupConversationPref;
import com.tencent.PmdCampus.comm.pref.UserPrefs;
import com.tencent.PmdCampus.comm.pref_v2.NewVersionPref;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.model.ConfigsResponse;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.presenter.im.TopicManager;
import com.tencent.PmdCampus.presenter.im.UnreadCounter;
import com.tencent.PmdCampus.presenter.im.event.FriendshipEventInitializer;
import com.tencent.PmdCampus.presenter.im.event.GroupEventInitializer;
import com.tencent.PmdCampus.view.UnreadBadgeView;
import com.tencent.TIMValueCallBack;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.map.geolocation.internal.TencentExtraKeys;

import java.util.Observable;
import java.util.Observer;

import okhttp3.ResponseBody;
import org.json.JSONObject;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class IndexPresenterImpl extends BasePresenterImpl<UnreadBadgeView> implements IndexPresenter,
        TencentLocationListener, Observer {
    private TencentLocationManager locationClient;
    private ConfigApi configApi;
    private Context context;
    private UnreadCounter imCounter;
    private TweetApi socialApi;
    /**
     * Supplies countPendingMembers for the badge while the membership unread number has not been
     * cleared.
     */
    private final NewTeamMemberContract.NewTeamMemberService callback;

    public IndexPresenterImpl(Context context, NewTeamMemberContract.NewTeamMemberService callback,
                              ConfigApi configApi, TweetApi socialApi) {
        this.context = context;
        locationClient = TencentLocationManager.getInstance(context);
        this.callback = callback;
        this.configApi = configApi;
        this.socialApi = socialApi;
        // Built here from the context and read on every badge refresh, on both the success and the
        // error path.
        imCounter = new UnreadCounter(context);

        // After these registrations, each event notification calls update; detachView removes
        // both, so it has to run to stop these callbacks.
        FriendshipEventInitializer.getInstance().addObserver(this);
        GroupEventInitializer.getInstance().addObserver(this);
    }

    /**
     * Returns a constant false, so the second showBadge argument is false on both paths.
     */
    private boolean hasPendingNotice() {
        return false;
    }

    private boolean shouldShowBadge() {
        NewVersionPref pref = CampusApplication.getInstance().
                getServiceLocator().getService(NewVersionPref.class);
        // True when a new version exists and its entry was not clicked, or when neither
        // isFindTabRead nor isFindBbsRead holds; for example, no new version, tab read and board
        // unread gives false.
        return (!pref.isMyClicked() && pref.hasNewVersion()) || (!TopicManager.getInstance(context).isFindTabRead() &&
                !TopicManager.getInstance(context).isFindBbsRead());
    }

    @Override
    public void loadUnreadCount() {
        //实时拉取ut,um,uf点亮角标
        ConversationsPresenterImpl.loadFriendshipList(new TIMValueCallBack() {
            @Override
            public void onSuccess(Object userProfiles) {
                if (isViewAttached()) {
                    // The callback result must be a TIMGetFriendFutureListSucc, or this cast throws.
                    TIMGetFriendFutureListSucc mine = (TIMGetFriendFutureListSucc) userProfiles;
                    // uf is the sum of three counts read from mine.a().
                    long uf = mine.a().d() + mine.a().f() + mine.a().e();
                    long uu;
                    // Once the membership unread number is marked cleared, pending members count
                    // as 0; otherwise the injected service counts them.
                    if (GroupConversationPref.isMemberShipUnreadNumCleared(context)) {
                        uu = 0;
                    } else {
                        uu = callback.countPendingMembers();
                    }
                    long imUnreadNum = imCounter.getTotalUnreadNum();
                    // Total = uu + uf + imUnreadNum; for example, 2 pending, 3 friendship and 5 IM
                    // gives a badge of 10.
                    getMvpView().showBadge(uu + uf + imUnreadNum, hasPendingNotice(), shouldShowBadge());

                    // The current user is dereferenced for the log line, so one must be set
                    // whenever the query succeeds.
                    User user = CampusApplication.getInstance().getCurrentUser();
                    String extra = user.getUid() + " " + user.getName() + " index ut=" + uu + " uf="
                            + uf + " um=" + imUnreadNum;
                    LogUtils.logInfo("IndexPresenterImpl", "queryBadgeNum: " + extra);
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (isViewAttached()) {
                    // If the friendship query fails, the badge falls back to the IM unread count
                    // alone.
                    getMvpView().showBadge(imCounter.getTotalUnreadNum(), hasPendingNotice(), shouldShowBadge());
                }
            }
        });
    }

    @Override
    public void checkNewTweets(long ctime) {
        // Asks for the number of tweets newer than ctime; the body is parsed by hand as JSON.
        Subscription subscription = socialApi.getUnreadNum(ctime)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>() {
                    @Override
                    public void call(ResponseBody responseBody) {
                        if (isViewAttached()) {
                            try {
                                JSONObject object = new JSONObject(responseBody.string());
                                // optInt gives 0 when "num" is missing or not numeric; a body that
                                // can't be read or parsed is logged, and the view is not called.
                                int num = object.optInt("num");
                                getMvpView().onGetUnreadNum(num);
                            } catch (Exception e) {
                                LogUtils.logException("IndexPresenterImpl", e);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        LogUtils.logException("IndexPresenterImpl", e);
                    }
                });
        getSubscriptions().add(subscription);
    }

    @Override
    public void reportLocation() {
        TencentLocationRequest request = TencentLocationRequest.create();
        // GPS is not allowed for this request; this presenter is the listener, so results arrive
        // in onLocationChanged.
        TencentExtraKeys.setAllowGps(request, false);
        locationClient.requestLocationUpdates(request, this);
    }

    @Override
    public void onStatusUpdate(String provider, int status, String msg) {

    }

    @Override
    public void stopRefresh() {
        locationClient.removeUpdates(this);
    }

    @Override
    public void onLocationChanged(TencentLocation location, int result,
                                  String reason) {
        // a result of 0 means the location was obtained
        if (result == 0) {
            // Coordinates are narrowed from double to float before they are stored.
            float lat = (float) location.getLatitude();
            float lng = (float) location.getLongitude();
            // A zero on either axis counts as no fix and is not stored; for example, lat 0.0 with
            // lng 114.0 is skipped.
            if (lat != 0 && lng != 0) {
                UserPrefs.setLocation(CampusApplication.getAppContext(), lat, lng);
            }
        }
        // Updates are removed on the first callback whatever the result, so a failed attempt is
        // not retried here.
        locationClient.removeUpdates(this);
    }

    @Override
    public void loadConfigs() {
        Subscription subscription = configApi.getConfigs()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ConfigsResponse>() {
                    @Override
                    public void call(ConfigsResponse configsResponse) {
                        // Stores the configs application-wide with no view check, since no view is
                        // touched.
                        CampusApplication.getInstance().setConfigs(configsResponse.getConfigs());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        LogUtils.logException("IndexPresenterImpl", e);
                    }
                });
        getSubscriptions().add(subscription);
    }

    @Override
    public void detachView() {
        super.detachView();

        // Undoes the two addObserver calls from the constructor, so these singletons no longer
        // call this presenter.
        FriendshipEventInitializer.getInstance().deleteObserver(this);
        GroupEventInitializer.getInstance().deleteObserver(this);
    }

    @Override
    public void loadMobileTip() {
        // Needs a stored user; the tip with 2000 is shown only with no mobile, a launch count
        // below 0 and a jobauth of 400.
        boolean bindMobile = !TextUtils.isEmpty(UserPrefs.getUserInfo(context).getMobile());
        if (!bindMobile) {
            boolean hasJobAuth = (UserPrefs.getUserInfo(context).getJobauth() == 400 ? true : false);
            if (UserPrefs.getAppLaunchTimes(context) < 0 && hasJobAuth) {
                getMvpView().showMobileTip(2000);
            }
        }
    }

    @Override
    public void loadInitialData() {
        boolean bindMobile = !TextUtils.isEmpty(UserPrefs.getUserInfo(context).getMobile());
        if (!bindMobile) {
            // Launches are counted only while no mobile is stored, so a stored 3 becomes 4;
            // binding a mobile resets the count to 0, which keeps refreshOnStart from showing the
            // tip.
            int habitValue = UserPrefs.getAppLaunchTimes(context) + 1;
            UserPrefs.setAppLaunchTimes(context, habitValue);
        } else {
            UserPrefs.setAppLaunchTimes(context, 0);
        }
    }

    @Override
    public void refreshOnStart() {
        boolean bindMobile = !TextUtils.isEmpty(UserPrefs.getUserInfo(context).getMobile());
        // Starting from 0, the tip appears once the count reaches 7, which takes seven
        // loadInitialData calls.
        if (!bindMobile && UserPrefs.getAppLaunchTimes(context) >= 7) {
            getMvpView().showMobileTip(0);
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        if (isViewAttached()) {
            // Both event sources lead to the same onMessageReceived(null); only group events are
            // also logged.
            if (observable instanceof FriendshipEventInitializer) {
                getMvpView().onMessageReceived(null);
            } else if (observable instanceof GroupEventInitializer) {
                LogUtils.logDebug("IndexPresenterImpl", "refresh finished");
                getMvpView().onMessageReceived(null);
            }
        }
    }
}
