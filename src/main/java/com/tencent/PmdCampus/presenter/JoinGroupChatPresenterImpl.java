/*
 * Joins a group chat by id through IMService.joinGroupChat, with retries, on the IO scheduler. The
 * request is skipped when GroupInfo already lists the group. Outcomes reach the view from
 * getMvpView() on the main thread, after an isViewAttached() check.
 */
package com.tencent.PmdCampus.presenter;

import rx.schedulers.Schedulers;
import android.content.Context;
import android.util.Pair;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.api.IMService;
import com.tencent.PmdCampus.comm.utils.RegexUtil;
import com.tencent.PmdCampus.comm.utils.RetryUtils;
import com.tencent.PmdCampus.presenter.im.GroupInfo;

import okhttp3.ResponseBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;

public class JoinGroupChatPresenterImpl  extends BasePresenterImpl<JoinGroupChatPresenter.View> implements JoinGroupChatPresenter {
    Context mContext;
    public JoinGroupChatPresenterImpl(Context context) {
        mContext = context;
    }

    public void joinGroupChat(final String gid){
        // Membership already known locally is reported as success at once, with no network call
        // and no isViewAttached() check.
        if(GroupInfo.getInstance().isInGroup(gid)){
            getMvpView().onJoinSuccess(gid);
            return;
        }
        IMService service = CampusApplication.getCampusApplication().getRestfulService(IMService.class);

        // retryWhen hands errors to RetryUtils.RetryWithDelay(2, 1000), so onError runs only once
        // that handler stops resubscribing. The response body is never read; any emitted item
        // counts as success.
        getSubscriptions().add(service.joinGroupChat(gid).retryWhen(new RetryUtils.RetryWithDelay(2,1000)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ResponseBody>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            if(isViewAttached()) {
                                // The second argument is the fallback message given to RegexUtil.
                                // The resulting code and message go to onJoinFail.
                                Pair<Long,String> pair = RegexUtil.extractErrCodeMsg(e,"\u60a8\u52a0\u5165\u7684\u7fa4\u5df2\u8fbe\u4e0a\u9650\uff0c\u8bf7\u9000\u51fa\u540e\u518d\u8fdb\u65b0\u7fa4\uff01");
                                getMvpView().onJoinFail( pair.first,pair.second);
                            }
                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {
                            if(isViewAttached()){
                                getMvpView().onJoinSuccess(gid);
                            }
                        }
                    }));


    }
}
