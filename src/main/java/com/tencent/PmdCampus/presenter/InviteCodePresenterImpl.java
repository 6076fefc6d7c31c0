/*
 * Fetches the user's invite code, whether the invite activity has ended, and whether an entered
 * code is valid, each through one InvitesService call. Every request runs on the RxJava IO
 * scheduler, is delivered on the Android main thread, and is added to getSubscriptions(). Results
 * go to the view given to the constructor, but only while isViewAttached() is true. Failures
 * become an error code and message through RegexUtil.extractErrCodeMsg and are sent to
 * onOperError.
 */
package com.tencent.PmdCampus.presenter;

import rx.schedulers.Schedulers;
import android.util.Pair;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.api.InvitesService;
import com.tencent.PmdCampus.comm.utils.RegexUtil;
import com.tencent.PmdCampus.model.InviteResponse;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class InviteCodePresenterImpl extends BasePresenterImpl<InviteCodePresenter.InviteCodeView> implements InviteCodePresenter {
    /**
     * The view given to the constructor. Callbacks go here rather than through getMvpView(), but
     * each one is still gated on isViewAttached().
     */
    private InviteCodeView mInviteCodeView;
    private InvitesService mInvitesService;

    public InviteCodePresenterImpl(InviteCodeView inviteCodeView) {
        this.mInviteCodeView = inviteCodeView;
        // The service proxy is fetched once here and reused by all three requests.
        mInvitesService = CampusApplication.getCampusApplication().getRestfulService(InvitesService.class);
    }

    @Override
    public void getInviteCode(String uid) {
        // On success the InviteResponse is passed on unchanged. On failure the view gets both an
        // error and a null response.
        getSubscriptions().add(mInvitesService.getMyInviteCode(uid)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<InviteResponse>() {
                    @Override
                    public void call(InviteResponse inviteResponse) {
                        if (isViewAttached()) {
                            mInviteCodeView.onGetInviteCode(inviteResponse);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (isViewAttached()) {
                            // The second argument is the default message. pair.first is the error
                            // code and pair.second is the message passed to onOperError.
                            Pair<Long, String> pair = RegexUtil.extractErrCodeMsg(throwable, "\u83b7\u53d6\u9080\u8bf7\u7801\u5931\u8d25");
                            mInviteCodeView.onOperError(pair.first, pair.second);
                            // Sends null so that onGetInviteCode also fires on failure, which
                            // means implementations must accept a null argument.
                            mInviteCodeView.onGetInviteCode(null);
                        }
                    }
                }));
    }

    @Override
    public void isActEnd() {
        // Unlike getInviteCode, the failure path here only reports the error and never calls
        // onGetActState.
        getSubscriptions().add(mInvitesService.isActEnd()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<InviteResponse>() {
                    @Override
                    public void call(InviteResponse inviteResponse) {
                        if (isViewAttached()) {
                            mInviteCodeView.onGetActState(inviteResponse);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (isViewAttached()) {
                            Pair<Long, String> pair = RegexUtil.extractErrCodeMsg(throwable, "\u6d3b\u52a8\u60c5\u51b5\u672a\u77e5");
                            mInviteCodeView.onOperError(pair.first, pair.second);
                        }
                    }
                }));
    }

    @Override
    public void validInviteCode(String code) {
        // The entered code goes to the service with no local check. A rejection arrives as an
        // error, so only onOperError is called and never validSuccess.
        getSubscriptions().add(mInvitesService.validitInvite(code).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<InviteResponse>() {
                    @Override
                    public void call(InviteResponse inviteResponse) {
                        if (isViewAttached()) {
                            mInviteCodeView.validSuccess(inviteResponse);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (isViewAttached()) {
                            Pair<Long, String> pair = RegexUtil.extractErrCodeMsg(throwable, "\u6821\u9a8c\u9a8c\u8bc1\u7801\u5931\u8d25");
                            mInviteCodeView.onOperError(pair.first, pair.second);
                        }
                    }
                }));
    }
}
