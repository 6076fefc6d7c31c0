/*
 * Retrofit endpoints for chat rooms: getting the next recommended room, creating, joining,
 * quitting and entering rooms, and fetching a SigResponse from a caller-supplied URL.
 */
package com.tencent.PmdCampus.api;

import com.tencent.PmdCampus.model.CreateChat;
import com.tencent.PmdCampus.model.CreateGroupChatResponse;
import com.tencent.PmdCampus.model.QueryGroupChatRecommendResponse;
import com.tencent.PmdCampus.model.SigResponse;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

public interface IMService {
    /**
     * Retrofit repeats the parameter once per element, so [a, b] adds pre_room=a&pre_room=b after
     * the get_next_room flag; an empty list adds nothing.
     */
    @GET("api/v1/chatrooms?get_next_room")
    Observable<QueryGroupChatRecommendResponse> queryGroupChat(
            @Query("pre_room") List<String> preRoom);

    @POST("api/v1/chatrooms")
    Observable<CreateGroupChatResponse> createGroupChat(@Body CreateChat createChat);

    @PUT("api/v1/chatrooms/{GroupId}?add_member")
    Observable<ResponseBody> joinGroupChat(@Path("GroupId") String groupId);

    @PUT("api/v1/chatrooms/{GroupId}?delete_member")
    Observable<ResponseBody> quitGroupChat(@Path("GroupId") String groupId);

    /**
     * With no relative path, the full URL is passed on each call, so this request can reach a host
     * other than the base URL.
     */
    @GET
    Observable<SigResponse> getSig(@Url String url);

    @GET("api/v1/chatrooms/{groupid}?enter")
    Observable<ResponseBody> enterGroupChat(@Path("groupid") String groupId,
                                            @Query("get_namecard") String namecard);
}
