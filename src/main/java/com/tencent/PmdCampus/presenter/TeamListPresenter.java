/*
 * Declares a presenter that fetches team lists by a numeric type with paging arguments. Results
 * come back through a callback keyed by a string type.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.model.TeamListResponse;
import com.tencent.PmdCampus.view.ToastView;

public interface TeamListPresenter extends MvpPresenter<TeamListPresenter.TeamListView> {
    interface TeamListView extends ToastView {
        void onQueryTeamList(String type, TeamListResponse response);
    }

    /**
     * 获取群组列表
     *
     * @param getType 获取类型
     */
    void queryTeamList(int getType, String gret, int page, String page_info);
}
