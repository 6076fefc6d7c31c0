/*
 * Receives a UserCollege list for a college selection dialog, plus toasts.
 */
package com.tencent.PmdCampus.view;

import com.tencent.PmdCampus.model.UserCollege;

import java.util.List;

public interface CollegeDialogView extends ToastView {
    void onShowSelectCollegeDialog(List<UserCollege> list);
}
