/*
 * Lists local image folders in a RecyclerView, each row showing the folder's thumbnail and its
 * display name followed by the image count in parentheses. The adapter owns the folder list: the
 * constructor creates it empty, and addItems, addItem or setItems fill it. None of these methods
 * notify the RecyclerView. Row taps are forwarded to an AdapterView.OnItemClickListener.
 */
package com.tencent.PmdCampus.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.pref.LocalFolder;

import java.util.ArrayList;
import java.util.List;

public class PickAlbumAdapter extends RecyclerView.Adapter<PickAlbumAdapter.Holder> {


	/**
	 * Never null, since the constructor creates it; getItemCount and getItem read it without
	 * checks.
	 */
	private ArrayList<LocalFolder> mFolders;
	private AdapterView.OnItemClickListener mOnItemClickListener;

	public PickAlbumAdapter(AdapterView.OnItemClickListener onItemClickListener) {
		mOnItemClickListener = onItemClickListener;
		mFolders = new ArrayList<LocalFolder>();
	}

	@Override
	public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pick_album, parent, false);
		return new Holder(view);
	}

	@Override
	public void onBindViewHolder(final Holder holder, final int position) {
		holder.bindData(getItem(position));
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(mOnItemClickListener != null){
					// Passes a null parent and an id of 0. The position is the one captured at
					// bind time, not one re-read at tap time.
					mOnItemClickListener.onItemClick(null,v,position,0);
				}
			}
		});
	}

	@Override public int getItemCount() {
		return mFolders.size();
	}

	public LocalFolder getItem(int position){
		return mFolders.get(position);
	}

	public void addItems(List<LocalFolder> list){
		mFolders.addAll(list);
	};
	public void addItem(LocalFolder folder){
		mFolders.add(folder);
	};

	/**
	 * Clears the owned list, then copies the given elements into it, so later changes to the
	 * caller's list are not seen here.
	 */
	public void setItems(List<LocalFolder> list){
		mFolders.clear();
		mFolders.addAll(list);
	};

	public void clear(){
		mFolders.clear();
	}

	public static class Holder extends RecyclerView.ViewHolder {

		ImageView ivImage;
		TextView tvTitle;
		private Context mContext;

		public Holder(View itemView) {
			super(itemView);
			mContext = itemView.getContext();
			ivImage = (ImageView)itemView.findViewById(R.id.image_folderpick_item_image);
			tvTitle = (TextView)itemView.findViewById(R.id.image_folderpick_item_text);
		}

		public void bindData(LocalFolder localFolder) {
			ivImage.setImageBitmap(localFolder.getImgThumbnail());
			// A folder named Camera with 12 images shows as Camera(12).
			tvTitle.setText(localFolder.getDisplayName() + "(" + localFolder.getImgNumber() + ")");
		}
	}
}
