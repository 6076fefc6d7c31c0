/*
 * Requests recommended friends from UserService using the filter fields of a MeetChoice plus the
 * uids stored in RecommedPref. The result or a parsed error reaches the attached view on the main
 * thread. The stored uids are cleared only after a successful response reaches an attached view. A
 * private helper reads a cached QueryMatchResponse from Reservoir, keyed by gender.
 */
package com.tencent.PmdCampus.presenter;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import android.content.Context;
import android.util.Log;
import android.util.Pair;

import com.anupcowkur.reservoir.Reservoir;
import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.api.UserService;
import com.tencent.PmdCampus.comm.pref.RecommedPref;
import com.tencent.PmdCampus.comm.utils.RegexUtil;
import com.tencent.PmdCampus.comm.utils.RetryUtils;
import com.tencent.PmdCampus.model.MeetChoice;
import com.tencent.PmdCampus.model.QueryMatchResponse;

import java.io.IOException;

import rx.Observable;
import rx.Subscriber;

public class AskRecommendFriendsrPresenterImpl extends BasePresenterImpl<AskRecommendFriendsPresenter.View> implements AskRecommendFriendsPresenter {
    /**
     * Context used to read and clear the visit uids held in RecommedPref.
     */
    Context mContext;
    public AskRecommendFriendsrPresenterImpl(Context context){
       mContext=context;
    }
    @Override
    public void recommendFriends(MeetChoice meetChoice) {
        UserService userService = CampusApplication.getCampusApplication().getRestfulService(UserService.class);
        // Read before the request and sent with it. It is cleared only in onNext, so an error or a
        // detached view leaves the same uids to be sent on the next call.
        String currentVisitUids = RecommedPref.getCurrentVisitUids(mContext);
        // The request is retried through RetryUtils.RetryOnInterceptor before any error reaches
        // onError, and the Subscription is registered with getSubscriptions().
        getSubscriptions().add(
            userService.recommendFriends(meetChoice.getGender(),meetChoice.getSchoolid(),meetChoice.getCollegeid(),
                    meetChoice.getProvince(),meetChoice.getCity(),currentVisitUids)
            .retryWhen(new RetryUtils.RetryOnInterceptor(3,5000))
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<QueryMatchResponse>() {
                @Override
                public void onCompleted() {}
                @Override
                public void onError(Throwable e) {
                    if (!isViewAttached()){
                        return;
                    }
                    // RegexUtil turns the throwable into an error code and message, with the given
                    // text as the fallback message.
                    Pair<Long,String> errs = RegexUtil.extractErrCodeMsg(e,"服务器内部错误");
                    getMvpView().recommentFriendsError(errs.first,errs.second);
                }
                @Override
                public void onNext(QueryMatchResponse queryMatchResponse) {
                    if (!isViewAttached()){
                        return;
                    }
                    RecommedPref.clearCurrentVisitUids(mContext);
                    getMvpView().showRecommendFriends(queryMatchResponse);
                }
            })
        );

    }

    /**
     * Looks up the key "Cache_Recommend_User" plus the gender; for example, gender 1 gives
     * "Cache_Recommend_User1". A missing key yields an empty Observable that completes without
     * values, and an IOException from Reservoir becomes an error Observable.
     */
    private Observable<QueryMatchResponse> queryMatchResponseFromCache(int gender) {
        try {
            if (Reservoir.contains("Cache_Recommend_User"+gender)) {
                Log.e("Recommend", "queryMatchResponseFromCache: not empty");
                return Reservoir.getUsingObservable(
                        "Cache_Recommend_User" + gender, QueryMatchResponse.class);
            } else {
                Log.e("Recommend", "queryMatchResponseFromCache: empty");
                return Observable.empty();
            }
        } catch (IOException e) {
            Log.e("Recommend", "queryMatchResponseFromCache() called with: gender = [" + gender + "]");
            return Observable.error(new Error("Reservoir err"));
        }
    }
}
