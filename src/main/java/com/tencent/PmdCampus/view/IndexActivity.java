/*
 * Runs the main home screen: a pager of five fragments that cannot be swiped, driven by a bottom
 * TabLayout, with badges on four of the tabs. onCreate builds the views, wires the tab listeners
 * and creates a presenter. The presenter reports back through the IndexView and UnreadBadgeView
 * callbacks, such as showBadge and onGetUnreadNum. Tab selection, bus events and extras held back
 * from onNewIntent all move the pager by the INDEX_ constants, which double as adapter positions.
 * The lifecycle methods work in pairs: onStart applies any pending navigation, schedules the daily
 * contacts upload and starts the presenter refresh that onStop stops, while onPause and onResume
 * flip the current fragment's visibility hint and the isPaused flag that the guide checks read.
 */
package com.tencent.PmdCampus.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.EventBus;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.adapter.RecommendAdapter;
import com.tencent.PmdCampus.adapter.RegisteredFragmentAdapter;
import com.tencent.PmdCampus.api.ConfigApi;
import com.tencent.PmdCampus.api.TweetApi;
import com.tencent.PmdCampus.busevent.CountEvent;
import com.tencent.PmdCampus.busevent.MeetTabSelectedEvent;
import com.tencent.PmdCampus.busevent.MeetTabUnselectedEvent;
import com.tencent.PmdCampus.busevent.MyTabSelectedEvent;
import com.tencent.PmdCampus.busevent.tag.ActivityLaunchEvent;
import com.tencent.PmdCampus.comm.pref.AuthPrefs;
import com.tencent.PmdCampus.comm.pref.ContactsPref;
import com.tencent.PmdCampus.comm.pref.GuidePref;
import com.tencent.PmdCampus.comm.pref.UserPrefs;
import com.tencent.PmdCampus.comm.pref_v2.NewVersionPref;
import com.tencent.PmdCampus.comm.utils.GlideUtils;
import com.tencent.PmdCampus.comm.utils.GuideOverlay;
import com.tencent.PmdCampus.comm.utils.LogUtils;
import com.tencent.PmdCampus.comm.utils.SafeExtras;
import com.tencent.PmdCampus.comm.utils.StatHelper;
import com.tencent.PmdCampus.comm.view.BaseActivity;
import com.tencent.PmdCampus.comm.widget.CustomViewPager;
import com.tencent.PmdCampus.model.Configs;
import com.tencent.PmdCampus.alert.AlertQueue;
import com.tencent.PmdCampus.presenter.IndexPresenter;
import com.tencent.PmdCampus.presenter.IndexPresenterImpl;
import com.tencent.PmdCampus.presenter.LocationPermissionContract;
import com.tencent.PmdCampus.presenter.LocationPermissionPresenter;
import com.tencent.PmdCampus.presenter.NewTeamMemberContract;
import com.tencent.PmdCampus.presenter.im.ImUtils;
import com.tencent.PmdCampus.presenter.im.TopicManager;
import com.tencent.PmdCampus.presenter.im.a.LoginBusiness;
import com.tencent.PmdCampus.service.PutContactsService;
import com.tencent.PmdCampus.view.dialog.SelectTagsDialog;
import com.tencent.PmdCampus.view.fragment.BaseFragment;
import com.tencent.PmdCampus.view.fragment.ConversationsFragmentV2;
import com.tencent.PmdCampus.view.fragment.FindFragment;
import com.tencent.PmdCampus.view.fragment.IndexMeetfragment;
import com.tencent.PmdCampus.view.fragment.MobileTipDialogFragment;
import com.tencent.PmdCampus.view.fragment.MyFragment;
import com.tencent.PmdCampus.view.fragment.NewsFragment;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.stat.StatService;

/**
 * 主页面
 */
public class IndexActivity extends BaseActivity implements View.OnClickListener, IndexView, UnreadBadgeView {
    /**
     * 找人
     */
    public static final int INDEX_FIND = 0;
    /**
     * 热闻
     */
    public static final int INDEX_NEWS = 1;
    /**
     * 动态
     */
    public static final int INDEX_FEEDS = 2;
    /**
     * 消息
     */
    public static final int INDEX_MESSAGES = 3;
    /**
     * 我的
     */
    public static final int INDEX_MY = 4;

