/*
 * Draws a horizontal bar chart of popularity per date. Each bar's height is the item's popularity
 * divided by the largest popularity, scaled to a shared pixel maximum. The first and last
 * positions use separate left and right layouts. A click marks the tapped item selected and clears
 * the item at selectedPosition, updating its visible holder through the RecyclerView given via
 * setRecyclerView. updateMaxPopularity must run after the data is set and before binding, because
 * binding divides by maxPopularity.
 */
package com.tencent.PmdCampus.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.utils.DateUtils;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.model.PopularityStatistic;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class PopularityStatisticAdapter extends BaseListAdapter<PopularityStatistic> {

	/**
	 * Kept here so updateMaxPopularity can scan the data.
	 */
	private List<PopularityStatistic> statistics;
	private float maxPopularity;
	/**
	 * Static and computed once, from the first context, as four times popularity_item_min_width in
	 * pixels. It is shared by every instance and by the static holder's setBarHeight.
	 */
	private static int maxBarHeight = 0;
	private int selectedPosition = RecyclerView.NO_POSITION;

	private RecyclerView recyclerView;

	public PopularityStatisticAdapter(Context context, List<PopularityStatistic> statistics){
		super(context, 0, statistics, 0);
		this.statistics = statistics;

		// Logs the computed maximum bar height at debug level.
		if (maxBarHeight == 0) maxBarHeight = context.getResources().getDimensionPixelSize(R.dimen.popularity_item_min_width) * 4;

		LogUtils.logDebug("PopularityStatisticAdapter", "sMaxPopularityHeight is " + maxBarHeight);
	}

	public void updateMaxPopularity(){
		// Takes the popularity of the element that compareTo ranks highest. Collections.max throws
		// NoSuchElementException on an empty list.
		maxPopularity = Collections.max(statistics).getPopularity();
	}

	public void setRecyclerView(RecyclerView recyclerView){
		this.recyclerView = recyclerView;
	}

	@Override
	public int getItemViewType(int position) {
		// A one-item list gets the left layout, because position 0 is checked first.
		if (position == 0){
			return R.layout.item_popularity_left;
		} else if (position == (getItemCount() - 1)){
			return R.layout.item_popularity_right;
		} else {
			return R.layout.item_popularity;
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		StatisticViewHolder statisticViewHolder = (StatisticViewHolder)holder;
		final StatisticViewHolder viewHolder = statisticViewHolder;
		PopularityStatistic statistic = get(position);

		statisticViewHolder.dateText.setText(DateUtils.formatMonthDay(statistic.getDate()));
		statisticViewHolder.popularity = statistic.getPopularity();
		// Float division gives the bar's fraction, so popularity 30 against a maximum of 120 gives
		// 0.25.
		statisticViewHolder.setBarHeight(statistic.getPopularity() / maxPopularity);
		// popularity is assigned above first, because setSelectedState reads it for the label.
		statisticViewHolder.setSelectedState(statistic.isSelected());

		statisticViewHolder.itemView.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v)
			{
				// This shadows the bound position with the position at click time.
				int position = viewHolder.getAdapterPosition();
				if (position != RecyclerView.NO_POSITION){
					PopularityStatistic popularityStatistic = get(position);
					popularityStatistic.setSelected(true);

					viewHolder.setSelectedState(true);
				}

				// Clears the old selection in the data and, when its holder is on screen, in the
				// view. An off-screen holder picks up the cleared flag on its next bind.
				if (selectedPosition != position && selectedPosition != RecyclerView.NO_POSITION){
					get(selectedPosition).setSelected(false);

					StatisticViewHolder holder = (StatisticViewHolder)recyclerView.findViewHolderForAdapterPosition(selectedPosition);
					if (holder != null) holder.setSelectedState(false);
				}

				selectedPosition = position;
			}
		});

		// The first bound item already marked selected seeds selectedPosition, so a selection
		// preset in the data is cleared by the first tap elsewhere.
		if (selectedPosition == RecyclerView.NO_POSITION && statistic.isSelected()){
			selectedPosition = position;
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// viewType is itself a layout id, so it is inflated directly.
		return new StatisticViewHolder(LayoutInflater.from(mContext).inflate(viewType, parent, false));
	}

	/**
	 * Being static, the holder can read the static maxBarHeight but no adapter instance fields.
	 */
	private static class StatisticViewHolder extends RecyclerView.ViewHolder {

		TextView dateText;
		TextView labelText;
		View valueView;
		boolean selected;
		int popularity;

		public StatisticViewHolder(View itemView) {
			super(itemView);

			dateText = (TextView)itemView.findViewById(R.id.tv_date);
			labelText = (TextView)itemView.findViewById(R.id.tv_label);
			valueView = itemView.findViewById(R.id.view_value);
		}

		public void setBarHeight(float percent){
			// Rounds to the nearest pixel with a 10-pixel floor. With maxBarHeight 400, 0.25 gives
			// 100, while 0.01 gives 4 and is raised to 10.
			int barHeight = (int)( maxBarHeight * percent + 0.5F );
			if ( barHeight < 10 ) barHeight = 10;

			// The height changes only when the bar already has layout params.
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)valueView.getLayoutParams();
			if (null != layoutParams){
				layoutParams.height = barHeight;
				valueView.setLayoutParams(layoutParams);
			}
		}

		public void setSelectedState(boolean isSelected){
			selected = isSelected;

			valueView.setBackgroundResource(isSelected ? R.drawable.bg_poplarity_value_selected : R.drawable.bg_popularity_value_normal);
			if (isSelected) {
				labelText.setVisibility(View.VISIBLE);
				// A popularity of 36 shows as "36℃".
				labelText.setText(String.format(Locale.CHINA, "%d℃", popularity));
			}
			else {
				labelText.setVisibility(View.GONE);
				// Clearing the text as well as hiding the label leaves no stale value for a
				// recycled holder.
				labelText.setText(null);
			}
		}
	}
}
