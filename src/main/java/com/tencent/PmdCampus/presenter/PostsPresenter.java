/*
 * Contract for a posts screen: the presenter takes a Posts object or a vote id to delete, and the
 * view shows posts, confirms a deletion or reports a query error.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.model.Posts;
import com.tencent.PmdCampus.view.ToastView;

public interface PostsPresenter extends MvpPresenter<PostsPresenter.PostsView>{


    public void showPosts2(Posts post);

    void deleteVote(String id);

    public interface PostsView extends ToastView {

        void showPosts(Posts posts);

        void onDeleteVote(String opid);

        void queryDetailError();
    }

}
