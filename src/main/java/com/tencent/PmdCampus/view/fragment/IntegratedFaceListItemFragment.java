/*
 * Shows one page of the face grid: a RecyclerView with a 4-column vertical GridLayoutManager
 * backed by CampusFaceListAdapter, filled from the list handed in through setDatas. Set the list
 * before the view is created, because loadData in onViewCreated is the only place it is copied
 * into the adapter. A later setDatas call only replaces the field.
 */
package com.tencent.PmdCampus.view.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.widget.CampusFaceListAdapter;
import com.tencent.PmdCampus.model.CampusFace;

import java.util.List;

public class IntegratedFaceListItemFragment extends BaseFragment {

    private RecyclerView mRvIntegratedFace;
    private CampusFaceListAdapter mAdapter;
    private List<CampusFace> mData;
    private View.OnClickListener mItemClickListener;

    /**
     * Stores the listener for an adapter created later in onViewCreated and forwards it at once if
     * the adapter already exists.
     */
    public void setItemClickListener(View.OnClickListener clickListener) {
        mItemClickListener = clickListener;
        if (mAdapter != null) {
            mAdapter.setItemClickListener(mItemClickListener);
        }
    }

    public void setDatas(List<CampusFace> campusFaces) {
        mData = campusFaces;
    }

    protected int getContentResourceId() {
        return R.layout.fragment_integrated_face_list_item;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getContentResourceId(), container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mRvIntegratedFace = (RecyclerView) view.findViewById(R.id.rv_integrated_face);
        mRvIntegratedFace.setLayoutManager(new GridLayoutManager(getContext(), 4, LinearLayoutManager.VERTICAL, false));
        mAdapter = new CampusFaceListAdapter(getContext());
        if (mItemClickListener != null) {
            mAdapter.setItemClickListener(mItemClickListener);
        }
        mRvIntegratedFace.setAdapter(mAdapter);

        loadData();
    }

    /**
     * Clears the adapter before adding, so running this again does not duplicate faces. A null
     * list leaves the grid empty.
     */
    protected void loadData() {
        mAdapter.clear();
        if (mData != null) {
            mAdapter.addAll(mData);
        }
        mAdapter.notifyDataSetChanged();
    }
}
