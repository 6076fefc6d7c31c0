/*
 * Contract for loading teams via loadMyTeams, plus the nested view that receives the
 * MyTeamsResponse and can show toasts.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.model.MyTeamsResponse;
import com.tencent.PmdCampus.view.ToastView;

public interface MyTeamsPresenter extends MvpPresenter<MyTeamsPresenter.MyTeamsView>{

    public void loadMyTeams();

    public interface MyTeamsView extends ToastView {
        public void onGetMyTeams(MyTeamsResponse response);
    }

}
