/*
 * Shows schoolmates of one school as a paged pull-to-refresh list with a popularity header,
 * narrowed by grade and college filters. Arguments give the school and optionally a college and
 * grade, and the filter bar appears only when neither is set. initData runs once to start the
 * first load, either from initViews in the two host activities or from setSelected. Loads go
 * through loadFriends, with results in onQueryGroupMembers and failures in onAsyncCallback. The
 * filter and refresh listener classes write the package-visible college, grade and lastUser fields
 * and call loadFriends. A ViewFlipper shows page 0 for results, 1 while loading, 2 after a failed
 * first load and 3 when a reset finds nobody.
 */
package com.tencent.PmdCampus.view.profile.relation;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.module.user.UserSession;
import com.tencent.PmdCampus.module.user.dataobject.College;
import com.tencent.PmdCampus.module.user.dataobject.School;
import com.tencent.PmdCampus.module.user.dataobject.User;
import com.tencent.PmdCampus.module.user.event.CollegeData;
import com.tencent.PmdCampus.module.user.listener.CollegeListener;
import com.tencent.PmdCampus.view.AsyncActivity;
import com.tencent.PmdCampus.view.BaseFragment;
import com.tencent.PmdCampus.view.common.friends.SchoolFriendsAdapter;
import com.tencent.PmdCampus.view.common.activity.GroupActivity;
import com.tencent.PmdCampus.view.profile.activity.SchoolFriendsActivity;
import com.tencent.PmdCampus.view.profile.adapter.PopularityAdapter;
import com.tencent.igame.tools.utils.SystemUtils;
import com.tencent.igame.widget.filter.IgameFilter;
import com.tencent.igame.widget.pulltorefresh.ILoadingLayout;
import com.tencent.igame.widget.pulltorefresh.PullToRefreshBase;
import com.tencent.igame.widget.pulltorefresh.PullToRefreshListView;
import com.tencent.uaf.async.AsyncResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 同校校友页面
 */
public class SchoolFriendsFragment extends BaseFragment implements View.OnClickListener, CollegeListener {
    /**
     * Bundle keys for the factory arguments; any key left out reads back as 0 in onCreateView.
     */
    private static final String SCHOOL_ID = "bundle_data_scholl";
    private static final String COLLEGE_ID = "bundle_data_college";
    private static final String GRADE = "bundle_data_grade";
    //view
    private ViewFlipper viewFlipper;
    private PullToRefreshListView listView;
    private LinearLayout selectorLayout;
    CheckBox gradeCheckBox;
    CheckBox schoolCheckBox;
    private RelativeLayout loadFailedView;

    /**
     * Popup filter width in dp, converted to pixels by screen density: 76 at density 2.0 gives 152
     * px, and at 1.5 gives 114 px.
     */
    private final static int FILTER_WIDTH_IN_DP = 76;
    private IgameFilter gradeFilter;
    private IgameFilter collegeFilter;

    //数据
    private int schoolId;
    private int collegeId;
    /**
     * 0 means no year filter; otherwise a year such as 2014. The filter and refresh listeners read
     * and write this field directly.
     */
    int grade;
    private School school;
    /**
     * Current college for loads; an empty College stands for all colleges.
     */
    College college;
    /**
     * Raw list filled by onGetCollege; college filter item i+1 corresponds to element i.
     */
    List colleges;
    /**
     * Paging cursor: the last user of the most recent non-empty page, passed by pull-up loads to
     * fetch the following page.
     */
    User lastUser;
    /**
     * Set by the first non-empty page; from then on a failed load keeps the list instead of
     * switching to the failed page.
     */
    private boolean hasData;
    private SchoolFriendsAdapter adapter;

    //人气之星
    private View popularityHeader;
    private View footerView;
    private TextView popularityTitle;
    private GridView starsGridView;
    private PopularityAdapter popularityAdapter;


