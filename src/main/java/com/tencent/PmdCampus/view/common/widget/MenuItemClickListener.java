/*
 * Callback that receives the position of the clicked MenuPopupWindow row.
 */
package com.tencent.PmdCampus.view.common.widget;

public interface MenuItemClickListener {
    void onClick(int i);
}
