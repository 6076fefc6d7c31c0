/*
 * Contract for creating a team and uploading its header image, with results returned to a
 * toast-capable TeamView as a Team or a URL string.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.model.Team;
import com.tencent.PmdCampus.view.ToastView;

public interface TeamPresenter extends MvpPresenter<TeamPresenter.TeamView> {

    public void postTeam(Team team);

    public void uploadHeader(String file);


    public interface TeamView extends ToastView {

        public void onPostTeam(Team team);

        public void onUpLoadHeader(String string);
    }

}
