/*
 * One page of faces shown in a four-column vertical grid. The page's face list is stored by
 * setDatas and copied into a new adapter when the view is created. The click listener is kept for
 * later adapters and passed to the current one, as in the pager fragment.
 */
package com.tencent.PmdCampus.view.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.widget.CustomFaceAdapter;
import com.tencent.PmdCampus.model.CampusFace;

import java.util.List;

public class CustomFaceListItemFragment extends BaseFragment
{

    private RecyclerView mRvCustomFace;
    private CustomFaceAdapter mAdapter;
    private List<CampusFace> mData;
    private View.OnClickListener mItemClickListener;

    /**
     * Only stores the reference. The grid shows this data when loadData runs at view creation, so
     * calls made after that do not reach the grid.
     */
    public void setDatas(List<CampusFace> datas)
    {
        mData = datas;
    }

    protected int getContentResourceId()
    {
        return R.layout.fragment_custom_face_list_item;
    }

    protected void loadData()
    {
        // Clearing first means loading again replaces the items instead of appending duplicates. A
        // null list leaves the grid empty.
        mAdapter.clear();
        if (mData != null) mAdapter.addAll(mData);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(getContentResourceId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        mRvCustomFace = (RecyclerView) view.findViewById(R.id.rv_custom_face);
        // Uses four columns with vertical scrolling.
        mRvCustomFace.setLayoutManager(new GridLayoutManager(getContext(), 4,
                OrientationHelper.VERTICAL, false));
        mAdapter = new CustomFaceAdapter(getContext());
        if (mItemClickListener != null) mAdapter.setItemClickListener(mItemClickListener);
        mRvCustomFace.setAdapter(mAdapter);
        loadData();
    }

    public void setItemClickListener(View.OnClickListener itemClickListener)
    {
        // A listener set before onViewCreated is applied when the adapter is built there.
        mItemClickListener = itemClickListener;
        if (mAdapter != null)
        {
            mAdapter.setItemClickListener(mItemClickListener);
        }
    }

}
