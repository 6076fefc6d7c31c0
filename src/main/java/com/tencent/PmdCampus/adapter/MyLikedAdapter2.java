/*
 * Reuses the list behaviour of MyLikedAdapter but inflates the item_my_liked layout into its own
 * holder, which binds a User exactly as LikedViewHolder does.
 */
package com.tencent.PmdCampus.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.model.User;

public class MyLikedAdapter2 extends MyLikedAdapter {

	@Override
	public LikedViewHolder createHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_liked, parent, false);
		return new MyLikedViewHolder(view);
	}

	/**
	 * Delegates to createHolder, so the item_my_liked layout applies to every view type.
	 */
	@Override
	public LikedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createHolder(parent, viewType);
	}

	private static class MyLikedViewHolder extends LikedViewHolder {

		public MyLikedViewHolder(View itemView) {
			super(itemView);
		}

		@Override
		public void bind(User user) {
			super.bind(user);
		}
	}
}
