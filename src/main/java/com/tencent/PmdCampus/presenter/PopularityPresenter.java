/*
 * Contract for fetching a user's weekly contribution rank by type, and the popularity details for
 * a type and date; results go to the view.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.model.ContributionWeeklyRankResponse;
import com.tencent.PmdCampus.model.PopularityTypeDetailsResponse;
import com.tencent.PmdCampus.view.ToastView;

public interface PopularityPresenter extends MvpPresenter<PopularityPresenter.PopularityView> {

    public interface PopularityView extends ToastView {
        void onGetContributionWeeklyRank(ContributionWeeklyRankResponse response);
        void onGetPopularityDetailList(PopularityTypeDetailsResponse response);
    }

    void getContributionWeeklyRank(String userId, final int type);

    void getPopularityDetailList(String userId, int type, String date);
}
