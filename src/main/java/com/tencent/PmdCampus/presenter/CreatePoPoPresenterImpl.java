/*
 * Publishes a PoPoFeed in two stages. Every picture path in the feed's content is uploaded with
 * UploadUtils.uploadScaledFile. Once all uploads have emitted, the returned URLs replace the
 * feed's picture list and the feed is sent with PoPoService.createPoPo. The caller's PoPoFeed is
 * changed in place, first with the uploaded URLs and later with the popoid and ctime from the
 * response. No scheduler is set on this chain, so its threading comes from the observables it
 * combines.
 */
package com.tencent.PmdCampus.presenter;

import rx.Subscriber;
import android.content.Context;
import android.util.Log;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.api.PoPoService;
import com.tencent.PmdCampus.comm.utils.UploadUtils;
import com.tencent.PmdCampus.model.CreatePoPoResponse;
import com.tencent.PmdCampus.model.PoPoFeed;
import com.tencent.PmdCampus.model.UploadPhotoResponse;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.exceptions.Exceptions;
import rx.functions.Func1;

public class CreatePoPoPresenterImpl extends BasePresenterImpl<CreatePoPoPresenter.CreatePoPoView> implements CreatePoPoPresenter {

    Context context;

    public CreatePoPoPresenterImpl(Context context) {
        this.context = context;
    }


    @Override
    public void createPoPo(final PoPoFeed poPoFeed) {
        final PoPoService poPoService = CampusApplication.getInstance().getService(PoPoService.class);
        // With no content or no picture list the method returns silently, and the view gets
        // neither callback.
        if(poPoFeed.getContent()==null||poPoFeed.getContent().getPics()==null){
            return;
        }
        // flatMap merges the uploads, so the later response list follows emission order rather
        // than necessarily the order of the original paths.
        Subscription subscribe = Observable.from(poPoFeed.getContent().getPics())
                .flatMap(new Func1<String, Observable<UploadPhotoResponse>>() {
                    @Override
                    public Observable<UploadPhotoResponse> call(String url) {
                        return UploadUtils.uploadScaledFile(url, true);
                    }
                }).toList()
                .flatMap(new Func1<List<UploadPhotoResponse>, Observable<CreatePoPoResponse>>() {
                    @Override
                    public Observable<CreatePoPoResponse> call(List<UploadPhotoResponse> resps) {
                        // An empty pics list reaches here as an empty list from toList and takes
                        // the throw branch, so a feed with zero pictures ends in onError.
                        if (resps != null && resps.size() > 0) {
                            List<String> picList = new ArrayList<String>();
                            for (int i = 0; i < resps.size(); i++) {
                                picList.add(resps.get(i).getUrl());
                            }
                            poPoFeed.getContent().setPics(picList);

                            Log.e("SendPopService","call() called with: poPoFeed = [" + poPoFeed + "]");

                            return poPoService.createPoPo(poPoFeed);
                        } else {
                            throw Exceptions.propagate(new Error("upload photo error"));
                        }
                    }
                })
                .subscribe(new Subscriber<CreatePoPoResponse>() {
                    @Override
                    public void onCompleted() {
                        Log.e("SendPopService","onCompleted() called with: ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("SendPopService","onError() called with: e = [" + e + "]");
                        // Any upload failure or the thrown error lands here, and the view is
                        // handed the feed's content text.
                        if (getMvpView() != null) {
                            getMvpView().onCreateFailed(poPoFeed.getContentText());
                        }
                    }

                    @Override
                    public void onNext(CreatePoPoResponse response) {
                        handleCreated(response);
                    }

                    private void handleCreated(CreatePoPoResponse response) {

                        if (getMvpView() != null) {

                            poPoFeed.setPopoid(response.getPopoid());
                            // intValue narrows the response's ctime to the int the feed stores.
                            poPoFeed.setCtime(response.getCtime().intValue());
                            getMvpView().onCreatePoPo(response);
                        }
                    }
                });
        getSubscriptions().add(subscribe);
    }
}
