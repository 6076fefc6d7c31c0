/*
 * Lists popularity description entries as single text rows. Tapping a row records a statistics
 * event and opens a web page at the entry's URL, titled with its description. There is one row
 * kind, so onCreateViewHolder ignores viewType.
 */
package com.tencent.PmdCampus.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.utils.StatHelper;
import com.tencent.PmdCampus.model.PopularityDesc;
import com.tencent.PmdCampus.view.WebActivity;

public class PopularityDescAdapter extends BaseListAdapter<PopularityDesc> {
	public PopularityDescAdapter(Context context){
		super(context);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		DescViewHolder descViewHolder = (DescViewHolder)holder;

		final DescViewHolder viewHolder = descViewHolder;
		PopularityDesc desc = get(position);

		descViewHolder.descText.setText(desc.getDesc());

		// The handler reads the holder's position at click time instead of capturing the bound
		// position, so it follows later inserts and removals. It skips -1, which the holder
		// reports while it has no adapter position.
		descViewHolder.itemView.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				int adapterPosition = viewHolder.getAdapterPosition();
				if (adapterPosition != -1){
					StatHelper.trackCustomEvent(mContext, "TEAM_POPULARITY_PAGE_TO_POPU_INTRODUCTION_PAGE_CLICK", new String[0]);
					// The entry is looked up again for the current position rather than reusing
					// the one bound above.
					PopularityDesc desc = get(adapterPosition);
					WebActivity.WebParam param = new WebActivity.WebParam(desc.getUrl());
					param.title = desc.getDesc();
					WebActivity.launchMe(v.getContext(), param);
				}
			}
		});
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new DescViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_popularity_desc, parent, false));
	}

	private static class DescViewHolder extends RecyclerView.ViewHolder {
		TextView descText;

		public DescViewHolder(View itemView) {
			super(itemView);
			descText = (TextView)itemView.findViewById(R.id.tv_popularity_desc_title);
		}
	}
}
