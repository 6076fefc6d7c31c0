/*
 * No-op UserListener whose callbacks all ignore their arguments, for callers that must supply a
 * listener but act on no result. SendFlowerClickListener passes a fresh instance to
 * UserSession.sendShowOnly, so nothing about the send's outcome reaches the feed view. That view
 * has already been redrawn before the request goes out.
 */
package com.tencent.PmdCampus.view.order.adapter;

import com.tencent.PmdCampus.module.base.event.ServerResponse;
import com.tencent.PmdCampus.module.order.dataobject.Coupon2;
import com.tencent.PmdCampus.module.user.listener.UserListener;
import com.tencent.PmdCampus.module.user.dataobject.User;
import com.tencent.PmdCampus.module.user.dataobject.WxKey;
import com.tencent.PmdCampus.module.user.event.BalanceInfo;
import com.tencent.PmdCampus.module.user.event.UserDetail;
import com.tencent.uaf.async.AsyncResult;
import com.tencent.uaf.result.CheckIdResult;

import java.util.List;

public class EmptyUserListener implements UserListener {

    @Override
    public void onLoadData(ServerResponse serverResponse) {
    }

    @Override
    public void onLoginSuccess(UserDetail userDetail) {
    }

    @Override
    public void onLoginout(UserDetail userDetail) {
    }

    @Override
    public void onGetWxToken(WxKey wxKey) {
    }

    @Override
    public void onGetUserInfo(User objects) {
    }

    @Override
    public void onUpdateUserInfo(UserDetail object) {
    }

    @Override
    public void onGetBalance(BalanceInfo info) {
    }

    @Override
    public void onWithDrawSucc(BalanceInfo info) {
    }

    @Override
    public void onCheckID(CheckIdResult result) {
    }

    /**
     * Paging callbacks carry isHaveNext and flush flags, and both are dropped here along with the
     * data.
     */
    @Override
    public void onQueryCoupons(List datas, boolean isHaveNext, boolean flush) {
    }

    @Override
    public void onGetCouponDetail(Coupon2 coupon) {
    }

    @Override
    public void onQueryAlbum(List photos, boolean isHaveNext, boolean flush) {
    }

    /**
     * The group-member callback receives members, albums and a total count together, and all of
     * them are ignored.
     */
    @Override
    public void onQueryGroupMembers(List groupMembers, List albums, int groupUserCount,
                                    boolean isHaveNext, boolean flush) {
    }

    /**
     * The generic async hook also discards its request code and result.
     */
    @Override
    public void onAsyncCallback(int i, AsyncResult asyncResult) {
    }
}
