/*
 * Hosts a tab strip over a non-swipeable ViewPager that currently holds one page, DynamicFragment.
 * onCreateView only registers a bus listener and inflates the layout. The lazy-loading base calls
 * loadData later, which binds the views, shows the authentication tip once and builds the pager,
 * in that order. Reselecting a tab twice within a second posts a TextEvent naming the target
 * page's class. Refresh requests and visibility hints are forwarded to the page fragment the
 * adapter has registered at the current index.
 */
package com.tencent.PmdCampus.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.EventBus;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.adapter.RegisteredFragmentAdapter;
import com.tencent.PmdCampus.busevent.FragmentHiddenEvent;
import com.tencent.PmdCampus.busevent.tag.OpenFragmentEvent;
import com.tencent.PmdCampus.busevent.tag.TextEvent;
import com.tencent.PmdCampus.busevent.tweet.TweetMarker;
import com.tencent.PmdCampus.comm.pref.NewUserTagPref;
import com.tencent.PmdCampus.comm.utils.StatHelper;
import com.tencent.PmdCampus.comm.widget.CustomViewPager;
import com.tencent.PmdCampus.view.AuthTipsActivity;

import java.util.ArrayList;
import java.util.List;
import rx.subscriptions.CompositeSubscription;

public class IndexMeetfragment extends BaseLazyLoadFragment {
    private CustomViewPager mViewpager;
    private IndexMeetPagerAdapter mPagerAdapter;
    private ImageView ivBack;
    private ImageView ivRight;
    private LinearLayout llRight;
    private TabLayout mTabLayout;

    private static final String TAG = "IndexMeetfragment";

    /**
     * Time of the last reselect that did not fire an event. It starts at 0, so the first reselect
     * only records its time.
     */
    private long mLastClickTabTime = 0;
    /**
     * Unsubscribing in onDestroyView or onDetach makes this composite unusable, so onCreateView
     * replaces it when needed.
     */
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    /**
     * Pages are built with the child fragment manager. setupWithViewPager then creates one tab per
     * adapter page using getPageTitle.
     */
    private void setUpPagers() {
        mPagerAdapter = new IndexMeetPagerAdapter(getChildFragmentManager());
        mPagerAdapter.addFragments("动态", DynamicFragment.newInstance());
        mViewpager.setAdapter(mPagerAdapter);
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mTabLayout.setupWithViewPager(mViewpager);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
    }

