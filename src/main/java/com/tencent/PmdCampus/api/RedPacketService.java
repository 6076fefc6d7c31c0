package com.tencent.PmdCampus.api;

import com.tencent.PmdCampus.model.RedPacketResponse;

import okhttp3.y;
import retrofit2.b.f;
import retrofit2.b.o;
import retrofit2.b.s;
import rx.c_2;

public interface RedPacketService {
    @f(a = "/api/v1/redpackets")
    c_2<RedPacketResponse> getRedPackets(@s(a = "uid") String uid);

    /**
     * This shares its path with getRedPackets. The packet id travels as the value of the open key.
     */
    @o(a = "/api/v1/redpackets")
    c_2<y> openRedPacket(@s(a = "open") String packetId);
}
