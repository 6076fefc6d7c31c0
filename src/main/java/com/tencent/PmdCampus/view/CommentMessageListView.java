/*
 * Callbacks that hand a view a list of messages, flagged by refresh, and switch loading more on or
 * off.
 */
package com.tencent.PmdCampus.view;

import com.tencent.PmdCampus.presenter.im.BaseMessage;

import java.util.List;

public interface CommentMessageListView extends BaseView {
  void showMessages(List<BaseMessage> messages, boolean refresh);
  void enableLoadMore(boolean enable);
}
