/*
 * Wraps one IM library message and exposes its sender and the type reported for its first element.
 * getUserObservable asks the application's campus user cache for the sender's name and head,
 * delivered as an Observable.
 */
package com.tencent.PmdCampus.presenter.im;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.model.User;
import com.tencent.TIMElemType;
import com.tencent.TIMMessage;

import rx.Observable;

public class Message {
    private final TIMMessage mTIMMessage;

    public Message(TIMMessage msg) {
        mTIMMessage = msg;
    }

    public TIMElemType getType() {
        return ImUtils.getFirstElemType(mTIMMessage);
    }

    public TIMMessage getTIMMessage() {
        return mTIMMessage;
    }


    public String getSender() {
        return mTIMMessage.getSender();
    }

    public Observable<User> getUserObservable() {
        return CampusApplication.getCampusApplication().getCampusUserCache()
                .queryNameAndHead(mTIMMessage.getSender());
    }
}
