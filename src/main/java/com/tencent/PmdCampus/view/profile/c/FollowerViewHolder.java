/*
 * Holds direct references to the child views of one follower list row so that code filling the row
 * does not look them up again. The references are found by id under itemView inside initView. Each
 * field stays null until initView has run.
 */
package com.tencent.PmdCampus.view.profile.c;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.module.base.holder.BaseViewHolder;

public class FollowerViewHolder extends BaseViewHolder{

    public RelativeLayout mainContent;
    public ImageView header;
    public TextView nick;
    public ImageView gender;
    public RelativeLayout contentLayout;
    public TextView school, college;
    public TextView content;
    public LinearLayout letterAndCancel;
    public LinearLayout message, cancel;
    public TextView time;


    public FollowerViewHolder(View view) {
        super(view);
    }

    @Override
    protected void initView() {
        super.initView();
        // Every lookup is cast to a fixed widget class, so a layout that uses a different view
        // type for any of these ids throws ClassCastException here.
        mainContent = (RelativeLayout) itemView.findViewById(R.id.campus_follower_item_main_content_rl);
        header = (ImageView) itemView.findViewById(R.id.campus_follower_item_header_iv);
        nick = (TextView) itemView.findViewById(R.id.campus_follower_item_nick_tv);
        gender = (ImageView) itemView.findViewById(R.id.campus_follower_item_header_gender);
        contentLayout = (RelativeLayout) itemView.findViewById(R.id.campus_follower_item_content_ll);
        school = (TextView) itemView.findViewById(R.id.campus_follower_item_school_tv);
        college = (TextView) itemView.findViewById(R.id.campus_follower_item_college_tv);
        content = (TextView) itemView.findViewById(R.id.campus_follower_item_content_tv);
        time = (TextView) itemView.findViewById(R.id.campus_follower_item_time_tv);
        letterAndCancel = (LinearLayout) itemView.findViewById(R.id.campus_follower_item_letter_and_cancel_rl);

        // message and cancel are found from the row's root rather than from letterAndCancel, so
        // they are found wherever they sit in the row layout.
        message = (LinearLayout) itemView.findViewById(R.id.campus_follower_item_message);
        cancel = (LinearLayout) itemView.findViewById(R.id.campus_follower_item_cancel);
    }

}
