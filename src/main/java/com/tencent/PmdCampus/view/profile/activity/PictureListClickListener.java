/*
 * Opens the image viewer for a user's album when one thumbnail is tapped. The click handler walks
 * every Picture once and builds four parallel lists: network images, a time string per picture, a
 * uid per picture, and the raw pictures. It puts them in an Intent for ImgDetailsActivity together
 * with the tapped index, fixed display flags and the homepage owner's uid, then records the tap.
 */
package com.tencent.PmdCampus.view.profile.activity;

import android.content.Intent;
import android.view.View;

import com.tencent.PmdCampus.common.utils.StatUtils;
import com.tencent.PmdCampus.module.order.dataobject.Picture;
import com.tencent.PmdCampus.view.image.activity.ImgDetailsActivity;
import com.tencent.igame.widget.image.Image;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class PictureListClickListener implements View.OnClickListener {
    final UserHomepageActivity activity;

    /**
     * Every element is cast to Picture in onClick, so the list must hold only Picture objects.
     */
    final List pictures;
    /**
     * Index of the tapped picture, sent as currentPage so the viewer opens on it.
     */
    final int position;

    PictureListClickListener(UserHomepageActivity activity,  List pictures, int position) {
        this.activity = activity;
        this.pictures = pictures;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        List imageList = new ArrayList();
        List ctms = new ArrayList();
        List uids = new ArrayList();
        List photos = new ArrayList();
        Iterator ita = pictures.iterator();
        Picture p;
        Image image;
        // One pass per picture, ending when the iterator runs out; an empty list sends four empty
        // lists.
        do {
            if(!ita.hasNext())
                break;
            p = (Picture)ita.next();
            photos.add(p);
            image = new Image();
            image.setNetURL(p.getUrl());
            imageList.add(image);
            // A picture with neither album info nor an order adds "0" (no time) to ctms and a null
            // uid, so those lists stay the same length as imageList.
            if(p.getShow() != null)
            {
                // For album pictures, the show's id goes in the time list and the show's text in
                // the uid list.
                ctms.add(String.valueOf(p.getShow().getId()));
                uids.add(p.getShow().getText());
            } else
            if(p.getOrder() != null)
            {
                // For order pictures, the time comes from the order and the uid from its maker's
                // encoded uid.
                ctms.add(String.valueOf(p.getOrder().getCtm()));
                uids.add(p.getOrder().getMaker().getEncodeUid());
            } else
            {
                ctms.add("0");
                uids.add(null);
            }
        } while(true);
        Intent intent = new Intent(activity, ImgDetailsActivity.class);
        // Each list was created as an ArrayList, so the casts hold and the Serializable overload
        // of putExtra is used.
        intent.putExtra("imageList", (ArrayList)imageList);
        intent.putExtra("intent_data_ctm_list", (ArrayList)ctms);
        intent.putExtra("intent_data_is_show_time", true);
        intent.putExtra("intent_data_uid_list", (ArrayList)uids);
        intent.putExtra("can_go_to_order_detail", true);
        intent.putExtra("currentPage", position);
        intent.putExtra("needDelete", false);
        intent.putExtra("needSave", true);
        intent.putExtra("needAlbumDelete", true);
        intent.putExtra("albumPhotoList", (ArrayList)photos);
        intent.putExtra("intent_data_user_uid", activity.userUid);
        activity.startActivity(intent);
        // The tap is recorded only after the viewer has been started.
        StatUtils.trackEvent(activity, "campus_home_pic");
    }
}
