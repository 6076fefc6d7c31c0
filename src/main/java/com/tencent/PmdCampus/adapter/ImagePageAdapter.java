/*
 * Pages through a list of image URLs in a ViewPager, inflating a zoomable PhotoView for each page
 * and loading its URL with Glide through ImageLoader. The URL list is edited with add, addAll and
 * remove. getItemPosition always returns POSITION_NONE, so a notifyDataSetChanged by the caller
 * rebuilds every page instead of keeping existing ones.
 */
package com.tencent.PmdCampus.adapter;

import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.utils.ImageLoader;

import java.util.ArrayList;
import java.util.Collection;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ImagePageAdapter extends PagerAdapter {

    /**
     * Page order is list order; remove drops only the first equal URL.
     */
    private ArrayList<String>           mUrls = new ArrayList<String>();
    private RequestManager              mRequestManager;
    private PhotoViewAttacher.OnViewTapListener mOnViewTapListener;



    public ImagePageAdapter(PhotoViewAttacher.OnViewTapListener onViewTapListener) {
        mOnViewTapListener = onViewTapListener;
    }

    public void add(String data) {
        mUrls.add(data);
    }

    public void addAll(Collection<String> collection) {
        mUrls.addAll(collection);
    }

    public void remove(String data) {
        mUrls.remove(data);
    }

    @Override
    public int getCount() {
        return mUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key object, so reference identity is
        // enough here.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);

    }

    @Override
    public int getItemPosition(Object object) {
        super.getItemPosition(object);
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The page is attached to the container here, as the pager expects from instantiateItem,
        // before the image load starts.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_image_page, container, false);
        container.addView(view);
        PhotoView imageView = (PhotoView) view.findViewById(R.id.pv_image);
        if (mOnViewTapListener != null) {
            imageView.setOnViewTapListener(mOnViewTapListener);
        }
        // The Glide request manager is created once, from the first container's context, and
        // reused for every later page.
        if (mRequestManager == null) {
            mRequestManager = Glide.with(container.getContext());
        }
        ImageLoader.loadImage(mRequestManager,mUrls.get(position), Color.TRANSPARENT, imageView);
        return view;
    }
}
