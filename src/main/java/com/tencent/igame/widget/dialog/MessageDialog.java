/*
 * A BaseDialog that shows one message text on a large light background; the body comes from a
 * message layout, and the two setText overloads set its text.
 */
package com.tencent.igame.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.tencent.igame.widget.R;

@SuppressLint("InflateParams")
public class MessageDialog extends BaseDialog {
    private TextView tvMessage;

    public MessageDialog(Activity activity) {
        super(activity);
        setContentBackgroundResource(R.drawable.igame_widget_dialog_bg_light_big);
        // 设置子布局
        View subView = activity.getLayoutInflater().inflate(R.layout.igame_widget_dialog_message, null);
        // Overwritten by setSubContentView, which makes the body fill the column with weight 1.
        subView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tvMessage = (TextView) subView.findViewById(R.id.dialog_message_tv_message);
        setSubContentView(subView);
    }

    public void setText(CharSequence msg) {
        tvMessage.setText(msg);
    }

    public void setText(int resId) {
        tvMessage.setText(resId);
    }
}
