/*
 * Opens the full-screen image viewer on the owning fragment's user avatar. A tap wraps the user's
 * icon URL in a one-item image list and starts the viewer on its first page, with the page number
 * hidden and saving allowed.
 */
package com.tencent.PmdCampus.view.common.feed;

import android.content.Intent;
import android.view.View;

import com.tencent.PmdCampus.view.image.activity.ImgDetailsActivity;
import com.tencent.igame.widget.image.Image;

import java.util.ArrayList;

class AvatarClickListener implements View.OnClickListener {

    final OrderViewCallback owner;

    AvatarClickListener(OrderViewCallback orderViewCallback) {
        owner = orderViewCallback;
    }

    @Override
    public void onClick(View v) {

        // mUser stays null until the fragment has received user info, so taps before then do
        // nothing.
        if (owner.mUser != null) {

            ArrayList<Image> imgs = new ArrayList<>();
            Image img = new Image();
            img.setNetURL(owner.mUser.getIcon());
            imgs.add(img);

            Intent intent = new Intent(owner.getActivity(),
                    ImgDetailsActivity.class);
            intent.putExtra("imageList", imgs);
            intent.putExtra("currentPage", 0);
            intent.putExtra("needHideNum", true);
            intent.putExtra("needSave", true);
            owner.startActivity(intent);
        }
    }
}
