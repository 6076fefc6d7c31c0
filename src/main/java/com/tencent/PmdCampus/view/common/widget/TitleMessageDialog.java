/*
 * Button-bar dialog with a title and a message. The content comes from a default layout or from a
 * caller's layout, which must contain both text view ids; the constructor throws at once if either
 * is missing. The right button copies the left button's text colors so the two match. The setters
 * change the title's text or color and the message's text, and empty message text hides the
 * message view.
 */
package com.tencent.PmdCampus.view.common.widget;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.PmdCampus.R;

public class TitleMessageDialog extends ButtonBarDialog {

    private TextView tvTitle;
    private TextView tvMessage;

    public TitleMessageDialog(Activity activity) {
        this(activity, R.layout.campus_widget_dialog_title_message);
    }

    public TitleMessageDialog(Activity activity, int layoutId) {
        super(activity);
        // This runs after super so the inherited buttons exist. The whole color state list is
        // copied, not a single color.
        btnRight.setTextColor(btnLeft.getTextColors());
        final View contentView = activity.getLayoutInflater().inflate(layoutId, null);
        contentView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        tvTitle = (TextView) contentView.findViewById(R.id.dialog_message_tv_title);
        tvMessage = (TextView) contentView.findViewById(R.id.dialog_message_tv_message);
        // Checked here so that a custom layout missing an id throws IllegalArgumentException at
        // construction, rather than failing later in a setter.
        if (tvTitle == null) {
            throw new IllegalArgumentException("id dialog_message_tv_title  not found in this layout");
        }
        if (tvMessage == null) {
            throw new IllegalArgumentException("id dialog_message_tv_message  not found in this layout");
        }
        setSubContentView(contentView);
    }

    public void setTitleText(CharSequence text) {
        tvTitle.setText(text);
    }

    public void setTitleText(int resId) {
        tvTitle.setText(resId);
    }

    public void setTitleColor(int color) {
        tvTitle.setTextColor(color);
    }

    /**
     * Null or empty text hides the message view. Later non-empty text sets the text and
     * shows the message view.
     */
    public void setText(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            tvMessage.setVisibility(View.GONE);
        } else {
            tvMessage.setText(text);
            tvMessage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Unlike setText(CharSequence), this overload does not change visibility, so a message hidden
     * by empty text stays hidden.
     */
    public void setText(int resId) {
        tvMessage.setText(resId);
    }
}
