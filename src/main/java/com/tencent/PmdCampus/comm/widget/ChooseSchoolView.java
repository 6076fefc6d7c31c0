/*
 * A two-list school picker: a left index of group labels, a right list of schools split by group
 * header rows, and a floating header that shows the label of the group at the top of the school
 * list. setDatas flattens the response into both adapters. Tapping an index entry scrolls the
 * school list to that group's header row, and scrolling the school list selects and reveals the
 * matching index entry and repositions the floating header. Header rows are told apart by id 101,
 * set in buildSchoolItems and tested in the click handler and in updateStickyHeader. The
 * syncAnchor flag is shared by the index click handler and the scroll listener, so a scroll caused
 * by a tap does not re-select the index.
 */
package com.tencent.PmdCampus.comm.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.adapter.SchoolAnchorAdapter;
import com.tencent.PmdCampus.adapter.SchoolListAdapter;
import com.tencent.PmdCampus.comm.utils.CollectionUtils;
import com.tencent.PmdCampus.model.GroupSchool;
import com.tencent.PmdCampus.model.SelectSchoolResponse;
import com.tencent.PmdCampus.model.UserSchool;

import java.util.ArrayList;
import java.util.List;

public class ChooseSchoolView extends RelativeLayout {
    private static final String TAG = ChooseSchoolView.class.getSimpleName();

    private View headerView;

    // 第一个列表，用来显示分组索引
    private RecyclerView anchorListView;
    private LinearLayoutManager anchorLayoutManager;
    private SchoolAnchorAdapter anchorAdapter;

    // 第二个列表，用来显示学校列表
    private LinearLayoutManager schoolLayoutManager;
    private RecyclerView schoolListView;
    private SchoolListAdapter schoolAdapter;

    private TextView stickyHeaderView;

    private UserSchool currentSchool;
    private SchoolListAdapter.OnSchoolClickListener listener;

    // 滚动学校列表时是否联动索引列表，点击索引项引起的滚动不需要
    private boolean syncAnchor = true;

    public ChooseSchoolView(Context context) {
        super(context);
        initView();
    }

