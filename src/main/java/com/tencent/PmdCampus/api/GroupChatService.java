/*
 * One Retrofit GET that returns a group's members as a User list, keyed by the group id in the
 * path.
 */
package com.tencent.PmdCampus.api;

import com.tencent.PmdCampus.model.User;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

public interface GroupChatService {
    @GET("api/v1/groupchat/{groupid}")
    Observable<List<User>> queryGroupMember(@Path("groupid") String groupId);
}
