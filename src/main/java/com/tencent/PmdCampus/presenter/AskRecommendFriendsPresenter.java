/*
 * Contract between the friend-recommendation presenter and its view: the presenter takes a
 * MeetChoice filter and reports either a QueryMatchResponse or an error code and message back to
 * the view.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.model.MeetChoice;
import com.tencent.PmdCampus.model.QueryMatchResponse;
import com.tencent.PmdCampus.view.BaseView;

public interface AskRecommendFriendsPresenter extends BasePresenter<AskRecommendFriendsPresenter.View> {
    void recommendFriends(MeetChoice meetChoice);
    public interface View extends BaseView{
        void showRecommendFriends(QueryMatchResponse queryMatchResponse);
        void recommentFriendsError(Long errCode, String errMsg);
    }
}
