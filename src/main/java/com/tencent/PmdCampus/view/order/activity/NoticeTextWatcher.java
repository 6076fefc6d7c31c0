package com.tencent.PmdCampus.view.order.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the "n/100" counter under the notice box in step with the typed text.
 */
class NoticeTextWatcher implements TextWatcher {

    final EditGroupNoticeActivity activity;

    NoticeTextWatcher(EditGroupNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.leftWordCountView.setText(s.length() + "/100");
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
