/*
 * Contract for liking a user by uid; the view gets the uid back with the new like count, or with
 * an error.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.view.ToastView;

public interface LikePresenter extends MvpPresenter<LikePresenter.LikeView> {
    void like(String uid);

    interface LikeView extends ToastView{
        void likeSuccess(String uid, int likeCount);
        void likeError(String uid);
    }
}