    /**
     * Bundle key under which onSaveInstanceState stores guideShown, so that onCreate can restore
     * it after the activity is recreated.
     */
    public static final String INTENT_DATA_SHOW_GUIDE_TAG = "intent_data_show_guide_tag";
    private static final String TAG = "IndexActivity";
    private CustomViewPager viewPager;
    private TabPagerAdapter pagerAdapter;
    private ImageView redPackageEntry;
    private TabLayout tabLayout;
    private TextView findBadge;
    private TextView messageBadge;
    private TextView meetBadge;
    private IndexPresenter presenter;
    /**
     * Set in onPause and cleared in onResume; shouldShowFindGuide refuses to show the overlay
     * while it is true.
     */
    private boolean isPaused;
    /**
     * True once the new-user overlay has been scheduled in this activity, carried across
     * recreation, so that onStart does not queue it a second time.
     */
    private boolean guideShown;
    /**
     * Guide overlay that may appear on the messages tab; a tap hides it, and selecting any other
     * tab hides it through hideFindGuide.
     */
    private RelativeLayout findGuideView;
    /**
     * Tab index taken from the last onNewIntent "type" extra, where -1 means nothing is pending;
     * onStart consumes it together with pendingSubtype and resets both to -1.
     */
    private int pendingType = -1;
    /**
     * Position inside the pending tab: the feed fragment's position for the feeds tab, or the news
     * fragment's item for the news tab.
     */
    private int pendingSubtype = -1;
    private TextView myBadge;
    private LocationPermissionContract permissionPresenter;

