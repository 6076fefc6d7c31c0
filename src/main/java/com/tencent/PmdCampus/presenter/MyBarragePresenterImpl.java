package com.tencent.PmdCampus.presenter;

import android.util.Pair;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.api.UserService;
import com.tencent.PmdCampus.comm.utils.RegexUtil;
import com.tencent.PmdCampus.model.BBResponse;

import okhttp3.y;

import retrofit2.adapter.rxjava.HttpException;

import rx.a.b.a_2;
import rx.b.b;

/**
 * Results go to the view stored in myBarrageView. Toasts go through getMvpView().
 */
public class MyBarragePresenterImpl extends BasePresenterImpl<MyBarragePresenter.View> implements MyBarragePresenter {
    private UserService mUserService;
    private MyBarragePresenter.View myBarrageView;

    public MyBarragePresenterImpl(MyBarragePresenter.View myBarrageView) {
        this.myBarrageView = myBarrageView;
        mUserService = CampusApplication.getCampusApplication().getRestfulService(UserService.class);
    }

    @Override
    public void delBb(String userId, String bbId, final int position) {

        getSubscriptions().a(mUserService.deleteBB(userId, bbId)
                .b(rx.e.a_2.d())
                .a(a_2.a())
                .a(new b<y>() {
                    @Override
                    public void call(y responseBody) {
                        if (isViewAttached()) {
                            myBarrageView.onDelBBSuccess(position);
                        }
                    }
                }, new b<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (isViewAttached()) {
                            // Only an HttpException shows a toast. onDelBBFailed runs for every
                            // failure.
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
        // Every page request passes the fixed 101 along with the caller's pageIndex and pageSize.
        getSubscriptions().a(mUserService.getBBList(userId, 101, pageIndex, pageSize)
                .b(rx.e.a_2.d())
                .a(a_2.a())
                .a(new b<BBResponse>() {
                    @Override
                    public void call(BBResponse bbResponse) {
                        if (isViewAttached()) {
                            myBarrageView.onGetMyBbList(bbResponse);
                        }
                    }
                }, new b<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (isViewAttached()) {
                            // A failed load is reported as onGetMyBbList(null).
                            myBarrageView.onGetMyBbList(null);
                        }
                    }
                }));
    }
}
