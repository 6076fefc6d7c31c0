/*
 * Retrofit calls that list a user's invites, check one invite's validity by id, and fetch invite
 * activity options for a given name.
 */
package com.tencent.PmdCampus.api;

import com.tencent.PmdCampus.model.InviteActResponse;
import com.tencent.PmdCampus.model.InviteResponse;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;

public interface InviteApi {

	@GET("/api/v1/{uid}/invites")
	Observable<InviteResponse> getInvites(@Path("uid") String target_user);

	@GET("/api/v1/invites/{inviteid}?validity")
	Observable<InviteResponse> checkInviteValidity(@Path("inviteid") String invite_id);

	/**
	 * myname goes out as a query value after the fixed get_opts=1 flag.
	 */
	@GET("/api/v1/invites?get_opts=1")
	Observable<InviteActResponse> getInviteActivity(@Query("myname") String myname);

}
