/*
 * Contract for querying friend recommendations from a MeetChoice filter; MatchMvpView receives
 * either the response or an error code and message.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.model.MeetChoice;
import com.tencent.PmdCampus.model.QueryMatchResponse;
import com.tencent.PmdCampus.view.ToastView;

public interface MatchPresenter extends MvpPresenter<MatchPresenter.MatchMvpView> {

    public void queryMatch(MeetChoice meetChoice);

    public interface MatchMvpView extends ToastView {
        public void showRecommendFriends(QueryMatchResponse pair);
        public void recommentFriendsError(Long code, String msg);
    }
}
