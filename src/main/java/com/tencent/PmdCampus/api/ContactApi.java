package com.tencent.PmdCampus.api;

import com.tencent.PmdCampus.model.Code;
import com.tencent.PmdCampus.model.ContactsList;
import com.tencent.PmdCampus.model.UserListResponse;

import retrofit2.b.a_2;
import retrofit2.b.f;
import retrofit2.b.n;
import retrofit2.b.o;
import retrofit2.b.s;
import rx.c_2;

/**
 * getContacts, bindContact and uploadContacts share one base path.
 */
public interface ContactApi {

    /**
     * 获取联系人用户列表
     */
    @f(a = "/api/v1/contacts")
    c_2<UserListResponse> getContacts();

    @TIMAddFriendRequest(a = "/api/v1/contacts?bind")
    c_2<okhttp3.y> bindContact(@a_2 Code request);

    @TIMCallBack(a = "/api/v1/contacts")
    c_2<okhttp3.y> uploadContacts(@a_2 ContactsList contacts);

    /**
     * The mobile number goes in the query; the raw body comes back.
     */
    @f(a = "/api/v1/contacts?get_code=1")
    c_2<okhttp3.y> getContactCode(@TIMElem(a = "mobile") String mobile);
}
