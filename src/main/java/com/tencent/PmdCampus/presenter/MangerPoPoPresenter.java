/*
 * Contract for acting on a PoPoFeed. Delete, report and score take the whole feed, and the view's
 * success and failure callbacks carry a feed back. Thumbing takes an id and a score string, and
 * its failure callback returns both.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.model.PoPoFeed;
import com.tencent.PmdCampus.view.BaseView;

public interface MangerPoPoPresenter extends BasePresenter<MangerPoPoPresenter.View> {

    void deletePopo(PoPoFeed poPoFeed);

    void reportPoPo(PoPoFeed poPoFeed);

    void scorePopo(PoPoFeed poPoFeed);

    void thumbPopo(String popoId, String myscore);

    interface View extends BaseView {
        void onOperPopoSuccess(PoPoFeed popoFeed);

        void onOperPopoFailed(PoPoFeed popoFeed);

        void onThumbSuccess();

        void onThumbFailed(String popoId, String myscore);
    }
}
