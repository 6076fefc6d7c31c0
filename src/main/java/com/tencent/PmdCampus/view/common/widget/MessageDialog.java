/*
 * Dialog with the ButtonBarDialog's button bar and one message text area, inflated from a layout
 * that fills the available width and height. The message view is looked up once in the
 * constructor. Both setText overloads then update it, one from text and one from a string
 * resource.
 */
package com.tencent.PmdCampus.view.common.widget;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.PmdCampus.R;

public class MessageDialog extends ButtonBarDialog {

    private TextView tvMessage;

    public MessageDialog(Activity activity) {
        super(activity);
        View contentView = activity.getLayoutInflater().inflate(R.layout.campus_widget_dialog_message, null);
        contentView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        tvMessage = (TextView) contentView.findViewById(R.id.dialog_message_tv_message);
        setSubContentView(contentView);
    }

    public void setText(CharSequence text) {
        tvMessage.setText(text);
    }

    public void setText(int resId) {
        tvMessage.setText(resId);
    }
}
