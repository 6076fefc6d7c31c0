/*
 * Contract for liking and unliking a user by id. The view hears of success with the user id and a
 * like value, or of an error with the id.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.view.BaseView;

public interface LikeUnlikePresenter extends BasePresenter<LikeUnlikePresenter.View> {
    void likeUser(String userId);

    void unlikeUser(String uid);

    interface View extends BaseView {
        void likeSuccess(String userId, int like);

        void likeError(String userId);

        void unlikeSuccess(String userId, int like);

        void unlikeError(String uid);
    }
}