    /**
     * Assigns the red-packet, pager, tab and guide fields and builds the pager with its adapter;
     * dismissAllDialogs relies on every one of these fields, so it must run afterwards.
     */
    private void ensureToolbar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }

        redPackageEntry = (ImageView) findViewById(R.id.iv_red_package_entry);

        // 在线获取红包入口
        Configs configs = CampusApplication.getInstance().getConfigs();
        // The icon is shown only when the configs supply an http or https URL; with no configs or
        // no red-packet entry, the fallback is not a network URL, so the entry stays hidden.
        String pkgIconUrl = configs != null && configs.getRedpackets() != null ? configs.getRedpackets().getIcon() : "";
        if (URLUtil.isNetworkUrl(pkgIconUrl)) {
            GlideUtils.loadImageNoAnimate(Glide.with(this), pkgIconUrl, 0, redPackageEntry);
            redPackageEntry.setVisibility(View.VISIBLE);
        } else {
            redPackageEntry.setVisibility(View.GONE);
        }

        viewPager = (CustomViewPager) findViewById(R.id.pager_content);
        pagerAdapter = new TabPagerAdapter(this, getSupportFragmentManager());
        // Pages change only through tab selection or through code, never through a swipe.
        viewPager.setSwipeEnabled(false);
        // A limit of 4 with 5 pages keeps every created fragment attached while another tab is in
        // front, so badge refreshes and pending navigation can reach pages that are not showing.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(pagerAdapter);
        isActivityShowing();
        findGuideView = (RelativeLayout) findViewById(R.id.rl_guide_view_find_student);
    }

    /**
     * Binding the TabLayout to the pager creates one tab per adapter page, titled by getPageTitle;
     * each tab then gets its own bottom-bar layout, and the tv_badge view of four tabs is cached.
     * The news tab keeps no badge. getTabAt results are used without null checks, so the adapter
     * must report at least five pages.
     */
    private void isActivityShowing() {
        tabLayout = (TabLayout) findViewById(R.id.tab);
        tabLayout.setupWithViewPager(viewPager);
        TabLayout.Tab meetTab = tabLayout.getTabAt(INDEX_FEEDS);
        TabLayout.Tab findTab = tabLayout.getTabAt(INDEX_FIND);
        TabLayout.Tab messageTab = tabLayout.getTabAt(INDEX_MESSAGES);
        TabLayout.Tab myTab = tabLayout.getTabAt(INDEX_MY);
        TabLayout.Tab newsTab = tabLayout.getTabAt(INDEX_NEWS);

        meetTab.setCustomView(R.layout.partial_bottom_bar_item_meet);
        findTab.setCustomView(R.layout.partial_bottom_bar_item_find);
        messageTab.setCustomView(R.layout.partial_bottom_bar_item_message);
        myTab.setCustomView(R.layout.partial_bottom_bar_item_my);
        newsTab.setCustomView(R.layout.partial_bottom_bar_item_news);

        findBadge = (TextView) findTab.getCustomView().findViewById(R.id.tv_badge);
        messageBadge = (TextView) messageTab.getCustomView().findViewById(R.id.tv_badge);
        myBadge = (TextView) myTab.getCustomView().findViewById(R.id.tv_badge);
        meetBadge = (TextView) meetTab.getCustomView().findViewById(R.id.tv_badge);
    }

    /**
     * Wires the red-packet click, the tab selection listener, the tap-to-dismiss on the guide and
     * the title double-click.
     */
    private void dismissAllDialogs() {
        redPackageEntry.setOnClickListener(this);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Passing false switches pages without a scroll animation.
                viewPager.setCurrentItem(tab.getPosition(), false);
                // 设置标题
                setTitle(pagerAdapter.getPageTitle(tab.getPosition()));

                // Every tab change asks the presenter whether any tweets are newer than the stored
                // latest tweet time.
                presenter.checkNewTweets(UserPrefs.getLatestTweetTime(IndexActivity.this));

                if (tab.getPosition() == INDEX_FEEDS) {
                    showToolBar();
                    hideFindGuide();
                    StatHelper.trackCustomEvent(IndexActivity.this, "INDEX_MEET");
                    EventBus.getInstance().post(new MeetTabSelectedEvent());
                    // A visible meet badge means there are unread items, so entering the tab
                    // refreshes the feed fragment and onGetUnreadNum(0) hides the badge.
                    if (meetBadge.getVisibility() == View.VISIBLE) {
                        BaseFragment fragmentRegisteredItem = pagerAdapter.getRegisteredItem(viewPager.getCurrentItem());
                        if (fragmentRegisteredItem != null) {
                            fragmentRegisteredItem.refreshList();
                        }
                        onGetUnreadNum(0);
                    }
                } else if (tab.getPosition() == INDEX_FIND) {
                    showToolBar();
                    StatHelper.trackCustomEvent(IndexActivity.this, "INDEX_FIND");
                    hideFindGuide();
                    findBadgeClicked();
                } else if (tab.getPosition() == INDEX_MESSAGES) {
                    showToolBar();
                    // Messages is the only tab that may start the delayed guide overlay; every
                    // other branch hides it.
                    if (!GuidePref.isFindStudentGuideShown(IndexActivity.this)) {
                        showFindStudentGuide();
                    }
                    StatHelper.trackCustomEvent(IndexActivity.this, "INDEX_MESSAGE");
                } else if (tab.getPosition() == INDEX_MY) {
                    showToolBar();
                    hideFindGuide();
                    StatHelper.trackCustomEvent(IndexActivity.this, "INDEX_MY");
                    markMyTabEntered();

                    EventBus.getInstance().post(new MyTabSelectedEvent());

                    // 标记新版优惠券小红点教育已经完成
                    if (!GuidePref.isCouponRedPointClickedGuideShown(IndexActivity.this)) {
                        // 只执行一次
                        GuidePref.setCouponRedPointClickedGuideShown(IndexActivity.this, true);
                    }
                } else if (tab.getPosition() == INDEX_NEWS){
                    hideToolBar();
                    hideFindGuide();
                    showVersionDialogOnce();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Pairs with the MeetTabSelectedEvent posted on selection, so subscribers learn
                // that the feeds page has left the front.
                if (tab.getPosition() == INDEX_FEEDS) {
                    EventBus.getInstance().post(new MeetTabUnselectedEvent());
                }
                // TabLayout reports the unselected tab before the selected one, so leaving the my
                // tab hides the toolbar and the branch for the new tab then shows it again; news
                // is the exception and keeps it hidden.
                if(tab.getPosition() == INDEX_MY){
                    hideToolBar();
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                LogUtils.logDebug(TAG, "onTabReselected pos=" + tab.getPosition());
                // Reselecting the feeds tab refreshes it only when the badge is visible.
                if (tab.getPosition() == INDEX_FEEDS && meetBadge.getVisibility() == View.VISIBLE) {
                    BaseFragment fragmentRegisteredItem = pagerAdapter.getRegisteredItem(viewPager.getCurrentItem());
                    if (fragmentRegisteredItem != null) {
                        fragmentRegisteredItem.refreshList();
                    }
                    onGetUnreadNum(0);
                }
            }
        });
        // The dismiss listener is attached only while the guide has never been shown; once the
        // preference is set, later launches attach no listener.
        if (!GuidePref.isFindStudentGuideShown(this)) {
            findGuideView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    findGuideView.setVisibility(View.GONE);
                }
            });
        }
        setTitleDoubleClickListener(new TitleDoubleClickListener() {
            @Override
            public void onDoubleClick() {
                // A title double-click scrolls only that tab to the top.
                if (viewPager.getCurrentItem() == INDEX_MY) {
                    pagerAdapter.scrollTabToTop(INDEX_MY, false);
                }
            }
        });
    }

    private void startContactsService() {
        startService(new Intent(this, PutContactsService.class));
    }

    /**
     * Runs at most once per 24 hours (86400000 ms). For example, a last upload 25 hours ago gives
     * 90000000 ms, which is over the limit, so an upload is scheduled 10 seconds later.
     */
    private void scheduleContactsUpload() {
        // 一天上传一次通讯录
        if (viewPager != null && System.currentTimeMillis() - ContactsPref.getLastPutContactsTime(this) > 86400000L) {
            viewPager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Checks again because the activity may have finished during the 10 second
                    // wait.
                    if (viewPager != null && !isFinishing()) {
                        if (ContextCompat.checkSelfPermission(IndexActivity.this, Manifest.permission.READ_CONTACTS)
                                == PackageManager.PERMISSION_GRANTED) {
                            startContactsService();
                        }
                        // The time is stamped whether or not READ_CONTACTS was granted, so without
                        // the permission the next attempt also waits a full day.
                        ContactsPref.setLastPutContactsTime(CampusApplication.getAppContext(), System.currentTimeMillis());
                    }
                }
            }, 10000L);
        }
    }

    private boolean shouldShowFindGuide() {
        // All five conditions must hold. getViewPagerItemPosition returns -1 before the pager
        // exists, and -1 never equals INDEX_MESSAGES.
        return !isDestroyed() && !GuidePref.isFindStudentGuideShown(this) && findGuideView != null
                && getViewPagerItemPosition() == INDEX_MESSAGES && !isPaused;
    }

    private void hideFindGuide() {
        if (findGuideView != null && findGuideView.getVisibility() == View.VISIBLE) {
            findGuideView.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the my badge, marks the find tab as read in TopicManager and records the my-entry
     * click in NewVersionPref.
     */
    private void markMyTabEntered() {
        myBadge.setVisibility(View.GONE);

        TopicManager.getInstance(this).setFindTabRead(true);
        CampusApplication.getInstance().getServiceLocator().get(NewVersionPref.class).setMyClicked(true);
    }

    // 首次打开热闻页时弹出选择标签提示框
    private void showVersionDialogOnce() {
        if (!GuidePref.isTagsSelectTipsDialogShown(CampusApplication.getAppContext())) {
            SelectTagsDialog selectTagsDialog = new SelectTagsDialog();
            selectTagsDialog.show(getSupportFragmentManager(), "Dialog");
        }
        // The flag is written on every call, not only when the dialog was shown, so the tags
        // dialog appears at most once while the preference stays set.
        GuidePref.setTagsSelectTipsDialogShown(CampusApplication.getAppContext(), true);
    }

    /**
     * Routes bus events by the launch target's class name. Group-chat selection goes to messages.
     * The recommend adapter and the album timeline go to find, and the album timeline also opens
     * PopoListActivity with 1. Chat goes to feeds, and a target of this activity goes to the
     * position the event carries.
     */
    @Override
    public void dealRxEvent(Object event) {
        if (event instanceof ActivityLaunchEvent) {
            if (((ActivityLaunchEvent) event).getTargetName().equals(SelectGroupChatActivity.class.getName())) {
                viewPager.setCurrentItem(INDEX_MESSAGES, false);
            }
            if (((ActivityLaunchEvent) event).getTargetName().equals(RecommendAdapter.class.getName()) || ((ActivityLaunchEvent)
                    event).getTargetName()
                    .equals(AlbumTimeLineActivity.class.getName())) {
                viewPager.setCurrentItem(INDEX_FIND, false);
                if (((ActivityLaunchEvent) event).getTargetName().equals(AlbumTimeLineActivity.class.getName())) {
                    PopoListActivity.launchMe(this, 1);
                }
            }
            if (((ActivityLaunchEvent) event).getTargetName().equals(ChatActivity.class.getName())) {
                viewPager.setCurrentItem(INDEX_FEEDS, false);
            }
            if (((ActivityLaunchEvent) event).getTargetName().equals(IndexActivity.class.getName())) {
                viewPager.setCurrentItem(((ActivityLaunchEvent) event).getPosition(), false);
            }
        }else if(event instanceof CountEvent){
            // A count of exactly 1 shows the bbs guide and any other count shows the dynamic
            // guide; both are placed using the tab bar's y coordinate.
            if(((CountEvent) event).getCount() == 1){
                GuideOverlay guideOverlay = new GuideOverlay(this, (int)tabLayout.getY());
                guideOverlay.showBbsGuide();
            }else{
                GuideOverlay guideOverlay = new GuideOverlay(this, (int)tabLayout.getY());
                guideOverlay.showDynamicGuide();
            }
        }
    }

    public void findBadgeClicked() {
        findBadge.setVisibility(View.GONE);
    }

    /**
     * Returns the current pager item, or -1 if called before the pager is created.
     */
    public int getViewPagerItemPosition() {
        if (viewPager != null) {
            return viewPager.getCurrentItem();
        }
        return -1;
    }

    @Override
    protected boolean isStatEnabled() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // When the video player library reports that it handled the back press, default back
        // handling is skipped and the activity stays open.
        if (fm.jiecao.jcvideoplayer_lib.JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // The page opened is a fixed default, replaced by the configured red-packet URL whenever
        // the configs carry a red-packet entry; the share title, link, image and description are
        // fixed.
        if (view.getId() == R.id.iv_red_package_entry) {
            String pkgUrl = "http://img.campus.example/images/redpacket/qb-img.html";
            Configs configs = CampusApplication.getInstance().getConfigs();
            if (configs != null && configs.getRedpackets() != null) {
                pkgUrl = configs.getRedpackets().getUrl();
            }
            WebActivity.WebParam webParam = new WebActivity.WebParam(pkgUrl);
            WebActivity.ShareParam shareParam = new WebActivity.ShareParam("两人合力才能打开的神秘红包，让新年情意加倍~",
                    "http://img.campus.example/images/redpacket/qb-img.html",
                    "http://files.campus.example/logo/logo_red_packet.jpg");
            shareParam.desc = "上《青春圈》APP，和我一起抢红包！";
            WebActivity.launchMe(this, webParam, shareParam);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ensureToolbar looks up views, and dismissAllDialogs needs
        // the fields that ensureToolbar assigns.
        setContentView(R.layout.activity_index);
        EventBus.getInstance().subscribe(getSubscription(), this);
        ensureToolbar();
        dismissAllDialogs();
        setTitle("找人");
        // The pager starts at position 0, the find tab, which matches the title set just above.
        viewPager.setCurrentItem(0);
        // The team-member service is bound to the IM manager and to the current user's uid, so
        // getCurrentUser() must already hold a user when this screen opens.
        NewTeamMemberContract.NewTeamMemberService service = new NewTeamMemberContract.NewTeamMemberService(
                CampusApplication.getInstance().getImManager(), CampusApplication.getInstance().getCurrentUser().getUid());
        presenter = new IndexPresenterImpl(this, service, CampusApplication.getInstance().getService(ConfigApi.class),
                CampusApplication.getInstance().getService(TweetApi.class));
        presenter.attachView(this);

        permissionPresenter = new LocationPermissionPresenter(this);
        presenter.loadConfigs();
        presenter.loadMobileTip();
        presenter.loadInitialData();
        StatService.trackCustomEvent(this, "onCreate", "");
        // On recreation, guideShown is restored so that onStart does not queue the new-user
        // overlay again.
        if (savedInstanceState != null) {
            guideShown = SafeExtras.safeGetBoolean(savedInstanceState, INTENT_DATA_SHOW_GUIDE_TAG);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops all videos and clears the media manager's static texture view reference, so no
        // view of this activity stays reachable through it; the presenter then drops its view.
        fm.jiecao.jcvideoplayer_lib.JCVideoPlayer.releaseAllVideos();
        fm.jiecao.jcvideoplayer_lib.JCMediaManager.textureView = null;
        presenter.detachView();
    }

    /**
     * Drives only the meet badge: any positive count shows it, and zero or a negative count hides
     * it. Tab selection calls this with 0 to clear it.
     */
    @Override
    public void onGetUnreadNum(int num) {
        LogUtils.logDebug(TAG, "onGetUnreadNum " + num);
        if (num <= 0)
            meetBadge.setVisibility(View.GONE);
        else
            meetBadge.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLocationAllowed() {
        super.onLocationAllowed();
        presenter.reportLocation();
    }

    /**
     * Every incoming IM message makes the presenter reload the unread count instead of counting
     * here.
     */
    @Override
    public void onMessageReceived(TIMMessage message) {
        presenter.loadUnreadCount();
    }

    /**
     * Stores navigation requested by a new intent, reading both extras as strings and parsing them
     * as ints. For type "2" and subtype "1", onStart switches to the feeds tab and moves the feed
     * fragment to position 1. A parse failure is only logged; if type parses but subtype does not,
     * pendingType changes while pendingSubtype keeps its old value.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            pendingType = Integer.parseInt(SafeExtras.safeGetStringExtraOrEmpty(intent, "type"));
            pendingSubtype = Integer.parseInt(SafeExtras.safeGetStringExtraOrEmpty(intent, "subtype"));
        } catch (Exception e) {
            LogUtils.logInfo(TAG, "type and subtype 非法");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pending guide tasks check this flag, and the current page is told it is no longer
        // visible; onResume reverses both.
        isPaused = true;
        BaseFragment fragmentRegisteredItem = pagerAdapter.getRegisteredItem(viewPager.getCurrentItem());
        if (fragmentRegisteredItem != null) {
            fragmentRegisteredItem.setUserVisibleHint(false);
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionPresenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPaused = false;
        BaseFragment fragmentRegisteredItem = pagerAdapter.getRegisteredItem(viewPager.getCurrentItem());
        if (fragmentRegisteredItem != null) {
            fragmentRegisteredItem.setUserVisibleHint(true);
        }

        // Each resume may start the delayed guide, but shouldShowFindGuide lets it through only on
        // the messages tab.
        if (!GuidePref.isFindStudentGuideShown(this)) {
            showFindStudentGuide();
        }

        // The unread count is reloaded on each resume because messages may have arrived while the
        // activity was away.
        presenter.loadUnreadCount();
        supportInvalidateOptionsMenu();
        // The messages list is refreshed each time the activity resumes on it.
        if (viewPager.getCurrentItem() == INDEX_MESSAGES) {
            pagerAdapter.refreshTab(INDEX_MESSAGES);
        }

        // 登录签名为空时重新登录
        if (TextUtils.isEmpty(TIMManager.b().s())) {
            // TextUtils.isEmpty treats null as empty too, so a null result also triggers this new
            // login.
            LoginBusiness.loginWithNewSig(this, LoginBusiness.loginCallback, LoginBusiness.sigSuccessAction, LoginBusiness.sigErrorAction);
        }

        pagerAdapter.refreshAllTabs();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(INTENT_DATA_SHOW_GUIDE_TAG, guideShown);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Posting with no delay runs showAuthDialog after this onStart pass has returned.
        viewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                showAuthDialog();
            }
        }, 0);

        boolean granted = false;
        // An exception thrown by the permission request is logged and treated as not granted;
        // location is reported right away only when the request returns true.
        try {
            granted = permissionPresenter.requestLocationPermission(this);
        } catch (Throwable e) {
            LogUtils.logException(TAG, e);
        }
        if (granted) {
            presenter.reportLocation();
        }
        // Pending navigation is applied only when both values are set and the pager has more child
        // views than the tab index; for example, type 4 needs at least five attached page views.
        // Otherwise the values wait for a later onStart.
        if (pendingType != -1 && pendingSubtype != -1 && viewPager != null && viewPager.getChildCount() > pendingType) {
            viewPager.setCurrentItem(pendingType);
            if (pendingType == INDEX_FEEDS) {
                pagerAdapter.changeMeetPosition(pendingSubtype);
            }
            if (pendingType == INDEX_NEWS) {
                pagerAdapter.setNewsItem(pendingSubtype);
            }
            // Resetting both values makes each navigation request apply only once.
            pendingType = -1;
            pendingSubtype = -1;
        }
        scheduleContactsUpload();
        // Starts the presenter's refresh, which onStop ends with stopRefresh.
        presenter.refreshOnStart();
        AlertQueue alertQueue = AlertQueue.getInstance(this);
        alertQueue.sendNext();
        // guideShown is set before the 200 ms delay, so another onStart inside that window cannot
        // queue a second overlay.
        if (!guideShown && !GuidePref.isNewUserGuideShown(this)) {
            guideShown = true;// 防止引导重复展示
            mToolbar.postDelayed(new Runnable() {
                @Override
                public void run() {
                    GuideOverlay guideOverlay = new GuideOverlay(IndexActivity.this, (int)tabLayout.getY());
                    guideOverlay.showFindStudentGuide();
                }
            }, 200);
        }
        presenter.checkNewTweets(UserPrefs.getLatestTweetTime(this));
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.stopRefresh();
        fm.jiecao.jcvideoplayer_lib.JCVideoPlayer.releaseAllVideos();
    }

    /**
     * Maps the stored auth status to a local broadcast: -1 sends nothing, 0 sends the not-passed
     * action, and any other value sends the passed action. Nothing is sent once the activity is
     * destroyed.
     */
    public void showAuthDialog() {
        if (!isDestroyed()) {
            int authStatus = AuthPrefs.getAuthStatus(this);
            if (authStatus != -1) {
                if (authStatus != 0) {
                    Intent intent = new Intent("BROADCAST_ACTION_VERTIFY_PASS");
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                } else {
                    Intent intent = new Intent("BROADCAST_ACTION_VERTIFY_NO_PASS");
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                }
            }
        }
    }

    @Override
    public void showBadge(long unreadCount, boolean newNotice, boolean viewHiddenSnapTipShowTipForMyFragment) {
        // Zero or negative counts clear the text as well as hiding the badge. The reselect check
        // on the meet badge is keyed on its visibility instead.
        if (unreadCount <= 0) {
            messageBadge.setText("");
            messageBadge.setVisibility(View.GONE);
        } else {
            messageBadge.setText(ImUtils.formatUnreadCount(unreadCount));
            messageBadge.setVisibility(View.VISIBLE);
        }
        // This only turns the my badge on; markMyTabEntered is what hides it. The find badge, by
        // contrast, follows newNotice on every call.
        if (viewHiddenSnapTipShowTipForMyFragment) {
            myBadge.setVisibility(View.VISIBLE);
        }

        if (!newNotice) {
            findBadge.setVisibility(View.GONE);
        } else {
            findBadge.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The conditions are checked twice, now and 3 seconds later, because the user may leave the
     * messages tab or pause in between; the preference is set only when the overlay is actually
     * shown.
     */
    public void showFindStudentGuide() {
        if (shouldShowFindGuide()) {
            findGuideView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (shouldShowFindGuide()) {
                        findGuideView.setVisibility(View.VISIBLE);
                        GuidePref.setFindStudentGuideShown(IndexActivity.this, true);
                    }
                }
            }, 3000L);
        }
    }

    /**
     * After defer milliseconds, adds the mobile tip dialog unless the activity has been destroyed.
     */
    @Override
    public void showMobileTip(long defer) {
        tabLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isDestroyed()) {
                    try {
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        transaction.add(MobileTipDialogFragment.newInstance(), "dialog");
                        // By the time the delayed task runs, state may already have been saved, so
                        // this commit tolerates state loss; any exception is logged instead of
                        // propagating.
                        transaction.commitAllowingStateLoss();
                    } catch (Exception e) {
                        LogUtils.logException("IndexActivity", e);
                    }
                }
            }
        }, defer);
    }

    /**
     * 我的红点显示
     */
    public void showMyBadge() {
        // The null check allows calls that arrive before isActivityShowing has cached the badge.
        if (myBadge != null) {
            myBadge.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adapter for the five home pages, whose positions equal the INDEX_ constants; each helper
     * below checks the fragment it looks up for null before using it.
     */
    private static class TabPagerAdapter extends RegisteredFragmentAdapter {
        private Context context;

        TabPagerAdapter(Context context, FragmentManager fm) {
            super(fm);
            this.context = context;
        }

        void refreshAllTabs() {
        }

        /**
         * Asks the fragment at the given position to reload its list.
         */
        void refreshTab(int position) {
            BaseFragment fragmentRegisteredItem = getRegisteredItem(position);
            if (fragmentRegisteredItem != null) {
                fragmentRegisteredItem.refreshList();
            }
        }

        public void scrollTabToTop(int position, boolean refreshList) {
            BaseFragment fragmentRegisteredItem = getRegisteredItem(position);
            if (fragmentRegisteredItem != null) {
                fragmentRegisteredItem.scrollToTop(refreshList);
            }
        }

        /**
         * The casts here and in setNewsItem rely on getItem placing an IndexMeetfragment at
         * INDEX_FEEDS and a NewsFragment at INDEX_NEWS.
         */
        void changeMeetPosition(int position) {
            IndexMeetfragment feedsFragmentV2 = (IndexMeetfragment) getRegisteredItem(INDEX_FEEDS);
            if (feedsFragmentV2 != null) {
                feedsFragmentV2.changeToPosition(position);
            }
        }

        void setNewsItem(int position){
            NewsFragment newsFragment = (NewsFragment) getRegisteredItem(INDEX_NEWS);
            if(newsFragment != null){
                newsFragment.setCurrentItem(position);
            }
        }

        /**
         * Must match the five INDEX_ constants, because the tab setup looks up positions 0 to 4.
         */
        @Override
        public int getCount() {
            return 5;
        }

        /**
         * The find page comes from FindFragment.getInstance() while the other pages are created
         * fresh; a position outside 0 to 4 yields null.
         */
        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            switch (position) {
                case INDEX_FIND:
                    fragment = FindFragment.getInstance();
                    break;
                case INDEX_NEWS:
                    fragment = new NewsFragment();
                    break;
                case INDEX_FEEDS:
                    fragment = new IndexMeetfragment();
                    break;

                case INDEX_MESSAGES:
                    fragment = new ConversationsFragmentV2();
                    break;

                case INDEX_MY:
                    fragment = new MyFragment();
                    break;
            }
            return fragment;
        }

        /**
         * Titles come from string resources; a position outside 0 to 4 yields null, which
         * onTabSelected would pass to setTitle.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            String title = null;
            switch (position) {
                case INDEX_FIND:
                    title = context.getString(R.string.index_activity_tab_find);
                    break;
                case INDEX_NEWS:
                    title = context.getString(R.string.index_activity_tab_news);
                    break;
                case INDEX_FEEDS:
                    title = context.getString(R.string.index_activity_tab_feed);
                    break;
                case INDEX_MESSAGES:
                    title = context.getString(R.string.index_activity_tab_message);
                    break;
                case INDEX_MY:
                    title = context.getString(R.string.index_activity_tab_my);
                    break;
            }
            return title;
        }
    }


    /** Posted by the older version's order screens so that the home screen refreshes. */
    public static class UiUpdateEvent {
    }
}
