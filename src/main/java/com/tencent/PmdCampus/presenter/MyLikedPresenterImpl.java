/*
 * Loads a page of a user's liked list, retrying failed requests under RetryUtils.RetryWithDelay
 * before giving up. The items and total go to the view passed to the constructor. When that view
 * is a LoadingActivity, results are dropped once it is finishing.
 */
package com.tencent.PmdCampus.presenter;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.api.LikeService;
import com.tencent.igame.tools.log.Logger;
import com.tencent.PmdCampus.comm.utils.RetryUtils;
import com.tencent.PmdCampus.comm.view.LoadingActivity;
import com.tencent.PmdCampus.model.LikedListResponse;
import com.tencent.PmdCampus.view.MyLikedView;

import rx.functions.Action1;

public class MyLikedPresenterImpl extends BasePresenterImpl<MyLikedView> implements MyLikedPresenter {
    public static final int LIKE_ALL = 0;
    public static final int LIKE_SINGLE = 1;
    public static final int LIKE_BOTH = 2;

    private MyLikedView mMyLikedView;

    public MyLikedPresenterImpl(MyLikedView myLikedView) {
        this.mMyLikedView = myLikedView;
    }

    @Override
    public void getLikedList(String uid, final int offset, int limit, int something) {
        LikeService likeService = CampusApplication.getCampusApplication().getRestfulService(LikeService.class);
        getSubscriptions().add(likeService.getLikedList(uid, offset, limit, something)
                .retryWhen(new RetryUtils.RetryWithDelay(5, 1000))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<LikedListResponse>() {
                    @Override
                    public void call(LikedListResponse likedListResponse) {
                        if (isViewAttached()) {
                            // Skipping a finishing activity avoids updating a screen that is
                            // closing, even though the view still counts as attached.
                            if (mMyLikedView instanceof LoadingActivity) {
                                if (((LoadingActivity) mMyLikedView).isFinishing()) {
                                    return;
                                }
                            }
                            mMyLikedView.onGetLikedList(likedListResponse.getLists(), likedListResponse.getTotal());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (isViewAttached()) {
                            // Only a failure on the first page (offset 0) replaces the screen with
                            // the error page. A failed later page, or a view that is not a
                            // LoadingActivity, is only logged, so a list already on screen stays
                            // visible.
                            if (offset == 0 && mMyLikedView instanceof LoadingActivity) {
                                if (((LoadingActivity) mMyLikedView).isFinishing()) {
                                    return;
                                }
                                ((LoadingActivity) mMyLikedView).showErrorPage();
                            }
                            Logger.e(throwable);
                        }
                    }
                }));
    }
}
