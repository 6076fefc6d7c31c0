/*
 * Reads and saves plane settings through PlaneApi on the io scheduler. Results are delivered on
 * the main thread to the view passed to the constructor, while a view is attached. Subscriptions
 * join getSubscriptions. A save reports success or failure together with the setting the caller
 * sent, since the response body is not used.
 */
package com.tencent.PmdCampus.presenter;

import android.util.Pair;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.api.PlaneApi;
import com.tencent.PmdCampus.comm.utils.ErrorParser;
import com.tencent.PmdCampus.model.PlaneSetting;

import okhttp3.ResponseBody;
import retrofit2.adapter.rxjava.HttpException;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PlaneSettingPresenterImpl extends BasePresenterImpl<PlaneSettingPresenter.PlaneSettingView> implements PlaneSettingPresenter
{
    /**
     * Results go to this view; only the error toast goes through getMvpView.
     */
    private PlaneSettingPresenter.PlaneSettingView view;
    private PlaneApi planeService;

    public PlaneSettingPresenterImpl(PlaneSettingPresenter.PlaneSettingView view)
    {
        this.view = view;
        // The service is obtained from the application once.
        planeService = CampusApplication.getInstance().getService(PlaneApi.class);
    }

    @Override
    public void queryPlanesSetting() {
        getSubscriptions().add(planeService.getPickSetting()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<PlaneSetting>() {
                            @Override
                            public void call(PlaneSetting planeSetting) {
                                if (isViewAttached()) {
                                    view.onQueryPlanesSetting(planeSetting);
                                }
                            }
                        },new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                if (isViewAttached()) {
                                    // A failed read is reported as a null setting.
                                    view.onQueryPlanesSetting(null);
                                }
                            }
                        }));
    }

    @Override
    public void setPlanesSetting(final PlaneSetting planeSetting) {
        getSubscriptions().add(planeService.pickSetting(planeSetting)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<ResponseBody>() {
                            @Override
                            public void call(ResponseBody responseBody) {
                                if (isViewAttached()) {
                                    // Success echoes the submitted setting, so the view can apply
                                    // it without a second read.
                                    view.onSetPlanesSetting(true, planeSetting);
                                }
                            }
                        },new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                if (isViewAttached()) {
                                    // Only HTTP errors show a toast, using the message ErrorParser
                                    // takes from the error, given the busy-system text. Other
                                    // errors show nothing but still reach the callback.
                                    if(throwable instanceof HttpException){
                                        Pair<Long,String> errorPair =  ErrorParser.getErrorPair(throwable, "系统繁忙");
                                        getMvpView().showToast(errorPair.second);
                                    }
                                    // Reached for every error, whether or not a toast was shown.
                                    view.onSetPlanesSetting(false, planeSetting);
                                }
                            }
                        }));
    }
}
