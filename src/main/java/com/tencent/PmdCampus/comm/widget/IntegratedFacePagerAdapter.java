/*
 * Splits a flat list of faces into pages of eight, each shown by an IntegratedFaceListItemFragment
 * that gets the click listener set beforehand. The page count is the number the caller passes to
 * setData, not one derived from the list, so it should equal the list size divided by eight,
 * rounded up.
 */
package com.tencent.PmdCampus.comm.widget;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.tencent.PmdCampus.model.CampusFace;
import com.tencent.PmdCampus.view.fragment.IntegratedFaceListItemFragment;

import java.util.List;

public class IntegratedFacePagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

    private List<CampusFace> faces;
    private int count;
    private View.OnClickListener itemClickListener;


    public IntegratedFacePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setItemClickListener(View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Only stores the values; the caller has to notify the pager that its data changed.
     */
    public void setData(List<CampusFace> faces, int count){
        this.faces = faces;
        this.count = count;
    }
    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Fragment getItem(int position) {
        IntegratedFaceListItemFragment fragment = new IntegratedFaceListItemFragment();
        if(faces != null){
            // each page shows up to 8 faces
            if(position * 8 + 8 >= faces.size())
                fragment.setDatas(faces.subList(position * 8, faces.size()));
            else
                fragment.setDatas(faces.subList(position * 8, position * 8 + 8));
        }
        if(itemClickListener != null)
            fragment.setItemClickListener(itemClickListener);
        return fragment;
    }
}
