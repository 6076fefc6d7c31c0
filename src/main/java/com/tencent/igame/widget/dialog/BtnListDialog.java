/*
 * A bottom-anchored sheet dialog that turns a list of strings into a vertical stack of full-width
 * buttons above a fixed completion button. setList builds one button per item and uses its index
 * as the view id; a click hands that index to the registered OnItemClickListener, and getItem maps
 * the index back to the text. The completion button only dismisses the dialog, and a touch outside
 * also cancels it.
 */
package com.tencent.igame.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.tencent.igame.tools.utils.SystemUtils;
import com.tencent.igame.widget.R;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class BtnListDialog extends Dialog {

    private LinearLayout mLlContainer;

    private Button mBtnComplete;
    /**
     * Background and text color for buttons built by setList; setBtnResId changes them only for
     * buttons built after it, so call it first.
     */
    private int btnResId = R.drawable.igame_widget_dialog_btn_grey_selector;
    private int btnTextColor = 0xff666666;

    private Activity mActivity;

    /**
     * Holds the list last passed to setList, not a copy, so later changes by the caller show up in
     * getItem.
     */
    private List list = new ArrayList();

    public BtnListDialog(Activity activity) {
        super(activity, R.style.IgameTheme_DataSheet);
        mActivity = activity;
        setupView();
    }

    private void setupView() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = -1000; // 新位置Y坐标
        lp.gravity = Gravity.BOTTOM;
        // Pushes the edited attributes to the window so the bottom gravity takes effect.
        onWindowAttributesChanged(lp);
        setCanceledOnTouchOutside(true);

        View view = getLayoutInflater().inflate(R.layout.igame_widget_dialog_btnlist, null);
        view.setMinimumWidth(10000);
        mLlContainer = (LinearLayout) view.findViewById(R.id.dialog_btnlist_ll_container);
        mBtnComplete = (Button) view.findViewById(R.id.dialog_btnlist_btn_complete);

        setContentView(view);

        mBtnComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * A null list is ignored and the previous items stay. Buttons are appended to the container,
     * so a second call shows both sets while getItem reads only the newest list.
     */
    public void setList(List list) {
        if (list == null) {
            return;
        }
        this.list = list;

        SystemUtils.getScreenWidth(mActivity);

        for (int i = 0; i < list.size(); i++) {
            Button button = new Button(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
            params.topMargin = (int) (10 * SystemUtils.getDensity(mActivity));
            button.setLayoutParams(params);
            button.setBackgroundResource(btnResId);
            // The index doubles as the view id so the shared click handler can recover the
            // position; with items ["A","B"], tapping B reports 1.
            button.setId(i);
            // Each item must be a CharSequence or this cast throws; getItem also casts items to
            // String.
            button.setText((CharSequence) list.get(i));
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            button.setTextColor(btnTextColor);
            button.setGravity(Gravity.CENTER);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so it may be set after setList; clicks
                    // before any listener is set are dropped.
                    if (listener != null) {
                        listener.onItemClick(v.getId());
                    }
                }
            });

            mLlContainer.addView(button);
        }
        mLlContainer.invalidate();
    }

    // Event Listener
    OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Returns "" for any index at or beyond the list size; a negative index reaches List.get and
     * throws.
     */
    public String getItem(int position) {
        if (list != null && position < list.size()) {
            return (String) list.get(position);
        }
        return "";
    }

    public void setBtnResId(int btnResId, int btnTextColor) {
        this.btnResId = btnResId;
        this.btnTextColor = btnTextColor;
    }

    public interface OnItemClickListener {
        public void onItemClick(int position);
    }
}
