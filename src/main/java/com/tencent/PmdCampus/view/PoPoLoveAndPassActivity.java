/*
 * Shows two tabs, each a UserListFragment for one post, built with the codes 100 and 200 alongside
 * the post id. Tab titles first show the totals passed in the intent. Each fragment's callback
 * then replaces its tab's title with the live total. Reselecting the current tab twice within one
 * second scrolls that list to the top, using the adapter's cache of instantiated fragments.
 */
package com.tencent.PmdCampus.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.comm.utils.SafeExtras;
import com.tencent.PmdCampus.comm.view.LoadingActivity;
import com.tencent.PmdCampus.view.fragment.UserListFragment;

import java.util.HashMap;
import java.util.Map;

public class PoPoLoveAndPassActivity extends LoadingActivity {

	private static final String TAG = PoPoLoveAndPassActivity.class.getSimpleName();

	public static final String KEY_POPO_ID = "key_popo_id";
	public static final String KEY_POPO_PASS_TOTAL  ="key_popo_pass_total";
	public static final String KEY_POPO_LOVE_TOTAL ="key_popo_love_total";
	private String popoId;
	/**
	 * Starting totals from the intent; an absent extra gives 0, which shows the title with no
	 * count.
	 */
	private int loveTotal;
	private int passTotal;

	private ViewPager viewPager;
	private TabLayout tabLayout;

	private TabPagerAdapter pagerAdapter;
	/**
	 * Time of the previous reselect, 0 until the first one; plain tab switches never update it.
	 */
	private long lastTabClickTime;

	@Override
	protected int getContentResourceId() {
		return R.layout.activity_popo_love_and_pass;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		hideToolBar();
		initViews();
		initData();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	/**
	 * Rebuilds a tab title from its fixed label plus a positive total, e.g. page 0 with total 12
	 * gives "着迷 12". A total of 0 or below shows the bare label, and pages other than 0 and 1 are
	 * ignored.
	 */
	private void updateTabTitle(int page, int total) {
		TabLayout.Tab tab = tabLayout.getTabAt(page);
		if (tab != null) {
			switch (page) {
				case 0:
					if (total > 0) {
						tabLayout.getTabAt(page).setText("着迷 " + total);
					} else
						tabLayout.getTabAt(page).setText("着迷");
					break;
				case 1:
					if (total > 0) {
						tabLayout.getTabAt(page).setText("路过 " + total);
					} else
						tabLayout.getTabAt(page).setText("路过");
					break;
				default:
					break;
			}
		}
	}

	private void initViews() {
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);

		tabLayout = (TabLayout) findViewById(R.id.tab);
		tabLayout.setupWithViewPager(viewPager);

		tabLayout.setTabMode(TabLayout.MODE_FIXED);
		tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);

		// Only onTabReselected acts; selecting or leaving a tab just logs or does nothing.
		tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabReselected(TabLayout.Tab tab) {
				long now = System.currentTimeMillis();
				// Compares against the previous reselect, e.g. reselects at t and t+600 ms scroll
				// the list, while t and t+1500 ms do not.
				if (now - lastTabClickTime < 1000) {
					// 点击两次Tab
					UserListFragment fragment = pagerAdapter.getFragment(viewPager.getCurrentItem());
					// The cache is filled only in instantiateItem, so a page that has not been
					// built yet returns null and is skipped.
					if (fragment != null) {
						fragment.scrollToTop(false);
					}
				}
				lastTabClickTime = now;
			}

			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				int position = tab.getPosition();
				LogUtils.logInfo(TAG, "onTabSelected position:" + position);
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {

			}
		});

		findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * Fills popoId and the totals from the intent, then writes both tab titles from those totals.
	 */
	private void initData() {
		popoId = SafeExtras.safeGetStringExtra(getIntent(), KEY_POPO_ID);
		loveTotal = SafeExtras.safeGetIntExtraOrZero(getIntent(), KEY_POPO_LOVE_TOTAL);
		passTotal = SafeExtras.safeGetIntExtraOrZero(getIntent(), KEY_POPO_PASS_TOTAL);
		updateTabTitle(0, loveTotal);
		updateTabTitle(1, passTotal);
	}

	private class TabPagerAdapter extends FragmentPagerAdapter {
		private final String[] titles = new String[]{"着迷", "路过"};

		/**
		 * Keeps the fragment last built or restored for each position so a reselect can reach it.
		 */
		private Map<Integer, UserListFragment> fragmentCache = new HashMap<>();

		TabPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		public UserListFragment getFragment(int position) {
			return fragmentCache.get(position);
		}

		@Override
		public int getCount() {
			return titles.length;
		}

		/**
		 * Reads the popoId field at the time the adapter asks for a page, not at adapter
		 * construction.
		 */
		@Override
		public Fragment getItem(int position) {
			UserListFragment fragment;
			switch (position) {
				case 0:
					fragment = UserListFragment.getInstance(100, popoId);
					break;
				case 1:
					fragment = UserListFragment.getInstance(200, popoId);
					break;
				default:
					// Unreachable while getCount returns titles.length (2); it guards against the
					// count growing without a matching case.
					throw new IllegalStateException();
			}
			return fragment;
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			// Restored fragments skip getItem, so the callback and cache are set here for new and
			// restored pages alike. Each list reports its live total, which replaces the count
			// passed in the intent.
			UserListFragment fragment = (UserListFragment) super.instantiateItem(container, position);
			fragment.setCallback(new UserListFragment.Callback() {
				@Override
				public void onUpdateUserListTotal(int total) {
					updateTabTitle(position, total);
				}
			});
			fragmentCache.put(position, fragment);
			return fragment;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// These bare labels are what setupWithViewPager shows until updateTabTitle overrides
			// them.
			return titles[position];
		}

	}

	/**
	 * The two totals seed the tab titles until each list reports its own count.
	 */
	public static void launchMe(Context context2, String popoId, int loveTotal, int passTotal) {
		Intent intent = new Intent(context2, PoPoLoveAndPassActivity.class);
		intent.putExtra(KEY_POPO_ID, popoId);
		intent.putExtra(KEY_POPO_LOVE_TOTAL, loveTotal);
		intent.putExtra(KEY_POPO_PASS_TOTAL, passTotal);
		context2.startActivity(intent);
	}
}
