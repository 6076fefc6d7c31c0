/*
 * Wraps one TIMMessage to resolve its sender as a User. fetchSender loads the user for message.g()
 * through the friendship manager. fetchSenderUser chains fetchNameCard, which replaces the user's
 * name with the non-empty name card from a group. fetchNameCard turns TIMGroupManager's callback
 * query into an rx Observable that emits one item and completes from both callbacks. Errors become
 * an empty info, so the chain continues with the original name.
 */
package com.tencent.PmdCampus.presenter.im;

import android.text.TextUtils;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.comm.utils.CollectionUtils;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.model.User;
import com.tencent.TIMElemType;
import com.tencent.TIMGroupManager;
import com.tencent.TIMGroupMemberInfo;
import com.tencent.TIMMessage;
import com.tencent.TIMValueCallBack;

import java.util.Collections;
import java.util.List;

public class MessageSender {
    private final TIMMessage message;

    public MessageSender(TIMMessage message) {
        this.message = message;
    }

    @SuppressWarnings("Convert2Lambda")
    public static rx.Observable<User> fetchNameCard(final User user, final String groupId) {
        // Emitted on error or on an empty result. The map step then keeps the user's name unless
        // this info's c() value is non-empty.
        final TIMGroupMemberInfo emptyInfo = new TIMGroupMemberInfo();

        return rx.Observable.create(new rx.Observable.OnSubscribe<TIMGroupMemberInfo>() {
            @Override
            public void call(final rx.Subscriber<? super TIMGroupMemberInfo> subscriber) {
                // The query runs once per subscription, asking for the single uid of the given
                // user in groupId.
                TIMGroupManager.a().a(groupId, Collections.singletonList(user.getUid()), new TIMValueCallBack() {
                    @Override
                    public void onSuccess(Object args) {
                        onMembersLoaded((List<TIMGroupMemberInfo>) args);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        LogUtils.logError("Message", "onError() error=" + code + " reason=" + desc);
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(emptyInfo);
                            subscriber.onCompleted();
                        }
                    }

                    public void onMembersLoaded(List<TIMGroupMemberInfo> list) {
                        // Skips emitting when the subscriber has already unsubscribed. With a
                        // non-empty list only the first item is used.
                        if (!subscriber.isUnsubscribed()) {
                            if (!CollectionUtils.isEmpty(list)) {
                                subscriber.onNext(list.get(0));
                            } else {
                                subscriber.onNext(emptyInfo);
                            }
                            subscriber.onCompleted();
                        }
                    }
                });
            }
        }).map(new rx.functions.Func1<TIMGroupMemberInfo, User>() {
            @Override
            public User call(TIMGroupMemberInfo info) {
                // Changes the passed user in place and returns that same object. A null or empty
                // name leaves the existing name unchanged.
                String name = info.c();
                LogUtils.logDebug("Message", "call() name card " + user.getName() + " -> " + name);
                if (!TextUtils.isEmpty(name)) {
                    user.setName(name);
                }
                return user;
            }
        });
    }

    public TIMMessage getMessage() {
        return message;
    }

    /**
     * 取出 Sender User.
     */
    @SuppressWarnings("Convert2MethodRef")
    public rx.Observable<User> fetchSenderUser(final String groupId) {
        // Each user loaded for the sender id is passed through fetchNameCard for groupId, so the
        // emitted user carries the group name card when one exists.
        return CampusApplication.getInstance().getFriendshipManager().fetchUser(message.g()).flatMap(new rx.functions.Func1<User, rx.Observable<User>>() {
            @Override
            public rx.Observable<User> call(User user) {
                return MessageSender.fetchNameCard(user, groupId);
            }
        });
    }

    public rx.Observable<User> fetchSender() {
        return CampusApplication.getInstance().getFriendshipManager().fetchUser(message.g());
    }

    public String getSenderId() {
        return message.g();
    }

    public TIMElemType getElemType() {
        return ImUtils.getFirstElemType(message);
    }
}
