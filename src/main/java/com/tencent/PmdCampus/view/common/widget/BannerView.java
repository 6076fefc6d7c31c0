/*
 * Shows a horizontally paged banner with a row of dots and advances it on a timer through one
 * Handler. setBannerAdapter installs the adapter and shows or hides the whole view depending on
 * whether its list is empty. It starts the timer only when there are two or more items. Attaching
 * re-arms the same timer and detaching cancels it, and page changes go to
 * BannerPageChangeListener, which is given this view.
 */
package com.tencent.PmdCampus.view.common.widget;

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

    ViewPager viewPager;

    SmallDot dotView;

    /**
     * Created with the constructing thread's Looper; start and stop both use this one Handler.
     */
    final Handler mHandler = new Handler();

    /**
     * A single task instance, so removeCallbacks in stopAutoScroll can find and cancel every
     * pending post of it.
     */
    final Runnable autoScrollTask = new BannerAutoScrollTask(this);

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
        // A null adapter hides the banner and cancels any pending scroll.
        if (adapter == null) {
            setVisibility(View.GONE);
            stopAutoScroll();
            return;
        }
        this.adapter = adapter;
        viewPager.setAdapter(adapter);
        List list = adapter.getList();
        if (!CollectionUtils.isEmpty(list)) {
            setVisibility(View.VISIBLE);
            dotView.setTotalNumber(adapter.getList().size());
            dotView.setSelectedNumber(0);
        } else {
            setVisibility(View.GONE);
        }

        if (!CollectionUtils.isEmpty(list) && list.size() > 1) {
            // Stopping first leaves exactly one pending post when this is called repeatedly,
            // instead of stacking timers.
            stopAutoScroll();
            startAutoScroll();
            // Starts far from item 0 at a multiple of the list size, e.g. 3 ads → item 300.
            viewPager.setCurrentItem(adapter.getList().size() * 100);
            dotView.setVisibility(View.VISIBLE);
        } else {
            stopAutoScroll();
            dotView.setVisibility(View.GONE);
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
        // Visibility comes from the current list, and the timer is re-armed because detaching
        // removed it.
        if (adapter == null || CollectionUtils.isEmpty(adapter.getList())) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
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
        // postDelayed schedules a single run of the task after 3000 ms.
        mHandler.postDelayed(autoScrollTask, 3000);
    }

    public AdvertisingPagerAdapter getBannerAdapter() {
        return adapter;
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.banner_view, this, true);
        viewPager = (ViewPager) view.findViewById(R.id.common_index_fragment_recommend_vp_nav);
        dotView = (SmallDot) view.findViewById(R.id.common_index_fragment_recommend_sb_nav);
        // 设置导航图标
        dotView.setSelectedDotRes(R.drawable.ic_small_dot_select);
        dotView.setUnSelectedDotRes(R.drawable.ic_small_dot_nomal);
        // 7 dp in pixels, e.g. density 3 → 21 px per dot.
        dotView.setSingleDotWidth((int) (7 * SystemUtils.getDensity(getContext())));
        dotView.setSingleDotHeight((int) (7 * SystemUtils.getDensity(getContext())));
        // 设置导航器滚动回调
        viewPager.addOnPageChangeListener(new BannerPageChangeListener(this));
    }

}