    /**
     * Only the school id is stored, so college and grade read as 0 and the filter bar is shown.
     */
    public static SchoolFriendsFragment newInstanceBySchool(int schoolId) {
        SchoolFriendsFragment fragment = new SchoolFriendsFragment();
        Bundle args = new Bundle();
        args.putInt(SCHOOL_ID, schoolId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A non-zero college or grade hides the filter bar in initViews. For example,
     * newInstanceByCollege(s, 12, 0) shows college 12 with no filter controls.
     */
    public static SchoolFriendsFragment newInstanceByCollege(int schoolId, int collegeId, int grade) {
        SchoolFriendsFragment fragment = new SchoolFriendsFragment();
        Bundle args = new Bundle();
        args.putInt(SCHOOL_ID, schoolId);
        args.putInt(COLLEGE_ID, collegeId);
        args.putInt(GRADE, grade);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getView() is non-null when the view already exists, so the layout is inflated and wired
        // only once. The arguments are still reread on every call.
        View layout = this.getView();
        schoolId = getArguments().getInt(SCHOOL_ID, 0);
        collegeId = getArguments().getInt(COLLEGE_ID, 0);
        grade = getArguments().getInt(GRADE, 0);
        // The school name is left empty; this object is later handed to UserSession.updateSchool
        // in initData.
        school = new School(schoolId, "");
        // College id 0 means none was given; an empty College then stands for all colleges.
        if (collegeId!=0){
            college = new College(collegeId,"");
        }else {
            college = new College();
        }

        if (null == layout) {
            layout = inflater.inflate(R.layout.campus_fragment_school_friends_layout, container, false);
            initViews(layout);
        }
        return layout;
    }

    private void initViews(View layout) {
        viewFlipper = (ViewFlipper) layout.findViewById(R.id.fragment_school_friends_view_flipper);
        listView = (PullToRefreshListView) layout.findViewById(R.id.fragment_school_friends_listview);
        selectorLayout = (LinearLayout) layout.findViewById(R.id.fragment_school_friends_selector);
        // The filter bar is shown only when the fragment was opened for a whole school.
        if (collegeId == 0 && grade == 0){
            selectorLayout.setVisibility(View.VISIBLE);
        }else {
            selectorLayout.setVisibility(View.GONE);
        }
        gradeCheckBox = (CheckBox) layout.findViewById(R.id.fragment_school_friends_selector_grade);
        schoolCheckBox = (CheckBox) layout.findViewById(R.id.fragment_school_friends_selector_school);
        gradeCheckBox.setOnClickListener(this);
        schoolCheckBox.setOnClickListener(this);

        loadFailedView = (RelativeLayout) layout.findViewById(R.id.load_data_failed);
        loadFailedView.setOnClickListener(this);
        setupFooterView();
        adapter = new SchoolFriendsAdapter((AsyncActivity) getActivity());
        // In these two host activities data loads immediately; elsewhere loading waits for
        // setSelected(true).
        if (getActivity() instanceof GroupActivity || getActivity() instanceof SchoolFriendsActivity) {
            initData();
        }

    }

    private void setupFooterView() {
        LinearLayout linearLayout = new LinearLayout(getContext());
        // The footer sits inside a wrapper layout, so hiding the inner view with GONE collapses it
        // while the wrapper stays registered as the list footer.
        footerView = getActivity().getLayoutInflater().inflate(R.layout.follows_foot_view_layout, linearLayout, false);
        linearLayout.addView(footerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        listView.getRefreshableView().addFooterView(linearLayout);
        hideFooter();
    }

    private void showFooter() {
        footerView.setVisibility(View.VISIBLE);
    }

    private void hideFooter() {
        footerView.setVisibility(View.GONE);
    }

    private void initData() {
        // An empty User serves as the cursor for the first page, which is also a reset load.
        lastUser = new User();
        gradeFilter = new IgameFilter(getActivity());
        collegeFilter = new IgameFilter(getActivity());
        // Header and footer views are added before setAdapter, an order older Android ListView
        // versions require.
        initPopularityHeader();
        listView.setAdapter(adapter);
        initGradeFilter();

        initRefreshView();
        // The college filter is built only later, in onGetCollege, once a non-empty college list
        // arrives; until then only the grade filter is ready.
        UserSession.updateSchool(getActivity(), this, school);
        //数据未加载完成时显示loading页面
        viewFlipper.setDisplayedChild(1);
        loadFriends(college, grade, lastUser, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        adapter.refreshClickedRelation();
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Runs initData the first time the fragment is selected. Once the adapter has been set,
        // later selections do nothing.
        if (selected && listView != null && listView.getRefreshableView().getAdapter() == null) {
            initData();
        }
    }

    private void initRefreshView() {
        //设置模式
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        //设置透明的选择器
        listView.getRefreshableView().setSelector(R.drawable.transparent);
        //下拉刷新布局
        ILoadingLayout startLabels = listView.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel(getResources().getString(R.string.campus_pull_to_refresh_listview_refresh));// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel(getResources().getString(R.string.campus_pull_to_refresh_listview_loading));// 刷新时
        startLabels.setReleaseLabel(getResources().getString(R.string.campus_pull_to_refresh_listview_release));// 下拉达到一定距离时，显示的提示
        //上拉加载布局
        ILoadingLayout endLabels = listView.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel(getResources().getString(R.string.campus_pull_to_refresh_listview_up_loading));// 刚上拉时，显示的提示
        endLabels.setRefreshingLabel(getResources().getString(R.string.campus_pull_to_refresh_listview_loading));// 加载时
        endLabels.setReleaseLabel(getResources().getString(R.string.campus_pull_to_refresh_listview_release_loading));// 上拉达到一定距离时，显示的提示
        //时间戳
        final String date = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        listView.getLoadingLayoutProxy(true, false).setLastUpdatedLabel(date);
        // Pull-down and pull-up are routed to loadFriends through SchoolFriendsRefreshListener.
        listView.setOnRefreshListener(new SchoolFriendsRefreshListener(this));
    }

    private void initGradeFilter() {
        List<String> mFilterItems = new ArrayList<String>();
        mFilterItems.add("全部");
        // Builds "全部" followed by 11 years from 2016 down to 2006, so filter position p (p ≥ 1)
        // holds year 2017 − p.
        for (int i = 0; i < 11; i++) {
            mFilterItems.add(String.valueOf(2016 - i));
        }

        //初始化
        gradeFilter.init(mFilterItems, null, 1);
        //添加到该视图下
        gradeFilter.create(getActivity(), (int) (FILTER_WIDTH_IN_DP * SystemUtils.getDensity(getActivity())));

        gradeFilter.setTextColor(getActivity().getResources().getColor(R.color.campus_school_friends_text_title));
        gradeFilter.setSelected_TextColor(getActivity().getResources().getColor(R.color.campus_text_selected_color));
        gradeFilter.setSelected_ImageColor(getActivity().getResources().getColor(R.color.campus_text_selected_color));

        //设置监听
        gradeFilter.setListener(new GradeFilterListener(this));
    }

    private void initCollegeFilter() {
        List<String> filterItems = new ArrayList<String>();
        filterItems.add("全部");
        // Item order follows colleges, which CollegeFilterListener relies on when it maps a
        // position back with position − 1.
        for (College c : (List<College>) colleges) {
            filterItems.add(c.getName());
        }


        //初始化
        collegeFilter.init(filterItems, null, 1);
        //添加到该视图下
        collegeFilter.create(getActivity(), (int) (FILTER_WIDTH_IN_DP * SystemUtils.getDensity(getActivity())));

        collegeFilter.setTextColor(getActivity().getResources().getColor(R.color.campus_school_friends_text_title));
        collegeFilter.setSelected_TextColor(getActivity().getResources().getColor(R.color.campus_text_selected_color));
        collegeFilter.setSelected_ImageColor(getActivity().getResources().getColor(R.color.campus_text_selected_color));

        //设置监听
        collegeFilter.setListener(new CollegeFilterListener(this));
    }

    @Override
    public void onGetCollege(CollegeData event) {
        // A null or empty event changes nothing, leaving colleges and any existing college filter
        // as they were.
        if (event == null || event.getColleges().size() <= 0) {
            return;
        }
        // Each non-empty event replaces the list and rebuilds the filter items from it.
        colleges = event.getColleges();
        initCollegeFilter();

    }

    /**
     * Delegates to UserSession.joinCollege, where lastUser is the paging cursor. Results come back
     * through onQueryGroupMembers, whose reset flag chooses between replacing and appending.
     */
    final void loadFriends(College college, int grade, User lastUser, boolean reset) {
        UserSession.joinCollege(getActivity(), this, college,grade, lastUser, reset);
    }


    @Override
    public void onQueryGroupMembers(List users, List TopUsers, int maxnum, boolean hasMore, boolean reset) {
        super.onQueryGroupMembers(users, TopUsers, maxnum, hasMore, reset);

        // Every response, empty or not, ends the pull animation, dismisses the progress dialog and
        // refreshes the timestamp.
        listView.onRefreshComplete();
        dismissProgressDialog();

        //时间戳
        final String date = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        listView.getLoadingLayoutProxy(true, false).setLastUpdatedLabel(date);
        // An empty reset clears both the list and the popularity grid and shows the empty page. An
        // empty append leaves everything as it is.
        if (users == null || users.size() <= 0) {
            if (reset) {
                viewFlipper.setDisplayedChild(3);
                adapter.setUsers(new ArrayList<User>());
                popularityAdapter.setData(new ArrayList<User>());
                adapter.notifyDataSetChanged();
                popularityAdapter.notifyDataSetChanged();
            }
            return;
        }
        hasData = true;
        // The last user becomes the cursor for the next pull-up.
        lastUser = (User) users.get(users.size() - 1);
        viewFlipper.setDisplayedChild(0);
        if (reset) {
            adapter.setUsers(users);
        } else {
            adapter.getUsers().addAll(users);
        }

        // When hasMore is true, the list allows only pull-from-start and shows the footer.
        // Otherwise both pull directions are enabled and the footer is hidden.
        if (hasMore) {
            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            showFooter();
        } else {
            listView.setMode(PullToRefreshBase.Mode.BOTH);
            hideFooter();
        }

        //人气之星
        if (reset && TopUsers != null && TopUsers.size() > 0) {
            popularityAdapter.setData(TopUsers);
            popularityAdapter.notifyDataSetChanged();
        }
        adapter.notifyDataSetChanged();
    }


    /**
     * The spacer is 15dp tall, using the fractional density before casting to int. Density 1.5
     * gives 22 px and density 2.0 gives 30 px.
     */
    private View createHeaderSpacer() {
        LinearLayout headerSpacer = new LinearLayout(getActivity());
        headerSpacer.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (15 * SystemUtils.getDensity(getActivity()))));
        return headerSpacer;
    }

    private void initPopularityHeader() {
        popularityHeader = LayoutInflater.from(getActivity()).inflate(R.layout.campus_fragment_popularity_layout, null, false);
        popularityTitle = (TextView) popularityHeader.findViewById(R.id.campus_fragment_popularity_title);
        starsGridView = (GridView) popularityHeader.findViewById(R.id.campus_fragment_popularity_stars_gridview);
        popularityAdapter = new PopularityAdapter((AsyncActivity) getActivity());
        starsGridView.setAdapter(popularityAdapter);
        // The spacer is added first so it sits above the popularity header.
        listView.getRefreshableView().addHeaderView(createHeaderSpacer());
        listView.getRefreshableView().addHeaderView(popularityHeader);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_school_friends_selector_grade:
                // Each check box opens its filter popup anchored to itself; the matching
                // listener's dismiss unchecks it again.
                gradeFilter.showAtLocation(gradeCheckBox, Gravity.TOP, 0, 0);
                break;
            case R.id.fragment_school_friends_selector_school:
                collegeFilter.showAtLocation(schoolCheckBox, Gravity.TOP, 0, 0);
                break;
            case R.id.load_data_failed:
                // Retry shows the loading page and reloads with reset true, using the current
                // filters and cursor.
                viewFlipper.setDisplayedChild(1);
                loadFriends(college, grade, lastUser, true);
                break;
        }
    }

    final void showProgressDialog() {
        AsyncActivity activity = (AsyncActivity) getActivity();
        activity.progressDialog.show();
    }

    private void dismissProgressDialog() {
        AsyncActivity activity = (AsyncActivity) getActivity();
        //对activity做空判断
        if (activity != null && activity.progressDialog != null && activity.progressDialog.isShowing())
            activity.progressDialog.dismiss();
    }

    @Override
    public void onAsyncCallback(int operation, AsyncResult ar) {
        super.onAsyncCallback(operation, ar);
        // The dialog is dismissed first, since dismissProgressDialog handles a null activity
        // itself. The return below keeps the handlers from touching a detached fragment.
        dismissProgressDialog();
        if (getActivity() == null) return;
        switch (operation) {
            //获取学院列表失败
            case 6:
                ((AsyncActivity) getActivity()).showSuperToast("获取学院列表失败，请检查网络", de.keyboardsurfer.android.widget.crouton.Style.ALERT);
                break;
            //关注失败
            case 245:
                ((AsyncActivity) getActivity()).showSuperToast("关注失败，请检查网络", de.keyboardsurfer.android.widget.crouton.Style.ALERT);
                break;
            //获取校友列表失败
            case 512:
                // The failed page appears only if nothing has loaded yet. After that, a failed
                // load keeps the current list and just stops the refresh animation.
                if (!hasData) viewFlipper.setDisplayedChild(2);
                listView.onRefreshComplete();
                break;

        }
    }
}
