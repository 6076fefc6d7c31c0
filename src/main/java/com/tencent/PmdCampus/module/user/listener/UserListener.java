/*
 * Callback set for user operations: login and logout, profile updates and lookups, identity
 * checks, member, album and coupon queries, wallet balance and withdrawal, coupon detail and a
 * WxKey.
 */
package com.tencent.PmdCampus.module.user.listener;

import com.tencent.PmdCampus.module.base.event.ServerResponse;
import com.tencent.PmdCampus.module.order.dataobject.Coupon2;
import com.tencent.PmdCampus.module.user.dataobject.User;
import com.tencent.PmdCampus.module.user.dataobject.WxKey;
import com.tencent.PmdCampus.module.user.event.BalanceInfo;
import com.tencent.PmdCampus.module.user.event.UserDetail;
import com.tencent.uaf.result.CheckIdResult;
import com.tencent.uaf.callback.AsyncCallback;

import java.util.List;

public interface UserListener extends AsyncCallback
{
    public abstract void onLoadData(ServerResponse response);
    
    public abstract void onLoginSuccess(UserDetail userDetail);
    
    public abstract void onLoginout(UserDetail userDetail);

    public abstract void onUpdateUserInfo(UserDetail response);

    /**
     * These list queries report through raw lists with success and isRefresh flags instead of a
     * response object; userCount is passed apart from the lists.
     */
    public abstract void onQueryGroupMembers(List persons, List tags, int userCount, boolean success, boolean isRefresh);

    public abstract void onCheckID(CheckIdResult result);

    public abstract void onQueryAlbum(List albumList, boolean success, boolean isRefresh);

    // wallet
    public abstract void onGetBalance(BalanceInfo bInfo);
    
    /**
     * Shares the BalanceInfo type with onGetBalance, so a withdrawal result arrives in the same
     * shape as a balance query.
     */
    public abstract void onWithDrawSucc(BalanceInfo bInfo);
    
    public abstract void onQueryCoupons(List userList, boolean success, boolean isRefresh);

    public abstract void onGetUserInfo(User user);

    public abstract void onGetCouponDetail(Coupon2 coupon);

    public abstract void onGetWxToken(WxKey key);
}
