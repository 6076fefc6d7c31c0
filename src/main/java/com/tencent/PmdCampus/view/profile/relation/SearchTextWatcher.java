/*
 * Passes the search box's text, as a String, to RelationFragment.onSearchTextChanged on every
 * change; the before and after callbacks do nothing.
 */
package com.tencent.PmdCampus.view.profile.relation;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Hands every change of the search box to the fragment.
 */
class SearchTextWatcher implements TextWatcher {

    final RelationFragment fragment;

    SearchTextWatcher(RelationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // s already holds the whole new text, so the fragment gets the full query.
        fragment.onSearchTextChanged(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
