/*
 * Bottom-anchored dialog listing text items, one row per entry, with the selected row drawn orange
 * and the others dark. setList builds rows whose view ids are their list positions, 0 to n-1.
 * refreshItemColors and ButtonListItemClickListener both find rows by those ids, and the latter
 * updates selectedIndex before notifying itemClickListener. The complete button dismisses the
 * dialog, and so does a touch outside it.
 */
package com.tencent.PmdCampus.view.common.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.PmdCampus.R;

import java.util.ArrayList;
import java.util.List;

public class ButtonListDialog extends Dialog {

    private Button mBtnComplete;
    private RelativeLayout titleLayout;

    private LinearLayout mLlContainer;
    private TextView mTvTitle;
    private TextView sureText;
    private int btnResId = R.drawable.igame_item_selector;
    private int btnTextColor = 0xff000000;

    private List list = new ArrayList();

    ButtonListItemListener itemClickListener;
    int selectedIndex = 0;

    private Activity mActivity;

    public ButtonListDialog(Activity activity) {
        super(activity, R.style.IgameTheme_DataSheet);
        mActivity = activity;
        setupView();
    }

    private void setupView() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.x = 0;
        lp.y = -1000;
        lp.gravity = Gravity.BOTTOM;
        onWindowAttributesChanged(lp);
        setCanceledOnTouchOutside(true);

        btnTextColor = mActivity.getResources().getColor(R.color.igame_text_dark_color);

        View view = getLayoutInflater().inflate(R.layout.igame_common_btnlist_dialog, null);
        view.setMinimumWidth(10000);

        titleLayout = (RelativeLayout) view.findViewById(R.id.dialog_btnlist_rl_title);
        mTvTitle = (TextView) view.findViewById(R.id.dialog_btnlist_tv_title);
        sureText = (TextView) view.findViewById(R.id.dialog_btnlist_tv_sure);
        mLlContainer = (LinearLayout) view.findViewById(R.id.dialog_btnlist_ll_container);
        mBtnComplete = (Button) view.findViewById(R.id.dialog_btnlist_btn_complete);
        setContentView(view);

        mBtnComplete.setOnClickListener(new ButtonListCancelListener(ButtonListDialog.this));
    }

    /**
     * A null list is ignored and the old rows stay, while an empty list clears all rows. Every
     * element must be a CharSequence, because each is cast for setText.
     */
    public void setList(List list) {
        if (list != null) {
            mLlContainer.removeAllViews();
            this.list = list;
            for (int i = 0; i < list.size(); ++i) {
                View view = mActivity.getLayoutInflater().inflate(
                        R.layout.igame_common_btnlist_dialog_item, null);
                TextView itemTvText = (TextView) view.findViewById(R.id.dialog_btnlist_item_tv_text);
                itemTvText.setText((CharSequence) this.list.get(i));
                // The id is the row's position, which the click listener reports as the index and
                // refreshItemColors uses to find the row.
                view.setId(i);
                view.setOnClickListener(new ButtonListItemClickListener(ButtonListDialog.this));
                mLlContainer.addView(view);
            }
            // Colors come from selectedIndex as it stands, so call setSelectedIndex before setList
            // to highlight a row. For example, with items A, B, C and index 1, B is orange and A
            // and C are dark.
            refreshItemColors();
            mLlContainer.invalidate();
        }
    }

    /**
     * Walks every position in list and finds its row by id, so it relies on setList having built
     * rows for the current list.
     */
    final void refreshItemColors() {
        for (int i = 0; i < list.size(); ++i) {
            View view = mLlContainer.findViewById(i);
            TextView itemTvText = (TextView) view.findViewById(R.id.dialog_btnlist_item_tv_text);
            itemTvText.setTextColor(mActivity.getResources().getColor(
                    i == this.selectedIndex ? R.color.igame_text_orange_color : R.color.igame_text_dark_color));
        }
    }

    public void setItemClickListener(ButtonListItemListener listener) {
        itemClickListener = listener;
    }

    @Override
    public void setTitle(CharSequence text) {
        // Besides the window title, also copies the text into the layout's own title view when
        // that view exists.
        super.setTitle(text);
        if (mTvTitle != null) {
            mTvTitle.setText(text);
        }
    }

    public void setTitleVisibility(int visibility) {
        if (titleLayout != null) {
            titleLayout.setVisibility(visibility);
        }
    }

    public void setCompleteButtonVisibility(int visibility) {
        if (mBtnComplete != null) {
            mBtnComplete.setVisibility(visibility);
        }
    }

    public void setSureTextVisibility(int visibility) {
        if (sureText != null) {
            sureText.setVisibility(visibility);
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Only stores the index; rows are not recolored until setList or a row click calls
     * refreshItemColors.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }
}
