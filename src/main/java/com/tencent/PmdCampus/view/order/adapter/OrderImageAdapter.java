/*
 * Supplies image views for a grid of image URLs, each loaded through GlideImageUtils with the
 * nopic_bg placeholder. When the adapter holds exactly one URL, it builds a cropped image as wide
 * as its parent and 200 times the DensityUtils density tall. With more URLs, it inflates the grid
 * cell layout for each position.
 */
package com.tencent.PmdCampus.view.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.utils.DensityUtils;
import com.tencent.PmdCampus.common.utils.GlideImageUtils;

import java.util.List;

/**
 * 任务的图片Adapter
 */
public class OrderImageAdapter extends ArrayAdapter<String> {

	public OrderImageAdapter(Context context, int resource, List<String> objects) {
		super(context, resource, objects);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = null;
		// The item count, not the position, picks the layout. In both branches a new view is
		// created and convertView is not reused.
		if(getCount() == 1){
			ImageView ivTemp = new ImageView(getContext());
			ivTemp.setAdjustViewBounds(false);
			ivTemp.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// The params are AbsListView ones because the parent is an AdapterView.
			ivTemp.setLayoutParams(new android.widget.AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 
					(int) (DensityUtils.getDensity(getContext()) * 200.0F)));
			loadImage(getItem(position), ivTemp);
			v = ivTemp;
		}else{
			// The inflated root is cast to ImageView, so the grid cell layout's root must be an
			// ImageView or the cast throws.
			convertView = LayoutInflater.from(getContext())
					.inflate(R.layout.campus_grid_image_view_item, parent, false);
			
			ImageView iv = (ImageView) convertView;
			loadImage(getItem(position), iv);
			v = iv;
		}
		return v;
	}
	
	/**
	 * Protected so a subclass can change how each URL is loaded into its view.
	 */
	protected void loadImage(String url, ImageView iv) {
	    GlideImageUtils.loadImageWithPlaceholder(getContext(), url, R.drawable.nopic_bg, iv);
	}
}
