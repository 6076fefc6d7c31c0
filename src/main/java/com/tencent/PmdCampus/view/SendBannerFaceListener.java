/*
 * Links the emoji face panel to SendBannerActivity2's content field: a picked emoji is appended to
 * the text, and delete acts as backspace.
 */
package com.tencent.PmdCampus.view;

import android.view.KeyEvent;

import com.tencent.igame.widget.face.ChatEmoji;
import com.tencent.igame.widget.face.FaceTools;
import com.tencent.igame.widget.face.FaceView;

class SendBannerFaceListener implements FaceView.OnExpressionSelectedListener {

    final SendBannerActivity2 activity;

    SendBannerFaceListener(SendBannerActivity2 activity) {

        this.activity = activity;
    }

    @Override
    public void onExpressionSelected(ChatEmoji emoji) {
        // Setting the rebuilt text moves the cursor to the start, so moveCursorToEnd puts it back
        // after the emoji.
        activity.mEtContent.setText(FaceTools.getInstace(activity).getExpressionString(activity,
                activity.mEtContent.getText().toString() + emoji.getCharacter(), 20));
        activity.moveCursorToEnd(activity.mEtContent);
    }

    @Override
    public void onExpressionDeleted() {
        // A synthetic DEL key-down makes the field delete at the cursor as backspace would.
        KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN,
                KeyEvent.KEYCODE_DEL);
        activity.mEtContent.onKeyDown(KeyEvent.KEYCODE_DEL, event);
    }
}
