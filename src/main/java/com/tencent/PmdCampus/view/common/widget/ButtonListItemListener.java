/*
 * Callback receiving the position of a clicked ButtonListDialog row.
 */
package com.tencent.PmdCampus.view.common.widget;

public interface ButtonListItemListener {

    public void onItemClick(int index);

}
