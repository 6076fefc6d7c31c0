/*
 * Item click handler for a feed's image grid that opens the full-screen image viewer at the tapped
 * position, passing the order key and all photo URLs as an array.
 */
package com.tencent.PmdCampus.view.order.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.tencent.PmdCampus.module.order.dataobject.Order;
import com.tencent.PmdCampus.view.image.activity.ImgDetailsActivity;

import java.util.List;

final class ImageItemClickListener implements AdapterView.OnItemClickListener {

    final Activity activity;

    final Order.OrderKey orderKey;

    /**
     * Same list that backs the grid adapter in bindImageGrid, so grid positions index it directly.
     */
    final List photos;

    ImageItemClickListener(Activity activity, Order.OrderKey orderKey, List photos) {
        this.activity = activity;
        this.orderKey = orderKey;
        this.photos = photos;
    }

    /**
     * The tapped position becomes the starting index in the viewer; for example, tapping the third
     * cell starts at index 2.
     */
    @Override
    public void onItemClick(
            AdapterView parent, View view, int position, long id) {
        // entry image detail view
        ImgDetailsActivity.launchMe(activity, position, false, true,
            orderKey, (String[]) photos.toArray(new String[photos.size()]));
    }
}
