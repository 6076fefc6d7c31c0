/*
 * Loads pages of a user's barrage items and deletes single items through UserService, which the
 * constructor fetches once. Both requests run on the IO scheduler, deliver on the main thread, and
 * are added to getSubscriptions(). Results go to the view held from the constructor, gated by
 * isViewAttached(). A failed load passes null to onGetMyBbList, and a failed delete calls
 * onDelBBFailed after an optional toast.
 */
package com.tencent.PmdCampus.presenter;

import rx.schedulers.Schedulers;
import android.util.Pair;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.api.UserService;
import com.tencent.PmdCampus.comm.utils.RegexUtil;
import com.tencent.PmdCampus.model.BBResponse;

import okhttp3.ResponseBody;

import retrofit2.adapter.rxjava.HttpException;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class MyBarragePresenterImpl extends BasePresenterImpl<MyBarragePresenter.View> implements MyBarragePresenter {
    private UserService mUserService;
    private MyBarragePresenter.View myBarrageView;

    public MyBarragePresenterImpl(MyBarragePresenter.View myBarrageView) {
        this.myBarrageView = myBarrageView;
        mUserService = CampusApplication.getCampusApplication().getRestfulService(UserService.class);
    }

    @Override
    public void delBb(String userId, String bbId, final int position) {

        getSubscriptions().add(mUserService.deleteBB(userId, bbId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>() {
                    @Override
                    public void call(ResponseBody responseBody) {
                        if (isViewAttached()) {
                            myBarrageView.onDelBBSuccess(position);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (isViewAttached()) {
                            // The toast is shown only for HTTP errors and goes through
                            // getMvpView(), not through the stored view field.
                            if (throwable instanceof HttpException) {
                                Pair<Long, String> pair = RegexUtil.extractErrCodeMsg(throwable, "\u5220\u9664\u5931\u8d25");
                                getMvpView().showToast(pair.second);
                            }
                            myBarrageView.onDelBBFailed();
                        }
                    }
                }));
    }

    @Override
    public void getMyBbList(String userId, int pageIndex, int pageSize) {
        // 101 is passed as a fixed second argument to getBBList, ahead of the caller's paging
        // values.
        getSubscriptions().add(mUserService.getBBList(userId, 101, pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BBResponse>() {
                    @Override
                    public void call(BBResponse bbResponse) {
                        if (isViewAttached()) {
                            myBarrageView.onGetMyBbList(bbResponse);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (isViewAttached()) {
                            // On failure the view receives null instead of an error callback, so
                            // onGetMyBbList must handle null.
                            myBarrageView.onGetMyBbList(null);
                        }
                    }
                }));
    }
}
