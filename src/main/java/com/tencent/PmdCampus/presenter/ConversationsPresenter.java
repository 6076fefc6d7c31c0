/*
 * Contract for a conversations screen: load the last messages for friendships and for teams, and
 * query one conversation by type and user id.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.view.fragment.ConversationsViewV2;
import com.tencent.TIMConversationType;

public interface ConversationsPresenter extends MvpPresenter<ConversationsViewV2> {
  void loadFriendshipLastMessage();

  void queryConversation(TIMConversationType conversationType, String userId);

  void loadTeamLastMessage();
}
