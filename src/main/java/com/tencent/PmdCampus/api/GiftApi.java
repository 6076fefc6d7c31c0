/*
 * Retrofit calls for gifts: a user's recently received gifts, the paged full gift list, a user's
 * top senders, and sending a gift.
 */
package com.tencent.PmdCampus.api;

import com.tencent.PmdCampus.model.GiftX;
import com.tencent.PmdCampus.model.GiftsRankResponse;
import com.tencent.PmdCampus.model.GiftsResponse;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import okhttp3.ResponseBody;
import rx.Observable;

public interface GiftApi {

    /**
     * 获取用户收到的礼物
     */
    @GET("/api/v1/{uid}/gifts?recent_receive=1")
    Observable<GiftsResponse> getReceivedGifts(@Path("uid") String targetuin);

    /**
     * Pages with start and num query values added after the fixed all=1 flag.
     */
    @GET("/api/v1/gifts?all=1")
    Observable<GiftsResponse> getGifts(@Query("start") int start, @Query("num") int num);

    /**
     * 获取用户收到的礼物排行榜
     */
    @GET("/api/v1/{uid}/gifts?top_sender=1&get_mysend=1")
    Observable<GiftsRankResponse> getTopSenders(@Path("uid") String targetuin);

    /**
     * 送礼物
     */
    @PUT("/api/v1/gifts/{gcid}?send")
    Observable<ResponseBody> sendGift(@Path("gcid") String gcid, @Body GiftX giftX);

}
