/*
 * Creates a group chat on the server and reports the created chat or an error to a
 * CreateGroupChatView. createGroupChat fills a CreateChat model from its arguments and the stored
 * user location, then sends it through GroupChatApi with a retry policy. The request runs on the
 * io scheduler and results are handled on the Android main thread. The subscription goes into the
 * base presenter's subscription collection, and both callbacks skip the view when it is not
 * attached.
 */
package com.tencent.PmdCampus.presenter;

import rx.Subscriber;
import android.content.Context;
import android.util.Pair;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.api.GroupChatApi;
import com.tencent.PmdCampus.comm.pref.UserPrefs;
import com.tencent.PmdCampus.comm.utils.ErrorParser;
import com.tencent.PmdCampus.comm.utils.RetryUtils;
import com.tencent.PmdCampus.model.CreateChat;
import com.tencent.PmdCampus.model.CreateGroupChatResponse;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CreateGroupChatPresenterImpl extends BasePresenterImpl<CreateGroupChatPresenter.CreateGroupChatView> implements CreateGroupChatPresenter {


    /**
     * Stored by the constructor but not read here; location is read through the application
     * context instead.
     */
    Context context;

    public CreateGroupChatPresenterImpl(Context context) {
        this.context = context;
    }


    @Override
    public void createGroupChat(final String identifier, final String imageUrl) {

        GroupChatApi groupChatApi = CampusApplication.getInstance().getService(GroupChatApi.class);

        CreateChat chat = new CreateChat();

        // The imageUrl argument is written to the chat's name field, and identifier becomes its
        // unique id.
        chat.setName(imageUrl);
        chat.setUniqId(identifier);
        chat.setLat(UserPrefs.getLocationLat(CampusApplication.getAppContext()));
        chat.setLng(UserPrefs.getLocationLng(CampusApplication.getAppContext()));

        Subscription subscription = groupChatApi.createGroupChat(chat)
                .retryWhen(new RetryUtils.RetryOnInterceptor(1,3000))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CreateGroupChatResponse>() {
                    // Left empty: the view hears only from onNext and onError.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()){
                            // Converts the throwable into a code and message pair, passing a fixed
                            // message as the second argument; first and second go to onCreateError
                            // unchanged.
                            Pair<Long, String> errorPair = ErrorParser
                                    .getErrorPair(e, "您加入的群已达上限，请退出后再进新群！");
                            getMvpView().onCreateError(errorPair.first, errorPair.second);
                        }
                    }

                    @Override
                    public void onNext(CreateGroupChatResponse response) {

                        handleResponse(response);
                    }

                    private void handleResponse(CreateGroupChatResponse response) {

                        if (isViewAttached()) {

                            getMvpView().onCreateGroupChat(response);

                        }
                    }
                });

        getSubscriptions().add(subscription);
    }

}
