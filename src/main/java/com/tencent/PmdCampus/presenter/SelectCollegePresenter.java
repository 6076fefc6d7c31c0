/*
 * Contract for a presenter that loads a school's colleges into a CollegeDialogView.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.view.CollegeDialogView;

public interface SelectCollegePresenter extends MvpPresenter<CollegeDialogView> {

    void loadColleges(String schoolId);
}
