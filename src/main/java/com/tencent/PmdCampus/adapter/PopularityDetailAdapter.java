/*
 * Shows a history of popularity changes. Each row has a description, a popularity string rendered
 * from HTML and a formatted timestamp. Items with custom type 100 render as a "no data"
 * placeholder. Layout ids act as view types and are matched across getItemViewType,
 * onCreateViewHolder and onBindViewHolder.
 */
package com.tencent.PmdCampus.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.model.PopularityDetailItem;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PopularityDetailAdapter extends BaseListAdapter<PopularityDetailItem> {

	public PopularityDetailAdapter(Context context) {
		super(context);
	}

	@Override
	public int getItemViewType(int position) {
		PopularityDetailItem rank = get(position);
		// Any custom type other than 100 is treated as a normal detail row.
		switch (rank.getCustomType()){
			// custom type 100 marks the empty placeholder item
			case 100:
				return R.layout.partial_loading_empty_image_and_text;
			default:
				return R.layout.item_popularity_detail;
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		PopularityDetailItem item = null;
		// Switches on the holder's stored type, so each cast matches the holder created for that
		// type.
		switch (viewHolder.getItemViewType()){
			case R.layout.item_popularity_detail:
				item = get(position);
				((PopularityDetailViewHolder)viewHolder).bind(item);
				break;
			case R.layout.partial_loading_empty_image_and_text:
				((PopularityEmptyViewHolder)viewHolder).setMessage("没有数据");
				break;
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		switch (viewType) {
			case R.layout.item_popularity_detail:
				View holderView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_popularity_detail, parent, false);
				return new PopularityDetailViewHolder(holderView);
			case R.layout.partial_loading_empty_image_and_text:
				View emptyView = LayoutInflater.from(parent.getContext()).inflate(R.layout.partial_loading_empty_image_and_text, parent, false);
				return new PopularityEmptyViewHolder(emptyView);
			default:
				// Reached only if getItemViewType returns an id not handled here.
				throw new IllegalStateException("invalid viewType");
		}
	}

	public class PopularityEmptyViewHolder extends RecyclerView.ViewHolder {

		private TextView emptyText;

		public PopularityEmptyViewHolder(View itemView) {
			super(itemView);
			emptyText = (TextView)itemView.findViewById(R.id.text_empty);
		}

		public void setMessage(String message){
			emptyText.setText(message);
		}
	}

	public class PopularityDetailViewHolder extends RecyclerView.ViewHolder {
		private TextView descText;
		private TextView timeText;
		private TextView popularityText;

		public PopularityDetailViewHolder(View itemView) {
			super(itemView);

			descText = (TextView)itemView.findViewById(R.id.tv_desc);
			timeText = (TextView)itemView.findViewById(R.id.tv_time);
			popularityText = (TextView)itemView.findViewById(R.id.tv_popularity_str);
		}

		public void bind(PopularityDetailItem item){
			// A null item returns before any view is changed.
			if (null == item) return;

			descText.setText(item.getDesc());

			// The text is parsed as HTML, so tags in the popularity string render as styled text
			// rather than literal markup.
			popularityText.setText(Html.fromHtml(item.getPopularity_str()));

			// ctime is in seconds and Date expects milliseconds, so 60 becomes 60000. The long
			// literal keeps the product in long arithmetic even if ctime is an int.
			long timestamp = item.getCtime() * 1000L;
			Date date = new Date(timestamp);

			// Builds a formatter on each bind in the device's default time zone, giving 24-hour
			// text such as year.month.day hour:minute:second.
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.CHINA);
			timeText.setText(dateFormat.format(date));
		}
	}
}
