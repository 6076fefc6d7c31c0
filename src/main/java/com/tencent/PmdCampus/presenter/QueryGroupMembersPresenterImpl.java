/*
 * Loads group members from the TIM group manager, which calls this presenter back through
 * onSuccess or onError. On success it builds one User per member from the member's id and custom
 * info fields. It then asks UserService about the same ids to add tags and gender. When the member
 * list is not empty, the view gets the built list in both outcomes: with tags and gender when the
 * batch query succeeds, and without them when it fails.
 */
package com.tencent.PmdCampus.presenter;

import rx.schedulers.Schedulers;
import android.content.Context;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.api.UserService;
import com.tencent.igame.tools.log.Logger;
import com.tencent.PmdCampus.model.BatchQueryUserResponse;
import com.tencent.PmdCampus.model.User;
import com.tencent.TIMGroupManager;
import com.tencent.TIMGroupMemberInfo;
import com.tencent.TIMValueCallBack;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.Subscriber;

public class QueryGroupMembersPresenterImpl extends BasePresenterImpl<QueryGroupMembersPresenter.View> implements QueryGroupMembersPresenter, TIMValueCallBack<List<TIMGroupMemberInfo>> {
    Context mContext;
    private static final String KEY_AVATAR = "anonym_head";
    private static final String KEY_NAME = "anonym_nick";
    private static final String imageUrlPrefx = "http://files.example/anonym_head/tets.png";
    public QueryGroupMembersPresenterImpl(Context context){
        this.mContext = context;
    }
    @Override
    public void queryGroupMembers(String groupId) {
        // The result arrives later through this object's onSuccess or onError, not as a return
        // value.
        TIMGroupManager.getInstance().getGroupMembers(groupId, this);
    }

    @Override
    public void onError(int code, String desc) {
        // Failures are logged, shown to the view as a toast and reported to it.
        Logger.e(desc);
        if(isViewAttached()){
            getMvpView().showToast("获取群成员失败");
            getMvpView().onQueryGroupMemberError();
        }
    }

    @Override
    public void onSuccess(List<TIMGroupMemberInfo> timGroupMemberInfos) {
        // A null or empty member list only shows a toast; no user request is made and
        // showGroupMembers is not called.
        if(timGroupMemberInfos!=null && timGroupMemberInfos.size()>0){
            URI uri = null;
            try {
                // If the base URI cannot be parsed, users are built without a head image.
                uri = new URI(imageUrlPrefx);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }


            List<String> userIds = new ArrayList<>();
            // The list is final so the map function and the error callback can use it, and the map
            // step fills this same list in place.
            final List<User> users = new ArrayList<>();
            for (int i = 0; i < timGroupMemberInfos.size(); i++) {
                userIds.add(timGroupMemberInfos.get(i).getUser());
                User user = new User();
                user.setUid(timGroupMemberInfos.get(i).getUser());
                user.setName(getValue(timGroupMemberInfos.get(i), KEY_NAME));
                if(uri!=null){
                    // The avatar value is resolved against the base URI, so a relative value such
                    // as x.png replaces the base's last path segment, while an absolute URL is
                    // used as it stands.
                    String imagePath = uri.resolve(getValue(timGroupMemberInfos.get(i), KEY_AVATAR)).toString();
                    user.setHead(imagePath);
                }
                users.add(user);
            }

            final UserService restfulService = CampusApplication.getCampusApplication().getRestfulService(UserService.class);
            getSubscriptions().add(restfulService.batchQueryAllUser(userIds)
                    .map(new Func1<BatchQueryUserResponse, List<User>>() {
                        @Override
                        public List<User> call(BatchQueryUserResponse batchQueryUserResponse) {
                            return extractTags(users,batchQueryUserResponse);
                        }
                    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<User>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            if(isViewAttached()){
                                // On failure the users built from group info are shown without
                                // tags or gender.
                                getMvpView().showGroupMembers(users);
                            }
                        }

                        @Override
                        public void onNext(List<User> user) {
                            if(isViewAttached()){
                                getMvpView().showGroupMembers(user);
                            }
                        }
                    }));
        }else {
            if(isViewAttached()){
                getMvpView().showToast("该群暂无成员");
            }
        }
    }

    /**
     * Each returned user is written to the application's user cache, and its tags and gender are
     * then copied onto the group member with the same uid. A matched response entry is removed
     * from the response list. With a null or empty response, the list comes back unchanged.
     */
    private List<User> extractTags(List<User> users, BatchQueryUserResponse batchQueryUserResponse) {
        if(batchQueryUserResponse!=null
                &&batchQueryUserResponse.getUsers()!=null
                && batchQueryUserResponse.getUsers().size()!=0){
            List<User> responseUsers = batchQueryUserResponse.getUsers();
            for(User user : responseUsers){
                CampusApplication.getCampusApplication().getCampusUserCache().updateEntry(user);
            }

            for (int j=0;j<users.size();j++){
                String userId = users.get(j).getUid();
                for (int k=0;k<responseUsers.size();k++){
                    if(responseUsers.get(k).getUid().equals(userId)){
                        users.get(j).setTags(responseUsers.get(k).getTags());
                        users.get(j).setGender(responseUsers.get(k).getGender());
                        responseUsers.remove(k);
                    }
                }
            }

        }
        return users;
    }

    private String getValue(TIMGroupMemberInfo tim, String key) {
        // Custom info values are bytes decoded with the platform default charset, and a missing
        // key gives an empty string.
        byte[] decode = tim.getCustomInfo().get(key);
        String value = "";
        if (decode != null) {
            value = new String(decode);
        }
        return value;
    }
}
