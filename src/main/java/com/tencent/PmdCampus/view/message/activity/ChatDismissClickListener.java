/*
 * Dialog button handler that only dismisses the dialog it was built with.
 */
package com.tencent.PmdCampus.view.message.activity;

import android.view.View;

import com.tencent.PmdCampus.view.common.widget.DialogClickListener;
import com.tencent.PmdCampus.view.common.widget.TitleMessageDialog;

class ChatDismissClickListener implements DialogClickListener
{
    final ChatActivity         chatActivity;
    final TitleMessageDialog   dialog;
    
    ChatDismissClickListener(ChatActivity act, TitleMessageDialog dia)
    {
        chatActivity = act;
        dialog = dia;
    }
    
    @Override
    public void onClick(View view)
    {
        // The dialog closes without acting on the chat, unlike SelectContactClickListener, which
        // leaves the group before dismissing.
        dialog.dismiss();
    }
}
