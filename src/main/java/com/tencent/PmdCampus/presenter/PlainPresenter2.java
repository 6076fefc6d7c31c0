/*
 * Contract for picking up a random plane and for answering or ignoring one by id. Each action has
 * a success and a failure callback, and failures carry a number and a message.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.model.Plain;
import com.tencent.PmdCampus.view.ToastView;

public interface PlainPresenter2 extends MvpPresenter<PlainPresenter2.PlainView>{

    interface PlainView extends ToastView{

        void onPickUpPlain(Plain plain);

        void onPickUpFailed(Long timeleft,String msg);

        void onAnswerSuccess(String grpid);

        void onAnswerFailed(Long status,String message);

        void onIgnoreSuccess();

        void onIgnoreFailed(Long status,String message);

    }

    void pickUpPlain();

    void answerPlain(String planeid);

    void ignorePlain(String planeid);

}
