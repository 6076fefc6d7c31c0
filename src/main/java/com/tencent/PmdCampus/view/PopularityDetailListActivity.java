/*
 * Shows a team's detail lists in three swipeable tabs, each a PopularityDetailListFragment built
 * from the team passed in the launch intent. onCreate reads the extras, wires the pager, tabs and
 * sort switcher, and then seeds a sort choice for each tab. The first onResume jumps to the
 * requested tab. The sort switcher is shown only on tab 0; its choice is sent to the current
 * fragment through the adapter's position-to-fragment map and remembered per tab. Reselecting the
 * current tab twice within a second scrolls that list to the top.
 */
package com.tencent.PmdCampus.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.comm.utils.SafeExtras;
import com.tencent.PmdCampus.comm.view.LoadingActivity;
import com.tencent.PmdCampus.model.Team;
import com.tencent.PmdCampus.view.fragment.PopularityDetailListFragment;
import com.tencent.campus.view.TwoButtonSwitchView;

import java.util.HashMap;
import java.util.Map;

public class PopularityDetailListActivity extends LoadingActivity {
	private static final String TAG = PopularityDetailListActivity.class.getSimpleName();

	public static final String KEY_TEAM = "key_team";
	public static final String KEY_INDEX = "key_index";

	private Team team;
	private int initialIndex;

	private TabLayout tabLayout;
	private ViewPager viewPager;
	private TwoButtonSwitchView sortSwitcher;
	/**
	 * Time of the last reselect tap in ms; it starts at 0, so the first reselect can never count
	 * as a double tap.
	 */
	private long lastTabClickTime;
	private TabPagerAdapter pagerAdapter;

	private Map<Integer, Integer> tabSortTypes = new HashMap<>(); // save page's current sort type, TabPosition => SortType

	/**
	 * Limits the jump to initialIndex to the first resume, so returning to the screen keeps
	 * whatever tab the user chose.
	 */
	private boolean firstResume = true;

	public static void launchMe(Context context, Team team, int index) {
		Intent intent = new Intent(context, PopularityDetailListActivity.class);
		intent.putExtra(KEY_TEAM, team);
		intent.putExtra(KEY_INDEX, index);
		context.startActivity(intent);
	}

	@Override
	protected int getContentResourceId() {
		return R.layout.activity_popularity_detail_list;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The team must be read before the pager creates its fragments, and initTabSortTypes reads
		// the adapter's titles, so it has to run after initViews.
		readIntentExtras();
		initViews();
		initTabSortTypes();
	}

	@Override
	protected void onResume() {
		super.onResume();

		if (firstResume) {
			// An index outside 0..count-1 is ignored and the pager stays on page 0. The switcher
			// is set here directly so it matches the tab even when no selection callback fires, as
			// with index 0, which is already shown.
			if (initialIndex >= 0 && initialIndex < pagerAdapter.getCount()) {
				viewPager.setCurrentItem(initialIndex);
				// Show the TwoButtonSwitchView when needed
				switch (initialIndex) {
					case 0:
						sortSwitcher.setVisibility(View.VISIBLE);
						break;

					case 1:
					case 2:
						sortSwitcher.setVisibility(View.GONE);
						break;
				}
			}
		}

		firstResume = false;
	}

	private void readIntentExtras() {
		team = SafeExtras.safeGetParcelableExtra(getIntent(), KEY_TEAM);
		// A missing index falls back to 0, the first tab.
		initialIndex = SafeExtras.safeGetIntExtraOrZero(getIntent(), KEY_INDEX);
	}

