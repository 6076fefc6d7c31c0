/*
 * Declares the contract between a presenter that picks up, ignores or answers a plane by id and
 * its view. The view gets one success callback and one failure callback, with error code and
 * message, for each action.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.model.Plain;
import com.tencent.PmdCampus.view.BaseView;

public interface PickUpPlainPresenter extends BasePresenter<PickUpPlainPresenter.View> {
    void pickAirPlain();

    void ignorePlain(String planeId);

    void answerPlain(String planeId);

    /**
     * 返回拾到的飞机
     */
    interface View extends BaseView {

        void onIgnoreSuccess();
        void onIgnoreFailed(Long errCode, String errMsg);

        void onAnswerSuccess(String groupId);
        void onAnswerFailed(Long errCode, String errMsg);

        void onPickUpPlain(Plain plain);
        void onPickUpFailed(Long errCode, String errMsg);
    }
}
