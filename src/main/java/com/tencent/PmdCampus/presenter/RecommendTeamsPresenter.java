/*
 * Declares a presenter that loads recommended teams, teams of a given type and keyword search
 * results. It reports them through two view callbacks.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.model.TeamListResponse;
import com.tencent.PmdCampus.view.ToastView;

public interface RecommendTeamsPresenter extends MvpPresenter<RecommendTeamsPresenter.RecommendTeamsView> {

    interface RecommendTeamsView extends ToastView {
        void onGetRecommendTeams(TeamListResponse resp);

        /**
         * 搜索群组
         * @param s 搜索关键字
         * @param resp 搜索的结果
         */
        void onSearch(String keyword,TeamListResponse resp);
    }

    void loadRecommendTeams();

    /**
     * 搜索群组
     */
    void searchTeams(String keyword, int num, String gret);

    /**
     * Results share onGetRecommendTeams with loadRecommendTeams.
     */
    void loadTeamsByType(int type, String gret);

}
