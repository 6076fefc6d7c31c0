package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.model.PoPoFeed;
import com.tencent.PmdCampus.model.QueryPopListResponse;

public interface PopoListPresenter extends MvpPresenter<PopoListPresenter.PopoListView> {
    /**
     * The popo id and s come back in onThumbFaild, so the view knows which item and thumb type
     * failed.
     */
    void thumbPopo(PoPoFeed poPoFeed, String s);

    void queryHotPopList(String s, float latitude,int numPerPage, String popoid, int flag, int poniters);

    void queryUserPopList(String uid, int numPerPage, int poniters);

    void queryAllPopList(String filterType, String majorOnly, String popoid, int flag);

    interface PopoListView extends com.tencent.PmdCampus.view.ToastView {
        void onThumbFaild(String s, String s1);

        void onThumbSuccess(PoPoFeed poPoFeed);

        void queryPopsError();

        void showPops(QueryPopListResponse queryPopListResponse);

        /**
         * Gets the single-user list from queryUserPopList. Hot and all lists go to showPops.
         */
        void showUserPopo(QueryPopListResponse queryPopListResponse);
    }
}
