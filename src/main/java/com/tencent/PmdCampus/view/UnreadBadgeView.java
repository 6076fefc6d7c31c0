package com.tencent.PmdCampus.view;

import com.tencent.ba;

/**
 * Badge updates carry a delta and two visibility flags; unread counts arrive separately.
 */
public interface UnreadBadgeView extends ToastView {

    void showBadge(long delta, boolean visible, boolean isUserVisible);

    void onGetUnreadNum(int unreadNum);

    void onMessageReceived(ba chatMessage);

    void showMobileTip(long delta);
}