    /**
     * Shown only when the current user's jobauth is 0 and the new-user flag is set. The flag is
     * cleared at once, so the tip appears a single time. Closing the tip or choosing to
     * authenticate both hide it and show MobileTipDialogFragment; the authenticate button also
     * opens AuthTipsActivity and records a stat event.
     */
    private void showAuthTips(View view) {
        if (CampusApplication.getInstance().getCurrentUser().getJobauth() == 0 && NewUserTagPref.isNewUser(getActivity())) {
            // 是否新用户需要去掉他
            NewUserTagPref.setNewUserTag(getActivity(), false);
            final RelativeLayout mRlAuthTips = (RelativeLayout) view.findViewById(R.id.rl_go_to_auth_tips);
            mRlAuthTips.setVisibility(View.VISIBLE);
            view.findViewById(R.id.img_auth_tips_close)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mRlAuthTips.setVisibility(View.GONE);
                            MobileTipDialogFragment.newInstance()
                                    .show(getChildFragmentManager(), "dialog");
                        }
                    });
            view.findViewById(R.id.tv_go_to_auth)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AuthTipsActivity.launchMe(getActivity());
                            mRlAuthTips.setVisibility(View.GONE);
                            MobileTipDialogFragment.newInstance()
                                    .show(getChildFragmentManager(), "dialog");
                            StatHelper.trackCustomEvent(getActivity(), "INDEX_AUTH_TIPS_QUICK_AUTH_CLICK", new String[0]);
                        }
                    });
        }
    }

    /**
     * The guard compares against getChildCount, the number of page views currently attached to the
     * pager, not the adapter's page count.
     */
    public void changeToPosition(int position){
        if(mViewpager!=null && mViewpager.getChildCount()>position){
            mViewpager.setCurrentItem(position);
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
    public void loadData() {
        View view = getView();
        ivBack = (ImageView) view.findViewById(R.id.iv_back);
        mTabLayout = (TabLayout) view.findViewById(R.id.pager_titles);
        // 一秒内连续点击两次当前标签时发送事件
        // TODO 可以修改将这个代码移到PagerTab滑动器中
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Example: a reselect at time T records T. A reselect at T+600ms posts the event
                // but leaves the time unchanged, so another at T+900ms posts again.
                if (System.currentTimeMillis() - mLastClickTabTime < 1000) {
                    // Position 0 targets DynamicFragment; any other position targets
                    // FindSchoolmateFragment, identified by simple class name.
                    if (tab.getPosition() == 0) {
                        EventBus.getInstance().post(new TextEvent(DynamicFragment.class.getSimpleName()));
                    } else {
                        EventBus.getInstance().post(new TextEvent(FindSchoolmateFragment.class.getSimpleName()));
                    }
                } else {
                    mLastClickTabTime = System.currentTimeMillis();
                }
            }
        });
        ivRight = (ImageView) view.findViewById(R.id.iv_right);
        llRight = (LinearLayout) view.findViewById(R.id.ll_right);
        llRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right-hand button only posts a TweetMarker on the bus; whoever listens for
                // it handles the action.
                EventBus.getInstance().post(new TweetMarker());
            }
        });
        mViewpager = (CustomViewPager) view.findViewById(R.id.viewpager);
        // With swiping off, the page changes only through the tabs or changeToPosition.
        mViewpager.setSwipeEnabled(false);
        // The authentication tip is set up before the pager is built.
        showAuthTips(view);
        setUpPagers();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "onActivityResult() called with: requestCode = [" + requestCode + "], resultCode = [" + resultCode);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // An unsubscribed CompositeSubscription immediately unsubscribes anything added to it, so
        // a fresh one is needed after a previous view was destroyed.
        if (mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription = new CompositeSubscription();
        }
        EventBus.getInstance().register(mCompositeSubscription, new EventBus.RxEventListener() {
            @Override
            public void dealRxEvent(Object event) {
                // An OpenFragmentEvent naming this class asks to switch to page 1.
                if(event instanceof OpenFragmentEvent && ((OpenFragmentEvent) event).getFragmentName().equals(IndexMeetfragment.class.getSimpleName())){
                    changeToPosition(1);
                }
            }
        });
        return inflater.inflate(R.layout.fragment_index_meet, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (!mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription.unsubscribe();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (!mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription.unsubscribe();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void refreshList() {
        super.refreshList();
        if (mPagerAdapter != null && mViewpager != null) {
            // TODO 需要考虑一个问题：当前页是刚destroy的时候，此处有空指针
            BaseFragment registeredItem = mPagerAdapter.getRegisteredItem(mViewpager.getCurrentItem());
            if (registeredItem != null) {
                registeredItem.refreshList();
            }
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            EventBus.getInstance().post(new FragmentHiddenEvent());
        }
        if (mPagerAdapter != null && mViewpager != null) {
            // TODO 需要考虑一个问题：当前页是刚destroy的时候，此处有空指针
            BaseFragment registeredItem = mPagerAdapter.getRegisteredItem(mViewpager.getCurrentItem());
            if (registeredItem != null) {
                registeredItem.setUserVisibleHint(isVisibleToUser);
            }
        }
    }

    /**
     * Titles and fragments are kept in two lists that share an index; getRegisteredItem comes from
     * the base adapter.
     */
    private static class IndexMeetPagerAdapter extends RegisteredFragmentAdapter {
        private List<String> mTitles = new ArrayList<>();
        private List<Fragment> mFragments = new ArrayList<>();

        IndexMeetPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        /**
         * The order of these calls sets the page and tab order.
         */
        void addFragments(String navTitle, Fragment fragment) {
            mTitles.add(navTitle);
            mFragments.add(fragment);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }
    }
}
