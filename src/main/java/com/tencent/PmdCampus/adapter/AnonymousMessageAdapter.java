/*
 * Keeps the message adapter's view types, which are layout resource ids, but inflates anonymous
 * layouts for sent image and sent text messages. The holder class stays the one the parent uses
 * for each of those two types, so binding is unchanged.
 */
package com.tencent.PmdCampus.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tencent.PmdCampus.R;

public class AnonymousMessageAdapter extends MessageAdapter {
    public AnonymousMessageAdapter(Context context, ItemClickListener itemClickListener) {
        super(context, itemClickListener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case R.layout.item_message_image_sent:
                holder = new ImageViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_message_anonymous_image_sent, parent, false));
                break;
            case R.layout.item_message_text_sent:
                holder = new ResendViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_message_anonymous_text_sent, parent, false));
                break;
            // Every other view type goes to MessageAdapter's own holder creation untouched.
            default:
                holder = super.onCreateViewHolder(parent, viewType);
                break;
        }
        return holder;
    }
}
