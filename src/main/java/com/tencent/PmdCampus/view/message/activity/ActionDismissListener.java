package com.tencent.PmdCampus.view.message.activity;

import android.content.DialogInterface;

/**
 * Closing the menu does nothing; the chosen conversation stays until the next long press.
 */
class ActionDismissListener implements DialogInterface.OnDismissListener {

    final ConversationActivity activity;

    ActionDismissListener(ConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
