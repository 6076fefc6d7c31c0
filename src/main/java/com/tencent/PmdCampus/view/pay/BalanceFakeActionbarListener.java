/*
 * Action-bar click observer bound to a BalanceActivity. Each click on its fake action bar starts
 * CouponListActivity, using that activity both as the Intent context and as the launcher.
 */
package com.tencent.PmdCampus.view.pay;

import android.content.Intent;

import com.tencent.PmdCampus.view.ActionbarClickObserver;

class BalanceFakeActionbarListener implements ActionbarClickObserver {
    final BalanceActivity balanceActivity;

    BalanceFakeActionbarListener(BalanceActivity balanceActivity) {
        this.balanceActivity = balanceActivity;
    }

    @Override
    public void onFackActionbarClick() {
        Intent intent = new Intent(this.balanceActivity,CouponListActivity.class);
        balanceActivity.startActivity(intent);
    }
}
