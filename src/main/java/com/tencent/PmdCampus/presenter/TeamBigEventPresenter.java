/*
 * Declares a presenter that loads a team's big events for a page and tag and returns a
 * TeamBigEventListResponse to the view.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.model.TeamBigEventListResponse;
import com.tencent.PmdCampus.view.ToastView;

/**
 * 战队大事件
 */

public interface TeamBigEventPresenter extends MvpPresenter<TeamBigEventPresenter.TeamBigEventView> {

    void loadBigEvents(String teamId, int page, String tag);

    interface TeamBigEventView extends ToastView {

        void onGetBigEventList(TeamBigEventListResponse teamBigEventListResponse);
    }
}
