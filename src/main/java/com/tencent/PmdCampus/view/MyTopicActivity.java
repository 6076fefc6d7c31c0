/*
 * Shows the user's topics in a two-page pager with tabs. Page 0 is a BbsListFragment built with 2
 * and titled 发布. Page 1 is one built with 3 and titled 关注, and it reports back through the
 * Callback methods showTopicBadge and setCurrentItem. On resume a badge view appears when the 关注
 * tab has not been clicked and TopicManager's follow message count is above zero; selecting that
 * tab hides the badge. onPause sets that count to 0 and marks the find board read, so the next
 * resume sees those values.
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
import android.widget.TextView;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.adapter.RegisteredFragmentAdapter;
import com.tencent.PmdCampus.comm.pref_v2.NewVersionPref;
import com.tencent.PmdCampus.comm.view.BaseActivity;
import com.tencent.PmdCampus.presenter.im.TopicManager;
import com.tencent.PmdCampus.view.fragment.BbsListFragment;
import com.tencent.PmdCampus.view.fragment.InfoComfirmDialog;

import java.util.ArrayList;
import java.util.List;

public class MyTopicActivity extends BaseActivity implements View.OnClickListener, BbsListFragment.Callback {

    private TextView badgeView;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private MyTopicActivity.TopicPagerAdapter pagerAdapter;
    private NewVersionPref newVersionPref;

    /**
     * Finds the pager, tabs and badge first, because isActivityShowing uses viewPager and
     * tabLayout and the tab listener uses badgeView.
     */
    private void ensureToolbar() {
        viewPager = (ViewPager) findViewById(R.id.viewpager_bbs_list);
        tabLayout = (TabLayout) findViewById(R.id.pager_titles);
        badgeView = (TextView) findViewById(R.id.tv_badge);

        isActivityShowing();
        findViewById(R.id.iv_back).setOnClickListener(this);

        // The listener moves the pager to the tapped page itself, so a tab tap drives the pager
        // directly.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // 关注tab标记已读
                viewPager.setCurrentItem(tab.getPosition());
                // Position 1 is the 关注 page; selecting it stores the click in NewVersionPref,
                // which keeps onResume from showing the badge while that flag stays true.
                if (tab.getPosition() == 1) {
                    newVersionPref.setFollowedClicked(true);
                    badgeView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // only active in the armDev build flavor
                if ("armRel".equals("armDev") && tab.getPosition() == 0) {
                    InfoComfirmDialog.newInstance("确认删除", null, "确认", "取消").setmDiaglogInterFace(new InfoComfirmDialog.DiaglogInterFace() {
                        @Override
                        public void onOk() {
                            // The null check skips deletion when the adapter has no registered
                            // fragment at position 0.
                            BbsListFragment fragment = (BbsListFragment) pagerAdapter.getRegisteredItem(0);
                            if (fragment != null) {
                                fragment.deleteAll();
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    }).setDialogCancelable(true).show(getSupportFragmentManager(), "save_dialog");

                }
            }
        });
    }

    /**
     * Fragments and titles go into two parallel lists, so the order of the addFragment and
     * addTitle calls decides which title labels which page; only page 1's fragment gets this
     * activity as its callback.
     */
    private void isActivityShowing() {
        pagerAdapter = new MyTopicActivity.TopicPagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(BbsListFragment.getInstance(2));
        pagerAdapter.addFragment(BbsListFragment.getInstance(3).setCallback(this));
        pagerAdapter.addTitle("发布");
        pagerAdapter.addTitle("关注");
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
    }

    public static void launchMe(Context context) {
        Intent intent = new Intent(context, MyTopicActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_topic);
        // Must be assigned before ensureToolbar and onResume, which both read newVersionPref.
        newVersionPref = CampusApplication.getInstance().getServiceLocator().getService(NewVersionPref.class);
        ensureToolbar();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the count here means the badge stays hidden on the next resume unless
        // TopicManager records new follow messages in between.
        TopicManager.getInstance(this).setFollowBbsMessage(0);
        TopicManager.getInstance(this).setFindBbsRead(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 关注只显示new标签，不累加
        boolean showBadge = !newVersionPref.isFollowedClicked() && TopicManager.getInstance(this).getFollowBbsMessage() > 0;
        badgeView.setVisibility(showBadge ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showCustomToast(String message) {

    }

    /**
     * getCount follows the fragment list, so titles must have at least as many entries as
     * fragments or getPageTitle throws IndexOutOfBoundsException.
     */
    private static class TopicPagerAdapter extends RegisteredFragmentAdapter {

        private List<String> titles = new ArrayList<>();
        private List<Fragment> fragments = new ArrayList<>();

        public TopicPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment) {
            fragments.add(fragment);
        }

        public void addTitle(String title) {
            titles.add(title);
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

    @Override
    public void showTopicBadge(boolean show) {
        // Called by the 关注 fragment; it overrides onResume's choice until the next resume.
        badgeView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setCurrentItem(int position) {
        // Guards against calls that come before ensureToolbar has assigned viewPager.
        if (viewPager != null) {
            viewPager.setCurrentItem(position);
        }
    }

}
