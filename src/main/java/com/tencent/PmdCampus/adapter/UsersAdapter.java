/*
 * Shows users as head images in a RecyclerView, using a regular head cell for the first positions
 * and a "more" cell after them. getItemViewType returns a layout resource id, and
 * onCreateViewHolder inflates that same layout. onBindViewHolder then loads the resized head URL.
 * It picks the click action by whether the inflated iv_head is a RoundImageView: those open the
 * user's homepage, and others open the visitor screen for the coordinates given to the
 * constructor.
 */
package com.tencent.PmdCampus.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.utils.ImageLoader;
import com.tencent.PmdCampus.comm.utils.ImageUtils;
import com.tencent.PmdCampus.comm.widget.RoundImageView;
import com.tencent.PmdCampus.model.User;
import com.tencent.PmdCampus.view.HomepageActivity;
import com.tencent.PmdCampus.view.PoiVisitorActivity;

public class UsersAdapter extends BaseAdapter<User> {
	private static final int MAX_HEAD = 7;
	private float mLat;
	private float mLng;
	private RequestManager mRequestManager;

	public UsersAdapter(Context context, float lat, float lng) {
		super(context);
		mRequestManager = Glide.with(context);
		mLat = lat;
		mLng = lng;
	}

	@Override
	public int getItemViewType(int position) {
		// With MAX_HEAD of 7, indexes 0 to 5 get the regular head layout and index 6 onward get
		// the more layout.
		return position >= MAX_HEAD - 1 ? R.layout.item_dynamic_user_head_more : R.layout.item_dynamic_user_head;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		final SimpleViewHolder vh = (SimpleViewHolder) holder;
		int size = ImageUtils.geHeadSize();
		String url = ImageUtils.getResizeUrl(get(position).getHead(), size, size);
		// The branch depends on the class of the inflated iv_head view, not directly on the
		// position.
		if (vh.ivHead instanceof RoundImageView) {
			((RoundImageView) vh.ivHead).setImageUrl(url);
			vh.ivHead.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// get(position) is looked up when the click happens, using the position
					// captured at bind time.
					HomepageActivity.launchMe(vh.itemView.getContext(), get(position).getUid());
				}
			});
		} else {
			// Non-round heads show a circle-cropped image with ic_default_head as the placeholder.
			ImageLoader.loadCircleImage(mRequestManager, url, R.drawable.ic_default_head, vh.ivHead);
			((SimpleViewHolder) holder).ivHead.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					PoiVisitorActivity.launchMe(vh.itemView.getContext(), mLat, mLng);
				}
			});
		}

	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view;
		if (viewType == R.layout.item_dynamic_user_head_more) {
			view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dynamic_user_head_more, parent, false);
		} else {
			view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dynamic_user_head, parent, false);
		}
		return new SimpleViewHolder(view);
	}

	private static class SimpleViewHolder extends RecyclerView.ViewHolder {
		public ImageView ivHead;

		public SimpleViewHolder(View view) {
			super(view);
			ivHead = (ImageView) view.findViewById(R.id.iv_head);
		}
	}
}
