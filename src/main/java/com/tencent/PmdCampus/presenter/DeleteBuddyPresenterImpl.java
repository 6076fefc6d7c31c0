/*
 * Deletes one friend through TIMFriendshipManager and reports the outcome to a DeleteBuddyView,
 * and loads a user's name for the deletion prompt. The static delFriend wraps one identifier so
 * any caller can pass its own callback. The instance overload supplies a callback that logs
 * results and updates the view only while it is attached.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.igame.tools.log.Logger;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.view.DeleteBuddyView;
import com.tencent.TIMAddFriendRequest;
import com.tencent.TIMDelFriendType;
import com.tencent.TIMFriendResult;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMValueCallBack;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class DeleteBuddyPresenterImpl extends BasePresenterImpl<DeleteBuddyView> {

    /**
     * Builds a one-element request list so the single-delete type covers exactly this identifier;
     * the callback gets per-friend results or an error code.
     */
    public static void delFriend(String identifier, TIMValueCallBack<List<TIMFriendResult>> callBack){
        List<TIMAddFriendRequest> list = new ArrayList<>();
        TIMAddFriendRequest requst = new TIMAddFriendRequest();
        requst.setIdentifier(identifier);
        list.add(requst);

        TIMFriendshipManager.getInstance().delFriend(TIMDelFriendType.TIM_FRIEND_DEL_SINGLE, list, callBack);
    }

    public void delFriend(final String identifier) {
        delFriend(identifier, new TIMValueCallBack<List<TIMFriendResult>>() {
            @Override
            public void onError(int code, String desc) {
                Logger.e("delFriend failed: " + code + " desc: " + desc);

                if (isViewAttached()) {
                    getMvpView().showDeleteBuddyResult("删除好友失败");
                }
            }

            @Override
            public void onSuccess(List<TIMFriendResult> timFriendResults) {
                // Results are logged one by one, but once the view is attached the success text is
                // shown and the loop stops after the first entry. An empty list shows nothing.
                for (TIMFriendResult result : timFriendResults) {
                    Logger.i("identifier: " + result.getIdentifer() + " status: " + result.getStatus());
                    if (isViewAttached()) {
                        getMvpView().showDeleteBuddyResult("删除好友成功");
                        break;
                    }
                }
            }
        });
    }

    public void getDeleteText(String userId) {
        // Subscribes with separate success and error actions; a failure is only logged, and the
        // view is left unchanged.
        CampusApplication.getCampusApplication().getCampusUserCache().queryNameAndHead(userId).subscribe(new Action1<User>(){

            @Override
            public void call(User user) {
                if (user != null){
                    if (isViewAttached()) {
                        getMvpView().showDeleteText(user.getName());
                    }
                }else{
                    Logger.w("get null user");
                }
            }
        }, new Action1<Throwable>(){

            @Override
            public void call(Throwable throwable) {
                Logger.e(throwable);
            }
        });
    }
}
