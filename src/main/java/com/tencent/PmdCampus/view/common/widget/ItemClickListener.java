/*
 * Callback that receives the index of a clicked item, as UgcLongClickItemListener passes it.
 */
package com.tencent.PmdCampus.view.common.widget;

public interface ItemClickListener {
    void onItemClick(int i);
}
