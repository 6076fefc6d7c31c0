/*
 * Fetches five kinds of data from network services and passes each result to the attached view.
 * Every loader looks up its API through CampusApplication, subscribes on the IO scheduler,
 * delivers on the Android main thread, and adds the resulting Subscription to the collection
 * returned by getSubscriptions() from BasePresenterImpl. Each callback checks isViewAttached, so a
 * result that arrives after the view detaches is dropped. Only loadHotPopos tells the view about a
 * failure; the other loaders just log it.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.api.LikeApi;
import com.tencent.PmdCampus.api.PlaneApi;
import com.tencent.PmdCampus.api.PoPoService;
import com.tencent.PmdCampus.api.TeamService;
import com.tencent.PmdCampus.api.UserApi;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.model.MeetTipsResponse;
import com.tencent.PmdCampus.model.PlaneNewsResponse;
import com.tencent.PmdCampus.model.QueryPopListResponse;
import com.tencent.PmdCampus.model.TipsResponse;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class FindPresenterImpl extends BasePresenterImpl<FindPresenter.FindView> implements FindPresenter {

    @Override
    public void loadHotPopos() {
        // The same literal arguments are sent on every call, so repeated calls repeat an identical
        // request.
        Subscription poiFuture = CampusApplication.getInstance().getService(PoPoService.class)
                .getHotNewList(0, 0, "", 1, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<QueryPopListResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    // A failure reaches the view as onGetHotPopo(null), so the view's handler must
                    // accept null; the exception itself is neither logged nor passed on.
                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            getMvpView().onGetHotPopo(null);
                        }
                    }

                    @Override
                    public void onNext(QueryPopListResponse result) {
                        // This check drops a response that arrives after the view has detached
                        // instead of calling into a view that is gone.
                        if (isViewAttached()) {
                            getMvpView().onGetHotPopo(result);
                        }
                    }
                });
        // Kept in the inherited subscription collection with the presenter's other requests, as
        // every loader here does.
        this.getSubscriptions().add(poiFuture);
    }

    @Override
    public void loadMeetTips(String pophash) {
        // The service is looked up on each call rather than cached in a field.
        LikeApi likeApi = CampusApplication.getInstance().getService(LikeApi.class);
        Subscription predicateFuture = likeApi.getMeetTips(pophash)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MeetTipsResponse>() {
                    @Override
                    public void call(MeetTipsResponse data) {
                        if (isViewAttached()) {
                            getMvpView().onGetMeetTips(data);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        // The error is only logged under this class's tag, so on failure the view
                        // gets no callback and must not wait for one.
                        LogUtils.logException("FindPresenterImpl", e);
                    }
                });
        this.getSubscriptions().add(predicateFuture);
    }

    @Override
    public void loadSchoolmateTips() {
        UserApi userApi = CampusApplication.getInstance().getService(UserApi.class);
        // Both tips loaders return a TipsResponse; the callback chosen below is the only thing
        // that tells the view which one arrived.
        Subscription predicateFuture = userApi.getFindMateTips()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<TipsResponse>() {
                    @Override
                    public void call(TipsResponse data) {
                        if (isViewAttached()) {
                            getMvpView().onGetFindSchoolmateTips(data);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        LogUtils.logException("FindPresenterImpl", e);
                    }
                });
        this.getSubscriptions().add(predicateFuture);
    }

    @Override
    public void loadTeamsTips() {
        TeamService teamService = CampusApplication.getInstance().getService(TeamService.class);
        // Same flow as loadSchoolmateTips, but the result goes to onGetFindTeamsTips.
        Subscription predicateFuture = teamService.getTeamTips()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<TipsResponse>() {
                    @Override
                    public void call(TipsResponse data) {
                        if (isViewAttached()) {
                            getMvpView().onGetFindTeamsTips(data);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        LogUtils.logException("FindPresenterImpl", e);
                    }
                });
        this.getSubscriptions().add(predicateFuture);
    }

    @Override
    public void loadPlaneNews() {
        PlaneApi planeApi = CampusApplication.getInstance().getService(PlaneApi.class);
        // Failures are logged only, as in the tips loaders.
        Subscription predicateFuture = planeApi.getPlaneNews()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PlaneNewsResponse>() {
                    @Override
                    public void call(PlaneNewsResponse data) {
                        if (isViewAttached()) {
                            getMvpView().onGetPlaneNews(data);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        LogUtils.logException("FindPresenterImpl", e);
                    }
                });
        this.getSubscriptions().add(predicateFuture);
    }

    @Override
    public void detachView() {
        // Only delegates to the base implementation and adds no cleanup of its own.
        super.detachView();
    }
}