    public ChooseSchoolView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ChooseSchoolView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflated with attachToRoot true, so the returned view is this layout itself and all
        // child lookups search it.
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.layout_select_school, this, true);
        setupRecyclerViews();
    }

    private void setupRecyclerViews() {
        // 初始化索引列表
        anchorListView = (RecyclerView) headerView.findViewById(R.id.rv_anchor_list);
        anchorLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        anchorListView.setLayoutManager(anchorLayoutManager);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.bg_vertical_divider_0_5dp));
        anchorListView.addItemDecoration(dividerItemDecoration);

        anchorAdapter = new SchoolAnchorAdapter(getContext());
        anchorAdapter.setOnAnchorClickListener(new SchoolAnchorAdapter.OnAnchorClickListener() {
            @Override
            public void onAnchorClick(int position, UserSchool item) {
                // Linear scan for the first header row whose label equals the tapped label; if two
                // groups share a label, only the first one can be reached.
                List<UserSchool> currentSchoolList = schoolAdapter.get();
                if (CollectionUtils.isEmpty(currentSchoolList)) {
                    return;
                }
                for (int i = 0; i < currentSchoolList.size(); i++) {
                    if (currentSchoolList.get(i).getId() != 101) {
                        continue;
                    }
                    if (currentSchoolList.get(i).getHeader_name().equals(item.getHeader_name())) {
                        // 17dp converted to pixels. At density 2 this is 34, and the offset of -34
                        // places the header row's top 34 px above the list's top edge.
                        int topPadding = (int) (17 * getResources().getDisplayMetrics().density);
                        // Cleared so that the scroll this call triggers does not make the scroll
                        // listener re-select the index from the first visible row.
                        syncAnchor = false;
                        schoolLayoutManager.scrollToPositionWithOffset(i, -topPadding);
                        updateStickyHeader();
                        break;
                    }
                }
            }
        });
        anchorListView.setAdapter(anchorAdapter);

        // 初始化学校列表
        schoolListView = (RecyclerView) headerView.findViewById(R.id.rv_schools);
        schoolLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        schoolListView.setLayoutManager(schoolLayoutManager);

        schoolAdapter = new SchoolListAdapter(getContext());
        schoolListView.setAdapter(schoolAdapter);
        if (listener != null) {
            schoolAdapter.setOnSchoolClickListener(listener);
        }
        if (currentSchool != null) {
            schoolAdapter.setSelectedSchool(currentSchool);
        }
        schoolListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A false flag is used up by exactly one onScrolled call and then set back to
                // true, so only the first scroll after an index tap skips syncing.
                if (syncAnchor) {
                    syncAnchorToSchool();
                } else {
                    syncAnchor = true;
                }
                updateStickyHeader();
            }
        });

        stickyHeaderView = (TextView) headerView.findViewById(R.id.tv_sticky_header_name);
        stickyHeaderView.setVisibility(VISIBLE);
    }

    private void syncAnchorToSchool() {
        // The first visible row's label picks the index entry; buildSchoolItems stamps the label
        // on every row, header and school alike.
        UserSchool curFirstVisible = schoolAdapter.get(schoolLayoutManager.findFirstVisibleItemPosition());

        List<UserSchool> anchors = anchorAdapter.get();
        if (CollectionUtils.isEmpty(anchors)) {
            return;
        }

        for (int i = 0; i < anchors.size(); i++) {
            if (anchors.get(i).getHeader_name().equals(curFirstVisible.getHeader_name())) {
                anchorAdapter.setSelectedPosition(i);
                // Offset 0 pins the selected index entry to the top of the index list.
                anchorLayoutManager.scrollToPositionWithOffset(i, 0);
                break;
            }
        }
    }

    /**
     * Returns one label-only entry per group, in response order, for the index list, or null when
     * the response has no groups.
     */
    private List<UserSchool> buildGroupHeaders(SelectSchoolResponse response) {
        if (response == null || CollectionUtils.isEmpty(response.getBbs_schools())) {
            return null;
        }

        List<UserSchool> headers = new ArrayList<>();
        for (int i = 0; i < response.getBbs_schools().size(); i++) {
            GroupSchool groupSchool = response.getBbs_schools().get(i);

            UserSchool headerSchool = new UserSchool();
            headerSchool.setHeader_name(groupSchool.getLabel());
            headers.add(headerSchool);
        }
        return headers;
    }

    /**
     * Flattens the groups into one list: a header row (a new entry with the group label and id
     * 101) followed by the group's schools, each stamped with that label. For groups A[x, y] and
     * B[z] the result is A-header, x, y, B-header, z, while the index list gets A, B. The school
     * objects from the response are modified in place.
     */
    private List<UserSchool> buildSchoolItems(SelectSchoolResponse response) {
        if (response == null || CollectionUtils.isEmpty(response.getBbs_schools())) {
            return null;
        }

        List<UserSchool> headers = new ArrayList<>();
        for (int i = 0; i < response.getBbs_schools().size(); i++) {
            GroupSchool groupSchool = response.getBbs_schools().get(i);

            UserSchool headerSchool = new UserSchool();
            headerSchool.setHeader_name(groupSchool.getLabel());
            headerSchool.setId(101);
            headers.add(headerSchool);

            if (!CollectionUtils.isEmpty(groupSchool.getSchools())) {
                for (int j = 0; j < groupSchool.getSchools().size(); j++) {
                    UserSchool schoolBean = groupSchool.getSchools().get(j);
                    schoolBean.setHeader_name(groupSchool.getLabel());
                    headers.add(schoolBean);
                }
            }
        }
        return headers;
    }

    /**
     * Replaces the contents of both adapters; a null or empty response leaves the current lists
     * unchanged.
     */
    public void setDatas(SelectSchoolResponse response) {
        if (response == null || CollectionUtils.isEmpty(response.getBbs_schools())) {
            return;
        }

        List<UserSchool> groupHeaders = buildGroupHeaders(response);
        if (groupHeaders != null) {
            anchorAdapter.clear();
            anchorAdapter.addAll(groupHeaders);
            anchorAdapter.notifyDataSetChanged();
        }

        List<UserSchool> schools = buildSchoolItems(response);
        if (schools != null) {
            schoolAdapter.clear();
            schoolAdapter.addAll(schools);
            schoolAdapter.notifyDataSetChanged();
        }

        // 延迟刷新悬浮标题
        postDelayed(new Runnable() {
            @Override
            public void run() {
                updateStickyHeader();
            }
        }, 200);
    }

    /**
     * Positions the floating header from the first two visible rows and relies on each row view
     * carrying its UserSchool as its tag. It returns without change when the first row has no such
     * tag.
     */
    private void updateStickyHeader() {
        int firstVisibleItemPosition = schoolLayoutManager.findFirstVisibleItemPosition();
        View firstVisibleItem = schoolLayoutManager.findViewByPosition(firstVisibleItemPosition);
        View secondVisibleItem = null;
        if (firstVisibleItemPosition + 1 <= schoolLayoutManager.findLastVisibleItemPosition()) {
            secondVisibleItem = schoolLayoutManager.findViewByPosition(firstVisibleItemPosition + 1);
        }
        if (firstVisibleItem == null || firstVisibleItem.getTag() == null || !(firstVisibleItem.getTag() instanceof UserSchool)) {
            return;
        }

        int firstVisibleHeight = firstVisibleItem.getMeasuredHeight();
        int stickyHeaderHeight = stickyHeaderView.getMeasuredHeight();
        // Amount by which the first row is taller than the floating header; it is negative when
        // the row is shorter.
        int stickyTopPadding = firstVisibleHeight - stickyHeaderHeight;

        UserSchool currentHeader = (UserSchool) firstVisibleItem.getTag();
        stickyHeaderView.setText(currentHeader.getHeader_name());
        // First row is a header row. While it has scrolled up by no more than stickyTopPadding,
        // the floating header is shifted by top + stickyTopPadding - stickyHeaderHeight. With a 60
        // px row and a 40 px floating header (padding 20), top -10 gives -30. At position 0 the
        // floating header is hidden so it does not cover the real first header.
        if (currentHeader.getId() == 101) {
            if (-firstVisibleItem.getTop() <= stickyTopPadding) {
                int currentTranslationY = stickyHeaderHeight - (firstVisibleItem.getTop() + stickyTopPadding);
                stickyHeaderView.setTranslationY(-currentTranslationY);
                if (firstVisibleItemPosition == 0) {
                    stickyHeaderView.setVisibility(GONE);
                } else {
                    stickyHeaderView.setVisibility(VISIBLE);
                }
            } else {
                stickyHeaderView.setTranslationY(0);
                stickyHeaderView.setVisibility(VISIBLE);
            }
            return;
        }

        // Next row is a header row. Once the first row's top passes the threshold, the floating
        // header moves up with it, so the next header pushes it out. With a 50 px row and a 40 px
        // floating header, the padding is 10 and the threshold is 20; at top -30 the translation
        // is 20 - 30 = -10.
        if (secondVisibleItem != null && secondVisibleItem.getTag() != null && secondVisibleItem.getTag() instanceof UserSchool) {
            UserSchool secondHeader = (UserSchool) secondVisibleItem.getTag();
            if (secondHeader.getId() == 101) {
                if (-firstVisibleItem.getTop() > (firstVisibleHeight - (stickyHeaderHeight - stickyTopPadding))) {
                    int shortTopHeight = firstVisibleHeight - (stickyHeaderHeight - stickyTopPadding);
                    stickyHeaderView.setTranslationY(shortTopHeight + firstVisibleItem.getTop());
                } else {
                    stickyHeaderView.setTranslationY(0);
                }
                stickyHeaderView.setVisibility(VISIBLE);
                return;
            }
        }

        // Any other case, inside a group: the floating header sits in place, unshifted.
        stickyHeaderView.setTranslationY(0);
        stickyHeaderView.setVisibility(VISIBLE);
    }

    public void setCurrentSchool(UserSchool school) {
        this.currentSchool = school;
        if (schoolAdapter != null) {
            schoolAdapter.setSelectedSchool(school);
        }
    }

    public void setListener(SchoolListAdapter.OnSchoolClickListener listener) {
        this.listener = listener;
        if (schoolAdapter != null) {
            schoolAdapter.setOnSchoolClickListener(listener);
        }
    }
}