	private void initViews() {
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		// A limit of 2 with three tabs keeps every page alive, so the fragments in the adapter's
		// map stay attached while the user switches tabs.
		viewPager.setOffscreenPageLimit(2);

		tabLayout = (TabLayout) findViewById(R.id.tab);
		tabLayout.setupWithViewPager(viewPager);
		tabLayout.setTabMode(TabLayout.MODE_FIXED);
		tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
		tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				final int position = tab.getPosition();
				LogUtils.logInfo(TAG, "onTabSelected position:" + position);

				switch (position) {
					case 0:
						// Restores the switcher to the sort last picked on this tab;
						// initTabSortTypes guarantees an entry exists.
						sortSwitcher.setSelectType(tabSortTypes.get(position));
						sortSwitcher.setVisibility(View.VISIBLE);
						break;

					case 1:
					case 2:
						sortSwitcher.setVisibility(View.GONE);
						break;
				}
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {

			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {
				// a second tap within a second scrolls the current list back to the top
				long nowTime = System.currentTimeMillis();
				// Example: a reselect at 5000 ms after one at 4400 ms gives 600 < 1000, so the
				// list scrolls. Taps a second or more apart only update the timestamp.
				if (nowTime - lastTabClickTime < 1000) {
					PopularityDetailListFragment fragment = pagerAdapter.getFragmentAt(viewPager.getCurrentItem());
					if (fragment != null) {
						fragment.scrollToTop(false);
					}
				}

				lastTabClickTime = nowTime;
			}
		});

		sortSwitcher = (TwoButtonSwitchView) findViewById(R.id.sort_switcher);
		sortSwitcher.setListener(new TwoButtonSwitchView.OnSwitchListener() {
			@Override
			public void onLeftSelected() {
				// Sends the sort code to the visible fragment, then stores 1 for this tab, the
				// value onTabSelected later hands back to setSelectType.
				applySortType(701);
				tabSortTypes.put(viewPager.getCurrentItem(), 1);
			}

			@Override
			public void onRightSelected() {
				// Mirrors the left button, with the other sort code and a stored value of 2.
				applySortType(702);
				tabSortTypes.put(viewPager.getCurrentItem(), 2);
			}
		});
		sortSwitcher.setButtonTexts("明细", "周榜");
	}

	private void initTabSortTypes() {
		// Defaults every tab to 1, the left-button choice, so the lookup in onTabSelected always
		// finds a value.
		for (int i = 0; i < pagerAdapter.tabTitles.length; i++) {
			tabSortTypes.put(i, 1);
		}
	}

	private void applySortType(int sortType) {
		// Does nothing when the current page's fragment is not in the adapter's map yet.
		PopularityDetailListFragment fragment = pagerAdapter.getFragmentAt(viewPager.getCurrentItem());
		if (fragment != null) {
			fragment.switchSortType(sortType);
		}
	}

	private class TabPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
		private final String[] tabTitles = {"日常点火", "发布动态", "吸纳成员"};
		/**
		 * Filled in instantiateItem rather than getItem, because after recreation
		 * FragmentPagerAdapter reuses fragments restored by the FragmentManager without calling
		 * getItem.
		 */
		private Map<Integer, PopularityDetailListFragment> fragmentMap = new HashMap<>();

		TabPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		public PopularityDetailListFragment getFragmentAt(int index) {
			return fragmentMap.get(index);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			Object item = super.instantiateItem(container, position);
			if (item instanceof PopularityDetailListFragment) {
				fragmentMap.put(position, (PopularityDetailListFragment) item);
			}
			return item;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return tabTitles[position];
		}

		@Override
		public int getCount() {
			return tabTitles.length;
		}

		@Override
		public Fragment getItem(int position) {
			// Each tab gets the same team with its own numeric code. Positions outside 0..2 throw,
			// which getCount's length of 3 prevents.
			PopularityDetailListFragment fragment;
			switch (position) {
				case 0:
					fragment = PopularityDetailListFragment.getInstance(team, 3000);
					break;

				case 1:
					fragment = PopularityDetailListFragment.getInstance(team, 2000);
					break;

				case 2:
					fragment = PopularityDetailListFragment.getInstance(team, 4000);
					break;

				default:
					throw new IllegalStateException();
			}

			return fragment;
		}
	}
}
