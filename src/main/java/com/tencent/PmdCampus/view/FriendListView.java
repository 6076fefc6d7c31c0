/*
 * Receives a FriendListRespone holding the friend list, plus the toast callbacks.
 */
package com.tencent.PmdCampus.view;

import com.tencent.PmdCampus.model.FriendListRespone;

public interface FriendListView extends ToastView {

    void onGetFriendList(FriendListRespone res);
}
