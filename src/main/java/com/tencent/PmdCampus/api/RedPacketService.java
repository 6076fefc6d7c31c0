/*
 * Two pairs of synonymous Retrofit calls on /api/v1/redpackets: a GET keyed by uid that decodes
 * into RedPacketResponse, and a PUT that sends the packet id as the open key.
 */
package com.tencent.PmdCampus.api;

import com.tencent.PmdCampus.model.RedPacketResponse;

import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import okhttp3.ResponseBody;
import rx.Observable;

public interface RedPacketService {
    @GET("/api/v1/redpackets")
    Observable<RedPacketResponse> getRedPackets(@Query("uid") String uid);

    /**
     * Same as getRedPackets.
     */
    @GET("/api/v1/redpackets")
    Observable<RedPacketResponse> queryRedPackets(@Query("uid") String uid);

    /**
     * A null packetId drops the open key and leaves a bare PUT to the collection.
     */
    @PUT("/api/v1/redpackets")
    Observable<ResponseBody> openRedPacket(@Query("open") String packetId);

    /**
     * Same as openRedPacket.
     */
    @PUT("/api/v1/redpackets")
    Observable<ResponseBody> openRedPackets(@Query("open") String packetId);
}
