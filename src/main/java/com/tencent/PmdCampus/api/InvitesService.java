/*
 * Retrofit GETs for invites: reading invite options, a user's own invite code, and checking an
 * invite by id, each returning an InviteResponse.
 */
package com.tencent.PmdCampus.api;

import com.tencent.PmdCampus.model.InviteResponse;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

public interface InvitesService {
    @GET("/api/v1/invites?get_opts=1")
    Observable<InviteResponse> isActEnd();

    @GET("/api/v1/{uid}/invites")
    Observable<InviteResponse> getMyInviteCode(@Path("uid") String uid);

    @GET("/api/v1/invites/{inviteid}?validity")
    Observable<InviteResponse> validitInvite(@Path("inviteid") String inviteid);
}
