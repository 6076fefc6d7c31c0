/*
 * Shows the cached integrated face set as pages of 8 in a ViewPager, with a SmallDot page
 * indicator, and answers the IFacePagerControll queries and page jumps. onViewCreated styles the
 * indicator and calls loadData, which rebuilds the pager through refreshData. The adapter and page
 * count are filled in a runnable posted to the root layout, so for a short while after the view
 * exists the pager has no adapter. scrollToFirst and scrollToLast are also posted, with a 100 ms
 * delay, and setCurrentTab and scrollToLast do nothing while no adapter exists.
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
import com.tencent.PmdCampus.comm.widget.IntegratedFacePagerAdapter;
import com.tencent.PmdCampus.comm.widget.SmallDot;
import com.tencent.PmdCampus.face.FaceCacheManager;
import com.tencent.PmdCampus.model.CampusFace;

import java.util.List;

public class IntegratedFaceListFragment extends BaseFragment implements IFacePagerControll {

    private static final String TAG = IntegratedFaceListFragment.class.getSimpleName();

    private RelativeLayout mRlRootView;
    private ViewPager mViewPager;

    private SmallDot mSmallDot;

    private View.OnClickListener mItemClickListener;

    private boolean mInited;

    private IntegratedFacePagerAdapter mAdapter;

    /**
     * Stores the listener for an adapter built later and forwards it at once if an adapter already
     * exists. The posted setup in refreshData also applies the stored listener, so this works
     * before or after the data is loaded.
     */
    public void setItemClickListener(View.OnClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
        if (mAdapter != null) {
            mAdapter.setItemClickListener(mItemClickListener);
        }
    }

    protected int getContentResourceId() {
        return R.layout.fragment_integrated_face_list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getContentResourceId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mRlRootView = (RelativeLayout) view.findViewById(R.id.rl_root);

        mSmallDot = (SmallDot) view.findViewById(R.id.sd_integrated_face_list);
        mSmallDot.setSelectedDotRes(R.drawable.emoji_dot_selected);
        mSmallDot.setUnSelectedDotRes(R.drawable.emoji_dot_normal);

        loadData();
    }

    /**
     * Detaches any earlier pager and builds a new one rather than reusing it, so each refresh
     * starts from an empty pager.
     */
    private void refreshData() {
        if (mViewPager != null) {
            mRlRootView.removeView(mViewPager);
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mViewPager = new ViewPager(getContext());
        // A pager created in code has no view id, so the fixed resource id is assigned before it
        // is attached.
        mViewPager.setId(R.id.vp_integrated);
        // Inserting at index 0 places the pager beneath the root's existing children, so they draw
        // on top of it.
        mRlRootView.addView(mViewPager, 0, layoutParams);

        mSmallDot.setViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the indicator's highlighted dot in step with the selected page.
                mSmallDot.setSelectedNumber(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Posted to the root so the adapter is attached after the current layout pass. An empty or
        // missing face list leaves the new pager without an adapter and the indicator unchanged.
        mRlRootView.post(new Runnable() {
            @Override
            public void run() {
                List<CampusFace> campusFaces = FaceCacheManager.getInstance().getIntegratedFaces();
                if (!CollectionUtils.isEmpty(campusFaces)) {
                    mAdapter = new IntegratedFacePagerAdapter(getChildFragmentManager());
                    if (mItemClickListener != null) {
                        mAdapter.setItemClickListener(mItemClickListener);
                    }
                    mViewPager.setAdapter(mAdapter);
                    // 每页 8 个表情
                    int pageCount = campusFaces.size() % 8 == 0 ? campusFaces.size() / 8 : (campusFaces.size() / 8 + 1);
                    // pageCount is the ceiling of size / 8. For example, 17 faces give 17 % 8 = 1,
                    // so 2 + 1 = 3 pages, and 16 faces give exactly 2. An offscreen limit of
                    // pageCount - 1 (2 for 3 pages) keeps every page alive while swiping. A single
                    // page gives 0, which ViewPager raises to its minimum of 1.
                    mViewPager.setOffscreenPageLimit(pageCount - 1);
                    mAdapter.setData(campusFaces, pageCount);
                    mAdapter.notifyDataSetChanged();
                    mSmallDot.setTotalNumber(pageCount);
                    mSmallDot.setSelectedNumber(0);
                    // The dots are only shown when there is more than one page to move between.
                    if (pageCount > 1) {
                        mSmallDot.setVisibility(View.VISIBLE);
                    } else {
                        mSmallDot.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    protected void loadData() {
        refreshData();
        mInited = true;
    }

    @Override
    public long getPkgId() {
        return 1001L;
    }

    @Override
    public int getCurrentTab() {
        // Returns 0 until the pager has been created.
        return mViewPager != null ? mViewPager.getCurrentItem() : 0;
    }

    @Override
    public void scrollToFirst() {
        // Delayed by 100 ms on the root's message queue, so it runs after the adapter setup that
        // refreshData posts without delay when both are queued together. The jump is not animated.
        mRlRootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mViewPager.setCurrentItem(0, false);
            }
        }, 100);
    }

    @Override
    public void scrollToLast() {
        mRlRootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Before the posted setup has created an adapter there is no last page, so the
                // jump is skipped.
                if (mAdapter == null) {
                    return;
                }
                mViewPager.setCurrentItem(mAdapter.getCount() - 1, false);
            }
        }, 100);
    }

    @Override
    public void setCurrentTab(int currentTab) {
        if (mViewPager == null || mAdapter == null) {
            return;
        }
        // Clamps the index into [0, count - 1]. With 3 pages, 5 becomes 2 and -1 becomes 0. With
        // no pages, min gives -1 and max then lifts it to 0.
        currentTab = Math.min(currentTab, mAdapter.getCount() - 1);
        currentTab = Math.max(0, currentTab);
        mViewPager.setCurrentItem(currentTab, false);
    }
}
