package com.tencent.PmdCampus.api;

import com.tencent.PmdCampus.model.CreateChat;
import com.tencent.PmdCampus.model.CreateGroupChatResponse;
import com.tencent.PmdCampus.model.QueryGroupChatRecommendResponse;
import com.tencent.PmdCampus.model.SigResponse;

import java.util.List;

import retrofit2.b.a_2;
import retrofit2.b.f;
import retrofit2.b.n;
import retrofit2.b.o;
import retrofit2.b.r;
import retrofit2.b.s;
import retrofit2.b.v;
import rx.c_2;

/**
 * addMember and deleteMember use the placeholder {GroupId} with a capital G, while enterChatRoom
 * uses {groupid}; each must match its own parameter name exactly. pre_rooms sends a whole list
 * under pre_room.
 */
public interface GroupChatApi{
    @TIMAddFriendRequest(a = "api/v1/chatrooms")
    c_2<CreateGroupChatResponse> createGroupChat(@a_2 CreateChat request);

    // 获取签名
    @f
    c_2<SigResponse> getChatSignature(@v String url);

    // 进入房间
    @f(a = "api/v1/chatrooms/{groupid}?enter")
    c_2<okhttp3.y> enterChatRoom(@TIMCustomElem(a = "groupid") String groupId, @TIMElem(a = "get_namecard") String getNameCard);

    // 获取下一个推荐房间
    @f(a = "api/v1/chatrooms?get_next_room")
    c_2<QueryGroupChatRecommendResponse> getNextRecommendRoom(@TIMElem(a = "pre_room") List<String> pre_rooms);

    // 加入群聊
    @TIMCallBack(a = "api/v1/chatrooms/{GroupId}?add_member")
    c_2<okhttp3.y> addMember(@TIMCustomElem(a = "GroupId") String GroupId);

    // 退出群聊
    @TIMCallBack(a = "api/v1/chatrooms/{GroupId}?delete_member")
    c_2<okhttp3.y> deleteMember(@TIMCustomElem(a = "GroupId") String GroupId);
}
