package com.tencent.PmdCampus.view.message.activity;

import android.view.View;

import com.tencent.PmdCampus.module.user.UserSession;
import com.tencent.PmdCampus.view.common.widget.DialogClickListener;
import com.tencent.PmdCampus.view.common.widget.TitleMessageDialog;

class SelectContactClickListener implements DialogClickListener
{
    final ChatActivity         chatActivity;
    final TitleMessageDialog   dialog;
    
    SelectContactClickListener(ChatActivity act, TitleMessageDialog dia)
    {
        chatActivity = act;
        dialog = dia;
    }
    
    @Override
    public void onClick(View view)
    {
        // Asks to leave this chat's group (orderCtm, orderId); the answer (275) closes the chat.
        // The dialog is closed afterwards.
        UserSession.reportEventAt(chatActivity, chatActivity, chatActivity.orderCtm, chatActivity.orderId, 100);
        dialog.dismiss();
    }
}
