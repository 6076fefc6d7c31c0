/*
 * Links a face picker to FaceBarView's text field for adding and deleting expressions.
 */
package com.tencent.PmdCampus.view.common.widget;

import android.view.KeyEvent;

import com.tencent.igame.widget.face.ChatEmoji;
import com.tencent.igame.widget.face.FaceTools;
import com.tencent.igame.widget.face.FaceView;

class FaceExpressionListener implements FaceView.OnExpressionSelectedListener {
    final FaceBarView faceBar;

    FaceExpressionListener(FaceBarView faceBarView) {
        this.faceBar = faceBarView;
    }

    @Override
    public void onExpressionSelected(ChatEmoji chatEmoji) {
        // The emoji character is added to the end of the whole current text, not at the cursor,
        // and the result replaces the text, so the cursor is moved afterwards.
        faceBar.mEtContent.setText(FaceTools.getInstace(faceBar.mContext).getExpressionString(faceBar.mContext, faceBar.mEtContent.getText().toString() + chatEmoji.getCharacter(), 20));
        this.faceBar.moveCursorToEnd(this.faceBar.mEtContent);
    }

    @Override
    public void onExpressionDeleted() {
        // A delete-key press is sent to the field, so deletion acts like a backspace at the
        // cursor.
        faceBar.mEtContent.onKeyDown(KeyEvent.KEYCODE_DEL, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
    }
}
