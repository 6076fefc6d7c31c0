/*
 * Pages through a data list plus one trailing page inflated from a load-more layout, while
 * subclasses build every other page through getView. Because getItemPosition returns
 * POSITION_NONE, the pager treats every existing page as gone and rebuilds it after a data change.
 */
package com.tencent.PmdCampus.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.PmdCampus.R;

import java.util.List;

public abstract class XPageAdapter<T> extends PagerAdapter {
	private List<T> dataList;

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		// A null list gives no pages at all, not even load-more; a list of 3 gives 4 pages, with
		// index 3 as load-more.
		return dataList == null ? 0 : dataList.size() + 1;
	}

	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	public List<T> getDataList() {
		return dataList;
	}

	public abstract View getView(ViewGroup container, int position);

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view;
		if (position == getCount() - 1) {
			view = LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_recommend_viewpager_loadmore,
					container, false);
		} else {
			view = getView(container, position);
		}
		container.addView(view);

		return view;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	public void setDataList(List<T> dataList) {
		this.dataList = dataList;
	}
}
