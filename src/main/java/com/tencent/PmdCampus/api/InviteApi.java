package com.tencent.PmdCampus.api;

import com.tencent.PmdCampus.model.InviteActResponse;
import com.tencent.PmdCampus.model.InviteResponse;

import retrofit2.b.f;
import retrofit2.b.r;
import retrofit2.b.s;
import rx.c_2;

/**
 * Parameter names differ from the slots they fill: target_user fills {uid}, invite_id fills
 * {inviteid}.
 */
public interface InviteApi {

	@f(a = "/api/v1/{uid}/invites")
	c_2<InviteResponse> getInvites(@TIMCustomElem(a = "uid") String target_user);

	@f(a = "/api/v1/invites/{inviteid}?validity")
	c_2<InviteResponse> checkInviteValidity(@TIMCustomElem(a = "inviteid") String invite_id);

	@f(a = "/api/v1/invites?get_opts=1")
	c_2<InviteActResponse> getInviteActivity(@TIMElem(a = "myname") String myname);

}
