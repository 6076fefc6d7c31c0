/*
 * Button-bar dialog whose body is inflated from a layout holding a title, a checkbox message and
 * two information texts. The constructor looks up all four views and fails fast if any is missing,
 * then installs the body through setSubContentView. setText chooses between the checkbox and the
 * second information text, and isChecked reports the checkbox so callers can read the choice after
 * a button press.
 */
package com.tencent.PmdCampus.view.order.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.view.common.widget.ButtonBarDialog;

public class OrderConfirmDialog extends ButtonBarDialog {
    
    private TextView tvTitle;
    
    private CheckBox checkBox;
    
    private TextView infoText;
    
    private TextView infoTextOne;
    
    public OrderConfirmDialog(Activity parentActivity) {
        this(parentActivity, R.layout.campus_widget_dialog_checkbox);
    }
    
    public OrderConfirmDialog(Activity parentActivity, int layoutId) {
        super(parentActivity);
        // Gives the right button the left button's text colours, so both buttons look alike.
        btnRight.setTextColor(btnLeft.getTextColors());
        LayoutInflater inflater = parentActivity.getLayoutInflater();
        // The layout is inflated with a null parent, so its layout params are set by hand below.
        View contentView = inflater.inflate(layoutId, null);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        contentView.setLayoutParams(lp);
        
        tvTitle = (TextView) contentView.findViewById(R.id.dialog_message_tv_title);
        checkBox = (CheckBox) contentView.findViewById(R.id.dialog_message_tv_message);
        infoText = (TextView) contentView.findViewById(R.id.dialog_message_tv_message_infomation);
        infoTextOne = (TextView) contentView.findViewById(R.id.dialog_message_tv_message_infomation_one);
        
        // Any custom layoutId must contain all four ids, or construction throws
        // IllegalArgumentException.
        if (null == tvTitle) {
            throw new IllegalArgumentException("id dialog_message_tv_title  not found in this layout");
        }
        if (null == checkBox) {
            throw new IllegalArgumentException("id dialog_message_tv_message  not found in this layout");
        }
        if (null == infoText) {
            throw new IllegalArgumentException("id dialog_message_tv_message_infomation  not found in this layout");
        }
        if (null == infoTextOne) {
            throw new IllegalArgumentException("id dialog_message_tv_message_infomation_one  not found in this layout");
        }
        setSubContentView(contentView);
    }
    
    public void setTitle(int resId) {
        tvTitle.setText(resId);
    }
    
    public void setText(CharSequence message) {
        // Null or empty text hides the checkbox and shows infoTextOne instead; any other text
        // shows only the checkbox, which carries it.
        if (TextUtils.isEmpty(message)) {
            checkBox.setVisibility(View.GONE);
            infoText.setVisibility(View.GONE);
            infoTextOne.setVisibility(View.VISIBLE);
        } else {
            checkBox.setVisibility(View.VISIBLE);
            infoText.setVisibility(View.GONE);
            infoTextOne.setVisibility(View.GONE);
            checkBox.setText(message);
        }
    }
    
    /**
     * This overload leaves infoTextOne's visibility unchanged, so calling it after empty text
     * keeps infoTextOne visible.
     */
    public void setText(int resId) {
        checkBox.setVisibility(View.VISIBLE);
        infoText.setVisibility(View.GONE);
        checkBox.setText(resId);
    }
    
    public boolean isChecked() {
        return checkBox.isChecked();
    }
}
