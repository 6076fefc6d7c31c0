/*
 * Handles a tap on a reply's text. If the reply author's encoded uid equals the session user's, it
 * asks the adapter's listener to delete the reply; otherwise it asks the listener to answer it.
 * With no listener set, the tap does nothing.
 */
package com.tencent.PmdCampus.view.order.adapter;

import android.text.TextUtils;
import android.view.View;

import com.tencent.PmdCampus.module.order.dataobject.Reply;
import com.tencent.PmdCampus.module.user.UserSession;

class ReplyClickListener2 implements View.OnClickListener {
    final ReplyAdapter2 adapter;

    final Reply reply;

    ReplyClickListener2(ReplyAdapter2 adapter, Reply reply) {
        this.adapter = adapter;
        this.reply = reply;
    }

    public void onClick(View v) {
        // reply.getmUser() must be non-null here, since getEncodeUid() is called on it directly.
        if (TextUtils.equals(this.reply.getmUser().getEncodeUid(), UserSession.getInstance(adapter.activity).getEncodeUid())) {
            if (adapter.replyListener != null) {
                adapter.replyListener.onDelClick(this.reply);
            }
        } else if (adapter.replyListener != null) {
            adapter.replyListener.onReplyClick(this.reply);
        }
    }
}
