/*
 * Declares five load requests for a presenter and the view callbacks that receive their results.
 * Each request is paired with one callback, for example loadMeetTips with onGetMeetTips. The
 * schoolmate and team tips requests both deliver a TipsResponse, and they are kept apart by two
 * separate callbacks.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.model.MeetTipsResponse;
import com.tencent.PmdCampus.model.PlaneNewsResponse;
import com.tencent.PmdCampus.model.QueryPopListResponse;
import com.tencent.PmdCampus.model.TipsResponse;
import com.tencent.PmdCampus.view.ToastView;

public interface FindPresenter extends MvpPresenter<FindPresenter.FindView> {
    void loadHotPopos();
    void loadMeetTips(String pophash);
    void loadSchoolmateTips();
    void loadTeamsTips();
    void loadPlaneNews();

    interface FindView extends ToastView {
        void onGetHotPopo(QueryPopListResponse queryPopListResponse);

        void onGetMeetTips(MeetTipsResponse meetTipsResponse);

        void onGetFindSchoolmateTips(TipsResponse tipsResponse);

        void onGetFindTeamsTips(TipsResponse tipsResponse);

        void onGetPlaneNews(PlaneNewsResponse planeNewsResponse);
    }
}
