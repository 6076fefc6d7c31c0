/*
 * Message list adapter for anonymous group chats that reuses MessageAdapter's holders but inflates
 * anonymous layouts for sent text and sent image messages; all other view types are built by the
 * parent.
 */
package com.tencent.PmdCampus.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tencent.PmdCampus.R;

public class AnonymousGroupMessageAdapter extends MessageAdapter {

	public AnonymousGroupMessageAdapter(final Context context, final ItemClickListener imMessageActionListener) {
		super(context, imMessageActionListener);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
		RecyclerView.ViewHolder holder;
		// View types are layout ids from the parent, so sent-text and sent-image rows keep their
		// holder classes but swap in the anonymous layout.
		switch (viewType) {
		case R.layout.item_message_text_sent:
			holder = new ResendViewHolder(
					LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_anonymous_text_sent, parent, false));
			break;
		case R.layout.item_message_image_sent:
			holder = new ImageViewHolder(
					LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_anonymous_image_sent, parent, false));
			break;
		default:
			holder = super.onCreateViewHolder(parent, viewType);
			break;
		}
		return holder;
	}

}
