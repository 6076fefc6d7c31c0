/*
 * Sends plane actions through PlaneApi on the io scheduler and reports each result to the attached
 * PlainView on the main thread. Each call adds its subscription to getSubscriptions. ErrorParser
 * turns each error into a (number, message) pair, given a message text that fits that action.
 */
package com.tencent.PmdCampus.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.api.PlaneApi;
import com.tencent.PmdCampus.comm.utils.ErrorParser;
import com.tencent.PmdCampus.model.AnswerPlainResponse;
import com.tencent.PmdCampus.model.Plain;

import okhttp3.ResponseBody;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PlainPresenterImpl2 extends BasePresenterImpl<PlainPresenter2.PlainView> implements PlainPresenter2
{
    PlaneApi planeService;
    Context context;

    public PlainPresenterImpl2(Context context)
    {
        this.context = context;
        // The service comes from the application once, at construction.
        planeService = CampusApplication.getInstance().getService(PlaneApi.class);
    }

    @Override
    public void pickUpPlain() {
        getSubscriptions().add(
                planeService.pickOnePlane()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<Plain>() {
                            // Completion needs no handling, because results arrive through onNext
                            // and onError.
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // The view may have gone while the request ran, so each result
                                // callback checks for it first.
                                if (getMvpView() != null) {
                                    // The text passed says the pick-up limit has been reached.
                                    Pair<Long, String> errorPair = ErrorParser.getErrorPair(e, "捡飞机的次数已达到上限!");
                                    getMvpView().onPickUpFailed(errorPair.first,errorPair.second);
                                }
                            }

                            @Override
                            public void onNext(Plain plain) {
                                if (getMvpView() != null) {
                                    // A reply without a plane id is a failure: instead of a plane,
                                    // the view gets 0 and the reply's own error text.
                                    if(plain.getPlaneid() == null || TextUtils.isEmpty(plain.getPlaneid())){

                                        getMvpView().onPickUpFailed(0L,plain.getError());

                                    }else {
                                        getMvpView().onPickUpPlain(plain);
                                    }
                                }
                            }
                        })
        );

    }

    @Override
    public void answerPlain(String planeid) {

        // answerPlain and ignorePlain send the plane id as given; nothing checks it locally.
        getSubscriptions().add(planeService.answerPlane(planeid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AnswerPlainResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getMvpView() != null) {
                            // The text passed says today's answer limit has been reached.
                            Pair<Long, String> errorPair = ErrorParser.getErrorPair(e, "今天回应飞机上线次数已达");
                            getMvpView().onAnswerFailed(errorPair.first, errorPair.second);
                        }
                    }

                    @Override
                    public void onNext(AnswerPlainResponse o) {
                        if (getMvpView() != null) {
                            // Only the group id from the response reaches the view.
                            getMvpView().onAnswerSuccess(o.getGroupId());
                        }
                    }
                }));
    }

    @Override
    public void ignorePlain(String planeid) {
        getSubscriptions().add(planeService.ignorePlane(planeid)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if(getMvpView() != null){
                    // The text passed says the plane was already peeked at and cannot be ignored.
                    Pair<Long,String> errorPair = ErrorParser.getErrorPair(e,"已经被你偷窥，无法忽略咯。。");
                    getMvpView().onIgnoreFailed(errorPair.first,errorPair.second);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                if(getMvpView() != null){
                    // Any response counts as success; the body is not read.
                    getMvpView().onIgnoreSuccess();
                }
            }
        }));
    }
}
