/*
 * Contract for joining a group chat by id: the view receives either the joined group id or an
 * error code and message.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.view.BaseView;

public interface JoinGroupChatPresenter extends BasePresenter<JoinGroupChatPresenter.View> {
    interface View extends BaseView {
        void onJoinFail(long errcode, String errmsg);

        void onJoinSuccess(String gid);
    }

    void joinGroupChat(String gid);
}
