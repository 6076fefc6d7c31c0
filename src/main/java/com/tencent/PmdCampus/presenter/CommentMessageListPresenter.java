/*
 * Contract for paging a comment message list, with a refresh flag, and marking it read.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.view.MessageListView;

public interface CommentMessageListPresenter extends MvpPresenter<MessageListView> {

  void loadMessages(boolean refresh);

  void markRead();
}
