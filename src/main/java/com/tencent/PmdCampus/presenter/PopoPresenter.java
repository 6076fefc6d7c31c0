/*
 * Contract for acting on popo feed items: thumbing by id and type, deleting a feed and scoring a
 * feed. Thumb results use their own callbacks, while delete and score share one success callback
 * and one failure callback.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.model.PoPoFeed;
import com.tencent.PmdCampus.view.ToastView;

public interface PopoPresenter extends MvpPresenter<PopoPresenter.PopoView> {
    void thumbPopo(String popoId, String thumbType);

    void deletePopo(PoPoFeed feed);

    void scorePopo(PoPoFeed feed);

    interface PopoView extends ToastView {
        void onThumbSuccess();
        void onThumbFailed(String popoId, String thumbType);

        void onOperPopoSuccess(PoPoFeed feed);
        void onOperPopoFailed(PoPoFeed feed);
    }
}
