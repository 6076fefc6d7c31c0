/*
 * Callbacks for showing delete text and the result of deleting a buddy.
 */
package com.tencent.PmdCampus.view;

public interface BuddyDeleteView extends ToastView {
    void showDeleteText(String text);

    void showDeleteBuddyResult(String uin);
}
