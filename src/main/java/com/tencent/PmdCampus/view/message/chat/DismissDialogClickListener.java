/*
 * Cancel-button handler for the kick dialog from CopyKickItemClickListener; a click only dismisses
 * that dialog, so no request is sent and selectedMessage stays as set.
 */
package com.tencent.PmdCampus.view.message.chat;

import android.view.View;

import com.tencent.PmdCampus.view.common.widget.DialogClickListener;
import com.tencent.PmdCampus.view.common.widget.TitleMessageDialog;

class DismissDialogClickListener
    implements DialogClickListener
{
    final CopyKickItemClickListener owner;
    final TitleMessageDialog dialog;

    DismissDialogClickListener(CopyKickItemClickListener owner, TitleMessageDialog dialog)
    {
        this.owner = owner;
        this.dialog = dialog;
    }

    public void onClick(View view)
    {
        dialog.dismiss();
    }
}
