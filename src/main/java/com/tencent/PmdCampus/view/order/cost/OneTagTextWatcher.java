/*
 * Rewrites the counter view passed in at construction on each change, using OneCostFragment only
 * to resolve the format string.
 */
package com.tencent.PmdCampus.view.order.cost;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.tencent.PmdCampus.R;

/**
 * Shows the length of the typed tag in the counter below the input.
 */
class OneTagTextWatcher implements TextWatcher {

    final OneCostFragment owner;

    /**
     * Fixed at construction; every text change writes to this view.
     */
    final TextView leftNum;

    OneTagTextWatcher(OneCostFragment owner, TextView leftNum) {
        this.owner = owner;
        this.leftNum = leftNum;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // For example, after typing "abcde" the string is formatted with 5.
        leftNum.setText(owner.getString(R.string.campus_order_evaluate_add_tag_left, s.length()));
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
