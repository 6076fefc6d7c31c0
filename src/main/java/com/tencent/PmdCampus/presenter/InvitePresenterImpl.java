/*
 * Talks to InviteApi for three invite operations: reading the state of the invite activity,
 * fetching the user's invite code and checking a code that was entered. Each method follows the
 * same path: the request runs on an IO thread, the result arrives on the main thread, and a view
 * callback runs only if isViewAttached() is true. Failures go through ErrorParser, which turns the
 * throwable and a fallback text into a code and message for onOperError. Every subscription is
 * added to the base class's collection.
 */
package com.tencent.PmdCampus.presenter;

import android.util.Pair;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.api.InviteApi;
import com.tencent.PmdCampus.comm.utils.ErrorParser;
import com.tencent.PmdCampus.model.InviteActResponse;
import com.tencent.PmdCampus.model.InviteResponse;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class InvitePresenterImpl extends BasePresenterImpl<InvitePresenter.InviteView> implements InvitePresenter {
    private InvitePresenter.InviteView view;
    private InviteApi api;

    public InvitePresenterImpl(InvitePresenter.InviteView view) {
        this.view = view;
        // Looked up once from the application; the view and api fields are set only here.
        this.api = CampusApplication.getInstance().getService(InviteApi.class);
    }

    @Override
    public void fetchActState() {
        // Uses the current user's name as the request argument, so a user must be set on the
        // application before this is called, because getCurrentUser() is dereferenced directly.
        Subscription subscription = api.getInviteActivity(CampusApplication.getInstance().getCurrentUser().getName())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<InviteActResponse>() {
                    @Override
                    public void call(InviteActResponse response) {
                        if (isViewAttached()) {
                            view.onGetActState(response);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (isViewAttached()) {
                            // The second argument is the fallback text handed to ErrorParser; the
                            // parsed code goes to onOperError as first and the text as second.
                            Pair<Long, String> error = ErrorParser.getErrorPair(throwable, "活动情况未知");
                            view.onOperError(error.first, error.second);
                        }
                    }
                });
        getSubscriptions().add(subscription);
    }

    @Override
    public void fetchInviteCode(String userId) {
        Subscription subscription = api.getInvites(userId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<InviteResponse>() {
                    @Override
                    public void call(InviteResponse response) {
                        if (isViewAttached()) {
                            view.onGetInviteCode(response);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (isViewAttached()) {
                            Pair<Long, String> error = ErrorParser.getErrorPair(throwable, "获取邀请码失败");
                            view.onOperError(error.first, error.second);
                            // Unlike the other two failure paths, this one also sends
                            // onGetInviteCode(null) after the error, so the view's code handler
                            // must accept null as meaning the fetch failed.
                            view.onGetInviteCode(null);
                        }
                    }
                });
        getSubscriptions().add(subscription);
    }

    @Override
    public void validateInviteCode(String code) {
        // The code is sent as given; an empty or null code is not filtered here.
        Subscription subscription = api.checkInviteValidity(code)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<InviteResponse>() {
                    @Override
                    public void call(InviteResponse response) {
                        if (isViewAttached()) {
                            view.validSuccess(response);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (isViewAttached()) {
                            Pair<Long, String> error = ErrorParser.getErrorPair(throwable, "校验验证码失败");
                            // A failed check only reports the error and validSuccess is not
                            // called, so the view gets exactly one callback either way.
                            view.onOperError(error.first, error.second);
                        }
                    }
                });
        getSubscriptions().add(subscription);
    }
}
