/*
 * Contract for choosing a school: selectSchool takes a UserSchool, and the nested view receives
 * the SelectSchoolResponse and can show toasts.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.model.SelectSchoolResponse;
import com.tencent.PmdCampus.model.UserSchool;
import com.tencent.PmdCampus.view.ToastView;

public interface SelectSchoolPresenter extends MvpPresenter<SelectSchoolPresenter.SelectSchoolView> {

    public void selectSchool(UserSchool school);

    public interface SelectSchoolView extends ToastView {

        public void onSelectSchool(SelectSchoolResponse response);

    }

}
