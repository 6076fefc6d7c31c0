/*
 * Base fragment for a two-column grid of users with pull-to-refresh and load-more. The arguments
 * choose the adapter view type and an optional header layout. onCreateView builds the list, fills
 * the adapter from MockDataGenerator and then calls setupViewForType. That method runs the college
 * or interest hook for types 1 and 2.
 */
package com.tencent.PmdCampus.view.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.adapter.UserAdapter;
import com.tencent.PmdCampus.comm.utils.MockDataGenerator;
import com.tencent.PmdCampus.comm.utils.SafeExtras;
import com.tencent.PmdCampus.comm.widget.XXRecyclerView;

public abstract class BaseRelationFragment extends BaseFragment{
    protected XXRecyclerView mRecyclerView;
    protected UserAdapter mUserAdapter;

    public static final int NO_HEADER_VIEW = 0;

    protected static final String KEY_HEADER_VIEW_ID = "HEADER_VIEW_ID";
    protected static final String KEY_USER_ADAPTER_TYPE = "USER_ADAPTER_TYPE";

    private int mHeaderViewId = NO_HEADER_VIEW;
    protected View mHeaderView;
    /**
     * The default of 1 is replaced in onCreate by the argument value.
     */
    private int mUserAdapterType = 1;

    /**
     * Returns a layout resource id; NO_HEADER_VIEW means no header is inflated. Subclasses may
     * override it.
     */
    protected int getHeaderView() {return mHeaderViewId;}

    /**
     * Called from onCreateView, so it sees the view type already read in onCreate. Subclasses can
     * override it to supply their own adapter.
     */
    protected UserAdapter getUserAdapter() {
        UserAdapter adapter = new UserAdapter(this);
        adapter.setViewType(mUserAdapterType);
        return adapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUserAdapterType = SafeExtras.safeGetIntOrZero(getArguments(), KEY_USER_ADAPTER_TYPE);
        mHeaderViewId = SafeExtras.safeGetIntOrZero(getArguments(), KEY_HEADER_VIEW_ID);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_relation, container, false);
        mRecyclerView = (XXRecyclerView) v.findViewById(R.id.recycle_view);
        RelativeLayout header = (RelativeLayout) v.findViewById(R.id.rl_header);
        if(getHeaderView() != NO_HEADER_VIEW) {
            // The header is inflated with rl_header as parent for layout params, then inserted at
            // index 0 so it sits beneath any other children declared there.
            mHeaderView = inflater.inflate(getHeaderView(), header, false);
            header.addView(mHeaderView, 0);
        }
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(),2));
        // The decoration's span count matches the GridLayoutManager's two columns; spacing is 15
        // pixels.
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2,15,true));
        mUserAdapter = getUserAdapter();
        mRecyclerView.setAdapter(mUserAdapter);
        mUserAdapter.setUsers(MockDataGenerator.createMockUsers());
        mUserAdapter.notifyDataSetChanged();
        setupViewForType();
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    public void setupViewForType() {
        // Any type other than 1 or 2 runs neither hook.
        switch (mUserAdapterType){
            case 1:
                setupViewForCollege();
                break;
            case 2:
                setupviewForIntrist();
                break;
            default:
                break;
        }
    }

    protected void setupViewForCollege() {

    }

    protected void setupviewForIntrist() {

    }

    protected class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            // Example with spanCount 2 and spacing 15: position 0 gives column 1, so left and
            // right are both 15/3 = 5. Position 1 gives column 0, so right is 15/3*2 = 10 and left
            // stays 0. Every item gets 15 at the bottom.
            int column = (position+1) % spanCount; // item column

            if (column==0) {
                outRect.right = spacing/3*2;
            } else if (column == 1) {
                outRect.left = spacing/3 ;
                outRect.right = spacing/3 ;
            } else if (column == 2){
                outRect.left = spacing/3*2;
            }
            outRect.bottom = spacing;
        }
    }
}
