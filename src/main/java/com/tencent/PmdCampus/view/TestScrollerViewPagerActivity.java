/*
 * Test screen that puts a two-page view pager inside a pull-to-refresh scroll view. onCreate turns
 * off the login requirement, then runs setupView and initData itself. setupView sets the layout
 * and finds the views. initData gives the pager two titles and two TestListFragment pages in
 * matching order.
 */
package com.tencent.PmdCampus.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.ScrollView;

import com.tencent.PmdCampus.R;
import com.tencent.igame.widget.pulltorefresh.PullToRefreshScrollView;
import com.tencent.igame.widget.viewpager.IgameViewPager;

import java.util.ArrayList;

public class TestScrollerViewPagerActivity extends AsyncActivity {
	private PullToRefreshScrollView pullRefreshScrollView;

	private ScrollView scrollView;

	private IgameViewPager viewPager;

	private Fragment firstFragment;

	private Fragment secondFragment;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setNeedLogin(false);
		setupView();
		initData();
	}

	@Override
	protected void setupView() {
		super.setupView();
		setSubContentView(R.layout.test_campus_scroller_viewpager);
		pullRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.pull_refresh_scrollview);
		// The inner ScrollView wrapped by the pull-to-refresh view.
		scrollView = pullRefreshScrollView.getRefreshableView();
		viewPager = (IgameViewPager) findViewById(R.id.viewpager);
	}

	@Override
	protected void initData() {
		super.initData();
		// The pager is initialised before setViews gets its titles and pages.
		viewPager.init(this, null);
		ArrayList<String> titles = new ArrayList<String>();
		ArrayList<Fragment> fragments = new ArrayList<Fragment>();
		titles.add("第一个");
		titles.add("第二个");
		// The fragments must exist before they are added, or the list would hold nulls.
		initFragments();
		fragments.add(firstFragment);
		fragments.add(secondFragment);
		viewPager.setViews(titles, fragments);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void initFragments() {
		firstFragment = new TestListFragment();
		secondFragment = new TestListFragment();
	}
}
