package com.tencent.PmdCampus.view;

import com.tencent.PmdCampus.presenter.im.CommentMsg;

import java.util.List;

public interface CommentMessageListView extends BaseView {
  /**
   * Same list-plus-refresh-flag shape as ChatView.showMessages.
   */
  void showMessages(List<CommentMsg> messages, boolean refresh);
  void enableLoadMore(boolean enable);
}
