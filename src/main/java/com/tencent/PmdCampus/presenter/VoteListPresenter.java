/*
 * Contract for paged queries of vote posts for a user, answered through onQueryVoteList.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.model.PostListResponse;
import com.tencent.PmdCampus.view.ToastView;

public interface VoteListPresenter extends MvpPresenter<VoteListPresenter.VoteListMvpView> {

    void queryVoteList(int page, String uid);

    public interface VoteListMvpView extends ToastView {
        void onQueryVoteList(PostListResponse postListResponse);
    }
}
