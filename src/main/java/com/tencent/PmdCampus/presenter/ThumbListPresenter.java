/*
 * Contract for a thumb list screen: two queries, by tweet id or by post id, both answered through
 * the single onQueryThumbList callback.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.model.UserListResponse;
import com.tencent.PmdCampus.view.ToastView;

public interface ThumbListPresenter extends MvpPresenter<ThumbListPresenter.ThumbListView> {
    void queryThumbList(String tid, int pid, String gret);

    void queryThumbListByGret(String postId, String gret);

    public interface ThumbListView extends ToastView {
        void onQueryThumbList(UserListResponse result);

    }
}
