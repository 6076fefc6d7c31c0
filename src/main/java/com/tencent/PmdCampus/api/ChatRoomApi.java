package com.tencent.PmdCampus.api;

import com.tencent.PmdCampus.model.ChatRoomsResponse;

import retrofit2.b.f;
import retrofit2.b.r;
import retrofit2.b.s;
import rx.c_2;

/**
 * Both recommend calls use the same path. Some parameter names differ from the keys sent:
 * latest_rooms_membernum goes as membernum, pre_groupid as groupid, enterAddressId as
 * enter_first_send_msg.
 */
public interface ChatRoomApi {

    /**
     * 获取推荐房间
     */
    @f(a = "api/v1/chatrooms?recommend_rooms")
    c_2<ChatRoomsResponse> getRecommendRooms();

    /**
     * 获取附近的推荐房间
     */
    @f(a = "api/v1/chatrooms?recommend_rooms")
    c_2<ChatRoomsResponse> getNearbyRooms(@TIMElem(a = "lat") double lat,
                                          @TIMElem(a = "lng") double lng,
                                          @TIMElem(a = "membernum") int latest_rooms_membernum,
                                          @TIMElem(a = "groupid") String pre_groupid);


    // 进入房间
    @f(a = "api/v1/chatrooms/{groupid}")
    c_2<okhttp3.y> enterRoom(@TIMCustomElem(a = "groupid") String groupId, @TIMElem(a = "enter_first_send_msg") String enterAddressId);
}
