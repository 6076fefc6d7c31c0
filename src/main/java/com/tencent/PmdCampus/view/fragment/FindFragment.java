/*
 * Builds the discovery tab: a pull-to-refresh list whose header holds entry rows, a banner, tip
 * texts, avatars and a rotating text line, and fills that header from presenter callbacks.
 * onCreateView creates and attaches the FindPresenter, builds the header and sizes the banner, and
 * onDestroyView detaches the presenter. loadData, the lazy-load hook that onRefresh also calls,
 * fires five presenter requests and rereads banners from the app configs. Each result returns
 * through one onGet method that updates only its own header views. The extra entry rows are read
 * from the configs once, when the header is built.
 */
package com.tencent.PmdCampus.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.adapter.HomepageAdapter;
import com.tencent.PmdCampus.comm.utils.CollectionUtils;
import com.tencent.PmdCampus.comm.utils.DeviceUtils;
import com.tencent.PmdCampus.comm.utils.GlideUtils;
import com.tencent.PmdCampus.common.utils.ImageUrlUtils;
import com.tencent.PmdCampus.comm.utils.StatHelper;
import com.tencent.PmdCampus.comm.widget.BannerLayout;
import com.tencent.PmdCampus.comm.widget.CampusTextSwitchView;
import com.tencent.PmdCampus.comm.widget.XXRecyclerView;
import com.tencent.PmdCampus.model.AdData;
import com.tencent.PmdCampus.model.Configs;
import com.tencent.PmdCampus.model.MeetTipsResponse;
import com.tencent.PmdCampus.model.PlaneNewsResponse;
import com.tencent.PmdCampus.model.PlaneTotalResponse;
import com.tencent.PmdCampus.model.PoPoFeed;
import com.tencent.PmdCampus.model.QueryPopListResponse;
import com.tencent.PmdCampus.model.TipsResponse;
import com.tencent.PmdCampus.presenter.FindPresenter;
import com.tencent.PmdCampus.presenter.FindPresenterImpl;
import com.tencent.PmdCampus.presenter.im.TopicManager;
import com.tencent.PmdCampus.view.AuthTipsActivity;
import com.tencent.PmdCampus.view.CustomFaceManageActivity;
import com.tencent.PmdCampus.view.FindRecommendActivity;
import com.tencent.PmdCampus.view.FindSchoolmateActivity;
import com.tencent.PmdCampus.view.PaperPlaneActivity;
import com.tencent.PmdCampus.view.PersonalInfoActivity;
import com.tencent.PmdCampus.view.PopoListActivity;
import com.tencent.PmdCampus.view.RecommendTeamsActivityV2;
import com.tencent.PmdCampus.view.WebActivity;
import com.tencent.PmdCampus.view.dialog.GiftReceivedDialog;
import com.tencent.PmdCampus.view.dialog.SelectTagsDialog;

import java.util.List;

