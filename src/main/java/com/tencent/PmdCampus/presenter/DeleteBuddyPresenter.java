/*
 * Removes a single buddy through the TIM friendship API and shows the buddy's name and the outcome
 * on a BuddyDeleteView. The static delFriend wraps one identifier in a one-element
 * TIMAddFriendRequest list and submits it with TIM_FRIEND_DEL_SINGLE. AddBuddyPresenterImpl calls
 * delFriend with its own callback before adding a buddy, and deleteBuddy calls it here.
 * loadBuddyName looks the user up through the application's friendship manager and only logs
 * failures.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.view.BuddyDeleteView;
import com.tencent.TIMDelFriendType;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMFriendResult;
import com.tencent.TIMValueCallBack;
import com.tencent.TIMAddFriendRequest;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class DeleteBuddyPresenter extends BasePresenterImpl<BuddyDeleteView> implements BuddyPresenter {

    /**
     * The caller's callback receives the result directly; this method adds no handling of its own.
     */
    public static void delFriend(String identifier, TIMValueCallBack<List<TIMFriendResult>> resultCallback) {
        List<TIMAddFriendRequest> iList = new ArrayList<TIMAddFriendRequest>();
        TIMAddFriendRequest iModel = new TIMAddFriendRequest();
        iModel.a(identifier);
        iList.add(iModel);

        TIMFriendshipManager.a().a(TIMDelFriendType.TIM_FRIEND_DEL_SINGLE, iList, resultCallback);
    }

    @Override
    public void loadBuddyName(String identifier) {

        CampusApplication.getInstance().getFriendshipManager().getUser(identifier).subscribe(new Action1<User>() {
            @Override
            public void call(User user) {

                // A null user and a lookup error are both only logged, so the view keeps whatever
                // text it had.
                if (user != null) {
                    if (isViewAttached()) {
                        getMvpView().showDeleteText(user.getName());
                    }
                } else{
                    LogUtils.logInfo("DeleteBuddyPresenter","get null user");
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

                LogUtils.logException("DeleteBuddyPresenter",throwable);

            }
        });

    }

    @Override
    public void deleteBuddy(String identifier) {

        delFriend(identifier, new TIMValueCallBack<List<TIMFriendResult>>() {
            @Override
            public void onSuccess(List<TIMFriendResult> delFriendResultItems) {
                // While a view is attached, only the first item is logged and a single success
                // text is shown, whatever status the item carries. When the view is detached,
                // every item is logged, and an empty list shows nothing.
                for (TIMFriendResult delFriendResultItem : delFriendResultItems) {
                    LogUtils.logInfo("DeleteBuddyPresenter", "identifier: " + delFriendResultItem.a() + " status: " + delFriendResultItem.b());
                    if (isViewAttached()) {
                        getMvpView().showDeleteBuddyResult("删除好友成功");
                        return;
                    }
                }
            }

            @Override
            public void onError(int code, String desc) {

                LogUtils.logError("DeleteBuddyPresenter", "delFriend failed: " + code + " desc: " + desc);

                if (isViewAttached()) {
                    getMvpView().showDeleteBuddyResult("删除好友失败");
                }
            }
        });
    }


}
