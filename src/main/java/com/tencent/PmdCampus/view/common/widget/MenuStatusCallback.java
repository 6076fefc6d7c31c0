/*
 * Callbacks for the start and end of a menu opening or closing.
 */
package com.tencent.PmdCampus.view.common.widget;

public interface MenuStatusCallback {
    void onCloseEnd();

    void onCloseStart();

    void onOpenEnd();

    void onOpenStart();
}
