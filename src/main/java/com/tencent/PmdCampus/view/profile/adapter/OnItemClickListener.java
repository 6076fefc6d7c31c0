/*
 * Callback for a tapped item, given its adapter position.
 */
package com.tencent.PmdCampus.view.profile.adapter;

public interface OnItemClickListener {

    public void onItemClick(int position);

}
