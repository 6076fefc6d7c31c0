/*
 * Fills the list of OrderInfo rows for ActListActivity and reuses recycled row views. Each row
 * shows the order title, coloured according to ActListActivity.exceedsLimit. Its detail button
 * gets an ActItemClickListener that carries one URL from the order.
 */
package com.tencent.PmdCampus.view.order;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.module.order.dataobject.OrderInfo;

import java.util.List;

import cn.edu.hust.cm.commons.CollectionUtils;

public class ActListAdapter extends ArrayAdapter {
	final ActListActivity	activity;

	public ActListAdapter (ActListActivity activity, Context context, List list) {
		super(context, 0, list);
		this.activity = activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if ( convertView == null ) {
			convertView = activity.getLayoutInflater().inflate(R.layout.campus_act_adapter_item, parent, false);
			TextView inflatedTitle = (TextView) convertView.findViewById(R.id.campus_act_item_title);
			// The title's original colours are stored on the view itself, keyed by the title id,
			// and only when the row is first inflated. The else branch below uses them to restore
			// a recycled row that was highlighted earlier.
			inflatedTitle.setTag(R.id.campus_act_item_title, inflatedTitle.getTextColors());
		}
		String name = ((OrderInfo)getItem(position)).getTitle();
		// When CollectionUtils reports the URL list empty, a fixed home URL is used. Otherwise the
		// first entry is used, and only that one reaches the click listener.
		String image = CollectionUtils.isEmpty(((OrderInfo)getItem(position)).getUrls()) ? "http://home.example/" : (String) ((OrderInfo)getItem(position))
				.getUrls().get(0);
		TextView titleView = (TextView) convertView.findViewById(R.id.campus_act_item_title);
		titleView.setText(name);
		// Only items over the limit get the highlight colour. Other rows get the layout's
		// original colour back.
		if ( ActListActivity.exceedsLimit((OrderInfo)getItem(position)) ) {
			titleView.setTextColor(activity.getResources().getColor(R.color.campus_order_fee_color1));
		} else {
			titleView.setTextColor((ColorStateList) titleView.getTag(R.id.campus_act_item_title));
		}
		// A new listener is attached on every bind, replacing the one left from the row's previous
		// position.
		convertView.findViewById(R.id.campus_act_item_goto_detail).setOnClickListener(new ActItemClickListener(this, position, image, name));
		return convertView;
	}

}
