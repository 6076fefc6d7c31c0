/*
 * A BaseDialog whose body is a message text above a check box, on a large light background;
 * callers set both texts, can preset the box, and read its state back.
 */
package com.tencent.igame.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.tencent.igame.widget.R;

@SuppressLint("InflateParams")
public class CheckBoxDialog extends BaseDialog {
    private TextView tvMessage;
    private CheckBox cbMessage;

    public CheckBoxDialog(Activity activity) {
        super(activity);
        setContentBackgroundResource(R.drawable.igame_widget_dialog_bg_light_big);
        // 设置子布局
        View subView = activity.getLayoutInflater().inflate(R.layout.igame_widget_dialog_checkbox, null);
        // These wrap-content params are replaced by setSubContentView, which gives the body full
        // size with weight 1.
        subView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tvMessage = (TextView) subView.findViewById(R.id.dialog_checkbox_tv_message);
        cbMessage = (CheckBox) subView.findViewById(R.id.dialog_checkbox_cb_message);
        // Also hides the button bar until setLeftButton or setRightButton is called.
        setSubContentView(subView);
    }

    public void setText(CharSequence msg) {
        tvMessage.setText(msg);
    }

    public void setText(int resId) {
        tvMessage.setText(resId);
    }

    public void setCheckboxText(CharSequence msg) {
        cbMessage.setText(msg);
    }

    public void setCheckboxText(int resId) {
        cbMessage.setText(resId);
    }

    public void setChecked(boolean checked) {
        cbMessage.setChecked(checked);
    }

    /**
     * Reads the live check box, so the result reflects user taps made after setChecked.
     */
    public boolean isChecked() {
        return cbMessage.isChecked();
    }
}
