/*
 * Lists schools by name and highlights the current search keyword in each row through
 * Grocery.highlight, falling back to plain text when that call reports no highlight. An optional
 * view id passed to the constructor is hidden in the row whose name equals "不限".
 */
package com.tencent.PmdCampus.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tencent.PmdCampus.comm.utils.Grocery;
import com.tencent.PmdCampus.model.UserSchool;

import java.util.List;

public class SelectSchoolAdapter extends BaseAdapter<UserSchool> {
	private String mKeyword;
	/**
	 * Id of the view to hide; the one-argument constructor leaves it at 0.
	 */
	private int needHideRes = 0;

	public SelectSchoolAdapter(Context context, int resource, List<UserSchool> list, int idText, int hideVew) {
		super(context, resource, list, idText);
		needHideRes = hideVew;
	}

	public SelectSchoolAdapter(Context context) {
		super(context);
	}

	private boolean highlight(TextView tv, CharSequence text) {
		return Grocery.highlight(tv, text, getKeyword());
	}

	public String getKeyword() {
		return mKeyword;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int pos) {
		UserSchool school = get(pos);
		Holder holder = (Holder) viewHolder;
		if (school instanceof CharSequence) {
			// highlight returns false when it has not set the text, so the plain text is set
			// instead.
			if (!highlight(holder.tvText, (CharSequence) school))
				holder.tvText.setText((CharSequence) school);
		} else {
			if (!highlight(holder.tvText, school.getName())) {
				holder.tvText.setText(school.getName());
			}
			View v = holder.itemView.findViewById(needHideRes);
			if (v != null) {
				if (TextUtils.equals(school.getName(), "不限")) {
					// INVISIBLE keeps the view's space, so the row's layout stays aligned.
					v.setVisibility(View.INVISIBLE);
				} else {
					v.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	/**
	 * Only stores the keyword; rows already bound keep their old highlight until they are rebound.
	 */
	public void setKeyword(String keyword) {
		this.mKeyword = keyword;
	}
}
