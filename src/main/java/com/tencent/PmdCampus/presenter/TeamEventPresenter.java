/*
 * Declares only the view side for team events: the uploaded cover URL and the created BigEvent
 * come back through it, alongside toasts.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.model.BigEvent;
import com.tencent.PmdCampus.view.ToastView;

public interface TeamEventPresenter extends MvpPresenter<TeamEventPresenter.TeamEventView> {


    public interface TeamEventView extends ToastView {

        public void onUploadCover(String url);

        void onSendTeamEvent(BigEvent bigEvent);
    }

}
