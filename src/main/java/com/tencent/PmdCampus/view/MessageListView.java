/*
 * Receives BaseMessage lists with an unread flag, and switches load-more on or off.
 */
package com.tencent.PmdCampus.view;

import com.tencent.PmdCampus.presenter.im.BaseMessage;

import java.util.List;

public interface MessageListView extends ToastView {
    void showMessages(List<BaseMessage> msgs, boolean hasUnreadMsg);
    void enableLoadMore(boolean enabled);
}
