/*
 * Shows the "人气" and "最新" feed tabs as two PoPoListFragment pages in a ViewPager, with back,
 * create and filter buttons and a one-time guide overlay. onCreate reads the arguments, builds
 * both child lists and subscribes to the event bus so an OpenFragmentEvent can switch pages.
 * onViewCreated binds the views, swaps in any child fragments the FragmentManager restored, builds
 * the pager and tabs, then asks the settings presenter for filter settings. The presenter reports
 * back through onGetPoPoSettings, which sets the filter button's selected state and stores the
 * settings. onResume re-reads that state and may show the guide after three seconds.
 */
package com.tencent.PmdCampus.view.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.api.PoPoService;
import com.tencent.PmdCampus.busevent.tag.OpenFragmentEvent;
import com.tencent.PmdCampus.comm.pref.GuidePref;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.comm.utils.SafeExtras;
import com.tencent.PmdCampus.comm.utils.StatHelper;
import com.tencent.PmdCampus.EventBus;
import com.tencent.PmdCampus.model.PoPoFeed;
import com.tencent.PmdCampus.model.PoPoSettings;
import com.tencent.PmdCampus.presenter.PoPoSettingsPresenter;
import com.tencent.PmdCampus.presenter.PoPoSettingsPresenterImpl;
import com.tencent.PmdCampus.view.PoPoSettingsActivity;

import java.util.ArrayList;
import java.util.List;

import rx.subscriptions.CompositeSubscription;

public class PoPoFragment extends BaseFragment implements View.OnClickListener, PoPoSettingsPresenter.PoPoSettingsView {
    private static final String TAG = "PoPoFragment";
    private static final String KEY_POPO_SHOW_TYPE = "KEY_POPO_SHOW_TYPE";
    private static final String KEY_POPO_LIST = "KEY_POPO_LIST";
    private static final String KEY_POPO_POSITION = "KEY_POPO_POSITION";
    private static final String KEY_POPO_DEFAULT_SORT = "KEY_POPO_DEFAULT_SORT";

    public static final int SHOW_TYPE_LIST = 0;
    public static final int SHOW_TYPE_INS = 1;

    public static final String KEY_POPO_SORT_TYPE = "KEY_POPO_SORT_TYPE";
    public static final int POPO_SORT_TYPE_TIME = 0;
    TabLayout mTabLayout;
    ViewPager mViewPager;
    PoPoFragmentPagerAdapter mPagerAdapter;

    ImageView mivBack;
    private RelativeLayout mRlPopoGuide;

    private boolean isOnPause;
    PoPoListFragment fragmentAll;
    PoPoListFragment fragmentHot;
    private int mShowType;
    private PoPoSettingsPresenter mPresenter;
    private ImageView mIvRight;
    private int mDefaultSort;
    private long mLastClickTime;
    private TextView mTvFilter;
    private CompositeSubscription _compositeSubscription = new CompositeSubscription();

    /**
     * All four checks must pass. The method runs once in onResume and again when the delayed task
     * fires, because the fragment may have paused or the guide may have been shown in those three
     * seconds.
     */
    private boolean canShowGuide() {
        return getActivity() != null &&
                !GuidePref.isPostPopoGuideShown(getActivity()) &&
                mRlPopoGuide != null &&
                !isOnPause;
    }

