/*
 * Shows a paged banner: a ViewPager filled from an AdvertisingPagerAdapter, with a SmallDot page
 * indicator. The whole view is hidden when there is no adapter or its list is empty, and the dots
 * are hidden when there is only one item. Auto-scroll works by posting autoScrollTask on mHandler
 * with a 3000 ms delay. Each path that starts it first removes any pending post, and detaching
 * from the window cancels it. init runs in every constructor, because setBannerAdapter needs the
 * pager and dot views it inflates.
 */
package com.tencent.PmdCampus.view.common.fragment;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import cn.edu.hust.cm.commons.CollectionUtils;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.view.common.friends.AdvertisingPagerAdapter;
import com.tencent.igame.tools.utils.SystemUtils;
import com.tencent.igame.widget.smalldot.SmallDot;

import java.util.List;

public class BannerView extends RelativeLayout {

	/**
	 * Created when the view is constructed, so autoScrollTask runs on that thread's looper,
	 * normally the UI thread.
	 */
	final Handler mHandler = new Handler();

	final Runnable autoScrollTask = new AutoScrollTask(this);

	ViewPager viewPager;

	SmallDot smallDot;

	AdvertisingPagerAdapter adapter;

	public BannerView(Context context) {
		super(context);
		init();
	}

	public BannerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public BannerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public void setBannerAdapter(AdvertisingPagerAdapter adapter) {
		if (adapter == null) {
			this.adapter = null;
			this.setVisibility(View.GONE);
			stopAutoScroll();
		} else {
			this.adapter = adapter;
			viewPager.setAdapter(adapter);
			List articleInfos = adapter.getList();
			if (!CollectionUtils.isEmpty(articleInfos)) {
				this.setVisibility(VISIBLE);
				smallDot.setTotalNumber(adapter.getList().size());
				smallDot.setSelectedNumber(0);
			} else {
				this.setVisibility(GONE);
			}

			if (CollectionUtils.isEmpty(articleInfos) || articleInfos.size() <= 1) {
				stopAutoScroll();
				smallDot.setVisibility(GONE);
			} else {
				// Cancelling first means repeated setBannerAdapter calls keep only one pending
				// post of the task.
				stopAutoScroll();
				startAutoScroll();
				// Jumps to position size*100, for example 300 for three items. ViewPager clamps
				// positions past the adapter's count, so it only lands there if the adapter
				// reports that many pages.
				viewPager.setCurrentItem(adapter.getList().size() * 100);
				smallDot.setVisibility(VISIBLE);
			}
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		stopAutoScroll();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Rechecks the adapter when the view is attached again, because onDetachedFromWindow
		// removed the pending task.
		if (adapter == null || CollectionUtils.isEmpty(adapter.getList())) {
			this.setVisibility(GONE); 
		} else {
			this.setVisibility(VISIBLE); 
			stopAutoScroll();
			if (adapter.getList().size() > 1) {
				startAutoScroll();
			}
		}
	}

	private void stopAutoScroll() {
		mHandler.removeCallbacks(autoScrollTask);
	}

	private void startAutoScroll() {
		mHandler.postDelayed(autoScrollTask, 3000);
	}

	public AdvertisingPagerAdapter getBannerAdapter() {
		return adapter;
	}

	private void init() {
		View view = LayoutInflater.from(getContext()).inflate(
				R.layout.banner_view, this, true);
		viewPager = (ViewPager) view
				.findViewById(R.id.common_index_fragment_recommend_vp_nav);
		smallDot = (SmallDot) view
				.findViewById(R.id.common_index_fragment_recommend_sb_nav);
		smallDot.setSelectedDotRes(R.drawable.ic_small_dot_select);
		smallDot.setUnSelectedDotRes(R.drawable.ic_small_dot_nomal);
		// Sizes the dots at 7 dp converted to pixels, for example 14 px at density 2.
		smallDot.setSingleDotWidth((int) (7 * SystemUtils
				.getDensity(getContext())));
		smallDot.setSingleDotHeight((int) (7 * SystemUtils
				.getDensity(getContext())));

		viewPager.addOnPageChangeListener(new BannerPageListener(this));
	}

}
