/*
 * Builds a dialog whose content area, llContent, ends in a bar of up to two buttons. The bar is
 * inflated here with both buttons hidden. setSubContentView adds a subclass body, moves the bar
 * under it and hides the bar. Each setLeftButton or setRightButton overload then shows the bar and
 * that button and routes its click to a DialogClickListener. Button setters must therefore run
 * after setSubContentView, or the bar stays hidden.
 */
package com.tencent.PmdCampus.view.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.PmdCampus.R;

/**
 * 具有按钮条的Dialog,支持在Dialog下方设置一个或者二个按钮
 */
public class ButtonBarDialog extends Dialog {
    protected LinearLayout llContent;      // 对话框内容区域，底部包含按钮条

    protected ImageView dividerView;       // 按钮分割线
    protected View buttonBar;              // 按钮条
    protected Button btnLeft;              // 左侧按钮
    protected Button btnRight;               // 右侧按钮

    public ButtonBarDialog(Context context) {
        this(context, R.style.campus_theme_dialog);
    }

    public ButtonBarDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.campus_widget_dialog);
        llContent = (LinearLayout) findViewById(R.id.dialog_base_ll_content);
        setContentBackgroundResource(R.drawable.igame_widget_dialog_bg_light_big);

        // 按钮条
        buttonBar = getLayoutInflater().inflate(R.layout.campus_widget_dialog_buttonbar, null);
        btnLeft = (Button) buttonBar.findViewById(R.id.dialog_buttonbar_btn_left);
        btnRight = (Button) buttonBar.findViewById(R.id.dialog_buttonbar_btn_right);
        dividerView = (ImageView) buttonBar.findViewById(R.id.dialog_buttonbar_divider);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM;
        buttonBar.setLayoutParams(layoutParams);

        // Both start GONE, so a dialog that sets one button shows only that one.
        btnLeft.setVisibility(View.GONE);
        btnRight.setVisibility(View.GONE);
    }

    /**
     * 设置子窗口内容视图，自动将buttonBar移到最低行，并会自动占满
     *
     * @param view 子窗口内容
     */
    protected void setSubContentView(View view) {
        // Weight 1 with MATCH_PARENT lets the body take the space that the wrap-content bar
        // leaves.
        view.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));

        llContent.addView(view);
        // Removing and re-adding puts the bar after the view just added. On the first call the bar
        // is not yet a child, so only the add takes effect.
        llContent.removeView(buttonBar);
        llContent.addView(buttonBar);

        // Stays hidden until a button setter shows it, so a dialog with no buttons has no empty
        // bar.
        buttonBar.setVisibility(View.GONE);
    }

    // 设置背景
    protected void setContentBackgroundResource(int resId) {
        llContent.setBackgroundResource(resId);
    }

    public void setLeftButton(String text, final DialogClickListener listener) {
        buttonBar.setVisibility(View.VISIBLE);
        btnLeft.setText(text);
        btnLeft.setVisibility(View.VISIBLE);
        // The listener is called with no null check, so it must not be null. Clicking does not
        // dismiss the dialog, so the listener must do that if wanted.
        btnLeft.setOnClickListener(new LeftTextClickListener(ButtonBarDialog.this, listener));
    }

    public void setLeftButton(int text, final DialogClickListener listener) {
        buttonBar.setVisibility(View.VISIBLE);
        if (btnLeft != null) {
            btnLeft.setText(text);
            btnLeft.setVisibility(View.VISIBLE);
            btnLeft.setOnClickListener(new LeftResClickListener(ButtonBarDialog.this, listener));
        }
    }

    public void setRightButton(String text, final DialogClickListener listener) {
        buttonBar.setVisibility(View.VISIBLE);
        btnRight.setText(text);
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setOnClickListener(new RightTextClickListener(ButtonBarDialog.this, listener));
    }

    public void setRightButton(int text, final DialogClickListener listener) {
        buttonBar.setVisibility(View.VISIBLE);
        btnRight.setText(text);
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setOnClickListener(new RightResClickListener(ButtonBarDialog.this, listener));
    }

    public void setRightTextColor(int color) {
        btnRight.setTextColor(color);
    }

    public void setRightButtonVisibility(int visibility) {
        btnRight.setVisibility(visibility);
    }

    public void setLeftButtonVisibility(int visibility) {
        btnLeft.setVisibility(visibility);
    }

    public void setDividerVisibility(int visibility) {
        dividerView.setVisibility(visibility);
    }
}
