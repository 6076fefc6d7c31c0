/*
 * Binds to an empty-page layout inside a given root view, finding its message text and action
 * button once and exposing setters for them. The constructor throws IllegalStateException if the
 * root lacks the empty container, the message or the button, so the setters can rely on both views
 * being non-null.
 */
package com.tencent.PmdCampus.view.common.feed;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tencent.PmdCampus.R;

public class EmptyPageHolder {
    private final View rootView;
    private final TextView messageView;
    private final Button buttonView;

    public EmptyPageHolder(View rootView) {
        this.rootView = rootView;
        this.messageView = (TextView) rootView.findViewById(R.id.empty_page_message);
        this.buttonView = (Button) rootView.findViewById(R.id.empty_page_button);

        checkLayout();
    }

    private void checkLayout() {
        // The container is only checked for presence; it is not stored.
        View emptyView = rootView.findViewById(R.id.empty);
        if (emptyView == null || messageView == null || buttonView == null) {
            throw new IllegalStateException("igame_common_load_empty_page2.xml not included in layout?");
        }
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setButtonText(String text) {
        buttonView.setText(text);
    }

    public void setButtonTextRes(int resId) {
        buttonView.setText(resId);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        buttonView.setOnClickListener(listener);
    }

    public void setButtonVisible(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden button frees its space in the layout.
        buttonView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

}
