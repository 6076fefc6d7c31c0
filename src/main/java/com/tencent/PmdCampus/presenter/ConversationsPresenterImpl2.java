/*
 * Sends reject requests for plane conversations to the server and, once a request succeeds,
 * removes the matching conversation from the attached view. Each request runs on an IO thread and
 * reports back on the main thread, and the progress indicator is hidden on both success and
 * failure. The single-conversation path also clears the peer and nick entries in the local peer
 * store before it touches the view. Every subscription is added to the base presenter's list.
 */
package com.tencent.PmdCampus.presenter;

import okhttp3.ResponseBody;
import android.content.Context;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.api.PlaneApi;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.model.AnswerPlainResponse;
import com.tencent.PmdCampus.presenter.im.PlanePeerStore;
import com.tencent.PmdCampus.view.fragment.ConversationsViewV2;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ConversationsPresenterImpl2 extends BasePresenterImpl<ConversationsViewV2> implements ConversationsPresenter2 {

    /**
     * Obtained once from the application's service registry in the constructor and reused by both
     * reject calls.
     */
    private PlaneApi conversationApi;
    private Context context;

    /**
     * The context is kept only to open the local peer store after a successful single rejection.
     */
    public ConversationsPresenterImpl2(Context context) {
        this.context = context;
        this.conversationApi = CampusApplication.getInstance().getService(PlaneApi.class);
    }

    @Override
    public void rejectPlaneConversation() {
        Subscription subscription = conversationApi.rejectAllPlanes()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>() {
                    @Override
                    public void call(ResponseBody o) {
                        if (isViewAttached()) {
                            // The view holds all plane conversations under the fixed key
                            // PlaneConversation, so this removes that one entry rather than each
                            // peer.
                            getMvpView().removeConversation("PlaneConversation");
                            getMvpView().showProgress(false);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.logException("RejectMsgPresenterImpl", throwable);
                        if (isViewAttached()) {
                            getMvpView().showToast("操作失败");
                            getMvpView().showProgress(false);
                        }
                    }
                });
        getSubscriptions().add(subscription);
    }

    @Override
    public void rejectConversation(String groupId) {
        // A final copy, so the anonymous success callback can capture the group id.
        final String planePeerId = groupId;

        AnswerPlainResponse response = new AnswerPlainResponse();
        response.setGroupId(groupId);
        Subscription subscription = conversationApi.rejectPlane(response)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>() {
                    @Override
                    public void call(ResponseBody o) {
                        // The peer and nick entries are removed even when no view is attached, so
                        // local data follows the server result whatever the screen state.
                        PlanePeerStore store = PlanePeerStore.getInstance(context);
                        store.removePeer(planePeerId);
                        store.removeNick(planePeerId);
                        if (isViewAttached()) {
                            getMvpView().removeConversation(planePeerId);
                            getMvpView().showProgress(false);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.logException("RejectMsgPresenterImpl", throwable);
                        if (isViewAttached()) {
                            getMvpView().showToast("操作失败");
                            getMvpView().showProgress(false);
                        }
                    }
                });

        getSubscriptions().add(subscription);
    }

}
