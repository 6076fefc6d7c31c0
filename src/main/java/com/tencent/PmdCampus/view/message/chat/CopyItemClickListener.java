/*
 * Item handler for the one-entry copy menu: any index copies the content of the adapter's
 * selectedMessage to the clipboard.
 */
package com.tencent.PmdCampus.view.message.chat;

import com.tencent.PmdCampus.common.utils.ClipboardUtils;
import com.tencent.PmdCampus.view.common.widget.ItemClickListener;

class CopyItemClickListener implements ItemClickListener
{
    final ChatMessageAdapter adapter;

    CopyItemClickListener(ChatMessageAdapter
        adapter)
    {
        this.adapter = adapter;
    }

    public void onItemClick(int i)
    {
        ClipboardUtils.copyToClipboard(adapter.chatActivity, adapter.selectedMessage.getContent());
    }
}
