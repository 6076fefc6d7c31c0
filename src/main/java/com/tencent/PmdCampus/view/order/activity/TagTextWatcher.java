/*
 * Rewrites owner.tagLeftNumText on every text change; the before and after callbacks do nothing.
 */
package com.tencent.PmdCampus.view.order.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.tencent.PmdCampus.R;

/**
 * Shows the length of the typed tag in the counter below the input.
 */
class TagTextWatcher implements TextWatcher {

    final OrderEvaluateActivity owner;

    TagTextWatcher(OrderEvaluateActivity owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The length is the format argument of campus_order_evaluate_add_tag_left; for example, a
        // four-character tag passes 4.
        owner.tagLeftNumText.setText(owner.getString(R.string.campus_order_evaluate_add_tag_left, s.length()));
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
