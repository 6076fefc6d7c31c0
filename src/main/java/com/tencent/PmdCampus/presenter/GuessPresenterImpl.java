/*
 * Loads guess-like candidate users and submits a guess for one uid through GuessApi, each on the
 * io scheduler with results on the main thread. Both requests handle failure the same way. The
 * view callback gets null, then a toast shows the server's message or the fallback text given to
 * ErrorParser. Results go to the constructor's view and toasts go to getMvpView(), both only while
 * isViewAttached() is true.
 */
package com.tencent.PmdCampus.presenter;

import android.util.Pair;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.api.GuessApi;
import com.tencent.PmdCampus.comm.utils.ErrorParser;
import com.tencent.PmdCampus.model.GuessLikeResponse;
import com.tencent.PmdCampus.model.GuessResultResponse;
import com.tencent.PmdCampus.model.User;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * 猜你喜欢Presenter实现
 */
public class GuessPresenterImpl extends BasePresenterImpl<GuessPresenter.GuessView> implements GuessPresenter {

    private GuessView view;
    private GuessApi cupidApi;

    public GuessPresenterImpl(GuessView view) {
        super();
        this.view = view;
        // The service is looked up once and shared by both requests.
        cupidApi = CampusApplication.getInstance().getService(GuessApi.class);
    }

    @Override
    public void loadGuessUser() {
        getSubscriptions().add(cupidApi.getGuessLikeUsers()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GuessLikeResponse>() {
                    // All the work is done in onNext and onError, so completion needs no handling.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            // Unlike GiftsRankPresenterImpl, every error type gets a toast here,
                            // not only HttpException; the null callback comes first, then the
                            // toast.
                            view.onGetGuessUser(null);
                            Pair<Long, String> pair = ErrorParser.getErrorPair(e, "\u7cfb\u7edf\u7e41\u5fd9");
                            getMvpView().showToast(pair.second);
                        }
                    }

                    @Override
                    public void onNext(GuessLikeResponse response) {
                        if (isViewAttached()) {
                            view.onGetGuessUser(response);
                        }
                    }
                }));
    }

    @Override
    public void submitGuess(String loveUid) {
        // The API takes a User body, so a new User carries only the chosen uid and its other
        // fields stay at their defaults.
        User user = new User();
        user.setUid(loveUid);
        getSubscriptions().add(cupidApi.guessUser(user)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GuessResultResponse>() {
                    @Override
                    public void call(GuessResultResponse response) {
                        if (isViewAttached()) {
                            view.onGuessResult(response);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (isViewAttached()) {
                            // A failed guess reports null to the same onGuessResult that receives
                            // successes, so the view must treat null as failure.
                            view.onGuessResult(null);
                            Pair<Long, String> pair = ErrorParser.getErrorPair(throwable, "\u7cfb\u7edf\u7e41\u5fd9");
                            getMvpView().showToast(pair.second);
                        }
                    }
                }));
    }
}
