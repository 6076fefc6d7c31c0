/*
 * Declares Retrofit calls for a face-detection POST, two signature fetches and a multipart photo
 * upload. Only detectface uses a path relative to the base URL; the other three take their whole
 * address at call time through @Url.
 */
package com.tencent.PmdCampus.api;

import com.tencent.PmdCampus.model.SigResponse;
import com.tencent.PmdCampus.model.UploadPhotoResponse;
import com.tencent.PmdCampus.model.YoutuResponse;

import okhttp3.MultipartBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;
import rx.Observable;

public interface YoutuService {

    /**
     * The sign string becomes the raw request body, so how it is encoded depends on the configured
     * converter.
     */
    @POST("detectface")
    Observable<YoutuResponse> detectface(@Body String sign);

    @GET
    Observable<SigResponse> getSig(@Url String url);

    @GET
    Observable<SigResponse> getFileSig(@Url String url);

    /**
     * The Authorization and Host headers are set from the arguments on each call, and the file is
     * sent as one multipart part.
     */
    @Multipart
    @POST
    Observable<UploadPhotoResponse> uploadPhoto(@Url String url,
                                          @Header("Authorization") String auth,
                                          @Header("Host") String host,
                                          @Part MultipartBody.Part file);
}
