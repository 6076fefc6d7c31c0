/*
 * Hosts a tabbed forum feed in which onCreateView fills the pager adapter with a recommended page,
 * then a page for the user's own school if there is one, then a page for a school picked earlier
 * and restored from GuidePref. Views are looked up and listeners bound only in loadData, so the
 * view fields stay null until then, and several methods check for that. The switch-school button
 * lays a ChooseSchoolView over the pager and asks the presenter for a school list, which comes
 * back through onSelectSchool. A pick either jumps to the own-school tab or fills or retitles the
 * selected-school slot, after which tabFix redecorates the tabs. A quick second tap on the tab
 * strip, or on the current tab, scrolls the current page to the top, and the selected school is
 * saved on each change and again in onDestroyView.
 */
package com.tencent.PmdCampus.view.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.adapter.RegisteredFragmentAdapter;
import com.tencent.PmdCampus.adapter.SchoolListAdapter;
import com.tencent.PmdCampus.api.PostService;
import com.tencent.PmdCampus.comm.pref.GuidePref;
import com.tencent.PmdCampus.comm.utils.StatHelper;
import com.tencent.PmdCampus.comm.widget.CheckedImageButton;
import com.tencent.PmdCampus.comm.widget.ChooseSchoolView;
import com.tencent.PmdCampus.model.Configs;
import com.tencent.PmdCampus.model.SelectSchoolResponse;
import com.tencent.PmdCampus.model.UserSchool;
import com.tencent.PmdCampus.presenter.SelectSchoolPresenter;
import com.tencent.PmdCampus.presenter.SelectSchoolPresenterImpl;
import com.tencent.PmdCampus.view.CreateNewThingsActivity;
import com.tencent.PmdCampus.view.SearchBbsActivity;

import java.util.ArrayList;
import java.util.List;

