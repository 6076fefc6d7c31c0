/*
 * Callback reporting the result of adding a buddy, identified by uin.
 */
package com.tencent.PmdCampus.view;

public interface AddBuddyView extends ToastView {
    void showAddBuddyResult(String uin);
}
