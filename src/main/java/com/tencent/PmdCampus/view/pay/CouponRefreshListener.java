/*
 * Pull-to-refresh listener that drives paging in a CouponListActivity. Pulling down loads from
 * offset zero, and pulling up loads again from the activity's stored offset without changing it
 * here.
 */
package com.tencent.PmdCampus.view.pay;

import com.tencent.igame.widget.pulltorefresh.PullToRefreshBase;

class CouponRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
    final CouponListActivity couponListActivity;

    CouponRefreshListener(CouponListActivity couponListActivity) {
        this.couponListActivity = couponListActivity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Reset before loading so a pull-down always fetches from the start.
        couponListActivity.offset = 0;
        couponListActivity.loadCoupons(couponListActivity.offset);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        couponListActivity.loadCoupons(couponListActivity.offset);
    }
}
