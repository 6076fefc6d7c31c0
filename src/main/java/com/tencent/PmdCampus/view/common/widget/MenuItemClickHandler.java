/*
 * Click listener for one popup menu row. It forwards the row's fixed position to the
 * MenuPopupWindow's itemClickListener, and MenuPopupContent only attaches it when that listener is
 * non-null.
 */
package com.tencent.PmdCampus.view.common.widget;

import android.view.View;

class MenuItemClickHandler implements View.OnClickListener {

    final MenuPopupContent content;
    final int position;

    MenuItemClickHandler(MenuPopupContent menuPopupContent, int position) {
        this.content = menuPopupContent;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        content.popup.itemClickListener.onClick(position);
    }
}
