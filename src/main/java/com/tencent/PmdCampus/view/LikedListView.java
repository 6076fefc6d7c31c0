/*
 * Receives liked users together with a separate count, plus the toasts.
 */
package com.tencent.PmdCampus.view;

import com.tencent.PmdCampus.model.User;

import java.util.List;

public interface LikedListView extends ToastView {
    void onGetLikedList(List<User> users, int count);
}
