/*
 * Callbacks that open a college picker for a list of colleges and toggle progress.
 */
package com.tencent.PmdCampus.view;

import com.tencent.PmdCampus.model.UserCollege;

import java.util.List;

public interface SelectCollegeView extends BaseView {

    void onShowSelectCollegeDialog(List<UserCollege> colleges);

    void showProgress(boolean showing);
}
