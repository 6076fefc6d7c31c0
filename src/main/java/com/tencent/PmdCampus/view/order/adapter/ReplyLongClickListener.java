/*
 * Copies a reply's text to the clipboard on a long press, using the adapter's activity as the
 * context.
 */
package com.tencent.PmdCampus.view.order.adapter;

import android.view.View;

import com.tencent.PmdCampus.common.utils.ClipboardUtils;
import com.tencent.PmdCampus.module.order.dataobject.Reply;

class ReplyLongClickListener implements View.OnLongClickListener {
    final ReplyAdapter2 adapter;

    final Reply reply;

    ReplyLongClickListener(ReplyAdapter2 adapter, Reply reply) {
        this.adapter = adapter;
        this.reply = reply;
    }

    public boolean onLongClick(View v) {
        ClipboardUtils.copyToClipboard(adapter.activity, reply.getContent().getText());
        // Returning false leaves the long press unconsumed.
        return false;
    }
}