public class FindFragment extends BaseLazyLoadFragment implements View.OnClickListener,
        XXRecyclerView.LoadingListener,
        FindPresenter.FindView {

    /**
     * Design size of the banner in dp; only their ratio is used, to scale the banner height to the
     * screen width in adjustBannerSize.
     */
    private static final int BANNER_HEIGHT_DP = 125;
    private static final int BANNER_WIDTH_DP = 375;
    private TextView mTvFindSchoolmateTips;
    private TextView mTvFindTeamTips;

    private TextView mTvMeetTips;

    private ImageView mImgMayMeet;
    private ImageView mImgCrown;
    private ImageView mImgPopoChampion;

    private BannerLayout mBannerLayout;

    private TopicManager mTopicManager;

    private CampusTextSwitchView mCampusTextSwitchView;

    private FindPresenter mFindPresenter;

    private int mPlaneTotle;

    private XXRecyclerView mRvContent;

    private RequestManager mRequestManager;

    private String mUid;


    public static FindFragment getInstance() {
        return new FindFragment();
    }

    @Override
    protected boolean isStatEnabled() {
        return true;
    }

    @Override
    protected boolean isCreated() {
        return true;
    }

    @Override
    protected void loadData() {
        // Each request's result comes back through its own onGet callback; only onGetHotPopo calls
        // refreshComplete, so the refresh indicator stops when that callback runs.
        mFindPresenter.loadHotPopos();
        mFindPresenter.loadSchoolmateTips();
        mFindPresenter.loadTeamsTips();
        mFindPresenter.loadPlaneNews();
        mFindPresenter.loadMeetTips(CampusApplication.getInstance().getCurrentUser().getUid());

        // Banners come from the cached app configs, not from the presenter, so they are read right
        // here and again on every onResume.
        getBannerData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.ll_find_students:
                FindSchoolmateActivity.start(getActivity());
                break;
            case R.id.ll_find_teams:
                RecommendTeamsActivityV2.launchMe(getActivity());
                // Two events are recorded for the same tap.
                StatHelper.trackCustomEvent(CampusApplication.getAppContext(), "FIND_CILCK_INTO_TEAMS");
                StatHelper.trackCustomEvent(CampusApplication.getAppContext(), "FIND_TEAM_GATE_CLICK");
                break;
            case R.id.rl_find_fragment_plane:
                PaperPlaneActivity.launchMe(getActivity());
                StatHelper.trackCustomEvent(getContext(), "FIND_PLANE_GATE");
                break;
            case R.id.rl_find_fragment_popo:
                PopoListActivity.launchMe(getActivity(), 1);
                StatHelper.trackCustomEvent(getContext(), "FIND_MORE_POPO");
                break;
            case R.id.rl_find_fragment_meet:
                StatHelper.trackCustomEvent(getActivity(), "FIND_RECOMMEND_FRIENDS_CLICK");
                FindRecommendActivity.start(getActivity());
                break;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so options-menu callbacks, including onOptionsItemSelected, are delivered to this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each handled item opens a screen or dialog, and the item is still passed on to the
        // superclass, whose return value is used.
        switch (item.getItemId()) {
            case R.id.menu_auth:

                AuthTipsActivity.launchMe(getActivity());
                break;
            case R.id.menu_personal_info:
                startActivity(new Intent(getActivity(), PersonalInfoActivity.class));
                break;
            case R.id.menu_web_activity:
                new GiftReceivedDialog().show(getChildFragmentManager(), "dialog");
                break;
            case R.id.menu_jxuan_test:
                CustomFaceManageActivity.start(getActivity());
                break;
            case R.id.menu_test_ui:
                new SelectTagsDialog().show(getActivity().getSupportFragmentManager(), "dialog");
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_find, container, false);
        // Created and attached here, before any load can run, because loadData calls the presenter
        // directly; detachView in onDestroyView pairs with this.
        mFindPresenter = new FindPresenterImpl();
        mFindPresenter.attachView(this);
        mTopicManager = TopicManager.getInstance(getContext());
        // Ties Glide requests to this fragment's lifecycle; the same manager loads the config
        // icons and both avatars.
        mRequestManager = Glide.with(this);

        mRvContent = (XXRecyclerView) view.findViewById(R.id.find_fragment_rv_content);
        View headerView = inflater.inflate(R.layout.find_content_fragment_layout, container, false);
        View footView = inflater.inflate(R.layout.fragment_find_foot_view, (ViewGroup) view.findViewById(android.R.id.content), false);

        initHeaderView(headerView);
        // All visible content lives in this header; the list is set up for pull-to-refresh only,
        // with load-more disabled and the footer showing the no-more state from the start.
        mRvContent.addHeaderView(headerView);
        mRvContent.setFootView(footView);
        mRvContent.showNoMore();

        mRvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvContent.setLoadingListener(this);
        mRvContent.setPullRefreshEnabled(true);
        mRvContent.setLoadingMoreEnabled(false);
        HomepageAdapter homePageAdapter = new HomepageAdapter();
        mRvContent.setAdapter(homePageAdapter);

        mUid = CampusApplication.getInstance().getCurrentUser().getUid();

        // Must come after initHeaderView, which binds mBannerLayout.
        adjustBannerSize();

        return view;
    }

    /**
     * Binds the header views, sends clicks on the five fixed entries to onClick, seeds the
     * rotating text line with a placeholder and appends the config-driven entry rows.
     */
    private void initHeaderView(View headerView) {
        mBannerLayout = (BannerLayout) headerView.findViewById(R.id.banner_layout);

        headerView.findViewById(R.id.ll_find_students).setOnClickListener(this);
        headerView.findViewById(R.id.ll_find_teams).setOnClickListener(this);
        headerView.findViewById(R.id.rl_find_fragment_meet).setOnClickListener(this);
        headerView.findViewById(R.id.rl_find_fragment_plane).setOnClickListener(this);
        headerView.findViewById(R.id.rl_find_fragment_popo).setOnClickListener(this);
        mTvFindSchoolmateTips = (TextView) headerView.findViewById(R.id.tv_students_num);
        mTvFindTeamTips = (TextView) headerView.findViewById(R.id.tv_teams_num);
        mTvMeetTips = (TextView) headerView.findViewById(R.id.tv_meet_tips);

        mImgMayMeet = (ImageView) headerView.findViewById(R.id.img_may_meet);
        mImgCrown = (ImageView) headerView.findViewById(R.id.img_crown);
        mImgPopoChampion = (ImageView) headerView.findViewById(R.id.img_popo_champion);
        mCampusTextSwitchView = (CampusTextSwitchView) headerView.findViewById(R.id.tv_plane_tweet);

        // Math.random() lies in [0, 1), so limit is 80 to 999 after truncation; e.g. 0.5 gives 80
        // + 460 = 540. The line keeps this number until onGetPlaneNews supplies real texts.
        int limit = (int) (80 + Math.random() * 920);

        mCampusTextSwitchView.setTexts(new CharSequence[]{Html.fromHtml("<font color=#52beef>" + limit + "</font>颗寂寞的人在这里等待碰撞")}, 2000);

        LinearLayout llItemContainer = (LinearLayout) headerView.findViewById(R.id.ll_item_container);

        addConfigHeader(llItemContainer);

    }

    /**
     * Appends one row per entrance after whatever the container already holds; returns without
     * change when the configs, the entrances holder or the list is null or empty.
     */
    private void addConfigHeader(LinearLayout llContainer) {
        if (CampusApplication.getInstance().getConfigs() == null || CampusApplication.getInstance().getConfigs().getExtra_discovery_entrances() == null) {
            return;
        }
        List<Configs.Entrance> headerList = CampusApplication.getInstance().getConfigs().getExtra_discovery_entrances().getEntrances();
        if (headerList == null || headerList.size() == 0) {
            return;
        }

        for (int i = 0; i < headerList.size(); i++) {
            View childHeader = LayoutInflater.from(getContext()).inflate(R.layout.fragment_find_item, llContainer, false);
            llContainer.addView(childHeader);

            ImageView ivIcon = (ImageView) childHeader.findViewById(R.id.item_img);
            GlideUtils.loadImageNoAnimate(mRequestManager, headerList.get(i).getIcon(), 0, ivIcon);

            TextView tvTitle = (TextView) childHeader.findViewById(R.id.tv_title);
            tvTitle.setText(headerList.get(i).getTitle());
            TextView tvSubTitle = (TextView) childHeader.findViewById(R.id.tv_sub_title);
            tvSubTitle.setText(headerList.get(i).getDesc());
            // Copied into a final local so each row's click listener opens its own entrance URL in
            // WebActivity.
            final String urlStr = headerList.get(i).getUrl();
            childHeader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebActivity.WebParam param = new WebActivity.WebParam(urlStr);
                    WebActivity.launchMe(getContext(), param);
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with attachView in onCreateView.
        mFindPresenter.detachView();
    }

    /**
     * method desc: 得到寻找伙伴的TIPS
     */
    @Override
    public void onGetFindSchoolmateTips(TipsResponse tips) {
        // A null response leaves the previous tip text in place; the tip is rendered as HTML.
        if (null == tips) {
            return;
        }
        mTvFindSchoolmateTips.setText(Html.fromHtml(tips.getTips()));
    }

    /**
     * method desc: 得到同学组队
     */
    @Override
    public void onGetFindTeamsTips(TipsResponse tips) {
        if (null == tips) {
            return;
        }

        mTvFindTeamTips.setText(Html.fromHtml(tips.getTips()));
    }

    /**
     * method desc: 得到得热点的 popo
     */
    @Override
    public void onGetHotPopo(QueryPopListResponse queryPopResponse) {
        // Stops the pull-to-refresh indicator before any check, so it also stops on a null or
        // empty result.
        mRvContent.refreshComplete();
        // Crown and champion image show together only when the first popo has at least one
        // picture; otherwise both are hidden.
        if (null == queryPopResponse || queryPopResponse.getPopos().size() == 0) {
            mImgPopoChampion.setVisibility(View.GONE);
            mImgCrown.setVisibility(View.GONE);
            return;
        }

        mImgCrown.setVisibility(View.VISIBLE);
        mImgPopoChampion.setVisibility(View.VISIBLE);
        PoPoFeed result = queryPopResponse.getPopos().get(0);
        if (CollectionUtils.isEmpty(result.getContent().getPics())) {
            mImgPopoChampion.setVisibility(View.GONE);
            mImgCrown.setVisibility(View.GONE);
            return;
        }
        String head = result.getContent().getPics().get(0);
        // Requests a 40dp square crop in pixels; at density 3.0 that is 120 x 120.
        final String url = ImageUrlUtils.toCropUrl(head, (int) (40 * DeviceUtils.getDensity(getActivity())), (int) (40 * DeviceUtils.getDensity(getActivity())));
        GlideUtils.loadImageNoAnimate(mRequestManager, url, 0, mImgPopoChampion);
    }

    /**
     * method desc: 得到可能认识的人
     */
    @Override
    public void onGetMeetTips(MeetTipsResponse recommendPerson) {
        if (recommendPerson == null) {
            return;
        }
        mTvMeetTips.setText(Html.fromHtml(recommendPerson.getTips()));
        // The avatar shows only when may_like_you exists with a non-empty head; otherwise it is
        // hidden, while the tip text above is still updated.
        if (recommendPerson.getMay_like_you() != null && !TextUtils.isEmpty(recommendPerson.getMay_like_you().getHead())) {
            String head = recommendPerson.getMay_like_you().getHead();
            final String url = ImageUrlUtils.toCropUrl(head, (int) (40 * DeviceUtils.getDensity(getActivity())), (int) (40 * DeviceUtils.getDensity(getActivity())));
            GlideUtils.loadImageNoAnimate(mRequestManager, url, 0, mImgMayMeet);
            mImgMayMeet.setVisibility(View.VISIBLE);
        } else {
            mImgMayMeet.setVisibility(View.GONE);
        }
    }

    /**
     * method desc: 纸飞机的动态
     */
    @Override
    public void onGetPlaneNews(PlaneNewsResponse planeNewsResponse) {
        // Null or empty news keeps the current lines, such as the random placeholder from
        // initHeaderView.
        if (planeNewsResponse == null || CollectionUtils.isEmpty(planeNewsResponse.getNews())) {
            return;
        }
        // One rotating line per news item, in list order, passed with the same 2000 argument as
        // the placeholder.
        CharSequence[] charSequences = new CharSequence[planeNewsResponse.getNews().size()];
        for (int i = 0; i < planeNewsResponse.getNews().size(); i++) {
            charSequences[i] = planeNewsResponse.getNews().get(i).getText();
        }
        mCampusTextSwitchView.setTexts(charSequences, 2000);
    }

    /**
     * method desc: 得到纸飞机的盘子里 飞机的总数
     */
    public void onGetPlaneTotal(PlaneTotalResponse planeTotalResponse) {
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reruns the whole load, banners included.
        loadData();
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Rereads the banners on every resume, so a change in the cached configs shows without a
        // refresh.
        getBannerData();
    }

    /**
     * Shows the banner with the configs' ad list, or hides it when the configs, the banners or the
     * ad list is missing or empty.
     */
    private void getBannerData() {
        if (CampusApplication.getInstance().getConfigs() == null) {
            mBannerLayout.setVisibility(View.GONE);
        } else {
            Configs.Banners banners = CampusApplication.getInstance().getConfigs().getBanners();
            if (banners == null || CollectionUtils.isEmpty(banners.getAdDatas())) {
                mBannerLayout.setVisibility(View.GONE);
                return;
            }
            List<AdData> adDatas = banners.getAdDatas();
            mBannerLayout.setmBanners(adDatas);
            mBannerLayout.setVisibility(View.VISIBLE);
        }
    }

    private void adjustBannerSize() {
        // Waits for a layout pass so the banner has layout params, and removes the listener first
        // so the resize runs only once.
        mBannerLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mBannerLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                float displayWidth = DeviceUtils.getDisplayWidth(getContext());
                // Keeps the 375:125 design ratio at full screen width; e.g. a width of 1080 px
                // gives 125 * 1080 / 375 = 360 px.
                float displayHeight = BANNER_HEIGHT_DP * displayWidth / BANNER_WIDTH_DP;
                // The cast requires the banner's parent to be a LinearLayout.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mBannerLayout.getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.width = (int) displayWidth;
                    layoutParams.height = (int) displayHeight;
                    mBannerLayout.setLayoutParams(layoutParams);
                }
            }
        });
    }
}
