/*
 * Declines plane messages through the plane REST service, either for one group or for all. Each
 * request runs on the IO scheduler and is observed on the main thread, and its subscription is
 * added to getSubscriptions() after subscribe returns. On success the matching conversation is
 * removed from the view and the progress indicator is hidden. On failure the error is logged, a
 * fixed toast is shown and progress is hidden. Declining one group also clears that group's peer
 * and nickname entries in PlanePeerMap, and this happens even when no view is attached.
 */
package com.tencent.PmdCampus.presenter;

import android.content.Context;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.api.AirPlainService;
import com.tencent.igame.tools.log.Logger;
import com.tencent.PmdCampus.model.AnswerPlainResponse;
import com.tencent.PmdCampus.presenter.im.PlanePeerMap;
import com.tencent.PmdCampus.view.fragment.ConversationsViewV2;

import okhttp3.ResponseBody;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class RejectMsgPresenterImpl extends BasePresenterImpl<ConversationsViewV2> implements RejectMsgPresenter {
    private Context mContext;
    private AirPlainService mPlainService;

    public RejectMsgPresenterImpl(Context context) {
        mContext = context;
        mPlainService = CampusApplication.getCampusApplication().getRestfulService(AirPlainService.class);
    }

    @Override
    public void rejectAllMsg() {
        // The request carries no group id; on success the view removes the conversation stored
        // under the fixed key "PlaneConversation".
        Subscription subscription = mPlainService.rejectAllMsg()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>() {
                    @Override
                    public void call(ResponseBody o) {
                        if (isViewAttached()) {
                            getMvpView().removeConversation("PlaneConversation");
                            // Progress is hidden on both success and failure, so the indicator
                            // does not stay on after either outcome.
                            getMvpView().showProgress(false);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.e(throwable);
                        if (isViewAttached()) {
                            getMvpView().showToast("操作失败");
                            getMvpView().showProgress(false);
                        }
                    }
                });
        getSubscriptions().add(subscription);
    }

    @Override
    public void rejectMsg(final String groupId) {
        // The group id travels inside an AnswerPlainResponse object, which is used as the request
        // object.
        AnswerPlainResponse req = new AnswerPlainResponse();
        req.setGroupId(groupId);
        Subscription subscription = mPlainService.rejectMsg(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>() {
                    @Override
                    public void call(ResponseBody obj) {
                        // The peer map is cleared outside the attached check, so the local entries
                        // for this group are removed whether or not a view is attached.
                        PlanePeerMap map = PlanePeerMap.getInstance(mContext);
                        map.clearPeer(groupId);
                        map.clearPeerNick(groupId);
                        if (isViewAttached()) {
                            getMvpView().removeConversation(groupId);
                            getMvpView().showProgress(false);
                        }
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The error is logged before the view check, so it is recorded even when
                        // no view is left to show the toast.
                        Logger.e(throwable);
                        if (isViewAttached()) {
                            getMvpView().showToast("操作失败");
                            getMvpView().showProgress(false);
                        }
                    }
                });
        getSubscriptions().add(subscription);
    }
}
