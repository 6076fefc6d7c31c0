/*
 * Forwards the outcome of a group operation without a result value, success or error, unchanged to
 * its ImLogoutListener.
 */
package com.tencent;

final class GroupVoidCallbackB extends TIMGroupManager.VoidCallback{


    GroupVoidCallbackB(TIMGroupManager manager, ImLogoutListener listener){
        manager.super(listener);
    }

    @Override
    public final void onSuccess() {
        this.listener.onSuccess();
    }

    @Override
    public final void onError(int code, String desc) {
        this.listener.onError(code, desc);
    }
}
