/*
 * Asks IMService for a recommended group chat for the given member ids, turns the returned head
 * image list into User objects on the response, and hands the response to the view on the main
 * thread. The request is retried through RetryUtils.RetryWithDelay before mapping. Any failure,
 * including a null response, ends in queryGroupChatError.
 */
package com.tencent.PmdCampus.presenter;

import rx.exceptions.Exceptions;
import rx.schedulers.Schedulers;
import android.content.Context;
import android.util.Log;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.api.IMService;
import com.tencent.PmdCampus.comm.utils.RetryUtils;
import com.tencent.PmdCampus.model.QueryGroupChatRecommendResponse;
import com.tencent.PmdCampus.model.User;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.Subscriber;

public class QueryGroupChatPresenterImpl extends BasePresenterImpl<QueryGroupChatPresenter.View> implements QueryGroupChatPresenter {
    Context mContext;
    private static final String TAG = "QueryGroupChat";
    public QueryGroupChatPresenterImpl(Context context){
        this.mContext = context;
    }
    private static final String imageUrlPrefx = "http://files.example/anonym_head/tets.png";

    @Override
    public void queryGroupChat(List<String> memberIds) {
        // The service is looked up on every call rather than stored.
        IMService imService = CampusApplication.getCampusApplication().getRestfulService(IMService.class);
        getSubscriptions().add(imService.queryGroupChat(memberIds).
                retryWhen(new RetryUtils.RetryWithDelay(2,1000)).
                map(new Func1<QueryGroupChatRecommendResponse, QueryGroupChatRecommendResponse>() {
                    @Override
                    public QueryGroupChatRecommendResponse call(QueryGroupChatRecommendResponse response) {
                        try {
                            return extracteTrueImages(response);
                        } catch (Exception e) {
                            // Exceptions.propagate wraps the checked exception in an unchecked one
                            // so it can leave call and reach onError.
                            throw Exceptions.propagate(e);
                        }
                    }
                })
                .subscribeOn(Schedulers.io()).
                        observeOn(AndroidSchedulers.mainThread()).
                        subscribe(new Subscriber<QueryGroupChatRecommendResponse>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // A detached view gets nothing. An attached view gets the same
                                // signal for every error, with no details.
                                if(isViewAttached()){
                                    getMvpView().queryGroupChatError();
                                }
                            }

                            @Override
                            public void onNext(QueryGroupChatRecommendResponse response) {
                                if(isViewAttached()){
                                    Log.e(TAG, "onNext() called with: response = [" + response + "]");
                                    getMvpView().showGroupChat(response);
                                }
                            }
                        }));
    }
    /**
     * Builds one User per head entry, in list order and with only the head set, then stores the
     * list on the response itself before returning it. Example: heads a and b give two users with
     * heads a and b, and null heads give an empty list. A null response throws, which leads to
     * queryGroupChatError.
     */
    private QueryGroupChatRecommendResponse extracteTrueImages(QueryGroupChatRecommendResponse response) throws Exception{

        if(response==null){
            throw new Exception("服务器繁忙");
        }
        List<User> users = new ArrayList<>();
        if(response.getHeads() != null){
            for (int i = 0; i < response.getHeads().size(); i++) {

                User user = new User();
                user.setHead(response.getHeads().get(i));
                users.add(user);
            }
        }
        response.setUserList(users);
        return response;
    }
    private QueryGroupChatRecommendResponse extracteImages(QueryGroupChatRecommendResponse response) throws Exception{
        URI uri = new URI(imageUrlPrefx);
        if(response==null){
            throw new Exception("服务器繁忙");
        }
        List<User> users = new ArrayList<>();
        if(response.getMemberList() != null){
            for (int i = 0; i < response.getMemberList().size(); i++) {
                if("anonym_head".equals(response.getMemberList().get(i).
                        getAppMemberDefinedData().get(0).getKey())){
                    String imagePath = uri.resolve((String) response.getMemberList().get(i).
                            getAppMemberDefinedData().get(0).getValue()).toString();
                    User user = new User();
                    user.setHead(imagePath);
                    users.add(user);
                }
            }
        }

        response.setUserList(users);
        return response;
    }
}
