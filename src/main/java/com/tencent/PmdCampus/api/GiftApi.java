package com.tencent.PmdCampus.api;

import com.tencent.PmdCampus.model.GiftX;
import com.tencent.PmdCampus.model.GiftsRankResponse;
import com.tencent.PmdCampus.model.GiftsResponse;

import retrofit2.b.a_2;
import retrofit2.b.f;
import retrofit2.b.o;
import retrofit2.b.r;
import retrofit2.b.s;
import rx.c_2;

/**
 * The parameter named targetuin fills the {uid} path slot.
 */
public interface GiftApi {

    /**
     * 获取用户收到的礼物
     */
    @f(a = "/api/v1/{uid}/gifts?recent_receive=1")
    c_2<GiftsResponse> getReceivedGifts(@TIMCustomElem(a = "uid") String targetuin);

    /**
     * Paged by start and num.
     */
    @f(a = "/api/v1/gifts?all=1")
    c_2<GiftsResponse> getGifts(@TIMElem(a = "start") int start, @TIMElem(a = "num") int num);

    /**
     * 获取用户收到的礼物排行榜
     */
    @f(a = "/api/v1/{uid}/gifts?top_sender=1&get_mysend=1")
    c_2<GiftsRankResponse> getTopSenders(@TIMCustomElem(a = "uid") String targetuin);

    /**
     * 送礼物
     */
    @TIMCallBack(a = "/api/v1/gifts/{gcid}?send")
    c_2<okhttp3.y> sendGift(@TIMCustomElem(a = "gcid") String gcid, @a_2 GiftX giftX);

}
