/*
 * Click handler placed on every row's bubble layout; each tap calls hideAllInput on the chat
 * activity.
 */
package com.tencent.PmdCampus.view.message.chat;

import android.view.View;

class HideInputClickListener
    implements android.view.View.OnClickListener
{
    final ChatMessageAdapter adapter;

    HideInputClickListener(ChatMessageAdapter adapter)
    {
        this.adapter = adapter;
    }

    public void onClick(View view)
    {
        adapter.chatActivity.hideAllInput();
    }
}
