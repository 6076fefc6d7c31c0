/*
 * Contract for publishing a PoPoFeed: the view receives the server's CreatePoPoResponse on
 * success, or a content text through onCreateFailed, and can also show toasts.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.model.CreatePoPoResponse;
import com.tencent.PmdCampus.model.PoPoFeed;
import com.tencent.PmdCampus.view.ToastView;

public interface CreatePoPoPresenter extends MvpPresenter<CreatePoPoPresenter.CreatePoPoView> {

    public void createPoPo(PoPoFeed poPoFeed);


    public interface CreatePoPoView extends ToastView {

        public void onCreatePoPo(CreatePoPoResponse response);

        void onCreateFailed(String contentText);
    }


}
