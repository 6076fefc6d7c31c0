/*
 * Declares a presenter that loads team lists for three tabs: weekly ranking, total ranking and
 * recommended. Each tab's result comes back through its own view callback.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.model.RecommendTeamListResponse;
import com.tencent.PmdCampus.model.TeamListResponse;
import com.tencent.PmdCampus.view.ToastView;

public interface RecommendTeamTypePresenter  extends MvpPresenter<RecommendTeamTypePresenter.RecommendTeamTypeView> {
    /**
     * In the implementation, each callback receives null when its request fails.
     */
    interface RecommendTeamTypeView extends ToastView {
        void onQueryRecommendTeamsTypeWeekly(TeamListResponse response);
        void onQueryRecommendTeamsTypeTotal(TeamListResponse response);
        void onQueryRecommendTeamsTypeRecommend(RecommendTeamListResponse response);
    }

    void queryRecommendTeams(int num, String gret);
    void queryTeamsByWeek(int type, int num, String gret);
    void queryTeamsTotal(int type, int num, String gret);
}
