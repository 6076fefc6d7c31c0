/*
 * Declares one Retrofit GET that returns the micro video signature as a SigResponse Observable.
 */
package com.tencent.PmdCampus.api;

import com.tencent.PmdCampus.model.SigResponse;

import retrofit2.http.GET;
import rx.Observable;

public interface MicroVideoSigApi {
    @GET("/private/qcloud/micro_video_sig")
    Observable<SigResponse> getMicroVideoSig();
}
