/*
 * Passes the outcome of a profile lookup straight to the caller's ResultCallback: the UserProfile
 * on success, or the code and description on error.
 */
package com.tencent;

final class FriendInfoCallback extends TIMFriendshipManager.ProfileCallback{


    FriendInfoCallback(TIMFriendshipManager manager, ResultCallback callback){
        manager.super(callback);
    }

    @Override
    public final void onError(int code, String desc) {
        this.resultCallback.onError(code, desc);
    }

    @Override
    public final void onSuccess(UserProfile profile) {
        this.resultCallback.onSuccess(profile);
    }
}
