package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.model.BigEvent;
import com.tencent.PmdCampus.view.ToastView;

public interface BigEventPresenter extends MvpPresenter<BigEventPresenter.BigEventView> {

    interface BigEventView extends ToastView {

        /**
         * The view receives an error message (null on success) and the parsed event.
         */
        void onGetBigEvent(String json, BigEvent event);

        void onDeleteBigEvent();
    }

    void getBigEvent(String bigEventId);

    void deleteBigEvent(String bigEventId);
}
