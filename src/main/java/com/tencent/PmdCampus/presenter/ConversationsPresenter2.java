/*
 * Declares the presenter contract for a conversations view that can reject plane conversations.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.view.fragment.ConversationsViewV2;

public interface ConversationsPresenter2 extends MvpPresenter<ConversationsViewV2> {
    void rejectPlaneConversation();

    void rejectConversation(String groupId);
}
