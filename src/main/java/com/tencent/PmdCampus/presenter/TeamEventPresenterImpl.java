/*
 * Uploads a cover image and creates a team event as two independent requests. Each runs on the io
 * scheduler and reports to the attached TeamEventView on the main thread. uploadCover hands the
 * view the uploaded URL, or null on failure. sendTeamEvent posts a BigEvent under a team id, shows
 * a created or failed toast, and on success passes the server's BigEvent on. Neither method is
 * declared in TeamEventPresenter, so callers need this concrete type. Both subscriptions go into
 * the base presenter's collection.
 */
package com.tencent.PmdCampus.presenter;

import rx.Subscriber;
import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.api.TeamService;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.comm.utils.UploadUtils;
import com.tencent.PmdCampus.model.BigEvent;
import com.tencent.PmdCampus.model.UploadPhotoResponse;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class TeamEventPresenterImpl extends BasePresenterImpl<TeamEventPresenter.TeamEventView> implements TeamEventPresenter {

    private static final String TAG = TeamEventPresenterImpl.class.getSimpleName();

    /**
     * A null URL in onUploadCover is the only failure signal; upload errors are not logged, unlike
     * event creation errors.
     */
    public void uploadCover(String file){

        Subscription subscribe = UploadUtils.uploadFile(file)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UploadPhotoResponse>() {
                    @Override
                    public void call(UploadPhotoResponse photoResp) {
                        handleUploadSuccess(photoResp);
                    }

                    private void handleUploadSuccess(UploadPhotoResponse photoResp) {
                        if (isViewAttached()) {
                            getMvpView().onUploadCover(photoResp.getUrl());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        handleUploadError(e);
                    }

                    private void handleUploadError(Throwable e) {
                        if (isViewAttached()) {
                            getMvpView().onUploadCover(null);
                        }
                    }
                });

        getSubscriptions().add(subscribe);
    }


    public void sendTeamEvent(String teamId ,BigEvent bigEvent){

        TeamService teamService = CampusApplication.getInstance().getService(TeamService.class);

        Subscription subscription = teamService.createBigEvent(teamId,bigEvent)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BigEvent>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are logged, and the attached view then gets the failure toast
                        // and no onSendTeamEvent call.
                        LogUtils.logException(TAG,e);
                        if (isViewAttached()) {
                            getMvpView().showToast(R.string.post_album_activity_create_failed);
                        }
                    }

                    // This bigEvent is the server's reply and shadows the method parameter, so the
                    // view receives the returned object rather than the one that was sent.
                    @Override
                    public void onNext(BigEvent bigEvent) {
                        handleEventCreated(bigEvent);
                    }

                    private void handleEventCreated(BigEvent bigEvent) {
                        if (isViewAttached()) {
                            getMvpView().showToast(R.string.post_album_activity_created);
                            getMvpView().onSendTeamEvent(bigEvent);
                        }
                    }
                });

        getSubscriptions().add(subscription);
    }

}
