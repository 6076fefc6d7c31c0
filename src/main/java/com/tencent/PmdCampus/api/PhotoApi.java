/*
 * Retrofit calls that fetch a signature from a caller-given URL and post a multipart image to
 * another caller-given URL, with a signature in the Authorization header.
 */
package com.tencent.PmdCampus.api;

import com.tencent.PmdCampus.model.SigResponse;
import com.tencent.PmdCampus.model.UploadPhotoResponse;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;
import okhttp3.MultipartBody;
import rx.Observable;

public interface PhotoApi {

    /**
     * 获取上传签名
     */
    @GET
    Observable<SigResponse> getSignature(@Url String url);

    /**
     * 上传图片
     */
    @Multipart
    @POST
    Observable<UploadPhotoResponse> uploadPhoto(@Url String url,
                                         @Header("Authorization") String signature,
                                         @Header("Host") String host,
                                         @Part MultipartBody.Part file);


    /**
     * 获取图片上传签名
     */
    @GET
    Observable<SigResponse> getUploadSignature(@Url String url);

}
