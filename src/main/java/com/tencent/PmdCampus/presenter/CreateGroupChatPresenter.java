/*
 * Contract for creating a group chat from a name and a memberIds string. The view receives either
 * the server response or an error code with a message.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.model.CreateGroupChatResponse;
import com.tencent.PmdCampus.view.ToastView;

public interface CreateGroupChatPresenter extends MvpPresenter<CreateGroupChatPresenter.CreateGroupChatView> {
    void createGroupChat(String groupName, String memberIds);

    interface CreateGroupChatView extends ToastView {
        void onCreateGroupChat(CreateGroupChatResponse resp);

        void onCreateError(long errcode, String errmsg);
    }
}
