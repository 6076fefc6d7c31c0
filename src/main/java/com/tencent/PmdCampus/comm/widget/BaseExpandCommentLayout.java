/*
 * setDataList replaces the list and rebuilds the column from scratch. createItemView is asked for
 * positions 0 to min(size, 3) - 1. When more than three items exist, a text row that counts all of
 * them is appended. The list passed in is kept as given, so changes made to it later show only
 * after another setDataList call.
 */
package com.tencent.PmdCampus.comm.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Column of comment rows built by createItemView. At most MAX_SHOWN rows show; when there are
 * more, a "see all" line closes the column and reports taps to OnCommentSeeAllListener.
 */
public abstract class BaseExpandCommentLayout<T> extends LinearLayout {
	private static final int MAX_SHOWN = 3;

	public interface OnCommentSeeAllListener {
		void onClick();
	}

	private List<T> dataList = new ArrayList<T>();
	private OnCommentSeeAllListener seeAllListener;

	public BaseExpandCommentLayout(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public BaseExpandCommentLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public BaseExpandCommentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setOrientation(VERTICAL);
	}

	/**
	 * position indexes dataList, so a subclass reads its item through getDataList().get(position).
	 */
	abstract View createItemView(ViewGroup parent, int position);

	public List<T> getDataList() {
		return dataList;
	}

	public void setDataList(List<T> list) {
		// A null list becomes an empty one, so rebuild then clears the column and adds nothing.
		dataList = list == null ? new ArrayList<T>() : list;
		rebuild();
	}

	public void setCommentSeeAllListener(OnCommentSeeAllListener listener) {
		seeAllListener = listener;
	}

	private void rebuild() {
		removeAllViews();
		int shown = Math.min(dataList.size(), MAX_SHOWN);
		for (int i = 0; i < shown; i++) {
			addView(createItemView(this, i));
		}
		// With five items, three rows show and the closing line carries the total, 5.
		if (dataList.size() > MAX_SHOWN) {
			TextView more = new TextView(getContext());
			more.setText("查看全部" + dataList.size() + "条回复");
			more.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The listener is read when the line is tapped, so it may be set before or
					// after setDataList.
					if (seeAllListener != null) {
						seeAllListener.onClick();
					}
				}
			});
			addView(more);
		}
	}
}
