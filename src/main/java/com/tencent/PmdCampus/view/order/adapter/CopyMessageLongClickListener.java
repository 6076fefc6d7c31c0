/*
 * Long-click handler that copies a reply message's content text to the clipboard, using the reply
 * adapter's activity as the context.
 */
package com.tencent.PmdCampus.view.order.adapter;

import android.view.View;

import com.tencent.PmdCampus.common.utils.ClipboardUtils;
import com.tencent.PmdCampus.module.message.dao.MessageEntity;

class CopyMessageLongClickListener implements View.OnLongClickListener {

    final ReplyAdapter adapter;

    final MessageEntity message;

    CopyMessageLongClickListener(ReplyAdapter adapter, MessageEntity message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public boolean onLongClick(View v) {
        ClipboardUtils.copyToClipboard(this.adapter.activity, this.message.getContent());
        // Returning false leaves the long click unconsumed, so other long-click handling on the
        // view can still run.
        return false;
    }
}
