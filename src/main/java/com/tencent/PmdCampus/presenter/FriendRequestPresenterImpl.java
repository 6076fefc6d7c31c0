/*
 * Drives the friend-request screen through TIMFriendshipManager calls whose results arrive in
 * callbacks and are forwarded to the attached FriendRequestView. Loading keeps a paging cursor in
 * three fields that each successful response replaces, so repeated loadFriendRequests calls
 * continue from where the last successful page ended. Removing a request reports success only by
 * broadcasting through FriendshipEvent. Accepting maps the result status or error code to either
 * onAcceptFriend or a toast. Every view call is guarded by isViewAttached because callbacks can
 * arrive after the view is gone.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.TIMFriendFutureMeta;
import com.tencent.TIMGetFriendFutureListSucc;
import com.tencent.TIMFriendResult;
import com.tencent.TIMFriendAddResponse;
import com.tencent.TIMCallBack;
import com.tencent.TIMValueCallBack;
import android.content.Context;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.presenter.im.event.FriendshipEvent;
import com.tencent.PmdCampus.view.FriendRequestView;
import com.tencent.TIMFriendResponseType;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMPageDirectionType;

public class FriendRequestPresenterImpl extends BasePresenterImpl<FriendRequestView> implements FriendRequestPresenter {

    /**
     * Paging cursor copied from the last successful response; the three fields hold Java's default
     * 0 until the first load succeeds.
     */
    private long pageSeq;
    private long pageTime;
    private long pageStartSeq;
    /**
     * Used only to resolve string resources for the toasts shown after accepting a request.
     */
    private Context context;

    public FriendRequestPresenterImpl(Context context) {
        this.context = context;
    }

    /**
     * Builds the request meta from the current cursor values and issues one asynchronous fetch;
     * the method returns before any result arrives.
     */
    private void requestFriendships() {
        TIMFriendFutureMeta pageDescription = new TIMFriendFutureMeta();
        pageDescription.a(20L);
        pageDescription.b(pageSeq);
        pageDescription.d(pageTime);
        pageDescription.c(pageStartSeq);
        pageDescription.a(TIMPageDirectionType.TIM_PAGE_DIRECTION_DOWN_TYPE);
        TIMFriendshipManager.a().a(2L | (0L | 1L | 8L),
                0L | 1L,
                null, pageDescription, new TIMValueCallBack<TIMGetFriendFutureListSucc>() {
                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        // On error the cursor stays unchanged, so the next call requests the same
                        // page again. The view is shown a toast.
                        LogUtils.logError("NewFriendListPresenter", "onError code" + errorCode + " msg " + errorMsg);
                        if (isViewAttached()) {
                            getMvpView().showToast("加载失败");
                        }
                    }

                    @Override
                    public void onSuccess(TIMGetFriendFutureListSucc friendshipSearchParamP) {
                        // Replaces the cursor with values from the response so the next
                        // loadFriendRequests continues after this page; this happens even when no
                        // view is attached.
                        pageSeq = friendshipSearchParamP.a().b();
                        pageTime = friendshipSearchParamP.a().g();
                        pageStartSeq = friendshipSearchParamP.a().c();
                        if (isViewAttached()) {
                            getMvpView().onGetFriendshipMessage(friendshipSearchParamP.b());
                        }
                    }
                });
    }

    @Override
    public void loadFriendRequests() {
        // Delegates directly, so each call fetches the page that follows the stored cursor.
        requestFriendships();
    }

    @Override
    public void removeFriendRequest(long identifier) {
        // Failure is only logged and the view gets no call; success is announced through
        // FriendshipEvent instead of a direct view call.
        TIMFriendshipManager.a().a(identifier, new TIMCallBack() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                LogUtils.logError("NewFriendListPresenter", "error=" + errorCode + ", reason=" + errorMsg);
            }

            @Override
            public void onSuccess() {
                FriendshipEvent.getInstance().notifyFriendshipChanged();

            }
        });
    }

    @Override
    public void acceptFriendRequest(final String uid) {
        // The uid and the AgreeAndAdd response type are both set on the response before it is
        // sent.
        final TIMFriendAddResponse response = new TIMFriendAddResponse();
        response.a(uid);
        response.a(TIMFriendResponseType.AgreeAndAdd);
        TIMFriendshipManager.a().a(response, new TIMValueCallBack<TIMFriendResult>() {

            @Override
            public void onSuccess(final TIMFriendResult acceptFriendResultP) {
                LogUtils.logDebug("NewFriendListPresenter",
                        "result=" + acceptFriendResultP.b());
                if (isViewAttached()) {
                    // A success callback can still carry a non-success status, so the status
                    // decides the outcome: only TIM_FRIEND_STATUS_SUCC reaches onAcceptFriend, the
                    // two friend-list-full statuses get their own resource messages, and anything
                    // else gets a generic failure toast.
                    switch (acceptFriendResultP.b()) {
                        case TIM_FRIEND_STATUS_SUCC:
                            getMvpView().onAcceptFriend(uid);
                            break;
                        case TIM_ADD_FRIEND_STATUS_SELF_FRIEND_FULL:
                            getMvpView().showToast(context.getString(R.string.add_buddy_activity_full2));
                            break;
                        case TIM_RESPONSE_FRIEND_STATUS_OTHER_SIDE_FRIEND_FULL:
                            getMvpView().showToast(context.getString(R.string.add_buddy_activity_full));
                            break;
                        default:
                            getMvpView().showToast("加好友失败");
                            break;
                    }

                }
            }

            @Override
            public void onError(int code, String desc) {
                LogUtils.logError("NewFriendListPresenter", "error=" + code + ", reason=" + desc);
                if (isViewAttached()) {
                    // The error path mirrors the status mapping: code 30615 shows the same message
                    // as TIM_ADD_FRIEND_STATUS_SELF_FRIEND_FULL, 30630 the same as
                    // TIM_RESPONSE_FRIEND_STATUS_OTHER_SIDE_FRIEND_FULL, and any other code the
                    // generic failure toast.
                    if (code == 30615) {
                        getMvpView().showToast(context.getString(R.string.add_buddy_activity_full2));
                    } else if (code == 30630) {
                        getMvpView().showToast(context.getString(R.string.add_buddy_activity_full));
                    } else {
                        getMvpView().showToast("加好友失败");
                    }
                }
            }
        });
    }
}
