/*
 * Scrolls the friend list to the first friend under the touched sidebar letter. The adapter
 * position is shifted by the header count, e.g. position 4 with 6 headers selects row 10.
 */
package com.tencent.PmdCampus.view.profile.relation;

class SideBarListener implements com.tencent.igame.widget.sidebar.SideBar.OnTouchingLetterChangedListener {
    final RelationFragment fragment;

    SideBarListener(RelationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        // Only the first character of s is used; -1 means no friend matches, so the list does not
        // move.
        int i = fragment.friendAdapter.getPositionForSection(s.charAt(0));
        if(i != -1) {
            int headCnt = fragment.friendListView.getHeaderViewsCount();
            fragment.friendListView.setSelection(i + headCnt);
        }
    }
}
