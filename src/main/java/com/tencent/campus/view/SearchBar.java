/*
 * Lays out a single-line keyword field that takes the spare width, with a cancel label to its
 * right, and sets the label's visibility in updateCancel. That method runs at construction, on
 * every focus change of the field and whenever setExpandOnClick changes the mode; the label shows
 * when the mode is off or the field has focus, and is otherwise removed from the layout (GONE).
 */
package com.tencent.campus.view;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A search field with a cancel button. With expand-on-click (the default) the cancel button
 * shows only while the field has focus; without it, it always shows.
 */
public class SearchBar extends LinearLayout {
    private final EditText keywordEdit;
    private final TextView cancelButton;
    private boolean expandOnClick = true;

    public SearchBar(Context context) {
        this(context, null);
    }

    public SearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        keywordEdit = new EditText(context);
        keywordEdit.setSingleLine(true);
        addView(keywordEdit, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        cancelButton = new TextView(context);
        cancelButton.setText("取消");
        // 10 dp in pixels, truncated toward zero: density 2.75 gives 27 px.
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        cancelButton.setPadding(padding, padding, padding, padding);
        addView(cancelButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        keywordEdit.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                updateCancel();
            }
        });
        // expandOnClick is already true here, so the label starts hidden until the field gains
        // focus.
        updateCancel();
    }

    private void updateCancel() {
        cancelButton.setVisibility(!expandOnClick || keywordEdit.hasFocus() ? VISIBLE : GONE);
    }

    public void setKeywordHint(CharSequence hint) {
        keywordEdit.setHint(hint);
    }

    public void setExpandOnClick(boolean expandOnClick) {
        this.expandOnClick = expandOnClick;
        updateCancel();
    }

    /**
     * The label only calls the listener; clearing the text or the focus is left to it.
     */
    public void setOnCancelClickListener(OnClickListener listener) {
        cancelButton.setOnClickListener(listener);
    }

    public void addKeywordWatcher(TextWatcher watcher) {
        keywordEdit.addTextChangedListener(watcher);
    }

    /**
     * Leading and trailing spaces are dropped, so a field holding only spaces gives an empty
     * string.
     */
    public String getKeyword() {
        return keywordEdit.getText().toString().trim();
    }
}
