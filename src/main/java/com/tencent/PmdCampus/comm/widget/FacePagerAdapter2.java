/*
 * Builds one pager fragment per face package, choosing the fragment type from the package id: 500
 * gives FaceFragment, 0 gives CustomFaceListFragment and 1001 gives IntegratedFaceListFragment,
 * and any other id throws IllegalStateException. Listeners set beforehand are passed to each newly
 * built fragment. Every fragment built is recorded by position so callers can reach it through
 * getCachedFragment. getItemPosition returns POSITION_NONE so that notifyDataSetChanged rebuilds
 * every page.
 */
package com.tencent.PmdCampus.comm.widget;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.tencent.PmdCampus.emoji.FaceView;
import com.tencent.PmdCampus.model.Facepackage;
import com.tencent.PmdCampus.view.fragment.BaseFragment;
import com.tencent.PmdCampus.view.fragment.CustomFaceListFragment;
import com.tencent.PmdCampus.view.fragment.FaceFragment;
import com.tencent.PmdCampus.view.fragment.IntegratedFaceListFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FacePagerAdapter2  extends android.support.v4.app.FragmentStatePagerAdapter {


    /**
     * Keyed by page position. getItem replaces an entry each time it rebuilds that page, and
     * nothing here removes entries.
     */
    private Map<Integer, Fragment> fragmentCache;

    private View.OnClickListener itemClickListener;
    /**
     * The caller's list is kept by reference, and getCount reads its size on each call.
     */
    private List<Facepackage> facePackages;
    private FaceView.OnExpressionSelectedListener expressionListener;

    public FacePagerAdapter2(FragmentManager fm, List<Facepackage> facePackages) {
        super(fm);
        this.fragmentCache = new HashMap<>();
        this.facePackages = facePackages;
    }



    @Override
    public Fragment getItem(int position) {
        // A null list, or a null package at the position, ends in IllegalStateException instead of
        // an empty page.
        if(facePackages == null || position-1 >= facePackages.size())
            throw new IllegalStateException("invalid fragment");
        Facepackage pkg = facePackages.get(position);
        if(null == pkg) {
            throw new IllegalStateException("invalid fragment");
        }

        BaseFragment fragment = null;
        // Package ids are compared as long values, so only exact matches choose a fragment type.
        if(pkg.getPkgid() == 500L){
            FaceFragment fragment1 = new FaceFragment();
            if (expressionListener!=null){
                fragment1.setOnExpressionSelectedListener(expressionListener);
            }
            fragment = fragment1;
        }
        else if(pkg.getPkgid() == 0L){
            CustomFaceListFragment fragment1 = new CustomFaceListFragment();
            if (itemClickListener != null) {
                fragment1.setItemClickListener(itemClickListener);
            }
            fragment = fragment1;
        } else if(pkg.getPkgid() == 1001L){
            IntegratedFaceListFragment fragment1 = new IntegratedFaceListFragment();
            if (itemClickListener != null) {
                fragment1.setItemClickListener(itemClickListener);
            }
            fragment = fragment1;
        } else {
            throw new IllegalStateException("invalid fragment");
        }
        // Stored before returning so getCachedFragment can find the page built most recently at
        // this position.
        fragmentCache.put(position, fragment);
        return fragment;
    }

    /**
     * Reaches only fragments built after this call; pages already created keep their old listener.
     */
    public void setItemClickListener(View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnExpressionSelectedListener(FaceView.OnExpressionSelectedListener listener) {
        this.expressionListener = listener;
    }

    public Fragment getCachedFragment(int position) {
        return fragmentCache.get(position);
    }

    @Override
    public int getCount() {
        return facePackages != null ? facePackages.size() : 0;
    }

    @Override
    public int getItemPosition(Object object) {
        // The superclass result is ignored.
        super.getItemPosition(object);
        // 使notifyDataSetChanged()调用后,所有item重绘
        return POSITION_NONE;
    }
}
