/*
 * Item handler for the two-entry menu that MessageLongClickListener opens when the chat's order id
 * equals the current user's uid. Index 0 copies the selectedMessage content. Any other index opens
 * a TitleMessageDialog whose left button dismisses it and whose right button runs
 * ConfirmKickClickListener.
 */
package com.tencent.PmdCampus.view.message.chat;

import com.tencent.PmdCampus.common.utils.ClipboardUtils;
import com.tencent.PmdCampus.view.common.widget.ItemClickListener;
import com.tencent.PmdCampus.view.common.widget.TitleMessageDialog;

class CopyKickItemClickListener
    implements ItemClickListener
{
    final ChatMessageAdapter adapter;

    CopyKickItemClickListener(ChatMessageAdapter adapter)
    {
        this.adapter = adapter;
    }

    public void onItemClick(int i)
    {
        if(i == 0)
        {
            ClipboardUtils.copyToClipboard(adapter.chatActivity, adapter.selectedMessage.getContent());
        } else
        {
            // A new dialog is built on each tap; both button listeners receive it so that each can
            // dismiss it.
            TitleMessageDialog dialog = new TitleMessageDialog(adapter.chatActivity);
            dialog.setTitleText("\u786E\u8BA4\u8E22\u51FA\u8BE5\u6210\u5458\uFF1F");
            dialog.setText("");
            dialog.setLeftButton("\u53D6\u6D88", new DismissDialogClickListener(this, dialog));
            dialog.setRightButton("\u786E\u8BA4", new ConfirmKickClickListener(this, dialog));
            dialog.show();
        }
    }
}
