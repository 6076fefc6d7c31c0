/*
 * Drives a user's homepage screen by issuing network calls through UserApi, TweetApi, LikeApi and
 * VisitorApi and relaying each result to the view. Every request runs on the RxJava io scheduler
 * and delivers on the Android main thread, and its Subscription is added to getSubscriptions().
 * Callbacks reach the view either through the constructor-supplied view field or through
 * getMvpView(), mostly behind isViewAttached(). The host activity captured at construction
 * supplies the progress dialog and the fragment manager for dialogs, and updateSignature leads
 * through a confirmation dialog into authUser.
 */
package com.tencent.PmdCampus.presenter;

import android.text.TextUtils;
import android.util.Pair;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.api.LikeApi;
import com.tencent.PmdCampus.api.TweetApi;
import com.tencent.PmdCampus.api.UserApi;
import com.tencent.PmdCampus.api.VisitorApi;
import com.tencent.PmdCampus.comm.pref.UserPrefs;
import com.tencent.PmdCampus.comm.utils.ErrorParser;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.comm.utils.RetryUtils;
import com.tencent.PmdCampus.comm.view.BaseActivity;
import com.tencent.PmdCampus.model.BBResponse;
import com.tencent.PmdCampus.model.HelpAuthResponse;
import com.tencent.PmdCampus.model.LikeResponse;
import com.tencent.PmdCampus.model.TweetResponse;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.view.dialog.ConfirmDialog2;
import com.tencent.PmdCampus.view.dialog.TipsDialog;
import com.tencent.PmdCampus.view.fragment.BaseFragment;
import com.tencent.PmdCampus.view.fragment.HomepageView;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.adapter.rxjava.HttpException;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Also implements PostCountListener, whose onPostCounts fills the view through updateBB or
 * updateGift.
 */
public class HomepagePresenterImpl extends BasePresenterImpl<HomepageView> implements HomepagePresenter, PostCountListener {
    /**
     * Same object passed to the constructor; several callbacks call it directly instead of
     * getMvpView().
     */
    private HomepageView view;
    private UserApi userApi;
    private TweetApi socialApi;

    /**
     * Host activity captured once at construction, used for the progress dialog and as the
     * fragment manager source for every dialog shown here.
     */
    private BaseActivity activity;

    public HomepagePresenterImpl(HomepageView view) {
        this.view = view;
        // Requires view to be a BaseFragment hosted by a BaseActivity, or a cast throws
        // ClassCastException; the fragment must already have its activity, because the activity is
        // read only here.
        activity = (BaseActivity) ((BaseFragment) view).getActivity();
        userApi = CampusApplication.getInstance().getService(UserApi.class);
        socialApi = CampusApplication.getInstance().getService(TweetApi.class);
    }

