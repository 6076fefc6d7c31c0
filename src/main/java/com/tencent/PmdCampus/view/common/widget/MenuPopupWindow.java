/*
 * Popup menu that lists string items. The constructor sets the listener before building the
 * MenuPopupContent, because setItems reads it. It then makes the window focusable with a colored
 * background. showAtAnchor drops the popup below a given view.
 */
package com.tencent.PmdCampus.view.common.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.PopupWindow;

import com.tencent.PmdCampus.R;
import com.tencent.igame.tools.utils.SystemUtils;

public class MenuPopupWindow extends PopupWindow {

    private MenuPopupContent contentView;
    private Context context;

    /**
     * Package-private so that MenuPopupContent and MenuItemClickHandler can read it.
     */
    MenuItemClickListener itemClickListener;

    public MenuPopupWindow(Context context, String[] items, MenuItemClickListener clickListener) {
        this.context = context;
        this.itemClickListener = clickListener;
        contentView = new MenuPopupContent(this, context);
        contentView.setItems(items);
        setContentView(contentView);
        // -2 is WRAP_CONTENT for both dimensions, so the window takes the size of its rows.
        setWidth(-2);
        setHeight(-2);
        setFocusable(true);
        setBackgroundDrawable(ContextCompat.getDrawable(context, R.color.campus_actionbar_color));
    }

    public void showAtAnchor(View anchor) {
        // Shifts the popup 100 dp to the left of the anchor, converting to pixels by screen
        // density; at density 2 the offset is -200 px.
        showAsDropDown(anchor, (int) (-100 * SystemUtils.getDensity(context)), 0);
    }

}
