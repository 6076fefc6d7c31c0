/*
 * School list callbacks: UserSchool lists with an append flag and offset, an empty state, and
 * progress.
 */
package com.tencent.PmdCampus.view;

import com.tencent.PmdCampus.model.UserSchool;

import java.util.List;

public interface SchoolListView extends ToastView {
    void showSchools(List<UserSchool> list, boolean append, int offset);

    void showEmpty();

    void showProgress(boolean show);
}