    /**
     * The other arguments are absent, so onCreate reads position and default sort as zero, which
     * opens on tab 0.
     */
    public static PoPoFragment newInstance(int showType) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_POPO_SHOW_TYPE, showType);
        final PoPoFragment fragment = new PoPoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static PoPoFragment newInstance(int showType, ArrayList<PoPoFeed> poPoFeedList, int position, int defaultSort) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_POPO_SHOW_TYPE, showType);
        bundle.putParcelableArrayList(KEY_POPO_LIST, poPoFeedList);
        bundle.putInt(KEY_POPO_POSITION, position);
        bundle.putInt(KEY_POPO_DEFAULT_SORT, defaultSort);
        final PoPoFragment fragment = new PoPoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void useRestoredPagerFragments() {
        // Child fragments are looked up by the "android:switcher:<viewId>:<position>" tag that
        // FragmentPagerAdapter gives its pages. After recreation the fields then point at the
        // pages the pager will show, not the unattached ones onCreate just built. Position 0 is
        // the hot list and position 1 is the all list.
        Fragment hot = getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":0");
        if (hot instanceof PoPoListFragment) {
            fragmentHot = (PoPoListFragment) hot;
        }
        Fragment all = getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":1");
        if (all instanceof PoPoListFragment) {
            fragmentAll = (PoPoListFragment) all;
        }
    }

    private void setUpPagers() {
        mPagerAdapter = new PoPoFragmentPagerAdapter(getChildFragmentManager());
        // The insertion order sets each page's index: hot is 0 and all is 1. Titles are added in
        // the same order because getPageTitle reads titles by the same index.
        mPagerAdapter.addFragments(fragmentHot);
        mPagerAdapter.addFragments(fragmentAll);
        mPagerAdapter.addTitles("人气");
        mPagerAdapter.addTitles("最新");
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // The stat event depends on both the page and the show type. For example,
                // SHOW_TYPE_INS on page 1 logs FIND_POPO_NINE_OF_NEW.
                if (position == 0) {
                    if (mShowType == SHOW_TYPE_INS) {
                        StatHelper.trackCustomEvent(getContext(), "FIND_POPO_NINE_OF_HOT");
                    } else {
                        StatHelper.trackCustomEvent(getContext(), "FIND_POPO_LIST_OF_HOT");
                    }
                } else if (position == 1) {
                    if (mShowType == SHOW_TYPE_INS) {
                        StatHelper.trackCustomEvent(getContext(), "FIND_POPO_NINE_OF_NEW");
                    } else {
                        StatHelper.trackCustomEvent(getContext(), "FIND_POPO_LIST_OF_NEW");
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // mLastClickTime is shared by both tabs and updated on every reselect. For
                // example, reselects at 5000 ms and 5600 ms differ by 600, which is under 1000, so
                // the second one scrolls.
                long now = System.currentTimeMillis();
                // a second tap on the same tab within one second scrolls its list to top
                if (now - mLastClickTime < 1000) {
                    switch (tab.getPosition()) {
                        case 0:
                            fragmentHot.scrollToTop(false);
                            break;
                        case 1:
                            fragmentAll.scrollToTop(false);
                            break;
                    }
                }
                mLastClickTime = now;
            }
        });

        // Only a value of 1 opens the "最新" page at once; 0 and any other value stay on page 0.
        if (mDefaultSort == 1) {
            mViewPager.setCurrentItem(1, false);
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_back: {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
            break;
            case R.id.iv_right: {
                // The create button acts on page index 1, the all list. The menu's create item
                // uses index 0.
                PoPoListFragment fragment = (PoPoListFragment) mPagerAdapter.getFragments().get(1);
                fragment.createPopo();
            }
            break;
            case R.id.tv_filter: {
                PoPoSettingsActivity.start(getContext());
            }
            break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置fragment有自己的actionbar
        setHasOptionsMenu(true);
        // Any key that is missing is read as zero, so the plain newInstance gives list type,
        // position 0 and time sort.
        mShowType = SafeExtras.safeGetIntOrZero(getArguments(), KEY_POPO_SHOW_TYPE);
        final int position = SafeExtras.safeGetIntOrZero(getArguments(), KEY_POPO_POSITION);
        mDefaultSort = SafeExtras.safeGetIntOrZero(getArguments(), KEY_POPO_DEFAULT_SORT);
        final ArrayList<PoPoFeed> poPoFeedList = SafeExtras.safeGetParcelableArrayList(getArguments(), KEY_POPO_LIST);
        // The first argument of PoPoListFragment.newInstance matches the page index. The passed
        // feed list goes to exactly one page, chosen by the default sort, and both pages get the
        // same position.
        if (mDefaultSort == POPO_SORT_TYPE_TIME) {
            fragmentAll = PoPoListFragment.newInstance(1, mShowType, null, position);
            fragmentHot = PoPoListFragment.newInstance(0, mShowType, poPoFeedList, position);
        } else {
            fragmentAll = PoPoListFragment.newInstance(1, mShowType, poPoFeedList, position);
            fragmentHot = PoPoListFragment.newInstance(0, mShowType, null, position);
        }
        // The listener uses mViewPager, which is assigned only in onViewCreated. The subscription
        // lives in _compositeSubscription until onDestroy.
        EventBus.getDefault().subscribe(_compositeSubscription, new EventBus.RxEventListener() {
            @Override
            public void dealRxEvent(Object object) {
                if (object instanceof OpenFragmentEvent) {
                    if (((OpenFragmentEvent) object).getFragmentName().equals(PoPoFragment.class.getSimpleName())) {
                        mViewPager.setCurrentItem(((OpenFragmentEvent) object).getPosition(), false);
                    }
                }
            }
        });
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        inflater.inflate(R.menu.activity_menu_create_popo, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_popo, container, false);
        // A new presenter is created and attached for each view and detached in onDestroyView.
        // Because onCreateView runs before onViewCreated, the view is attached before
        // getPoPoSettings is called there.
        mPresenter = new PoPoSettingsPresenterImpl(CampusApplication.getInstance().getService(PoPoService.class));
        mPresenter.attachView(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mPresenter.detachView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A CompositeSubscription stays unsubscribed once unsubscribed, so the onCreate
        // subscription is released only when the fragment itself is destroyed.
        if (!_compositeSubscription.isUnsubscribed()) {
            _compositeSubscription.unsubscribe();
        }
    }

    @Override
    public void onDetach() {
        Log.e(TAG, "onDetach() called with: " + "");
        super.onDetach();
    }


    @Override
    public void onGetPoPoSettings(PoPoSettings popoSettings) {
        // A null result is ignored, which leaves the button state and stored settings as they
        // were. Otherwise the flag and settings are saved through PoPoSettingsActivity so that
        // onResume can read the flag again.
        if (popoSettings != null) {
            final boolean filterEnabled = PoPoSettingsActivity.isFilterEnabled(popoSettings);
            mTvFilter.setSelected(filterEnabled);
            PoPoSettingsActivity.setFilterEnabled(getContext(), filterEnabled);
            PoPoSettingsActivity.setPoPoSettings(getContext(), popoSettings);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int itemId = item.getItemId();
        switch (itemId) {
            case R.id.menu_create:
                final PoPoListFragment popoListFragment = (PoPoListFragment) mPagerAdapter.getFragments().get(0);
                StatHelper.trackGenderEvent(getContext(), "POPO_ADD");
                popoListFragment.createPopo();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        isOnPause = true;
    }

    @Override
    public void onPutPoPoSettings(String message) {

    }

    @Override
    public void onResume() {
        super.onResume();
        isOnPause = false;
        // The filter state is re-read each time the fragment resumes, so it also picks up changes
        // made in PoPoSettingsActivity, which the filter button opens.
        boolean filterEnabled = PoPoSettingsActivity.isFilterEnabled(getContext());
        mTvFilter.setSelected(filterEnabled);
        if (canShowGuide()) {
            // mIvRight only supplies a Handler for the 3000 ms delay. The guide is marked as shown
            // only if it is really made visible.
            mIvRight.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (canShowGuide()) {
                        mRlPopoGuide.setVisibility(View.VISIBLE);
                        GuidePref.setPostPopoGuideShown(getActivity(), true);
                    }
                }
            }, 3000);
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogUtils.logDebug(TAG, "onViewCreated");
        mViewPager = (ViewPager) view.findViewById(R.id.viewpager);
        mTabLayout = (TabLayout) view.findViewById(R.id.pager_titles);
        mIvRight = (ImageView) view.findViewById(R.id.iv_right);
        mivBack = (ImageView) view.findViewById(R.id.iv_back);
        mTvFilter = (TextView) view.findViewById(R.id.tv_filter);

        mivBack.setOnClickListener(this);
        mIvRight.setOnClickListener(this);
        mTvFilter.setOnClickListener(this);
        useRestoredPagerFragments();
        setUpPagers();

        mRlPopoGuide = (RelativeLayout) view.findViewById(R.id.rl_guide_view_post_popo);
        // A tap hides the guide and records it as shown, so canShowGuide returns false from then
        // on.
        mRlPopoGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRlPopoGuide.setVisibility(View.GONE);
                GuidePref.setPostPopoGuideShown(getActivity(), true);
            }
        });

        // The result comes back in onGetPoPoSettings.
        mPresenter.getPoPoSettings();
    }

    /**
     * Holds the pages and titles in two parallel lists, indexed by position. getCount follows the
     * fragment list, so titles needs at least as many entries, or getPageTitle goes past its end.
     */
    static class PoPoFragmentPagerAdapter extends FragmentPagerAdapter {
        private List<String> titles = new ArrayList<>();
        private List<Fragment> fragments = new ArrayList<>();

        public PoPoFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragments(Fragment fragment) {
            this.fragments.add(fragment);
        }

        public void addTitles(String title) {

            this.titles.add(title);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        public List<Fragment> getFragments() {
            return fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        public List<String> getTitles() {
            return titles;
        }

        /**
         * Replaces the backing list with the caller's own list object. getCount and getItem then
         * read that list directly.
         */
        public void setFragments(List<Fragment> fragments) {
            this.fragments = fragments;
        }

        public void setTitles(List<String> titles) {
            this.titles = titles;
        }
    }
}
