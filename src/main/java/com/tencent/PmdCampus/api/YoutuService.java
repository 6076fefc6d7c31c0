package com.tencent.PmdCampus.api;

import com.tencent.PmdCampus.model.SigResponse;
import com.tencent.PmdCampus.model.UploadPhotoResponse;
import com.tencent.PmdCampus.model.YoutuResponse;

import okhttp3.s;

import retrofit2.b.a_2;
import retrofit2.b.f;
import retrofit2.b.i;
import retrofit2.b.k;
import retrofit2.b.n;
import retrofit2.b.p;
import retrofit2.b.v;

import rx.c_2;

public interface YoutuService {

    /**
     * Relative path with no leading slash; the sign string is sent as the whole body.
     */
    @TIMAddFriendRequest(a = "detectface")
    c_2<YoutuResponse> detectface(@a_2 String sign);

    @f
    c_2<SigResponse> getSig(@v String url);

    /**
     * Like getSig, the whole address comes from url on each call.
     */
    @f
    c_2<SigResponse> getFileSig(@v String url);

    /**
     * Authorization and Host headers are supplied per call along with the target url and the file
     * part.
     */
    @k
    @TIMAddFriendRequest
    c_2<UploadPhotoResponse> uploadPhoto(@v String url,
                                          @i(a = "Authorization") String auth,
                                          @i(a = "Host") String host,
                                          @p s.b file);
}