    @Override
    public void loadHomepage(final String uid) {
        // Only the first flag after uid is "1"; the user goes straight to onGetShortUserInfo, and
        // a failure is only logged, so the view gets no callback on error.
        Subscription subscription = userApi.getUserDetails(uid, "1", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<User>() {
                    @Override
                    public void call(User user) {
                        if (isViewAttached()) {
                            getMvpView().onGetShortUserInfo(user);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        LogUtils.logException("HomepagePresenterImpl", e);
                    }
                });
        getSubscriptions().add(subscription);
    }

    @Override
    public void loadFeeds(String uid, int start, int count) {
        // Loads the user's tweets from offset start; the view receives the TweetResponse, or null
        // when the request fails.
        getSubscriptions().add(socialApi.getUserTweets(uid, start, count)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<TweetResponse>() {
                    @Override
                    public void call(TweetResponse tweetResponse) {
                        if (isViewAttached()) {
                            view.onGetUserTweets(tweetResponse);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        if (isViewAttached()) {
                            LogUtils.logException("HomepagePresenterImpl", e);
                            view.onGetUserTweets(null);
                        }
                    }
                }));
    }

    @Override
    public void onPostCounts(final String uid, final int type, int start, int end) {
        // Requests the user's items in "desc" order between start and end; type also decides which
        // view method receives them.
        Subscription subscription = userApi.getSortedUserBbs(uid, "desc", type, start, end)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BBResponse>() {
                    @Override
                    public void call(BBResponse response) {
                        if (isViewAttached()) {
                            // Type 0 goes to updateBB and type 100 to updateGift; any other type,
                            // such as 5, gets no view update.
                            if (type == 0) {
                                getMvpView().updateBB(uid, response.getData(), response.getTotal());
                            } else if (type == 100) {
                                getMvpView().updateGift(uid, response.getData(), response.getTotal());
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        LogUtils.logException("HomepagePresenterImpl", e);
                    }
                });
        getSubscriptions().add(subscription);
    }

    @Override
    public void updateSignature(final String uid, final String name) {
        // Nothing is sent until the user confirms: cancel does nothing, and confirm calls authUser
        // with the same uid and name.
        new ConfirmDialog2.Builder()
                .setTitleText("Ta真的是你的同学吗？胡乱认证会被取消认证权利的哦~")
                .setConfirmRes(R.string.dialog_confirm_text)
                .setListener(new ConfirmDialog2.ButtonClickListener() {
                    @Override
                    public void onCancelClick() {

                    }

                    @Override
                    public void onConfirmClick() {
                        authUser(uid, name);
                    }
                }).build().show(activity.getSupportFragmentManager(), "dialog");
    }

    @Override
    public void setFollowed(final String uid, boolean followed) {
        // Maps the boolean to the string flag the API takes: true sends "1", false sends "0".
        String addAttention = followed ? "1" : "0";
        // Requests full details with most flags set; addAttention is the thirteenth flag after
        // uid.
        Subscription subscription = userApi.getUserDetails(uid, "1", "1", "1", "1", "1", "0", "0", "0", "1", "0", "1", "1", addAttention, "1", "1", "1")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<User>() {
                    @Override
                    public void call(User user) {
                        if (isViewAttached()) {
                            // When the returned user is the signed-in user, the fresh copy
                            // replaces both the stored prefs copy and the application's current
                            // user before the view sees it.
                            if (TextUtils.equals(CampusApplication.getInstance().getCurrentUser().getUid(), user.getUid())) {
                                UserPrefs.setUserInfo(CampusApplication.getAppContext(), user);
                                CampusApplication.getInstance().setUser(user);
                            }
                            view.onGetUserInfo(user);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        LogUtils.logException("HomepagePresenterImpl", e);
                        // an unauthorized (401) response is not reported here
                        if (isViewAttached() && (!(e instanceof HttpException) || ((HttpException) e).code() != 401)) {
                            LogUtils.logException("HomepagePresenterImpl", e);
                            // Falls back to the cached user when its uid matches, so a failed
                            // request for one's own uid still shows the copy saved by the success
                            // path; otherwise the exception message is shown.
                            User user = UserPrefs.getUserInfo(CampusApplication.getAppContext());
                            if (null != user && TextUtils.equals(uid, user.getUid())) {
                                view.onGetUserInfo(user);
                            } else {
                                view.showError(e.getMessage());
                            }
                        }
                    }
                });
        getSubscriptions().add(subscription);
    }

    @Override
    public void refreshHomepage(String uid) {
        // Sends a User carrying only uid to likeUser; the view gets onLikeCallback(true,
        // getLike()) on success or onLikeCallback(false, 0) on failure.
        User user = new User();
        user.setUid(uid);
        LikeApi likeApi = CampusApplication.getInstance().getService(LikeApi.class);
        Subscription subscription = likeApi.likeUser(user)
                .retryWhen(new RetryUtils.RetryWithDelay(2, 1000))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<LikeResponse>() {
                    @Override
                    public void call(LikeResponse likeResponse) {
                        if (isViewAttached()) {
                            view.onLikeCallback(true, likeResponse.getLike());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        if (isViewAttached()) {
                            LogUtils.logException("HomepagePresenterImpl", e);
                            view.onLikeCallback(false, 0);
                        }
                    }
                });
        getSubscriptions().add(subscription);
    }

    @Override
    public void loadMoreFeeds(String uid, int start, int count) {

        // Fetches the user's albums from offset start and delivers them through onQueryUserAlbum,
        // with null on failure.
        getSubscriptions().add(socialApi.getUserAlbums(uid, start, count)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<TweetResponse>() {
                    @Override
                    public void call(TweetResponse cafeResponse) {
                        if (isViewAttached()) {
                            view.onQueryUserAlbum(cafeResponse);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        if (isViewAttached()) {
                            LogUtils.logException("HomepagePresenterImpl", e);
                            view.onQueryUserAlbum(null);
                        }
                    }
                }));
    }

    /**
     * Reached from the confirmation dialog; the progress dialog is shown before the request, and
     * each callback dismisses it when the view is attached.
     */
    public void authUser(final String uid, final String name) {
        activity.showProgressDialog();
        User user = new User();
        user.setUid(uid);
        Subscription subscription = userApi.helpUserAuth(user)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<HelpAuthResponse>() {
                    @Override
                    public void call(HelpAuthResponse helpAuthResponse) {
                        if (isViewAttached()) {
                            activity.dismissProgressDialog();
                            // The tip joins the given name with the count from getAuthnum(); for
                            // example, an authnum of 12 yields a message naming the user and the
                            // number 12.
                            String tip = "帮" + name + "认证成功，你已为" + helpAuthResponse.getAuthnum() + "位同学成功认证";
                            TipsDialog.newInstance(tip).show(activity.getSupportFragmentManager(), "dialog");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        if (isViewAttached()) {
                            LogUtils.logException("HomepagePresenterImpl", e);
                            activity.dismissProgressDialog();
                            // The second argument is the default message for the pair; only
                            // pair.second is toasted, and the code in pair.first is ignored.
                            Pair<Long, String> errorPair = ErrorParser.getErrorPair(e, "认证失败");
                            getMvpView().showToast(errorPair.second);
                        }
                    }
                });
        getSubscriptions().add(subscription);
    }

    @Override
    public void followUser(String uid) {
        LikeApi likeApi = CampusApplication.getInstance().getService(LikeApi.class);
        // Calls unlikeUser for uid with the same retry policy; the response body is only read into
        // the log.
        Subscription subscription = likeApi.unlikeUser(uid)
                .retryWhen(new RetryUtils.RetryWithDelay(2, 1000))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>() {
                    @Override
                    public void call(ResponseBody responseBody) {
                        if (isViewAttached()) {
                            try {
                                // string() reads the whole body; an IOException while reading is
                                // logged and not passed on.
                                LogUtils.logInfo("HomepagePresenterImpl", responseBody.string());
                            } catch (IOException e) {
                                LogUtils.logException("HomepagePresenterImpl", e);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        if (isViewAttached()) {
                            LogUtils.logException("HomepagePresenterImpl", e);
                        }
                    }
                });
        getSubscriptions().add(subscription);
    }

    @Override
    public void unfollowUser(String uid) {
        VisitorApi visitorApi = CampusApplication.getInstance().getService(VisitorApi.class);
        User user = new User();
        user.setUid(uid);
        // Posts a User holding only uid to addVisitor; a failure is only logged.
        Subscription subscription = visitorApi.addVisitor(user)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>() {
                    @Override
                    public void call(ResponseBody responseBody) {
                        // the response is not used
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        LogUtils.logException("HomepagePresenterImpl", e);
                    }
                });
        getSubscriptions().add(subscription);
    }

    @Override
    public void detachView() {
        super.detachView();
    }
}
