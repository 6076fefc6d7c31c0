/*
 * Retrofit calls for contacts: fetching the contact user list, uploading the contact list,
 * requesting a code for a mobile number and binding with a Code body.
 */
package com.tencent.PmdCampus.api;

import com.tencent.PmdCampus.model.Code;
import com.tencent.PmdCampus.model.ContactsList;
import com.tencent.PmdCampus.model.UserListResponse;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import okhttp3.ResponseBody;
import rx.Observable;

public interface ContactApi {

    /**
     * 获取联系人用户列表
     */
    @GET("/api/v1/contacts")
    Observable<UserListResponse> getContacts();

    @POST("/api/v1/contacts?bind")
    Observable<ResponseBody> bindContact(@Body Code request);

    @PUT("/api/v1/contacts")
    Observable<ResponseBody> uploadContacts(@Body ContactsList contacts);

    /**
     * The mobile number travels as a query value next to the fixed get_code=1 flag.
     */
    @GET("/api/v1/contacts?get_code=1")
    Observable<ResponseBody> getContactCode(@Query("mobile") String mobile);
}
