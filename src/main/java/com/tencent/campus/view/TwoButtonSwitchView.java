/*
 * Adds two padded, centred labels, left then right, and marks one as selected through setSelected
 * according to selectType, 1 for left and 2 for right. Both labels share this view's onClick,
 * which maps the tapped label to a type, ignores a tap on the label already selected, and
 * otherwise moves the selection and calls the matching listener method.
 */
package com.tencent.campus.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Two tabs side by side, one selected (type 1 left, 2 right). A tap on the other tab selects it
 * and tells the listener; setSelectType moves the selection without telling it.
 */
public class TwoButtonSwitchView extends LinearLayout implements View.OnClickListener {
    private final TextView leftButton;
    private final TextView rightButton;
    private int selectType = 1;
    private OnSwitchListener listener;

    public TwoButtonSwitchView(Context context) {
        this(context, null);
    }

    public TwoButtonSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        leftButton = newButton(context);
        rightButton = newButton(context);
        // selectType already starts at 1; this call applies that state to the labels.
        setSelectType(1);
    }

    private TextView newButton(Context context) {
        TextView button = new TextView(context);
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        // Horizontal padding is twice the vertical: 8 dp at top and bottom, 16 dp at the sides.
        button.setPadding(padding * 2, padding, padding * 2, padding);
        button.setGravity(Gravity.CENTER);
        button.setOnClickListener(this);
        addView(button);
        return button;
    }

    public void setButtonTexts(CharSequence left, CharSequence right) {
        leftButton.setText(left);
        rightButton.setText(right);
    }

    public void setListener(OnSwitchListener listener) {
        this.listener = listener;
    }

    public void setSelectType(int selectType) {
        this.selectType = selectType;
        // A value other than 1 or 2 leaves neither label selected.
        leftButton.setSelected(selectType == 1);
        rightButton.setSelected(selectType == 2);
    }

    public int getSelectType() {
        return selectType;
    }

    @Override
    public void onClick(View v) {
        // Only the two labels register this listener, so any view that is not the left one is the
        // right one.
        int type = v == leftButton ? 1 : 2;
        if (type == selectType) {
            return;
        }
        setSelectType(type);
        if (listener != null) {
            if (type == 1) {
                listener.onLeftSelected();
            } else {
                listener.onRightSelected();
            }
        }
    }

    public interface OnSwitchListener {
        void onLeftSelected();

        void onRightSelected();
    }
}
