/*
 * Fetches teams from TeamService on an IO thread and delivers the MyTeamsResponse, on the main
 * thread, to the view passed at construction. On failure it shows a parsed server message for HTTP
 * errors and then hands the view null.
 */
package com.tencent.PmdCampus.presenter;

import rx.Subscription;
import rx.functions.Action1;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import android.util.Pair;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.api.TeamService;
import com.tencent.PmdCampus.comm.utils.ErrorParser;
import com.tencent.PmdCampus.model.MyTeamsResponse;

import retrofit2.adapter.rxjava.HttpException;

public class MyTeamsPresenterImpl extends BasePresenterImpl<MyTeamsPresenter.MyTeamsView> implements MyTeamsPresenter {
    /**
     * View given at construction; results are sent here while toasts go through getMvpView, and
     * isViewAttached gates both.
     */
    private MyTeamsView view;
    private TeamService teamService;

    public MyTeamsPresenterImpl(MyTeamsView view){
        this.view = view;
        teamService = CampusApplication.getInstance().getService(TeamService.class);
    }

    @Override
    public void loadMyTeams() {
        Subscription subscription = teamService.getMyTeams()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MyTeamsResponse>() {
                    @Override
                    public void call(MyTeamsResponse myTeamsResponse) {
                        if (isViewAttached()) {
                            view.onGetMyTeams(myTeamsResponse);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (isViewAttached()) {
                            if (throwable instanceof HttpException){
                                // For HTTP errors the server's message is parsed, with a fixed
                                // fallback text passed in; other error types skip the toast.
                                Pair<Long, String> pair = ErrorParser.getErrorPair(throwable, "系统繁忙");
                                getMvpView().showToast(pair.second);
                            }
                            // The view receives null on every failure, whatever the error type.
                            view.onGetMyTeams(null);
                        }
                    }
                });

        getSubscriptions().add(subscription);

    }
}
