/*
 * Contract for the guess-you-like flow: the presenter loads candidate users and submits a chosen
 * uid, and the view receives both results and can show toasts.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.model.GuessLikeResponse;
import com.tencent.PmdCampus.model.GuessResultResponse;
import com.tencent.PmdCampus.view.ToastView;

/**
 * 猜你喜欢Presenter接口
 */
public interface GuessPresenter extends MvpPresenter<GuessPresenter.GuessView> {

    /**
     * 获取用户列表
     */
    void loadGuessUser();

    /**
     * 提交喜欢
     */
    void submitGuess(String toUid);

    interface GuessView extends ToastView {
        void onGetGuessUser(GuessLikeResponse response);
        void onGuessResult(GuessResultResponse response);
    }

}
