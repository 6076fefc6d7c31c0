/*
 * Contract for reading and saving plane settings; the view gets the setting that was read, or a
 * success flag with the setting that was sent.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.model.PlaneSetting;
import com.tencent.PmdCampus.view.ToastView;

public interface PlaneSettingPresenter extends MvpPresenter<PlaneSettingPresenter.PlaneSettingView>
{
    void queryPlanesSetting();

    void setPlanesSetting(PlaneSetting planeSetting);

    interface PlaneSettingView extends ToastView{
        void onQueryPlanesSetting(PlaneSetting planeSetting);

        void onSetPlanesSetting(boolean isSuccess, PlaneSetting planeSetting);
    }
}
