/*
 * Declares Retrofit calls for chat rooms, each returning an RxJava Observable that the caller
 * subscribes to. Paths have no leading slash, so Retrofit resolves them under the base URL's own
 * path rather than at the host root.
 */
package com.tencent.PmdCampus.api;

import com.tencent.PmdCampus.model.ChatRoomsResponse;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import okhttp3.ResponseBody;
import rx.Observable;

public interface ChatRoomApi {

    /**
     * 获取推荐房间
     */
    @GET("api/v1/chatrooms?recommend_rooms")
    Observable<ChatRoomsResponse> getRecommendRooms();

    /**
     * 获取附近的推荐房间
     */
    @GET("api/v1/chatrooms?recommend_rooms")
    Observable<ChatRoomsResponse> getNearbyRooms(@Query("lat") double lat,
                                          @Query("lng") double lng,
                                          @Query("membernum") int latest_rooms_membernum,
                                          @Query("groupid") String pre_groupid);


    // 进入房间
    @GET("api/v1/chatrooms/{groupid}")
    Observable<ResponseBody> enterRoom(@Path("groupid") String groupId, @Query("enter_first_send_msg") String enterAddressId);
}
