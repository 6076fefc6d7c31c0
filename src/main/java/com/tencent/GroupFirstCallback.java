/*
 * Unwraps a group list result into its first GroupDetailInfo for the caller, and forwards errors
 * unchanged.
 */
package com.tencent;

import java.util.List;

final class GroupFirstCallback extends TIMGroupManager.ListCallback<GroupDetailInfo> {


    GroupFirstCallback(TIMGroupManager manager, ResultCallback callback){
        manager.super(callback);
    }

    @Override
    public final void onError(int code, String desc) {
        this.resultCallback.onError(code, desc);
    }

    @Override
    public final void onSuccess(List<GroupDetailInfo> list) {
        // Requires at least one entry. An empty list throws IndexOutOfBoundsException before the
        // result callback is reached.
        this.resultCallback.onSuccess(list.get(0));
    }
}
