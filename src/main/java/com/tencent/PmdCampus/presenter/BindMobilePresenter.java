/*
 * Pairs a view that receives success flags with a presenter that binds a code or requests one for
 * a mobile number.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.model.Code;
import com.tencent.PmdCampus.view.BaseView;

public interface BindMobilePresenter extends BasePresenter<BindMobilePresenter.View> {
    public interface View extends BaseView {
        public void onBindMobile(boolean isSuccessful);

        public void onGetCode(boolean isSuccessful);
    }

    public void bindMobile(Code code);

    public void getCode(String mobile);
}
