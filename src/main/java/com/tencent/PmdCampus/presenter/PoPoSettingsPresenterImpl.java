/*
 * Reads and writes settings through the PoPoService handed to the constructor, running each
 * request on the io scheduler and answering on the main thread. Both calls log every error and add
 * their subscription to getSubscriptions. View callbacks run only while a view is attached.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.api.PoPoService;
import com.tencent.PmdCampus.comm.utils.ErrorUtils;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.model.PoPoSettings;

import okhttp3.ResponseBody;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PoPoSettingsPresenterImpl extends BasePresenterImpl<PoPoSettingsPresenter.PoPoSettingsView> implements PoPoSettingsPresenter {

    private PoPoService settingsService;

    /**
     * The service is supplied by the caller rather than looked up here.
     */
    public PoPoSettingsPresenterImpl(PoPoService settingsService) {
        this.settingsService = settingsService;
    }

    @Override
    public void getPoPoSettings() {
        Subscription subscription =  settingsService.getSettings()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PoPoSettings>() {
                        @Override
                        public void call(PoPoSettings response) {
                                if (isViewAttached()) {
                                    getMvpView().onGetPoPoSettings(response);
                                }
                            }
                        }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Logged before the attach check, so errors are recorded even when no view
                        // is attached.
                        LogUtils.logException("PoPoSettingsPresenterImpl", throwable);
                        if (isViewAttached()) {
                            // A failed read shows the error text, then passes null so the view can
                            // tell it apart from a result.
                            getMvpView().showToast(ErrorUtils.getErrorMessage(throwable));
                            getMvpView().onGetPoPoSettings(null);
                        }
                    }
                });
        getSubscriptions().add(subscription);
    }

    @Override
    public void putPoPoSettings(PoPoSettings poPoSettings) {
        // The settings object is sent as given; nothing is checked locally.
        Subscription subscription = settingsService.updateSettings(poPoSettings)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>() {
                    @Override
                    public void call(ResponseBody responseBody) {
                        if (isViewAttached()) {
                            // A null message is the success signal.
                            getMvpView().onPutPoPoSettings(null);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.logException("PoPoSettingsPresenterImpl", throwable);
                        if (isViewAttached()) {
                            // A failed save passes ErrorUtils' message to the view instead of
                            // toasting it, so the view decides how to show it.
                            getMvpView().onPutPoPoSettings(ErrorUtils.getErrorMessage(throwable));
                        }
                    }
                });
        getSubscriptions().add(subscription);
    }

}
