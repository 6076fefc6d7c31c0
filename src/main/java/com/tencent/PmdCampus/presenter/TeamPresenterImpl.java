/*
 * Creates a team and uploads its header image as two independent requests, each run on the io
 * scheduler and observed on the main thread. postTeam sends the Team to TeamService.createTeam,
 * and uploadHeader sends a file path to UploadUtils.uploadFile. In both, the view's callback
 * receives the result on success and null on failure, so null is the failure signal. Results go to
 * the view passed to the constructor, toasts use getMvpView(), and both subscriptions are added to
 * the base presenter's collection.
 */
package com.tencent.PmdCampus.presenter;

import android.util.Pair;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.api.TeamService;
import com.tencent.PmdCampus.comm.utils.ErrorParser;
import com.tencent.PmdCampus.comm.utils.UploadUtils;
import com.tencent.PmdCampus.model.Team;
import com.tencent.PmdCampus.model.UploadPhotoResponse;

import retrofit2.adapter.rxjava.HttpException;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class TeamPresenterImpl extends BasePresenterImpl<TeamPresenter.TeamView> implements TeamPresenter{

    /**
     * Receives onPostTeam and onUpLoadHeader; getMvpView() is used only for the error toast.
     */
    private TeamPresenter.TeamView view;


    public TeamPresenterImpl(TeamPresenter.TeamView view) {
        this.view = view;
    }

    @Override
    public void postTeam(Team team) {

        TeamService teamService = CampusApplication.getInstance().getService(TeamService.class);

        Subscription subscription = teamService.createTeam(team)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Team>() {
                    // This team is the server's reply and shadows the method parameter, so the
                    // view gets the returned Team rather than the one that was sent.
                    @Override
                    public void call(Team team) {
                        handleTeamPosted(team);
                    }

                    private void handleTeamPosted(Team team){
                        if(isViewAttached())
                            view.onPostTeam(team);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handlePostError(throwable);
                    }

                    private void handlePostError(Throwable throwable){

                        if(isViewAttached()) {
                            // Only an HttpException yields a parsed toast; every error, HTTP or
                            // not, still ends with onPostTeam(null).
                            if ( throwable instanceof HttpException) {

                                Pair<Long, String> errorPair = ErrorParser.getErrorPair(throwable, "系统繁忙");

                                getMvpView().showToast(errorPair.second);
                            }
                            view.onPostTeam(null);
                        }
                    }
                });
        getSubscriptions().add(subscription);

    }

    @Override
    public void uploadHeader(String file) {
        Subscription subscription = UploadUtils.uploadFile(file)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UploadPhotoResponse>() {
                    @Override
                    public void call(UploadPhotoResponse uploadPhotoResponse) {

                        handleHeaderUploaded(uploadPhotoResponse);
                    }

                    private void handleHeaderUploaded(UploadPhotoResponse uploadPhotoResponse) {
                        if (isViewAttached()) {
                            view.onUpLoadHeader(uploadPhotoResponse.getUrl());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                        handleHeaderError(throwable);
                    }

                    private void handleHeaderError(Throwable throwable) {

                        // Upload errors are neither logged nor shown as a toast; the null URL is
                        // all the view receives.
                        if (isViewAttached()) {
                          view.onUpLoadHeader(null);
                        }
                    }
                });
        getSubscriptions().add(subscription);
    }

}
