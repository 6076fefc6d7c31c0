/*
 * Confirm-button handler of the kick dialog built by CopyKickItemClickListener. It dismisses the
 * dialog, tracks the event and shows the activity's progress dialog. It then sends
 * MessageRequest.queryOrder with the chat's order id, order ctm and the sender uid of the
 * adapter's selectedMessage, passing the activity twice.
 */
package com.tencent.PmdCampus.view.message.chat;

import android.view.View;

import com.tencent.PmdCampus.common.utils.StatUtils;
import com.tencent.PmdCampus.module.message.request.MessageRequest;
import com.tencent.PmdCampus.view.common.widget.DialogClickListener;
import com.tencent.PmdCampus.view.common.widget.TitleMessageDialog;

class ConfirmKickClickListener
    implements DialogClickListener
{
    /**
     * Route to the adapter, whose selectedMessage was set by the long click that opened the menu.
     */
    final CopyKickItemClickListener owner;
    final TitleMessageDialog dialog;

    ConfirmKickClickListener(CopyKickItemClickListener owner, TitleMessageDialog dialog)
    {
        this.owner = owner;
        this.dialog = dialog;
    }

    public void onClick(View view)
    {
        dialog.dismiss();
        StatUtils.trackEvent(owner.adapter.chatActivity, "campus_group_chat_click_confirm_ejeck");
        owner.adapter.chatActivity.getProgressDialog().show();
        (new MessageRequest()).queryOrder(owner.adapter.chatActivity, owner.adapter.chatActivity, owner.adapter.chatActivity.getmOrderId(), owner.adapter.chatActivity.getmOrderCtm(), owner.adapter.selectedMessage.getSenderUid());
    }
}
