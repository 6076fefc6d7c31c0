/*
 * Group quit callbacks: success, failure with a neddProxy flag, quit and cannot-quit dialogs,
 * progress, and members as a head list and an object list.
 */
package com.tencent.PmdCampus.view;

import java.util.List;

public interface GroupQuitView extends ToastView {
    void showQuitSuccess(String groupName);

    void showQuitFailed(String groupName, boolean neddProxy);

    void showQuitDialog();

    void showCantQuitDialog(String groupName);

    void showProgress(boolean show);

    void showGroupMembers(List<String> headList, List<Object> objectList);
}
