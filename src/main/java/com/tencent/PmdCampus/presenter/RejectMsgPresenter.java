/*
 * Contract for declining plane conversations, either one group by id or all at once, with results
 * shown on ConversationsViewV2.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.view.fragment.ConversationsViewV2;

public interface RejectMsgPresenter extends MvpPresenter<ConversationsViewV2> {
    void rejectMsg(String groupId);
    void rejectAllMsg();
}
