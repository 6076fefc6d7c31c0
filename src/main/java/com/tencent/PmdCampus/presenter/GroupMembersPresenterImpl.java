/*
 * Loads a chat group's members in two stages. queryGroupMembers hands the group id to
 * TIMGroupManager with this presenter as the callback, and onSuccess passes the member list on to
 * loadGroupMembers. That method builds one User per member from its uid and its stored anonym_nick
 * and anonym_head values. It then asks UserApi for those users and merges their tags and gender
 * back in. If that second request fails, the view still receives the locally built list; a failure
 * of the first stage shows a toast and calls onQueryGroupMemberError.
 */
package com.tencent.PmdCampus.presenter;

import com.tencent.TIMValueCallBack;
import rx.Subscriber;
import rx.functions.Func1;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import android.content.Context;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.api.UserApi;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.model.BatchQueryUserResponse;
import com.tencent.PmdCampus.model.User;
import com.tencent.TIMGroupManager;
import com.tencent.TIMGroupMemberInfo;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

public class GroupMembersPresenterImpl extends BasePresenterImpl<GroupMembersPresenter.GroupMembersView> implements GroupMembersPresenter, TIMValueCallBack {

    Context context;

    public GroupMembersPresenterImpl(Context context) {
        this.context = context;
    }

    /**
     * Decodes the bytes stored under key with the platform default charset, or returns an empty
     * string when the key has no value.
     */
    private String getExtraString(TIMGroupMemberInfo info, String key) {
        byte [] s = info.d().get(key);
        return s != null ? new String(s) : "";
    }

    /**
     * Copies tags and gender from each fetched user onto the member with the same uid, keeping the
     * order and names of userList, which is changed in place and returned. A matched fetched user
     * is removed from userList2, so later members scan fewer entries. Every fetched user is first
     * passed to the friendship manager's setUser. A missing or empty response returns userList
     * untouched.
     */
    private List<User> mergeUserInfo(List<User> userList, BatchQueryUserResponse users) {
        if (users == null || users.getUsers() == null || users.getUsers().size() == 0) {
            return userList;
        }
        List<User> userList2 = users.getUsers();
        for (User u : userList2) {
            CampusApplication.getInstance().getFriendshipManager().setUser(u);
        }
        for (int i=0; i<userList.size(); i++) {
            String uid = userList.get(i).getUid();
            for (int j=0; j<userList2.size(); j++) {
                if (userList2.get(j).getUid().equals(uid)) {
                    userList.get(i).setTags(userList2.get(j).getTags());
                    userList.get(i).setGender(userList2.get(j).getGender());
                    userList2.remove(j);
                }
            }
        }
        return userList;
    }

    @Override
    public void queryGroupMembers(String gid) {
        TIMGroupManager.a().a(gid, this);
    }

    public void loadGroupMembers(List<TIMGroupMemberInfo> infos) {
        if (infos != null && infos.size() > 0) {
            // The fixed base URI lets relative anonym_head values resolve against its directory.
            // If parsing failed, host would stay null and every head would be left unset.
            URI host = null;
            try {
                host = new URI("http://files.example/anonym_head/tets.png");
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
            List<String> uids = new ArrayList<>();
            List<User> users = new ArrayList<>();
            for (int i=0; i<infos.size(); i++) {
                uids.add(infos.get(i).b());
                User user = new User();
                user.setUid(infos.get(i).b());
                user.setName(getExtraString(infos.get(i), "anonym_nick"));
                if (host != null) {
                    user.setHead(host.resolve(getExtraString(infos.get(i), "anonym_head")).toString());
                }
                users.add(user);
            }
            final UserApi userApi = CampusApplication.getInstance().getService(UserApi.class);
            getSubscriptions().add(userApi.getUsersByIds(uids)
                    .map(new Func1<BatchQueryUserResponse, List<User>>(){
                        @Override
                        public List<User> call(BatchQueryUserResponse batchQueryUserResponse) {
                            // users is the list built above, so the merge changes the very objects
                            // that onError falls back to showing.
                            return mergeUserInfo(users, batchQueryUserResponse);
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<List<User>>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (isViewAttached()) {
                                // On a failed lookup the members are still shown, with only the
                                // uid, nickname and head taken from the group data.
                                getMvpView().showGroupMembers(users);
                            }
                        }

                        @Override
                        public void onNext(List<User> u) {
                            if (isViewAttached()) {
                                getMvpView().showGroupMembers(u);
                            }
                        }
                    }));

        } else {
            // A null or empty member list shows a toast instead of calling showGroupMembers.
            if (isViewAttached()) getMvpView().showToast("该群暂无成员");
        }
    }


    @Override
    public void onError(int code, String desc) {
        LogUtils.logError("GroupMembersPresenter", desc);
        if (isViewAttached()) {
            getMvpView().showToast("获取群成员失败");
            getMvpView().onQueryGroupMemberError();
        }
    }

    @Override
    public void onSuccess(Object o) {
        // Unchecked cast: the callback payload must be a List of com.tencent.TIMGroupMemberInfo.
        loadGroupMembers((List<TIMGroupMemberInfo>) o);
    }

}
