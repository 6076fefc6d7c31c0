/*
 * Retrofit endpoints for contacts: listing known people, uploading a contact list, requesting a
 * code for a mobile number, posting a Code to bind, and reading the user's own mobile.
 */
package com.tencent.PmdCampus.api;

import com.tencent.PmdCampus.model.Code;
import com.tencent.PmdCampus.model.Contacts;
import com.tencent.PmdCampus.model.ContactsList;
import com.tencent.PmdCampus.model.UserListResponse;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

import rx.Observable;

public interface ContactsService {

    /**
     * 获取认识的人
     */
    @GET("/api/v1/contacts")
    Observable<UserListResponse> getContacts();

    @PUT("/api/v1/contacts")
    Observable<ResponseBody> putContacts(@Body ContactsList contactsList);

    @POST("/api/v1/contacts?bind")
    Observable<ResponseBody> bindCode(@Body Code code);

    /**
     * The mobile number goes out as a query next to the fixed get_code=1 flag, and the reply comes
     * back as a raw ResponseBody.
     */
    @GET("/api/v1/contacts?get_code=1")
    Observable<ResponseBody> getCode(@Query("mobile") String mobile);

    @GET("/api/v1/contacts?get_mobile")
    Observable<Contacts> getMyMobile();

}
