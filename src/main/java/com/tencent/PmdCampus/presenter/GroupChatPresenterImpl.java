/*
 * Fetches the next recommended group chat room for the attached view, excluding rooms the caller
 * has already used. queryGroupChat sends the request and retries it on failure. It then runs
 * fillUserList off the main thread to turn the response's head list into User objects. The result
 * reaches the view on the main thread. A null response becomes an error, so the view gets either
 * showGroupChat or queryGroupChatError, and only while it is attached.
 */
package com.tencent.PmdCampus.presenter;

import rx.exceptions.Exceptions;
import rx.Subscriber;
import rx.functions.Func1;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import android.content.Context;
import android.util.Log;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.api.GroupChatApi;
import com.tencent.PmdCampus.comm.utils.RetryUtils;
import com.tencent.PmdCampus.model.QueryGroupChatRecommendResponse;
import com.tencent.PmdCampus.model.User;

import java.util.ArrayList;
import java.util.List;

public class GroupChatPresenterImpl extends BasePresenterImpl<GroupChatPresenter.GroupChatView> implements GroupChatPresenter {

    Context context;

    public GroupChatPresenterImpl(Context context) { super(); this.context = context;}

    /**
     * Builds one User per entry of getHeads, in list order, with only its head set; heads
     * ["a","b"] give two users. Missing heads yield an empty list rather than null, and a null
     * response throws so the stream ends in an error.
     */
    private QueryGroupChatRecommendResponse fillUserList(QueryGroupChatRecommendResponse response) throws Exception{
        if (response == null) throw new Exception("服务器繁忙");
        List<User> list = new ArrayList<>();
        if (response.getHeads() != null) {
            for (int i = 0; i < response.getHeads().size(); i++) {
                User user = new User();
                user.setHead(response.getHeads().get(i));
                list.add(user);
            }
        }
        response.setUserList(list);
        return response;
    }

    @Override
    public void queryGroupChat(List<String> usedRooms) {
        GroupChatApi groupChatApi = CampusApplication.getInstance().getService(GroupChatApi.class);
        // retryWhen sits before map, so RetryUtils.RetryWithDelay(2, 1000) re-subscribes only the
        // network request. A null response that fails in fillUserList is never retried.
        getSubscriptions().add(groupChatApi.getNextRecommendRoom(usedRooms)
                .retryWhen(new RetryUtils.RetryWithDelay(2, 1000))
                .map(new Func1<QueryGroupChatRecommendResponse, QueryGroupChatRecommendResponse>() {
                    @Override
                    public QueryGroupChatRecommendResponse call(QueryGroupChatRecommendResponse response) {
                        try {
                            return fillUserList(response);
                        } catch (Exception e) {
                            // Exceptions.propagate rethrows the checked exception as unchecked, so
                            // it travels down the stream to onError and becomes
                            // queryGroupChatError.
                            throw Exceptions.propagate(e);
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<QueryGroupChatRecommendResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached())
                            getMvpView().queryGroupChatError();
                    }

                    @Override
                    public void onNext(QueryGroupChatRecommendResponse groupChatData) {
                        if (isViewAttached()) {
                            Log.e("QueryGroupChat", "onNext() called with: " + "response = [" + groupChatData + "]");
                            getMvpView().showGroupChat(groupChatData);

                        }

                    }
                }));
    }

}
