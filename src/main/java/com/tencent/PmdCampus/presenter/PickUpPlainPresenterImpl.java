/*
 * Runs each plane action as a request on AirPlainService on an IO thread and delivers the result
 * to the view on the main thread. Every subscription is added to getSubscriptions, and every
 * callback checks that the view is still present before calling it. Errors are turned into a code
 * and message pair by RegexUtil.extractErrCodeMsg, which is given a message string specific to the
 * action.
 */
package com.tencent.PmdCampus.presenter;

import rx.schedulers.Schedulers;
import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.api.AirPlainService;
import com.tencent.PmdCampus.comm.utils.RegexUtil;
import com.tencent.PmdCampus.model.AnswerPlainResponse;
import com.tencent.PmdCampus.model.Plain;

import okhttp3.ResponseBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;

public class PickUpPlainPresenterImpl extends BasePresenterImpl<PickUpPlainPresenter.View> implements PickUpPlainPresenter {

    private static final String TAG = "CreateAirPlainPresenter";
    Context mContext;
    AirPlainService service;

    public PickUpPlainPresenterImpl(Context context) {
        this.mContext = context;
        // The service is fetched once per presenter from the application and reused by all three
        // actions.
        this.service = CampusApplication.getCampusApplication().getRestfulService(AirPlainService.class);
    }


    @Override
    public void answerPlain(String planeId) {
        getSubscriptions().add(service.answerPlain(planeId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<AnswerPlainResponse>() {
                    // Nothing is done on completion, since onNext or onError has already updated
                    // the view.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if(getMvpView()!=null){
                            // The error and a message for this action go to extractErrCodeMsg, and
                            // the pair it returns is passed on as code and message.
                            Pair<Long, String> codeAndMsg = RegexUtil.extractErrCodeMsg(e, "今天回应飞机上线次数已达");
                            getMvpView().onAnswerFailed(codeAndMsg.first,codeAndMsg.second);
                        }
                    }

                    @Override
                    public void onNext(AnswerPlainResponse response) {
                        if(getMvpView()!=null){
                            // Success carries only the group id from the answer response.
                            getMvpView().onAnswerSuccess(response.getGroupId());
                        }
                    }
                }));
    }

    @Override
    public void ignorePlain(String planeId) {
        getSubscriptions().add(service.ignorePlain(planeId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if(getMvpView()!=null){
                            Pair<Long, String> codeAndMsg = RegexUtil.extractErrCodeMsg(e, "已经被你偷窥，无法忽略咯。。");
                            getMvpView().onIgnoreFailed(codeAndMsg.first,codeAndMsg.second);
                        }
                    }

                    @Override
                    public void onNext(ResponseBody response) {
                        if(getMvpView()!=null){
                            // The body of the ignore response is not read; any emitted value
                            // counts as success.
                            getMvpView().onIgnoreSuccess();
                        }
                    }
                }));
    }

    @Override
    public void pickAirPlain() {
        getSubscriptions().add(service.pickUpPlain().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<Plain>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if(getMvpView()!=null){
                            Pair<Long, String> codeAndMsg = RegexUtil.extractErrCodeMsg(e, "捡飞机的次数已达到上限!");
                            getMvpView().onPickUpFailed(codeAndMsg.first,codeAndMsg.second);
                        }
                    }

                    @Override
                    public void onNext(Plain response) {
                        if(getMvpView()!=null){
                            // A response with a null or empty plane id is treated as a failure:
                            // the view gets code 0 and the error text from the response instead of
                            // the plane.
                            if(response.getPlaneid()==null || TextUtils.isEmpty(response.getPlaneid()) ){
                                getMvpView().onPickUpFailed(0l,response.getError());
                            }else {
                                getMvpView().onPickUpPlain(response);
                            }
                        }
                    }
                }));

    }
}
