package com.tencent.PmdCampus.api;

import com.tencent.PmdCampus.model.RedPacketResponse;

import okhttp3.y;
import retrofit2.b.f;
import retrofit2.b.o;
import retrofit2.b.s;
import rx.c_2;

public interface RedPacketService {
    @f(a = "/api/v1/redpackets")
    c_2<RedPacketResponse> getRedPackets(@TIMElem(a = "uid") String uid);

    /**
     * This shares its path with getRedPackets. The packet id travels as the value of the open key.
     */
    @TIMCallBack(a = "/api/v1/redpackets")
    c_2<y> openRedPacket(@TIMElem(a = "open") String packetId);
}
