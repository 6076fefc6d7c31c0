/*
 * Handles message what == 1, sent by OneKeyboardThread, by opening the soft keyboard for the
 * owner's tagInput; other what values are ignored. It runs on the Looper of the thread that
 * created it.
 */
package com.tencent.PmdCampus.view.order.cost;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.inputmethod.InputMethodManager;

class OneKeyboardHandler extends Handler {
    final OneCostFragment owner;

    OneKeyboardHandler(OneCostFragment owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.what == 1) {
            InputMethodManager imm = (InputMethodManager) owner.tagInput
                    .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(owner.tagInput, 0);
        }
    }
}
