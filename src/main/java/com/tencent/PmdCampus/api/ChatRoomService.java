/*
 * Describes chat-room endpoints for recommended rooms, a first-message request and recent members,
 * each returned as a Retrofit-built RxJava Observable.
 */
package com.tencent.PmdCampus.api;

import com.tencent.PmdCampus.model.ChatRoomRencentMemberResponse;
import com.tencent.PmdCampus.model.ChatRoomsResponse;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface ChatRoomService {
    /**
     * Unlike the last method, these paths have no leading slash, so Retrofit resolves them against
     * the base URL's path rather than the host root.
     */
    @GET("api/v1/chatrooms?recommend_rooms")
    Observable<ChatRoomsResponse> getChatRoomList(
            @Query("lat") double lat,
            @Query("lng") double lng,
            @Query("membernum") int memberNum,
            @Query("groupid") String groupId);

    /**
     * Same endpoint as the overload above, but only the recommend_rooms flag is sent.
     */
    @GET("api/v1/chatrooms?recommend_rooms")
    Observable<ChatRoomsResponse> getChatRoomList();

    @GET("api/v1/chatrooms/{groupid}")
    Observable<ResponseBody> firstMessage(@Path("groupid") String groupId,
                                          @Query("enter_first_send_msg") String firstMessage);

    @GET("/api/v1/chatrooms?recent_member")
    Observable<ChatRoomRencentMemberResponse> getRencentMemberResponse();
}
