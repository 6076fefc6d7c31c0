/*
 * Unread badge callbacks: a badge delta with two visibility flags, an unread count, incoming
 * TIMMessage objects and a mobile tip delta.
 */
package com.tencent.PmdCampus.view;

import com.tencent.TIMMessage;

public interface UnreadBadgeView extends ToastView {

    void showBadge(long delta, boolean visible, boolean isUserVisible);

    void onGetUnreadNum(int unreadNum);

    void onMessageReceived(TIMMessage chatMessage);

    void showMobileTip(long delta);
}
