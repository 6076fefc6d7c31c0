/*
 * Retrofit calls for group chats: create, fetch a signature from a caller-given URL, enter, ask
 * for the next recommended room, and join or leave. Paths lack a leading slash, so they resolve
 * under the base URL's path.
 */
package com.tencent.PmdCampus.api;

import com.tencent.PmdCampus.model.CreateChat;
import com.tencent.PmdCampus.model.CreateGroupChatResponse;
import com.tencent.PmdCampus.model.QueryGroupChatRecommendResponse;
import com.tencent.PmdCampus.model.SigResponse;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;
import okhttp3.ResponseBody;
import rx.Observable;

public interface GroupChatApi{
    @POST("api/v1/chatrooms")
    Observable<CreateGroupChatResponse> createGroupChat(@Body CreateChat request);

    // 获取签名
    @GET
    Observable<SigResponse> getChatSignature(@Url String url);

    // 进入房间
    @GET("api/v1/chatrooms/{groupid}?enter")
    Observable<ResponseBody> enterChatRoom(@Path("groupid") String groupId, @Query("get_namecard") String getNameCard);

    // 获取下一个推荐房间
    @GET("api/v1/chatrooms?get_next_room")
    Observable<QueryGroupChatRecommendResponse> getNextRecommendRoom(@Query("pre_room") List<String> pre_rooms);

    // 加入群聊
    @PUT("api/v1/chatrooms/{GroupId}?add_member")
    Observable<ResponseBody> addMember(@Path("GroupId") String GroupId);

    // 退出群聊
    @PUT("api/v1/chatrooms/{GroupId}?delete_member")
    Observable<ResponseBody> deleteMember(@Path("GroupId") String GroupId);
}
