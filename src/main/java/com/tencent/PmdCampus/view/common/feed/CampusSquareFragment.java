/*
 * Shows the campus square tab: a two-column list of orders under a header with two shortcut
 * entries, a hot chat list, a banner strip and a popularity grid. The hosting activity is captured
 * in onAttach, so it is set before onCreateView inflates the layout. Selecting the tab calls
 * refreshOrders, which clears the paging cursor and sends the requests. Replies come back through
 * onLoadData: code 769 fills the header and code 770 delivers a page of orders. Load-more, started
 * from SquareRefreshListener, passes lastOrder as the cursor, and onAsyncCallback stops both
 * spinners when a request fails.
 */
package com.tencent.PmdCampus.view.common.feed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.common.utils.StatUtils;
import com.tencent.PmdCampus.module.base.event.ServerResponse;
import com.tencent.PmdCampus.module.base.net.proto.QueryChatOrderRsp;
import com.tencent.PmdCampus.module.base.net.proto.QueryMOrderRsp;
import com.tencent.PmdCampus.module.order.OrderFacade;
import com.tencent.PmdCampus.module.order.dataobject.Order;
import com.tencent.PmdCampus.module.order.protocol.OrderProtocol;
import com.tencent.PmdCampus.view.AsyncActivity;
import com.tencent.PmdCampus.view.BaseFragment;
import com.tencent.PmdCampus.view.common.activity.WebActivity;
import com.tencent.PmdCampus.view.common.friends.BannerAdapter;
import com.tencent.PmdCampus.view.common.friends.GridSpacingDecoration;
import com.tencent.PmdCampus.view.common.friends.HotActivityAdapter;
import com.tencent.PmdCampus.view.common.friends.OrderListAdapter;
import com.tencent.PmdCampus.view.profile.activity.SchoolFriendsActivity;
import com.tencent.PmdCampus.view.profile.adapter.PopularityAdapter;
import com.tencent.igame.tools.utils.SystemUtils;
import com.tencent.uaf.async.AsyncResult;

import java.util.List;

