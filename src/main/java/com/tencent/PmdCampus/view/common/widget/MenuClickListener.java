package com.tencent.PmdCampus.view.common.widget;

/**
 * Callback interface pairing a click and a long click, each given an int argument.
 */
public interface MenuClickListener {
    void onMenuClick(int i);

    void onMenuLongClick(int i);
}
