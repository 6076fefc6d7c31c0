/*
 * An order-detail screen variant whose maker-info update defers entirely to OrderDetailActivity
 * and whose dialog button clicks do nothing.
 */
package com.tencent.PmdCampus.view.order.activity;

import android.content.DialogInterface;

import com.tencent.PmdCampus.module.order.dataobject.Order;

public class OfficialOrderDetailTakerActivity extends OrderDetailActivity{
    @Override
    protected void updateMakerInfo(Order order) {
        super.updateMakerInfo(order);
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
