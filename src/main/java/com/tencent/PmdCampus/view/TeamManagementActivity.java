/*
 * Shows a team's members and fans on two swipeable pages for a team id passed at launch. onCreate
 * reads the page index and team id, from saved state on re-creation or else from the intent, then
 * binds views, wires listeners and starts an asynchronous fetch of the team. When the team arrives
 * on the main thread, onGetTeam builds the pager with both fragments, ties the tabs to it and
 * opens the requested page. The fetch subscription is released in onDestroy.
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
import android.widget.ImageView;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.api.TeamService;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.comm.utils.SafeExtras;
import com.tencent.PmdCampus.comm.view.BaseActivity;
import com.tencent.PmdCampus.model.Team;
import com.tencent.PmdCampus.view.fragment.BaseFragment;
import com.tencent.PmdCampus.view.fragment.TeamManagementFragment;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class TeamManagementActivity extends BaseActivity implements TabLayout.OnTabSelectedListener, View.OnClickListener {
    private static final String EXTRA_CURRENT_ITEM = "com.tencent.campusx.extras.EXTRA_CURRENT_ITEM";
    private static final String EXTRA_TEAM_ID = "com.tencent.campusx.extras.EXTRA_TEAM_ID";
    /**
     * Holds the team fetch so onDestroy can cancel it.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private ImageView backButton;
    /**
     * Index of the page to open: 0 for members, 1 for fans, matching the order pages are added in
     * onGetTeam. It is set only in onCreate, so the value saved is the launch one.
     */
    private int currentItem;
    /**
     * Time in milliseconds of the last reselect of the current tab, used to detect double taps.
     */
    private long lastTabClickTime;
    /**
     * Stays null until a team has loaded.
     */
    private TeamPagerAdapter pagerAdapter;
    private String teamId;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    /**
     * Fragments and titles live in parallel lists where index i in one matches index i in the
     * other, so they grow only together through addFragment.
     */
    private static class TeamPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        TeamPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        void scrollToTop(int index, boolean smooth) {
            // The cast means every page added must extend BaseFragment. An index past the list
            // throws instead of yielding null.
            BaseFragment fragment = (BaseFragment) this.fragments.get(index);
            if (fragment != null) {
                fragment.scrollToTop(smooth);
            }
        }

        void addFragment(Fragment fragment, String title) {
            this.fragments.add(fragment);
            this.titles.add(title);
        }

        public int getCount() {
            return this.fragments.size();
        }

        public Fragment getItem(int position) {
            return this.fragments.get(position);
        }

        public CharSequence getPageTitle(int position) {
            return this.titles.get(position);
        }
    }

    /**
     * Index 0 opens the members page. startForFan passes 1 for the fans page, the second one added
     * in onGetTeam.
     */
    public static void startForMember(Context context, String teamId) {
        launch(context, teamId, 0);
    }

    public static void startForFan(Context context, String teamId) {
        launch(context, teamId, 1);
    }

    private static void launch(Context context, String teamId, int item) {
        Intent intent = new Intent(context, TeamManagementActivity.class);
        intent.putExtra(EXTRA_CURRENT_ITEM, item);
        intent.putExtra(EXTRA_TEAM_ID, teamId);
        context.startActivity(intent);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_management);
        // On re-creation the saved bundle wins over the intent. Both readers fall back to 0 when
        // the index is absent.
        if (savedInstanceState != null) {
            this.currentItem = SafeExtras.safeGetIntOrZero(savedInstanceState, EXTRA_CURRENT_ITEM);
            this.teamId = SafeExtras.safeGetString(savedInstanceState, EXTRA_TEAM_ID);
        } else {
            this.currentItem = SafeExtras.safeGetIntExtraOrZero(getIntent(), EXTRA_CURRENT_ITEM);
            this.teamId = SafeExtras.safeGetStringExtra(getIntent(), EXTRA_TEAM_ID);
        }
        // Views must be looked up before listeners are set and before the fetch can reach
        // onGetTeam, or those calls would hit null fields.
        isActivityShowing();
        ensureToolbar();
        dismissAllDialogs();
    }

    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(EXTRA_CURRENT_ITEM, this.currentItem);
        outState.putString(EXTRA_TEAM_ID, this.teamId);
    }

    protected void onDestroy() {
        super.onDestroy();
        // Cancelling drops a pending fetch, and the callbacks also check isDestroyed in case a
        // result is already queued.
        if (!this.subscriptions.isUnsubscribed()) {
            this.subscriptions.unsubscribe();
        }
    }

    private void ensureToolbar() {
        this.backButton.setOnClickListener(this);
        this.tabLayout.addOnTabSelectedListener(this);
    }

    private void isActivityShowing() {
        this.backButton = (ImageView) findViewById(R.id.iv_back);
        this.tabLayout = (TabLayout) findViewById(R.id.pager_titles);
        this.viewPager = (ViewPager) findViewById(R.id.viewpager);
    }

    private void dismissAllDialogs() {
        // Shows a progress dialog and fetches the team on an io thread, delivering on the main
        // thread. Both the result and the error path end in onGetTeam, which dismisses the dialog.
        showProgressDialog();
        Subscription subscription = CampusApplication.getInstance().getService(TeamService.class).getTeam(this.teamId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Team>() {
            public void call(Team team) {
                if (!TeamManagementActivity.this.isDestroyed()) {
                    TeamManagementActivity.this.onGetTeam(team);
                }
            }
        }, new Action1<Throwable>() {
            public void call(Throwable throwable) {
                LogUtils.logException("TeamManagementActivity", throwable);
                if (!TeamManagementActivity.this.isDestroyed()) {
                    // A failed fetch passes null, which only dismisses the dialog and leaves the
                    // pager empty.
                    TeamManagementActivity.this.onGetTeam(null);
                }
            }
        });
        this.subscriptions.add(subscription);
    }

    public void onTabSelected(TabLayout.Tab tab) {
    }

    public void onTabUnselected(TabLayout.Tab tab) {
    }

    public void onTabReselected(TabLayout.Tab tab) {
        // Taps at 1000 and 1400 ms differ by 400, under 500, so the page scrolls. A next tap at
        // 2000 differs by 600 and does not, since the time is updated on every reselect.
        long now = System.currentTimeMillis();
        // A quick second tap on the current tab scrolls its page back to the top
        if (now - this.lastTabClickTime < 500) {
            scrollCurrentPageToTop();
        }
        this.lastTabClickTime = now;
    }

    private void scrollCurrentPageToTop() {
        this.pagerAdapter.scrollToTop(this.viewPager.getCurrentItem(), false);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                return;
            default:
                return;
        }
    }

    public void onGetTeam(Team team) {
        dismissProgressDialog();
        if (team != null) {
            // The member page goes first and the fan page second, so a currentItem of 0 or 1 picks
            // them.
            this.pagerAdapter = new TeamPagerAdapter(getSupportFragmentManager());
            this.pagerAdapter.addFragment(TeamManagementFragment.newInstanceForMember(team), "成员");
            this.pagerAdapter.addFragment(TeamManagementFragment.newInstanceForFan(team), "粉丝");
            this.viewPager.setAdapter(this.pagerAdapter);
            this.tabLayout.setupWithViewPager(this.viewPager);
            this.tabLayout.setTabMode(TabLayout.MODE_FIXED);
            this.tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
            // The pager already starts on page 0, so only a non-zero index needs setting. Calling
            // setupWithViewPager first lets the tabs follow the jump.
            if (this.currentItem != 0) {
                this.viewPager.setCurrentItem(this.currentItem);
            }
        }
    }
}
