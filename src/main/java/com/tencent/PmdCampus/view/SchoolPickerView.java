/*
 * School picker callbacks: a UserSchool list, a progress display and an error message.
 */
package com.tencent.PmdCampus.view;

import com.tencent.PmdCampus.model.UserSchool;

import java.util.List;

public interface SchoolPickerView extends ToastView {
    void showSchools(List<UserSchool> list);

    void showProgress();

    void showError(String msg);
}
