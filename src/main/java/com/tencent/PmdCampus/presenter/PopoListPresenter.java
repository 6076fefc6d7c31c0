package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.model.PoPoFeed;
import com.tencent.PmdCampus.model.QueryPopListResponse;

public interface PopoListPresenter extends MvpPresenter<PopoListPresenter.PopoListView> {
    /**
     * The popo id and type come back in onThumbFaild, so the view knows which item and thumb type
     * failed.
     */
    void thumbPopo(PoPoFeed poPoFeed, String thumbType);

    void queryHotPopList(String s, float latitude,int numPerPage, String popoid, int flag, int poniters);

    void queryUserPopList(String uid, int numPerPage, int poniters);

    void queryAllPopList(String filterType, String majorOnly, String popoid, int flag);

    interface PopoListView extends com.tencent.PmdCampus.view.ToastView {
        void onThumbFaild(String popoId, String thumbType);

        void onThumbSuccess(PoPoFeed poPoFeed);

        void queryPopsError();

        void showPops(QueryPopListResponse queryPopListResponse);

        /**
         * Gets the single-user list from queryUserPopList. Hot and all lists go to showPops.
         */
        void showUserPopo(QueryPopListResponse queryPopListResponse);
    }
}
