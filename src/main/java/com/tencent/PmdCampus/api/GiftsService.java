/*
 * Retrofit endpoints for gifts: a paged list, one gift's detail with the get_left flag, sending a
 * gift, and a user's sender rank and recent receipts. Sending PUTs an InnerGift body to the gift's
 * path.
 */
package com.tencent.PmdCampus.api;

import com.tencent.PmdCampus.model.Gifts;
import com.tencent.PmdCampus.model.GiftsRankResponse;
import com.tencent.PmdCampus.model.GiftsResponse;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface GiftsService {

    /**
     * With start=0 and num=20 the request becomes /api/v1/gifts?all=1&start=0&num=20.
     */
    @GET("/api/v1/gifts?all=1")
    Observable<GiftsResponse> getGiftList(@Query("start") int start, @Query("num") int num);

    @GET("/api/v1/gifts/{gcid}?get_left=1")
    Observable<Gifts> getGiftDetail(@Path("gcid") String gcid);

    @PUT("/api/v1/gifts/{gcid}?send")
    Observable<ResponseBody> send(@Path("gcid") String gcid, @Body InnerGift gift);

    @GET("/api/v1/{uid}/gifts?top_sender=1&get_mysend=1")
    Observable<GiftsRankResponse> getGiftsRank(@Path("uid") String uid);

    @GET("/api/v1/{uid}/gifts?recent_receive=1")
    Observable<GiftsResponse> getRecentGifts(@Path("uid") String uid);

    /**
     * Request body for send, holding receiver, num and content, serialized by the converter set on
     * the Retrofit instance.
     */
    class InnerGift {
        public String receiver;
        public int num;
        public String content;
    }

}
