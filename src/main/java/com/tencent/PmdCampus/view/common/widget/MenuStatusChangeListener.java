/*
 * Empty interface; VerticalLayout stores an instance of it as its status listener.
 */
package com.tencent.PmdCampus.view.common.widget;

public interface MenuStatusChangeListener {
}