public class NewsFragment extends BaseLazyLoadFragment
        implements TabLayout.OnTabSelectedListener, ViewPager.OnPageChangeListener, View.OnClickListener,
        SelectSchoolPresenter.SelectSchoolView, BbsListFragment.Callback {
    // Two clicks within this many milliseconds count as a double click
    private static final long FAST_CLICK_TIME = 500;

    private TabLayout mTabLayout;
    private ChooseSchoolView mChooseSchoolView;
    private ImageView mImgPost;
    private TextView mTvToast;
    private TextView mTvSearch;
    private ViewPager mViewpager;
    private CheckedImageButton mIbSwitchSchool;
    private MyPagerAdapter mPagerAdapter;
    private RelativeLayout mRlViewPager;
    /**
     * Shared by the tab-strip click and onTabReselected, so one tap on each within 500 ms also
     * counts as a double click; it starts at 0, so the very first tap never qualifies.
     */
    private long mLastClickTime;
    /**
     * Own-school name as last shown, set in onCreateView and tabFix; onResume compares it with the
     * current user's school to decide whether to refresh.
     */
    private String mLastSchoolName;

    /**
     * School picked in the chooser, restored from GuidePref in onCreateView; null means no
     * selected-school page was added.
     */
    private UserSchool mSelectedSchool;

    /**
     * Attached in onCreateView and detached in onDestroyView; its school list arrives through
     * onSelectSchool.
     */
    private SelectSchoolPresenter mNewPresenter;

    public static NewsFragment newInstance() {
        return new NewsFragment();
    }

    /**
     * Must run after setupViews, because every view used here is assigned there; all clicks are
     * routed to onClick, which dispatches by view id.
     */
    private void bindListeners() {
        mTabLayout.addOnTabSelectedListener(this);
        mViewpager.addOnPageChangeListener(this);

        mImgPost.setOnClickListener(this);
        mTvSearch.setOnClickListener(this);
        mTabLayout.setOnClickListener(this);
        mIbSwitchSchool.setOnClickListener(this);
    }

    /**
     * Nulling the field lets onSelectSchool ignore a school list that arrives after the overlay
     * closed; with no overlay open this only shows the tab strip again.
     */
    private void hideSwitchSchool() {
        if (mChooseSchoolView != null) {
            mRlViewPager.removeView(mChooseSchoolView);
            mChooseSchoolView = null;
        }
        mTabLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Returns true when only one of the two is null, or when both are set with different getId()
     * values. It returns false when the ids match and when both are null.
     */
    private boolean isSchoolChanged(UserSchool your, UserSchool you) {
        boolean isChanged = true;
        if (your == null && you != null) {
            isChanged = true;
        } else if (your != null && you == null) {
            isChanged = true;
        } else if (your != null && you != null) {
            if (your.getId() == you.getId()) {
                isChanged = false;
            }
        } else if (your == null && you == null) {
            isChanged = false;
        }

        return isChanged;
    }

    /**
     * Scrolls without animation, and the adapter does nothing when no fragment is registered at
     * the current index.
     */
    private void onDoubleClick() {
        mPagerAdapter.scrollToTop(mViewpager.getCurrentItem(), false);
    }

    private void setupViews(View root) {
        mTabLayout = (TabLayout) root.findViewById(R.id.pager_titles);
        mImgPost = (ImageView) root.findViewById(R.id.iv_right);
        mTvSearch = (TextView) root.findViewById(R.id.tv_search);
        mViewpager = (ViewPager) root.findViewById(R.id.viewpager);
        // The adapter is set before setupWithViewPager so the tabs are built from its page titles,
        // and tabFix relies on those tabs existing.
        mViewpager.setAdapter(mPagerAdapter);
        // With at most three pages, a limit of 2 keeps every page alive while any one is shown.
        mViewpager.setOffscreenPageLimit(2);
        mTabLayout.setupWithViewPager(mViewpager);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);

        tabFix();

        mTvToast = (TextView) root.findViewById(R.id.tv_toast);
        mIbSwitchSchool = (CheckedImageButton) root.findViewById(R.id.ib_switch_school);
        mRlViewPager = (RelativeLayout) root.findViewById(R.id.rl_view_pager);

        Configs configs = CampusApplication.getInstance().getConfigs();
        // The config placeholder is used only when every level is non-null and its display text is
        // non-empty; the display text goes into the view and the query text into the tag, which
        // onClick reads.
        if (configs != null && configs.getBbs() != null
                && configs.getBbs().getSearch_placeholder() != null
                && !TextUtils.isEmpty(configs.getBbs().getSearch_placeholder().getShow())) {
            mTvSearch.setText(configs.getBbs().getSearch_placeholder().getShow());
            mTvSearch.setTag(configs.getBbs().getSearch_placeholder().getText());
        }
    }

    /**
     * Assumes the tab order built in onCreateView: 0 is recommended, 1 is the user's own school
     * with the location icon, and 2 is the selected school without it. Without an own school,
     * the selected school is at 1.
     */
    private void tabFix() {
        if (mTabLayout != null) {
            boolean hasOwnSchool = CampusApplication.getInstance().getCurrentUser().getSchool() != null;
            // Without an own school, the location-icon block is skipped and only the
            // selected-school tab is decorated.
            TabLayout.Tab tabAt = hasOwnSchool ? mTabLayout.getTabAt(1) : null;
            if (tabAt != null) {
                tabAt.setCustomView(R.layout.tab_layout_my_school);
                View customView = tabAt.getCustomView();
                if (customView != null) {
                    TextView tvName = (TextView) customView.findViewById(R.id.tv_name);
                    ImageView ivTag = (ImageView) customView.findViewById(R.id.iv_location);

                    UserSchool school = CampusApplication.getInstance().getCurrentUser().getSchool();
                    if (school != null) {
                        tvName.setText(school.getName());
                        // Remembered so onResume can tell when the own school's name has changed.
                        mLastSchoolName = school.getName();
                    }
                    ivTag.setVisibility(View.VISIBLE);
                }
            }

            // getTabAt returns null when that tab does not exist, for example when no school was
            // ever selected, so the block is skipped.
            tabAt = mTabLayout.getTabAt(hasOwnSchool ? 2 : 1);
            if (tabAt != null) {
                tabAt.setCustomView(R.layout.tab_layout_my_school);
                View customView = tabAt.getCustomView();
                if (customView != null) {
                    ImageView ivTag = (ImageView) customView.findViewById(R.id.iv_location);
                    TextView tvName = (TextView) customView.findViewById(R.id.tv_name);
                    ivTag.setVisibility(View.GONE);
                    if (mSelectedSchool != null) {
                        tvName.setText(mSelectedSchool.getName());
                    }
                }
            }
        }
    }

    @Override
    protected boolean isStatEnabled() {
        return false;
    }

    @Override
    protected boolean isCreated() {
        return true;
    }

    @Override
    protected void loadData() {
        // getView() is the layout inflated in onCreateView; the views are bound here rather than
        // there, so their fields stay null until this runs.
        setupViews(getView());
        bindListeners();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_right:
                CreateNewThingsActivity.launchMe(getContext());
                break;
            case R.id.tv_search:
                // While the text is still the default hint, search opens with an empty
                // placeholder; otherwise it gets the query text stored in the tag by setupViews.
                if (TextUtils.equals(mTvSearch.getText().toString(), getActivity().getResources().getString(R.string.bbs_search_hint))) {
                    SearchBbsActivity.startWithPlaceHolder(getContext(), "");
                } else {
                    SearchBbsActivity.startWithPlaceHolder(getContext(), (String) mTvSearch.getTag());
                }
                break;
            case R.id.pager_titles:
                // Example: taps at 1000 ms and 1300 ms are 300 ms apart, under 500, so the second
                // scrolls to top; the time is updated on every tap, so a third at 1700 ms also
                // counts.
                long currentClickTime = System.currentTimeMillis();
                if (currentClickTime - mLastClickTime < FAST_CLICK_TIME) {
                    onDoubleClick();
                }
                mLastClickTime = currentClickTime;
                break;
            case R.id.ib_switch_school:
                // The button is toggled by hand here; checked means the chooser overlay is being
                // opened.
                mIbSwitchSchool.setChecked(!mIbSwitchSchool.isChecked());
                if (mIbSwitchSchool.isChecked()) {
                    // Moves to the third page before the overlay opens, when there are more than
                    // two pages.
                    if (mPagerAdapter.getCount() > 2) {
                        mViewpager.setCurrentItem(2);
                    }
                    mChooseSchoolView = new ChooseSchoolView(getContext());
                    mChooseSchoolView.setCurrentSchool(mSelectedSchool);
                    mChooseSchoolView.setListener(new SchoolListAdapter.OnSchoolClickListener() {
                        @Override
                        public void onSchoolClick(UserSchool school) {
                            // Flips the button back, since it was checked while the overlay was
                            // open.
                            mIbSwitchSchool.setChecked(!mIbSwitchSchool.isChecked());
                            hideSwitchSchool();
                            // If the picked school has the user's own school id, no extra tab is
                            // added and the pager jumps to tab 1.
                            UserSchool own = CampusApplication.getInstance().getCurrentUser().getSchool();
                            int slot = own != null ? 2 : 1;
                            // With no own school, own is null and isSchoolChanged is true for any
                            // non-null pick, so this early return is skipped.
                            if (!isSchoolChanged(school, own)) {
                                if (mPagerAdapter.getCount() > 1) {
                                    mViewpager.setCurrentItem(1);
                                }
                                return;
                            }

                            // Captured before mSelectedSchool is replaced, so updateName can find
                            // the old title to swap.
                            String oldName = mSelectedSchool != null ? mSelectedSchool.getName() : null;

                            // A pick with the same id as the current selection skips the rebuild
                            // and only moves the pager to the slot.
                            if (isSchoolChanged(mSelectedSchool, school)) {
                                mSelectedSchool = school;
                                // The selected-school slot is 2, or 1 without an own school (as in
                                // tabFix). If nothing is registered there, a new page is appended.
                                // Otherwise the existing page is retitled, given the new school
                                // and refetched.
                                BbsListFragment fragment = (BbsListFragment) mPagerAdapter.getRegisteredItem(slot);
                                if (fragment == null) {
                                    mPagerAdapter.addFragment(mSelectedSchool.getName(),
                                            BbsListFragment.newInstance(7, mSelectedSchool, false).setCallback(NewsFragment.this));
                                } else {
                                    mPagerAdapter.updateName(oldName, mSelectedSchool.getName());
                                    fragment.setSchool(mSelectedSchool);
                                    fragment.prepareFetchData(true);
                                }
                                // The pager and its tabs are rebuilt from the adapter, so tabFix
                                // then applies the custom tab views to the new tabs.
                                mPagerAdapter.notifyDataSetChanged();
                                tabFix();
                                // Saved at once, not only in onDestroyView.
                                GuidePref.setSelectedSchool(getContext(), mSelectedSchool);
                            }

                            // Guards against a slot past the last page.
                            if (mPagerAdapter.getCount() > slot) {
                                mViewpager.setCurrentItem(slot);
                            }
                        }
                    });
                    // The overlay sits over the pager while the tab strip is hidden, and the
                    // presenter is then asked for the list that fills it.
                    mRlViewPager.addView(mChooseSchoolView);
                    mTabLayout.setVisibility(View.INVISIBLE);
                    mNewPresenter.selectSchool(mSelectedSchool);
                } else {
                    hideSwitchSchool();
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news, container, false);
        // Null when nothing was picked before, in which case no selected-school page is added.
        mSelectedSchool = GuidePref.getSelectedSchool(getContext());

        UserSchool school = CampusApplication.getInstance().getCurrentUser().getSchool();

        mPagerAdapter = new MyPagerAdapter(getChildFragmentManager());
        // The page order set here (recommended, own school if any, selected school if any) is the
        // order that tabFix, onTabSelected and the slot numbers in onClick assume.
        mPagerAdapter.addFragment("推荐", RecommendNewsFragment.newInstance().setCallback(this));
        if (school != null) {
            mPagerAdapter.addFragment(school.getName(), BbsListFragment.newInstance(7, school, true).setCallback(this));
            mLastSchoolName = school.getName();
        }
        if (mSelectedSchool != null) {
            mPagerAdapter.addFragment(mSelectedSchool.getName(), BbsListFragment.newInstance(7, mSelectedSchool, false).setCallback(this));
        }

        mNewPresenter = new SelectSchoolPresenterImpl(CampusApplication.getInstance().getService(PostService.class));
        mNewPresenter.attachView(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mNewPresenter.detachView();
        // Saves the selection again as the view goes away.
        GuidePref.setSelectedSchool(getContext(), mSelectedSchool);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int idx) {
    }

    @Override
    public void onResume() {
        super.onResume();
        UserSchool userSchool = CampusApplication.getInstance().getCurrentUser().getSchool();
        // Refreshes only when both names are known and differ, that is, when the user's school was
        // renamed or changed while this fragment was paused.
        if (userSchool != null && mLastSchoolName != null && !userSchool.getName().equals(mLastSchoolName)) {
            if (mPagerAdapter != null) {
                mPagerAdapter.notifyDataSetChanged();
            }
            tabFix();
        }
    }

    @Override
    public void onSelectSchool(SelectSchoolResponse resp) {
        // Results that arrive after the overlay closed are dropped.
        if (mChooseSchoolView != null) {
            mChooseSchoolView.setDatas(resp);
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // Same 500 ms rule as the tab-strip click, sharing mLastClickTime.
        long currentClickTime = System.currentTimeMillis();
        if (currentClickTime - mLastClickTime < FAST_CLICK_TIME) {
            onDoubleClick();
        }
        mLastClickTime = currentClickTime;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Positions 1 and 2 hold school pages; without an own school, position 1 is the selected
        // school and position 2 does not exist.
        if (tab.getPosition() == 1 || tab.getPosition() == 2) {
            StatHelper.trackCustomEvent(getContext(), "BBS_LIST_SCHOOL_BBS_TAB_CLICK", new String[0]);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void setCurrentItem(int pos) {
        // Null until loadData has run.
        if (mViewpager != null) {
            mViewpager.setCurrentItem(pos);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Passes the visibility hint on to the current page's registered fragment, so the child
        // page follows this fragment's visibility.
        if (mPagerAdapter != null && mViewpager != null) {
            BaseFragment fragment = mPagerAdapter.getRegisteredItem(mViewpager.getCurrentItem());
            if (fragment != null) {
                fragment.setUserVisibleHint(isVisibleToUser);
            }
        }
    }

    @Override
    public void showCustomToast(String toast) {
        // Each call schedules its own hide, so a second toast shown within 1000 ms of the first is
        // hidden when the first delay ends.
        mTvToast.setText(toast);
        mTvToast.setVisibility(View.VISIBLE);
        mTvToast.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The toast is hidden after 1000 ms.
                mTvToast.setVisibility(View.GONE);
            }
        }, 1000);
    }

    @Override
    public void showTopicBadge(boolean show) {

    }

    /**
     * Keeps titles and fragments in parallel lists indexed by page position; addFragment appends
     * to both so they stay the same length, and getCount reads the title list.
     */
    private static class MyPagerAdapter extends RegisteredFragmentAdapter {
        private final List<String> mTitles = new ArrayList<String>();
        private final List<BaseFragment> mFragments = new ArrayList<BaseFragment>();

        MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        void addFragment(String title, BaseFragment fragment) {
            mTitles.add(title);
            mFragments.add(fragment);
        }

        @Override
        public int getCount() {
            return mTitles.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }

        /**
         * Uses the fragment registered at index, not the one in mFragments, and does nothing when
         * none is registered.
         */
        void scrollToTop(int index, boolean animation) {
            BaseFragment fragment = getRegisteredItem(index);
            if (fragment != null) {
                fragment.scrollToTop(animation);
            }
        }

        /**
         * Replaces the last title equal to oldName in place, so titles [推荐, A, A] with oldName A
         * change at index 2; with no match nothing changes, and the fragment list is never
         * touched.
         */
        void updateName(String oldName, String newName) {
            int index = mTitles.lastIndexOf(oldName);
            if (index != -1) {
                mTitles.remove(index);
                mTitles.add(index, newName);
            }
        }
    }
}
