/*
 * RecyclerView holder for one order card. It looks up its six child views once at construction, so
 * binding only sets their contents.
 */
package com.tencent.PmdCampus.view.common.friends;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.PmdCampus.R;

/**
 * 订单{@link RecyclerView.ViewHolder}
 */
public class OrderViewHolder extends RecyclerView.ViewHolder {
    /**
     * Holds the same view as the inherited itemView field, assigned in the constructor.
     */
    View itemView;
    // 内容图片
    ImageView contentPicIcon;
    // 发起人图像
    ImageView makerIcon;
    // 报名人数
    TextView followNumText;
    // 内容
    TextView contentText;
    // 来源
    TextView sourceText;
    // 回复数
    TextView replyNumText;

    public OrderViewHolder(View view) {
        super(view);
        itemView = view;
        contentPicIcon = (ImageView) itemView.findViewById(R.id.campus_yiqiwan_content_pic);
        makerIcon = (ImageView) itemView.findViewById(R.id.campus_yiqiwan_maker_icon);
        followNumText = (TextView) itemView.findViewById(R.id.campus_yiqiwan_follow_num);
        contentText = (TextView) itemView.findViewById(R.id.campus_yiqiwan_content);
        sourceText = (TextView) itemView.findViewById(R.id.campus_yiqiwan_source);
        replyNumText = (TextView) itemView.findViewById(R.id.campus_yiqiwan_reply_num);
    }

}
