/*
 * Confirm button of a maker-side delete dialog: dismisses it, shows progress, calls
 * OrderFacade.loadShowOrders with the activity's show value and the activity as callback, then
 * logs a delete statistics event.
 */
package com.tencent.PmdCampus.view.order.activity;

import android.view.View;

import com.tencent.PmdCampus.common.utils.StatUtils;
import com.tencent.PmdCampus.module.order.OrderFacade;
import com.tencent.PmdCampus.view.common.widget.DialogClickListener;
import com.tencent.PmdCampus.view.common.widget.TitleMessageDialog;

class DeleteFeedsListener implements DialogClickListener {

    final OrderDetailMakerActivity activity;

    final TitleMessageDialog dialog;

    DeleteFeedsListener(OrderDetailMakerActivity activity, TitleMessageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();

        activity.progressDialog.show();
        OrderFacade.loadShowOrders(activity, activity.show, activity);
        // The event is logged as soon as the request starts, not when it completes.
        StatUtils.trackEvent(activity, "campus_feeds_detail_delete_feeds");
    }
}
