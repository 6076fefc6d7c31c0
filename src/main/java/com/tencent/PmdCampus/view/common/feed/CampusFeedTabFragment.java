/*
 * Hosts a two-page tab screen inside a ViewFlipper: a ViewPager filled by TabFeedPagerAdapter (a
 * nearby order list on page 0, a feed list on page 1), an underline indicator, and a
 * PageTabController for the titles. onStart picks the flipper child from the login state. It shows
 * child 2 when logged out; otherwise it shows child 1 until user info comes from cached prefs or a
 * UserTask request. onGetUserInfo then saves that info and shows child 0. The adapter writes the
 * page fragments it creates into joinedFeed and postedFeed, which canPop consults using the page
 * index recorded by onPageSelected.
 */
package com.tencent.PmdCampus.view.common.feed;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.common.utils.StatUtils;
import com.tencent.PmdCampus.common.utils.ViewUtils;
import com.tencent.PmdCampus.module.user.UserSession;
import com.tencent.PmdCampus.module.user.task.UserTask;
import com.tencent.PmdCampus.module.user.dataobject.User;
import com.tencent.PmdCampus.module.user.prefs.UserInfoPrefs;
import com.tencent.PmdCampus.view.AsyncActivity;
import com.tencent.PmdCampus.view.BaseFragment;
import com.tencent.igame.tools.log.Logger;
import com.tencent.igame.tools.utils.SystemUtils;
import com.tencent.uaf.async.AsyncResult;
import com.viewpagerindicator.UnderlinePageIndicator;

import cn.edu.hust.cm.commons.CollectionUtils;

public class CampusFeedTabFragment extends BaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener  {

    private ViewFlipper flipper;
    private PageTabController pageTabController;

    /**
     * The index of the current page, changed only by onPageSelected. It starts at 0, matching the
     * pager's first page.
     */
    private int selectedPage;

    /**
     * Set by TabFeedPagerAdapter.getItem when page 0 is created. It stays null until then, and
     * canPop treats null as not poppable.
     */
    BaseFragment joinedFeed;
    BaseFragment postedFeed;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.e("UserFragment","UserFragment onCreateView");
        setUserVisible(false);
        View pageView = inflater.inflate(R.layout.campus_school_feed_fragment, container, false);
        initViews(pageView);

        // The two literals never match, so this view is always hidden.
        if (!TextUtils.equals("dev", "channelMarketmyapp")){
            pageView.findViewById(R.id.pre_login_activity_rl_ceshi).setVisibility(View.GONE);
        }

        ViewPager viewPager = (ViewPager) ViewUtils.findView(pageView, R.id.pager);
        UnderlinePageIndicator pageIndicator = (UnderlinePageIndicator) ViewUtils.findView(pageView, R.id.titles);
        final float density = SystemUtils.getDensity(getActivity());
        // The cursor padding is 36 dp converted to pixels, for example 108 px at density 3.0.
        pageIndicator.setCursorPadding((int) (density * 36));
        viewPager.setAdapter(new TabFeedPagerAdapter(this,this.getChildFragmentManager()));
        // The indicator forwards page changes to this fragment, so onPageSelected keeps
        // selectedPage and the tab highlight in step with the pager.
        pageIndicator.setOnPageChangeListener(this);
        pageIndicator.setViewPager(viewPager);

        pageTabController = new PageTabController(pageView,pageIndicator);
        // The titles for page 0 and page 1, in pager order.
        pageTabController.setTitles(CollectionUtils.asList("同学约",new String[]{"同学晒"}));

        // flipper must be assigned here, because onStart switches its displayed child.
        flipper = (ViewFlipper) ViewUtils.findView(pageView,R.id.view_flipper);
        return pageView;
    }

    @Override
    public boolean canPop() {
        // Asks only the visible page's fragment and returns its answer, or false when there is
        // none.
        if(selectedPage == 0){
            if(joinedFeed != null){
                return joinedFeed.canPop();
            }
        }else{
            if(postedFeed != null){
                return postedFeed.canPop();
            }
        }
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        AsyncActivity activity = (AsyncActivity) getActivity();
        if (activity != null && UserSession.getInstance(activity).isLoggedIn()) {
            User simpleUserFromPrefs = UserInfoPrefs.getSimpleUserInfo(activity);
            // A positive school id means the cached profile is used, with the session's nick,
            // name, sex and icon merged over it. Child 1 is shown first, since onGetUserInfo
            // switches only from child 1.
            if (simpleUserFromPrefs.getSchool().getId() > 0) {
                User sessionUser = UserSession.getInstance(activity).getUser();
                simpleUserFromPrefs.setNick(sessionUser.getNick());
                simpleUserFromPrefs.setName(sessionUser.getName());
                simpleUserFromPrefs.setSex(sessionUser.getSex());
                simpleUserFromPrefs.setIcon(sessionUser.getIcon());
                flipper.setDisplayedChild(1);
                onGetUserInfo(simpleUserFromPrefs);
            }else{
                flipper.setDisplayedChild(1);
                // Child 1 stays shown until the async result reaches onGetUserInfo.
                new UserTask().getUserInfo(activity, this,
                        UserSession.getInstance(getActivity()).getUid());
            }
        } else {
            flipper.setDisplayedChild(2);
        }
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void onGetUserInfo(User user) {
        super.onGetUserInfo(user);
        Activity activity = getActivity();
        // Acts only while child 1, the waiting state, is shown and the activity is alive. A result
        // arriving after the flipper has moved on is neither saved nor displayed.
        if (activity != null && !activity.isFinishing() && flipper.getDisplayedChild() == 1) {
            UserInfoPrefs.saveSimpleUserInfo(activity,user);
            flipper.setDisplayedChild(0);//切换到主显示区
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int i) {
        selectedPage = i;
        pageTabController.selectTab(i);

        // Any page other than 0 is tracked as the posted tab.
        if(i == 0){

            StatUtils.trackEvent(getActivity(),"campus_click_i_joined");
        }else{
            StatUtils.trackEvent(getActivity(),"campus_click_i_posted");
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onAsyncCallback(int requestCode, AsyncResult result) {
        super.onAsyncCallback(requestCode, result);
    }

    private void initViews(View pageView) {
    }

}
