package com.tencent.PmdCampus.view.order.adapter;

import com.tencent.PmdCampus.common.utils.StatUtils;
import com.tencent.PmdCampus.module.order.dataobject.Order;
import com.tencent.PmdCampus.view.image.activity.ImgDetailsActivity;
import com.tencent.PmdCampus.view.order.SelectionCallback;

import java.util.List;

/**
 * Selection callback for a feed item's photo group. It logs an official or regular zoom event and
 * opens the image viewer at the selected position with all photo URLs.
 */
class PhotoZoomCallback implements SelectionCallback {

    final OrderFeedAdapter holder;

    final Order order;

    final List photos;

    PhotoZoomCallback(OrderFeedAdapter holder, Order order, List photos) {
        this.holder = holder;
        this.order = order;
        this.photos = photos;
    }

    /**
     * Compared with ImageItemClickListener, this passes null in place of an order key; row and
     * args are not read.
     */
    @Override
    public void onItemChanged(int position, int row, Object args) {
        // stats.
        StatUtils.trackEvent(holder.mActivity, order.isOfficial()
            ? "campus_list_offical_type_click_photo_zoom"
            : "campus_list_click_photo_zoom");

        // goto image details view.
        ImgDetailsActivity.launchMe(holder.mActivity, position, false, true, null,
            (String[]) photos.toArray(new String[photos.size()]));
    }
}
