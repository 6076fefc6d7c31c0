/*
 * Fetches a video signature from the server, stores it in VideoSignPref and hands the response to
 * the view. On failure the view gets an error code and message extracted from the exception.
 */
package com.tencent.PmdCampus.presenter;

import android.content.Context;
import android.util.Pair;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.api.VideoService;
import com.tencent.PmdCampus.comm.pref.VideoSignPref;
import com.tencent.PmdCampus.comm.utils.RegexUtil;
import com.tencent.PmdCampus.model.SigResponse;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VideoPresenterImpl extends BasePresenterImpl<VideoPresenter.View> implements VideoPresenter {

    Context mContext;
    VideoService service ;

    public VideoPresenterImpl(Context context) {
        mContext = context;
        service = CampusApplication.getCampusApplication().getRestfulService(VideoService.class);
    }


    /**
     * 请求sign签名
     */
    @Override
    public void getSign() {
        // The subscription goes straight into the base presenter's collection, with no local
        // variable.
        getSubscriptions().add(
                service.getSig()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<SigResponse>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (getMvpView() != null){
                                    // Both the code and the message come from the helper, which
                                    // falls back to the given text when it finds no message.
                                    Pair<Long,String> errInfo = RegexUtil.extractErrCodeMsg(e,"获取视频签名失败");
                                    getMvpView().onGetSignFailed(errInfo.first,errInfo.second);
                                }
                            }

                            @Override
                            public void onNext(SigResponse response) {
                                // The signature is stored only when a view is present. If the view
                                // is gone when the response arrives, neither the preference nor
                                // the view is updated.
                                if (getMvpView() != null) {
                                    // Stored before the view callback, so code reacting to
                                    // onGetSignSuccess can already read the new signature from the
                                    // preference.
                                    VideoSignPref.setVideoSign(CampusApplication.getCampusApplicationContext(), response.getSig());
                                    getMvpView().onGetSignSuccess(response);
                                }
                            }
                        }));

    }

}
