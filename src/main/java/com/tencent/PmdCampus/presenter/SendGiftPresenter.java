/*
 * Contract for loading gifts and sending one to a receiver; the view supplies the count and text.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.model.BB;
import com.tencent.PmdCampus.view.ToastView;

public interface SendGiftPresenter extends MvpPresenter<SendGiftPresenter.SendGiftView> {

    void sendGift(String receiver_id);

    void loadGifts();

    public static interface SendGiftView extends ToastView {

        int getGiftNum();

        String getGiftText();

        void error(int code);

        void setTitleAndLeft(String title, int leftNum);

        /**
         * Success passes a gift and a null message; failure passes a null gift.
         */
        void onSent(BB gift, String errorMessage);
    }
}
