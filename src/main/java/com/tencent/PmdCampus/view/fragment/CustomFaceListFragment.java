/*
 * Shows the custom faces in a paged view, eight per page, with a dot indicator for the current
 * page. Each refresh removes the old ViewPager and builds a new one, then fills it in a runnable
 * posted to the root view. The list holds a fixed entry followed by the cached custom faces.
 * Through IFacePagerControll, callers can jump to the first or last page, set or read the current
 * page, and get a package id. An item click listener can be set before or after the adapter
 * exists.
 */
package com.tencent.PmdCampus.view.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.utils.CollectionUtils;
import com.tencent.PmdCampus.comm.widget.SmallDot;
import com.tencent.PmdCampus.comm.widget.FacePagerAdapter;
import com.tencent.PmdCampus.face.FaceCacheManager;
import com.tencent.PmdCampus.model.CampusFace;

import java.util.ArrayList;
import java.util.List;

public class CustomFaceListFragment extends BaseFragment
        implements IFacePagerControll
{
    private static final String TAG =  CustomFaceListFragment.class.getSimpleName();

    private ViewPager mViewPager;
    private SmallDot mSmallDot;
    private FacePagerAdapter mAdapter;
    private boolean mInited;
    private RelativeLayout mRlRootView;
    private View.OnClickListener mItemClickListener;

    private void refreshData()
    {
        // Removing the previous pager keeps repeated refreshes from stacking pagers in the root
        // layout.
        if (mViewPager != null)
        {
            mRlRootView.removeView(mViewPager);
        }

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        mViewPager = new ViewPager(getContext());
        mViewPager.setId(R.id.vp_custom);
        // Inserting at index 0 draws the pager beneath the root's other children, such as the dot
        // indicator.
        mRlRootView.addView(mViewPager, 0, params);
        mSmallDot.setViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {

            }

            @Override
            public void onPageSelected(int position)
            {
                // Keeps the highlighted dot in step with the page being shown.
                mSmallDot.setSelectedNumber(position);
            }

            @Override
            public void onPageScrollStateChanged(int state)
            {

            }
        });

        // Posting defers loading to the root view's message queue, so it runs after onViewCreated
        // has returned.
        mRlRootView.post(new Runnable()
        {
            @Override
            public void run()
            {
                List<CampusFace> datas = new ArrayList<>();
                // A face with fid 100 is always placed first, ahead of any cached custom faces.
                CampusFace rockstarFace = new CampusFace();
                rockstarFace.setFid(100L);
                datas.add(rockstarFace);
                if (FaceCacheManager.getInstance().getCustomFaces() != null)
                {
                    datas.addAll(FaceCacheManager.getInstance().getCustomFaces());
                }
                if (CollectionUtils.isEmpty(datas)) return;
                mAdapter = new FacePagerAdapter(getChildFragmentManager());
                if (mItemClickListener != null) mAdapter.setItemClickListener(mItemClickListener);
                mViewPager.setAdapter(mAdapter);
                // 每页8个表情
                int pages;
                // Rounds the page count up. For example, 16 faces give 2 pages, while 17 give 17 /
                // 8 + 1 = 3.
                if (datas.size() % 8 == 0)
                {
                    pages = datas.size() / 8;
                }
                else
                {
                    pages = datas.size() / 8 + 1;
                }
                // A limit of pages - 1 keeps every page alive. For example, 3 pages give a limit
                // of 2.
                mViewPager.setOffscreenPageLimit(pages - 1);
                mAdapter.setData(datas, pages);
                mAdapter.notifyDataSetChanged();
                mSmallDot.setTotalNumber(pages);
                mSmallDot.setSelectedNumber(0);
                // With a single page there is nothing to switch between, so the dots are hidden.
                if (pages > 1)
                {
                    mSmallDot.setVisibility(View.VISIBLE);
                }
                else
                {
                    mSmallDot.setVisibility(View.GONE);
                }
            }
        });
    }

    protected int getContentResourceId()
    {
        return R.layout.fragment_custom_face_list;
    }

    protected void loadData()
    {
        refreshData();
        mInited = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(getContentResourceId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        mRlRootView = (RelativeLayout) view.findViewById(R.id.rl_root);
        mSmallDot = (SmallDot) view.findViewById(R.id.sd_custom_face_list);
        mSmallDot.setSelectedDotRes(R.drawable.emoji_dot_selected);
        mSmallDot.setUnSelectedDotRes(R.drawable.emoji_dot_normal);
        // Runs each time the view is created, which rebuilds the pager and reloads the faces.
        loadData();
    }

    @Override
    public void scrollToFirst()
    {
        // The 100 ms delay lets the change happen after any pending layout or adapter work.
        mViewPager.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                mViewPager.setCurrentItem(0, false);
            }
        }, 100);
    }

    @Override
    public void scrollToLast()
    {
        mViewPager.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                mViewPager.setCurrentItem(mAdapter.getCount() - 1, false);
            }
        }, 100);
    }

    @Override
    public void setCurrentTab(int pos)
    {
        if (mViewPager == null || mAdapter == null) return;
        // 矫正position取值
        int position = Math.max(0, Math.min(pos, mAdapter.getCount() - 1));
        mViewPager.setCurrentItem(position, false);
    }

    @Override
    public int getCurrentTab()
    {
        // Returns 0 when no pager exists yet.
        return mViewPager != null ? mViewPager.getCurrentItem() : 0;
    }

    @Override
    public long getPkgId()
    {
        // This list always reports package id 0.
        return 0;
    }

    public void setItemClickListener(View.OnClickListener itemClickListener)
    {
        mItemClickListener = itemClickListener;
        // The listener is stored for adapters built later, and applied now if an adapter already
        // exists.
        if (mAdapter != null)
        {
            mAdapter.setItemClickListener(mItemClickListener);
        }
    }
}
