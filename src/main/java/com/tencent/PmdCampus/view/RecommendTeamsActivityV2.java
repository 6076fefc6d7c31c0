/*
 * Shows four team ranking pages in a ViewPager under a fixed tab bar, with a two-button switch
 * that picks the sort order of the page in view. TeamPagerAdapter builds one
 * RecommendTeamsFragment per tab and records the instances it hands out, so the activity can reach
 * the current page. Sort choices are kept per page in sortTypes: the switch writes the choice
 * there and forwards a sort code to the fragment, and selecting a tab reads it back into the
 * switch. An int extra chosen by launchMe decides which page onResume selects, and quickly
 * reselecting the current tab scrolls that page to the top.
 */
package com.tencent.PmdCampus.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.utils.AuthGuard;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.comm.utils.SafeExtras;
import com.tencent.PmdCampus.comm.view.LoadingActivity;
import com.tencent.PmdCampus.view.fragment.RecommendTeamsFragment;
import com.tencent.campus.view.TwoButtonSwitchView;

import java.util.HashMap;
import java.util.Map;

/**
 * Team list including recommend teams.
 */
public class RecommendTeamsActivityV2 extends LoadingActivity implements View.OnClickListener {

    private static final String TAG = RecommendTeamsActivityV2.class.getSimpleName();

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private TeamPagerAdapter pagerAdapter;

    /**
     * Maps a page position to its switch state, 1 for the left button and 2 for the right;
     * initSortTypes starts every position at 1.
     */
    private Map<Integer, Integer> sortTypes = new HashMap<>();
    private TwoButtonSwitchView rankSwitcher;

    /**
     * Time of the last reselection in milliseconds; it starts at 0, so the first reselection never
     * counts as a quick repeat.
     */
    private long lastTabClickTime;

    /**
     * Read from the launch intent; it is zero when the extra is absent, which leaves the pager on
     * page 0.
     */
    private int teamType;

    private void applySortType(int type) {
        // The fragment is null until the adapter has instantiated the current page, in which case
        // the sort change is dropped.
        RecommendTeamsFragment fragment = pagerAdapter.getFragment(viewPager.getCurrentItem());
        if (fragment != null) {
            fragment.switchSortType(type);
        }
    }

    private void initSortTypes() {
        for (int i = 0; i < TeamPagerAdapter.titles.length; i++) {
            sortTypes.put(i, 1);
        }
    }

    private void readTeamType() {
        teamType = SafeExtras.safeGetIntExtraOrZero(getIntent(), "key_recommend_team_type");
    }

    private void initViews() {
        viewPager = (ViewPager) findViewById(R.id.vp_recommend_teams);
        pagerAdapter = new TeamPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // With four titles this keeps three offscreen pages, so once visited all four fragments
        // stay created and getFragment can find them.
        viewPager.setOffscreenPageLimit(TeamPagerAdapter.titles.length - 1);

        tabLayout = (TabLayout) findViewById(R.id.tab);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int pagerPosition = tab.getPosition();
                LogUtils.logInfo(TAG, "onTabSelected position:" + pagerPosition);
                switch (pagerPosition) {
                    // The first page has no ranking, so the switch is hidden there; pages 1 to 3
                    // show it with their own saved choice.
                    case 0:
                        rankSwitcher.setVisibility(View.GONE);
                        break;
                    case 1:
                    case 2:
                    case 3:
                        rankSwitcher.setSelectType(sortTypes.get(pagerPosition));
                        rankSwitcher.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {}

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                long t = System.currentTimeMillis();
                // Two reselections within a second scroll the page up. Reselecting at 5000 ms and
                // again at 5600 ms gives 600, which is below 1000, so scrollToTop runs on the
                // second.
                if (t - lastTabClickTime < 1000) {
                    RecommendTeamsFragment fragment = pagerAdapter.getFragment(viewPager.getCurrentItem());
                    if (fragment != null) {
                        fragment.scrollToTop(false);
                    }
                }
                lastTabClickTime = t;
            }
        });
        rankSwitcher = (TwoButtonSwitchView) findViewById(R.id.team_rank_switcher);
        rankSwitcher.setListener(new TwoButtonSwitchView.OnSwitchListener() {
            @Override
            public void onLeftSelected() {
                // The left button sends code 701 to the fragment and stores 1 for this page; the
                // right button sends 702 and stores 2.
                applySortType(701);
                sortTypes.put(viewPager.getCurrentItem(), 1);
            }

            @Override
            public void onRightSelected() {
                applySortType(702);
                sortTypes.put(viewPager.getCurrentItem(), 2);
            }
        });
        rankSwitcher.setButtonTexts("周榜", "总榜");

        findViewById(R.id.rv_search_box).setOnClickListener(this);
    }

    public static void launchMe(Context context) {
        launchMe(context, 0);
    }

    public static void launchMe(Context context, int recommendTeamType) {
        Intent intent = new Intent(context, RecommendTeamsActivityV2.class);
        intent.putExtra("key_recommend_team_type", recommendTeamType);
        context.startActivity(intent);
    }

    @Override
    protected int getContentResourceId() {
        return R.layout.activity_recommend_team;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rv_search_box:
                SearchTeamActivity.launchMe(this);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        initSortTypes();
        readTeamType();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_team_list, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_add && AuthGuard.checkLogin(this)) {
            CreateTeamActivity.launchMe(this);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the page for a given type is selected again each time the
        // activity returns to the front. Types 100, 300 and 200 map to pages 1, 2 and 3, matching
        // the codes getItem gives those pages.
        if (teamType == 100) {
            viewPager.setCurrentItem(1);
        } else if (teamType == 300) {
            viewPager.setCurrentItem(2);
        } else if (teamType == 200) {
            viewPager.setCurrentItem(3);
        }
    }

    /**
     * Pager adapter
     */
    private static class TeamPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

        /**
         * The order here fixes the tab order and the page count; getItem and onTabSelected rely on
         * exactly four positions.
         */
        private final static String[] titles = {"推荐", "社团榜", "兴趣榜", "班级榜"};

        /**
         * Filled when instantiateItem runs, including pages the fragment manager restores.
         * Positions that have not been created return null.
         */
        private Map<Integer, RecommendTeamsFragment> fragments = new HashMap<>();

        public RecommendTeamsFragment getFragment(int position) {
            return fragments.get(position);
        }

        TeamPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Fragment getItem(int position) {
            RecommendTeamsFragment fragment = null;
            switch (position) {
                case 0:
                    fragment = RecommendTeamsFragment.getInstance(101);
                    break;
                case 1:
                    fragment = RecommendTeamsFragment.getInstance(100);
                    break;
                case 2:
                    fragment = RecommendTeamsFragment.getInstance(300);
                    break;
                case 3:
                    fragment = RecommendTeamsFragment.getInstance(200);
                    break;
                default:
                    // Only positions 0 to 3 exist; getCount bounds the pager to them.
                    throw new IllegalStateException();
            }
            return fragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Records whatever instance the pager will show for this position, replacing any older
            // entry for it.
            Object item = super.instantiateItem(container, position);
            if (item instanceof RecommendTeamsFragment) {
                fragments.put(position, (RecommendTeamsFragment) item);
            }
            return item;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
