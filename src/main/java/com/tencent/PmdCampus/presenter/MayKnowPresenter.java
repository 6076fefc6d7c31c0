/*
 * Contract for loading suggested users and users by id list, and the view that gets each result
 * through its own callback.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.model.BatchQueryUserResponse;
import com.tencent.PmdCampus.view.ToastView;

import java.util.List;

public interface MayKnowPresenter extends MvpPresenter<MayKnowPresenter.MayKnowView> {
    void loadMayKnowUsers();

    void loadUserList(List<String> userIds);

    interface MayKnowView extends ToastView {
        void showMayKnowSimpleUsers(BatchQueryUserResponse response);

        void showUserList(BatchQueryUserResponse response);
    }
}
