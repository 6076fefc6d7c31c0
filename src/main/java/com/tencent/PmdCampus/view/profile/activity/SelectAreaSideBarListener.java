/*
 * Scrolls the area list to the adapter section matching the first character of the touched
 * side-bar letter. A position of -1 means there is no section, and the list stays where it is.
 */
package com.tencent.PmdCampus.view.profile.activity;

import com.tencent.igame.widget.sidebar.SideBar;

class SelectAreaSideBarListener implements SideBar.OnTouchingLetterChangedListener {
        final SelectAreaActivity activity;
        SelectAreaSideBarListener(SelectAreaActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onTouchingLetterChanged(String s) {
            int position = activity.adapter.getPositionForSection(s.charAt(0));
            if (position != -1) {
                activity.listView.setSelection(position);
            }
        }
}
