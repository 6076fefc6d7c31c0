/*
 * Relays a group member list request's outcome to the ResultCallback as is: the member list on
 * success, or the code and description on failure.
 */
package com.tencent;

import java.util.List;

final class GroupListCallbackB extends TIMGroupManager.MemberListCallback{


    GroupListCallbackB(TIMGroupManager manager, ResultCallback callback){
        manager.super(callback);
    }

    @Override
    public final void onError(int code, String desc) {
        this.resultCallback.onError(code, desc);
    }

    @Override
    public final void onSuccess(List<GroupMemberInfo2> list) {
        this.resultCallback.onSuccess(list);
    }
}
