/*
 * Contract for joining a group chat by id; the view hears success with the id, or failure with a
 * code and message.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.view.ToastView;

public interface JoinGroupPresenter extends MvpPresenter<JoinGroupPresenter.JoinGroupView> {
    void joinGroup(String groupId);

    interface JoinGroupView extends ToastView{
        void onJoinSuccess(String groupId);
        void onJoinFail(long code, String msg);
    }
}
