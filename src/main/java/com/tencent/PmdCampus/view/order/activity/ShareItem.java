/*
 * Value holder with final fields for one share row: an icon drawable, a background resource id
 * used in place of the icon when non-zero, and a title.
 */
package com.tencent.PmdCampus.view.order.activity;

import android.graphics.drawable.Drawable;

public class ShareItem {
    
    final Drawable icon;
    
    final int background;
    
    final String title;
    
    public ShareItem(Drawable icon, int background, String title) {
        super();
        this.icon = icon;
        this.background = background;
        this.title = title;
    }
}
