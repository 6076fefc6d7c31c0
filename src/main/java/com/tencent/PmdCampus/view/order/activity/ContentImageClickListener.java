/*
 * Click listener for an order content image: a tap opens ImgDetailsActivity from the order detail
 * activity and passes the held Content's text as the last argument.
 */
package com.tencent.PmdCampus.view.order.activity;

import android.view.View;

import com.tencent.PmdCampus.module.order.dataobject.Content;
import com.tencent.PmdCampus.view.image.activity.ImgDetailsActivity;

class ContentImageClickListener implements View.OnClickListener {
    final Content content;
    final OrderDetailActivity activity;

    ContentImageClickListener(OrderDetailActivity activity, Content content) {
        this.activity = activity;
        this.content = content;
    }

    @Override
    public void onClick(View v) {
        ImgDetailsActivity.launchMe(activity, 0, false, true, null, content.getText());
    }
}
