/*
 * Requests a micro video signature from MicroVideoSigApi, stores the returned sig in
 * VideoSignPrefs, and reports success or a parsed error to the view.
 */
package com.tencent.PmdCampus.presenter;

import android.content.Context;
import android.util.Pair;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.api.MicroVideoSigApi;
import com.tencent.PmdCampus.comm.pref.VideoSignPrefs;
import com.tencent.PmdCampus.comm.utils.ErrorParser;
import com.tencent.PmdCampus.model.SigResponse;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SigPresenterImpl extends BasePresenterImpl<SigPresenter.SigMvpView> implements SigPresenter {

    MicroVideoSigApi sigService;

    public SigPresenterImpl(Context context){
        // The service is looked up once at construction and reused for each getSign call.
        sigService = CampusApplication.getInstance().getService(MicroVideoSigApi.class);
    }

    @Override
    public void getSign() {
        getSubscriptions().add(sigService.getMicroVideoSig()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<SigResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // These callbacks test getMvpView() for null rather than isViewAttached(), and any
                // error type is parsed with a fallback message.
                if (getMvpView() != null){
                    Pair<Long, String> errorPair = ErrorParser.getErrorPair(e, "获取视频签名失败");
                    getMvpView().onGetSignFailed(errorPair.first, errorPair.second);

                }
            }

            @Override
            public void onNext(SigResponse response) {
                if (getMvpView() != null) {
                    // 视频签名缓存
                    VideoSignPrefs.setAdVisited(CampusApplication.getAppContext(),response.getSig());
                    getMvpView().onGetSignSuccess(response);
                }
            }
        }));

    }

}
