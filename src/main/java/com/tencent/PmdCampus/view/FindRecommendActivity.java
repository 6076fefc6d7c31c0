/*
 * Hosts two recommendation tabs in a pager with swiping disabled, so pages change only through the
 * TabLayout. The back view finishes the screen, and the right-hand view opens MeetChoiceActivity
 * for a result. An OK result is broadcast as RefreshMatchEvent on the app's EventBus. The activity
 * also subscribes to that bus in onCreate and finishes itself when a KeywordEvent carries its own
 * class name. paused tracks foreground state for callers through isPaused, and onDestroy releases
 * the shared video player.
 */
package com.tencent.PmdCampus.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.PmdCampus.EventBus;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.adapter.RegisteredFragmentAdapter;
import com.tencent.PmdCampus.busevent.KeywordEvent;
import com.tencent.PmdCampus.busevent.RefreshMatchEvent;
import com.tencent.PmdCampus.comm.utils.StatHelper;
import com.tencent.PmdCampus.comm.view.BaseActivity;
import com.tencent.PmdCampus.comm.widget.CustomViewPager;
import com.tencent.PmdCampus.view.fragment.GuessLikeFragment;
import com.tencent.PmdCampus.view.fragment.RecomendFriendsHolderFragment;

import java.util.ArrayList;
import java.util.List;

public class FindRecommendActivity extends BaseActivity {

	private ImageView backButton;
	private LinearLayout rightButton;

	private boolean paused;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_recommed);
		ensureToolbar();
		isActivityShowing();
		EventBus.getInstance().subscribe(getSubscription(), this);
	}

	private void ensureToolbar() {
		backButton = (ImageView) findViewById(R.id.iv_back);
		rightButton = (LinearLayout) findViewById(R.id.ll_right);

		CustomViewPager viewPager = (CustomViewPager) findViewById(R.id.viewpager);
		viewPager.setSwipeEnabled(false);

		// Titles and fragments are registered in tab order before setAdapter, since the adapter's
		// count and titles come straight from its lists.
		TitleFragmentAdapter adapter = new TitleFragmentAdapter(
				getSupportFragmentManager());
		adapter.addFragment("随遇配对", RecomendFriendsHolderFragment.newInstance());
		adapter.addFragment("猜喜欢", GuessLikeFragment.getInstance());
		viewPager.setAdapter(adapter);

		TabLayout tabLayout = (TabLayout) findViewById(R.id.pager_titles);

		// setupWithViewPager builds one tab per page from getPageTitle, so the tab labels are the
		// strings passed to addFragment.
		tabLayout.setupWithViewPager(viewPager);
		tabLayout.setTabMode(TabLayout.MODE_FIXED);
		tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);

	}

	private void isActivityShowing() {
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		rightButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				navToChooseMeetParam();
			}
		});
	}

	public static void start(Context context) {
		Intent intent = new Intent(context, FindRecommendActivity.class);
		context.startActivity(intent);
	}

	@Override
	public void dealRxEvent(Object event) {
		// Another screen can close this one by posting a KeywordEvent whose text equals this
		// class's name; every other event is ignored.
		if (event instanceof KeywordEvent
				&& ((KeywordEvent) event).getText().equals(
						FindRecommendActivity.class.getName())) {
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// JCMediaManager is used through a static instance, so its player is released and its
		// static textureView cleared here, and the field no longer refers to a view from this
		// screen.
		fm.jiecao.jcvideoplayer_lib.JCMediaManager.instance().releaseMediaPlayer();
		fm.jiecao.jcvideoplayer_lib.JCMediaManager.textureView = null;
	}

	@Override
	protected void onPause() {
		// paused is set before super.onPause and cleared only after super.onResume, so it reads
		// true throughout both transitions.
		paused = true;
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		paused = false;
	}

	public boolean isPaused() {
		return paused;
	}

	private static class TitleFragmentAdapter extends
			RegisteredFragmentAdapter {
		/**
		 * Index-aligned with fragments: position n supplies both the page and its tab title.
		 */
		private List<String> titles;
		private List<Fragment> fragments;

		TitleFragmentAdapter(FragmentManager fm) {
			super(fm);
			titles = new ArrayList<>();
			fragments = new ArrayList<>();
		}

		void addFragment(String title, Fragment fragment) {
			titles.add(title);
			fragments.add(fragment);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles.get(position);
		}

	}

	public void navToChooseMeetParam() {
		StatHelper.trackCustomEvent(this, "MEET_CLICK_CHOOSE");
		// Request code 100; onActivityResult below checks only the result code, not this value.
		startActivityForResult(new Intent(this, MeetChoiceActivity.class),
				100);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.e("FindRecommendActivity", "onActivityResult() called with: "
				+ "requestCode = [" + requestCode + "], resultCode = ["
				+ resultCode);
		// Only RESULT_OK posts RefreshMatchEvent; cancelled results are logged and dropped.
		if (resultCode == Activity.RESULT_OK) {
			EventBus.getInstance().post(new RefreshMatchEvent());
		}
	}
}
