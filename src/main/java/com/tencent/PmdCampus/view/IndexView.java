/*
 * Callbacks for the main screen: badges and mobile tips by position, plus delivery of incoming TIM
 * messages.
 */
package com.tencent.PmdCampus.view;

import com.tencent.TIMMessage;

public interface IndexView extends BaseView {

    void showBadge(long pos, boolean inibox, boolean highlight);

    void showMobileTip(long pos);

    public void onMessageReceived(TIMMessage msg);
}
