/*
 * Handler that, on a message whose what is 1, asks the input method manager to show the soft
 * keyboard for the activity's tagEditText; it ignores other messages.
 */
package com.tencent.PmdCampus.view.order.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.inputmethod.InputMethodManager;

class KeyboardShowRunnable extends Handler {
    
    final OrderEvaluateActivity activity;
    
    KeyboardShowRunnable(OrderEvaluateActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            InputMethodManager m = (InputMethodManager) activity.tagEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            m.showSoftInput(activity.tagEditText, 0);
        }
    }
}
