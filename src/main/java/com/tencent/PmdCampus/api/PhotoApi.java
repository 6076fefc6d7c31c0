package com.tencent.PmdCampus.api;

import com.tencent.PmdCampus.model.SigResponse;
import com.tencent.PmdCampus.model.UploadPhotoResponse;

import okhttp3.s.b_2;
import retrofit2.b.f;
import retrofit2.b.i;
import retrofit2.b.k;
import retrofit2.b.n;
import retrofit2.b.p;
import retrofit2.b.v;
import rx.c_2;

/**
 * getSignature and getUploadSignature have the same shape. uploadPhoto passes signature under
 * Authorization and host under Host, alongside the file.
 */
public interface PhotoApi {

    /**
     * 获取上传签名
     */
    @f
    c_2<SigResponse> getSignature(@v String url);

    /**
     * 上传图片
     */
    @k
    @TIMAddFriendRequest
    c_2<UploadPhotoResponse> uploadPhoto(@v String url,
                                         @i(a = "Authorization") String signature,
                                         @i(a = "Host") String host,
                                         @p b_2 file);


    /**
     * 获取图片上传签名
     */
    @f
    c_2<SigResponse> getUploadSignature(@v String url);

}