public class CampusSquareFragment extends BaseFragment implements View.OnClickListener {
    private AsyncActivity activity;
    /**
     * Paging cursor: null asks for the first page, otherwise it holds the last order of the latest
     * page received.
     */
    private Order lastOrder;
    private XRecyclerView recyclerView;
    private OrderListAdapter orderListAdapter;
    private View headerView;
    private int screenWidth;
    /**
     * Cleared by the first selection of the tab and read only in onResume.
     */
    private boolean isFirstLoad = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates through the activity field rather than the passed inflater, which relies on
        // onAttach having already run.
        View view = activity.getLayoutInflater().inflate(R.layout.campus_find_fragment_new, container, false);
        orderListAdapter = new OrderListAdapter(activity);
        initViews(view);
        return view;
    }

    @Override
    public void onClick(View v) {
        // The icon and the text of each shortcut share one id pair, so a tap on either runs the
        // same action.
        switch (v.getId()) {
            case R.id.campus_squre_xiaolaishequ_iv:
            case R.id.campus_squre_xiaolaishequ_tv:
                //小来社区
                StatUtils.trackEvent(activity, "campus_squre_click_lai_shequ");
                WebActivity.lanuchWeb(activity, "http://community.example/p/barindex.html?bid=255968&from=pmdcampus", "小来社区", true, true);
                break;
            case R.id.campus_squre_xiaoyoulu_iv:
            case R.id.campus_squre_xiaoyoulu_tv:
                //校友录
                StatUtils.trackEvent(activity, "campus_squre_click_student_relation");
                startActivity(new Intent(activity, SchoolFriendsActivity.class));
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isFirstLoad) {
            if (activity == null) {
                activity = (AsyncActivity) getActivity();
                if (activity == null) {
                    return;
                }
            }
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Every selection of the tab reloads from the first page, not just the first one.
        if (selected) {
            refreshOrders();
            isFirstLoad = false;
        }
    }

    protected void initViews(View rootView) {
        recyclerView = (XRecyclerView) rootView.findViewById(R.id.squre_xlistview);
        // Two columns to match the spacing decoration below. With setHideEdges(true) the 32
        // spacing is not applied at the outer edges.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
        GridSpacingDecoration decoration = new GridSpacingDecoration(2, 32, true);
        decoration.setHideEdges(true);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLaodingMoreProgressStyle(7);
        recyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        // Inflated with no parent because addHeaderView attaches it to the list. Its clicks are
        // bound before it is added.
        headerView = LayoutInflater.from(activity).inflate(R.layout.campus_find_fragment_new_header, null, false);
        bindHeaderClicks(headerView);
        recyclerView.addHeaderView(headerView);
        recyclerView.setAdapter(orderListAdapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLoadingListener(new SquareRefreshListener(this));
    }

    private void bindHeaderClicks(View headerView) {
        headerView.findViewById(R.id.campus_squre_xiaolaishequ_tv).setOnClickListener(this);
        headerView.findViewById(R.id.campus_squre_xiaolaishequ_iv).setOnClickListener(this);
        headerView.findViewById(R.id.campus_squre_xiaoyoulu_iv).setOnClickListener(this);
        headerView.findViewById(R.id.campus_squre_xiaoyoulu_tv).setOnClickListener(this);
    }

    final void loadMoreOrders() {
        // Continues from the cursor that handleOrderPage stored. If no page has arrived yet,
        // lastOrder is null and the first page is fetched again.
        OrderFacade.remindOrder(activity, this, lastOrder);
    }

    @Override
    public void onAsyncCallback(int token, AsyncResult result) {
        super.onAsyncCallback(token, result);
        // Any failed request stops both the pull-down and the load-more spinners, so neither
        // indicator stays running.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    final void refreshOrders() {
        // Returns early when called before onAttach has set the activity.
        if (activity == null) {
            return;
        }
        // Re-enables paging, because an earlier last page may have switched it off with setNoMore.
        recyclerView.setLoadingMoreEnabled(true);
        // The cursor is reset before remindOrder so the request asks for the first page.
        lastOrder = null;
        OrderFacade.setUserFlag(activity, this, true);
        OrderFacade.setUserFlag(activity, this, false);
        OrderFacade.remindOrder(activity, this, lastOrder);
    }

    @Override
    public void onLoadData(ServerResponse response) {
        super.onLoadData(response);
        switch (response.getRequestCode()) {
            // A single response object feeds all three header sections. Each binder checks the
            // type itself.
            case 769:
                bindStars(response.getData());
                bindBanners(response.getData());
                bindHotChats(response.getData());
                break;
            case 770:
                // The cacheable flag decides whether the page replaces the list (true) or is
                // appended to it (false).
                handleOrderPage(response.getData(), response.isCacheable());
                break;
        }
    }

    private void handleOrderPage(Object data, boolean override) {
        // Anything that is not a QueryMOrderRsp is ignored. The list and spinners are then left as
        // they are.
        if (data == null || !(data instanceof QueryMOrderRsp)) {
            return;
        }
        List<com.tencent.PmdCampus.module.base.net.proto.Order> orderList = ((QueryMOrderRsp) data).orders;
        if (override) {
            orderListAdapter.setOrders(orderList);
        } else if (orderList != null) {
            // Appends into the adapter's own list, so new rows show only after the
            // notifyDataSetChanged call below.
            orderListAdapter.getOrders().addAll(orderList);
        }
        // Moves the cursor to the last order of this page. An empty page leaves the cursor
        // unchanged.
        if (orderList != null && orderList.size() > 0) {
            com.tencent.PmdCampus.module.base.net.proto.Order rspOrder = orderList.get(orderList.size() - 1);
            lastOrder = OrderProtocol.toOrder(rspOrder);
        }
        orderListAdapter.notifyDataSetChanged();
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        // A theend value of 1 marks the final page and stops load-more. Any other value, including
        // null, keeps it enabled.
        if (((QueryMOrderRsp) data).theend != null && ((QueryMOrderRsp) data).theend == 1) {
            recyclerView.setNoMore(true);
        } else {
            recyclerView.setLoadingMoreEnabled(true);
        }
    }

    private void bindHotChats(final Object data) {
        LinearLayout hotChatLayout = (LinearLayout) headerView.findViewById(R.id.campus_school_hot_chat_container);
        // Returns without touching visibility, so an unmatched payload leaves the section as it
        // was.
        if (data == null || !(data instanceof QueryChatOrderRsp)) {
            return;
        }
        List<com.tencent.PmdCampus.module.base.net.proto.ChatOrderInfo> orderList = ((QueryChatOrderRsp) data).orders;
        // The parent of the container is hidden, which removes the whole section, title included,
        // when there are no chats.
        if (orderList == null || orderList.size() == 0) {
            ((View) hotChatLayout.getParent()).setVisibility(View.GONE);
        } else {
            ((View) hotChatLayout.getParent()).setVisibility(View.VISIBLE);
            HotActivityAdapter hotActivityAdapter = new HotActivityAdapter(activity);
            hotActivityAdapter.setOrders(orderList);
            // Each row is 66 high, with a 6 bottom margin and 16 on each side, all multiplied by
            // display density. The one params object is shared by every row.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (66 * SystemUtils.getDensity(activity)));
            layoutParams.bottomMargin = (int) (6 * SystemUtils.getDensity(activity));
            layoutParams.leftMargin = (int) (16 * SystemUtils.getDensity(activity));
            layoutParams.rightMargin = layoutParams.leftMargin;
            hotChatLayout.removeAllViews();
            // At most four rows are shown. For example, with six chats only indices 0 to 3 are
            // added.
            for (int i = 0; i < 4 && i < orderList.size(); i++) {
                View v = hotActivityAdapter.getView(i, null, null);
                v.setLayoutParams(layoutParams);
                hotChatLayout.addView(v);
            }
        }
    }

    private void bindBanners(final Object data) {
        LinearLayout hotIntroLayout = (LinearLayout) headerView.findViewById(R.id.campus_school_hot_intro_container);
        // Unlike bindHotChats, a missing or wrong payload hides the section here, at the
        // grandparent level.
        if (data == null || !(data instanceof QueryChatOrderRsp)) {
            ((View) hotIntroLayout.getParent().getParent()).setVisibility(View.GONE);
            return;
        }
        List orderList = ((QueryChatOrderRsp) data).banners;
        if (orderList != null && orderList.size() != 0) {
            ((View) hotIntroLayout.getParent().getParent()).setVisibility(View.VISIBLE);
            // Sizes come from 152, 98 and 5 multiplied by display density and screen width
            // arithmetic. heigth is passed as the width of each banner and the 98-based value as
            // its height.
            int heigth = (int) (152 * SystemUtils.getDensity(activity) / screenWidth * screenWidth);
            int width = (int) (5 * SystemUtils.getDensity(activity) / screenWidth * screenWidth);
            // Old banners are removed before the new ones are added, so a repeated response does
            // not duplicate them.
            hotIntroLayout.removeAllViews();
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(heigth,
                    (int) (98 * SystemUtils.getDensity(activity) / screenWidth * screenWidth));
            layoutParams.rightMargin = width;
            BannerAdapter bannerAdapter = new BannerAdapter(activity);
            bannerAdapter.setBanners(orderList);
            // Every banner is added, with no cap, each with a right margin so the items stay
            // apart.
            for (int i = 0; i < orderList.size(); i++) {
                View v = bannerAdapter.getView(i, null, null);
                v.setLayoutParams(layoutParams);
                hotIntroLayout.addView(v);
            }
        } else {
            ((View) hotIntroLayout.getParent().getParent()).setVisibility(View.GONE);
            return;
        }
    }

    private void bindStars(final Object data) {
        if (data == null || !(data instanceof QueryChatOrderRsp)) {
            return;
        }
        List orderList = ((QueryChatOrderRsp) data).stars;
        // An empty or null star list leaves the grid with whatever adapter it had before.
        if (orderList != null && orderList.size() > 0) {
            GridView popularityWall = (GridView) headerView.findViewById(R.id.campus_school_hot_student_gridview);
            PopularityAdapter popularityAdapter = new PopularityAdapter(activity);
            popularityAdapter.updateData(orderList);
            popularityWall.setAdapter(popularityAdapter);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (AsyncActivity) context;
        // The screen width is cached once here for the banner size arithmetic.
        screenWidth = SystemUtils.getScreenWidth(activity);
    }
}
