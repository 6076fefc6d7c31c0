/*
 * Always shows exactly one row built from a fixed homepage layout and binds no data into it, so
 * the row shows only what the layout itself holds.
 */
package com.tencent.PmdCampus.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.model.HomepageContent;

public class SingleItemAdapter extends RecyclerView.Adapter<SingleItemAdapter.ViewHolder> {

	@Override
	public int getItemCount() {
		return 1;
	}

	@Override
	public void onBindViewHolder(ViewHolder viewHolder, int position) {
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
		View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_homepage_adapter, viewGroup,
				false);
		return new ViewHolder(view);
	}

	public static class ViewHolder extends BaseViewHolder<HomepageContent> {

		public ViewHolder(View itemView) {
			super(itemView);
		}

		@Override
		public void bindData(HomepageContent data) {

		}
	}

}
