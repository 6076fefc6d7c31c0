/*
 * Pages through a fixed list of image resource ids in a ViewPager that looks endless. getCount
 * reports Integer.MAX_VALUE, and every position is folded back onto the list. Each page inflates
 * item_image and loads its image through ImageLoader. It uses a Glide RequestManager created
 * lazily from the first container's context. The inflated view itself is returned as the page key.
 */
package com.tencent.PmdCampus.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.utils.ImageLoader;

import java.util.List;

/**
 * 滚动图片
 */
public class EndlessImageAdapter extends PagerAdapter {

    private List<Integer> imageViews;
    private RequestManager mRequestManager;

    public EndlessImageAdapter(List<Integer> imageIdList) {
        imageViews = imageIdList;
    }

    /**
     * Java's % keeps the sign of the dividend, so negatives are shifted up. With size 3, position
     * 7 gives 1, and position -2 gives -2 + 3 = 1. An empty list makes % throw
     * ArithmeticException.
     */
    private int adjustPosition(int position) {
        position = position % imageViews.size();
        if (position < 0) {
            position = position + imageViews.size();
        }
        return position;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // A huge count lets positions run far past the list size, and adjustPosition maps each one
        // back to a real image.
        return Integer.MAX_VALUE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int index = adjustPosition(position);
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_image, container, false);
        final ImageView image1 = (ImageView) view.findViewById(R.id.image1);
        if (mRequestManager == null) {
            mRequestManager = Glide.with(container.getContext());
        }
        ImageLoader.loadImage(mRequestManager, imageViews.get(index), image1);
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so an identity comparison is
        // enough here.
        return view == object;
    }
}
