/*
 * Splits a list of faces into pages of eight and creates one CustomFaceListItemFragment per page,
 * passing along the shared item click listener. The page count comes from setData rather than from
 * the list size, so the caller must keep the two consistent. getItem builds a new fragment each
 * time it is called.
 */
package com.tencent.PmdCampus.comm.widget;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.tencent.PmdCampus.model.CampusFace;
import com.tencent.PmdCampus.view.fragment.CustomFaceListItemFragment;

import java.util.List;

public class FacePagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

    private int                   pageCount;
    private List<CampusFace>      faces;
    private View.OnClickListener  itemClickListener;

    public FacePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setItemClickListener(View.OnClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setData(List<CampusFace> faces, int pageCount) {
        this.faces = faces;
        this.pageCount = pageCount;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Fragment getItem(int position) {
        CustomFaceListItemFragment fragment = new CustomFaceListItemFragment();

        if (this.faces != null) {
            // The last page takes whatever remains: with 20 faces, page 2 gives 24 >= 20 and so
            // gets faces 16 to 19, while page 1 gives 16 < 20 and gets faces 8 to 15. A start
            // index past the list size makes subList throw, so pageCount must not exceed the
            // number of pages the list actually fills.
            if (position * 8 + 8 >= faces.size()){
                fragment.setDatas(this.faces.subList(position * 8, this.faces.size()));
            }else{
                fragment.setDatas(this.faces.subList(position * 8, position * 8 + 8));
            }
        }
        if (itemClickListener != null) {
            fragment.setItemClickListener(itemClickListener);
        }
        return fragment;
    }

}
