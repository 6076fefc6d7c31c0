/*
 * Vertical list of rows for a MenuPopupWindow. setItems inflates one row per string, sets the
 * row's title, hides the divider on the last row, and attaches a MenuItemClickHandler that carries
 * the row's index back to the popup's listener.
 */
package com.tencent.PmdCampus.view.common.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.PmdCampus.R;

class MenuPopupContent extends LinearLayout {

    final MenuPopupWindow popup;

    public MenuPopupContent(MenuPopupWindow menuPopupWindow, Context context) {
        super(context);
        this.popup = menuPopupWindow;
        LayoutInflater.from(context).inflate(R.layout.campus_menu_popup_window_layout, this, false);
        setOrientation(LinearLayout.VERTICAL);
    }

    public void setItems(String[] items) {
        int count = 0;
        while (count < items.length) {
            // Each row layout is expected to hold the title TextView at child 0 and a divider
            // ImageView at child 1; the casts rely on that order.
            LinearLayout itemLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.campus_menu_popup_window_layout_item, this, false);
            TextView title = (TextView) itemLayout.getChildAt(0);
            title.setText(items[count]);
            // Only the last row loses its divider, so with 3 items, rows 0 and 1 keep theirs.
            if (count == items.length - 1) {
                ((ImageView) itemLayout.getChildAt(1)).setVisibility(View.GONE);
            }
            addView(itemLayout);
            // The popup listener is read while the rows are built, so if it is null, no row gets a
            // click handler at all.
            if (popup.itemClickListener != null) {
                itemLayout.setOnClickListener(new MenuItemClickHandler(this, count));
            }
            count++;
        }
    }
}
