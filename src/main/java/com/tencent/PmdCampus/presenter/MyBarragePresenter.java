/*
 * Contract for the user's own barrage list. Paged fetching delivers a BBResponse, and deleting by
 * id reports either success with the list position or plain failure.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.model.BBResponse;
import com.tencent.PmdCampus.view.BaseView;

public interface MyBarragePresenter extends BasePresenter<MyBarragePresenter.View> {
    void getMyBbList(String userId, int pageIndex, int pageSize);

    void delBb(String userId, String bbId, int position);

    interface View extends BaseView {
        void onGetMyBbList(BBResponse response);

        void onDelBBSuccess(int position);

        void onDelBBFailed();

    }

}
