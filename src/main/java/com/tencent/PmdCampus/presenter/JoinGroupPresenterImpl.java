/*
 * Adds the current user to a group chat, and skips the network when GroupMemberCache already lists
 * the group. Otherwise GroupChatApi.addMember runs on an IO thread with retryWhen handling
 * failures, and the outcome is delivered to the view on the main thread.
 */
package com.tencent.PmdCampus.presenter;

import android.content.Context;
import android.util.Pair;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.api.GroupChatApi;
import com.tencent.PmdCampus.comm.utils.ErrorParser;
import com.tencent.PmdCampus.comm.utils.RetryUtils;
import com.tencent.PmdCampus.presenter.im.GroupMemberCache;

import okhttp3.ResponseBody;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class JoinGroupPresenterImpl extends BasePresenterImpl<JoinGroupPresenter.JoinGroupView> implements JoinGroupPresenter {
    Context context;

    public JoinGroupPresenterImpl(Context context) {
        this.context = context;
    }

    @Override
    public void joinGroup(final String groupId) {
        // The cached path calls the view synchronously and without the isViewAttached() check, so
        // a view must be attached before joinGroup is called.
        if (GroupMemberCache.getInstance().containsMember(groupId)) {
            getMvpView().onJoinSuccess(groupId);
        } else {
            final GroupChatApi groupChatApi = CampusApplication.getInstance().getService(GroupChatApi.class);
            // Because of retryWhen, onError is reached only after the RetryWithDelay handler stops
            // resubscribing and passes the error on.
            Subscription subscription = groupChatApi.addMember(groupId)
                    .retryWhen(new RetryUtils.RetryWithDelay(2, 1000))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<ResponseBody>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            if (isViewAttached()) {
                                // The same fallback text is passed for every kind of failure;
                                // onJoinFail receives the parsed code and message.
                                Pair<Long, String> errorPair = ErrorParser.getErrorPair(e, "您加入的群已达上限，请退出后再进新群！");
                                getMvpView().onJoinFail(errorPair.first, errorPair.second);
                            }
                        }

                        @Override
                        public void onNext(ResponseBody response) {
                            // The group is not added to GroupMemberCache here, so this code alone
                            // does not let a later join for the same id skip the request.
                            if (isViewAttached())
                                getMvpView().onJoinSuccess(groupId);
                        }
                    });

            getSubscriptions().add(subscription);
        }
    }
}
