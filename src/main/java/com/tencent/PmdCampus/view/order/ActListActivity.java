/*
 * Shows a list of activities loaded through OrderFacade and hands the one the user taps back to
 * the calling screen as an activity result. onCreate builds the views and fake action bar, starts
 * the load and then creates the adapter. onGetActs fills the adapter and attaches it to the list
 * only for a non-empty result. onItemClick either rejects an item whose participant count has
 * reached its limit or returns its id and title under SELECTED_ACT_ID and SELECTED_ACT_TITLE and
 * finishes.
 */
package com.tencent.PmdCampus.view.order;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.edu.hust.cm.commons.CollectionUtils;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.module.order.OrderFacade;
import com.tencent.PmdCampus.module.order.dataobject.OrderInfo;
import com.tencent.PmdCampus.view.AsyncActivity;
import com.tencent.uaf.async.AsyncResult;

import de.keyboardsurfer.android.widget.crouton.Style;

import java.util.ArrayList;
import java.util.List;

public class ActListActivity extends AsyncActivity implements
        AdapterView.OnItemClickListener {

    /**
     * Extra keys under which the chosen item's id and title are placed in the result intent.
     */
    public static final String SELECTED_ACT_ID = "act_id";
    public static final String SELECTED_ACT_TITLE = "act_title";

    private ListView actListView;
    private ActListAdapter actAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupView();
        setupFakeActionbar();
        initData();

        // The adapter is built only after the load has been started, so onGetActs must not run
        // before this line completes.
        actAdapter = new ActListAdapter(this, this, new ArrayList<OrderInfo>());
    }

    protected void setupView() {
        super.setupView();
        setContentView(R.layout.pmd_campus_activity_act_list);
        actListView = (ListView) findViewById(R.id.campus_act_list_activity_list);
        // ListView shows this hint while its adapter is null or empty, and the adapter is attached
        // only for a non-empty result, so the hint stays up after an empty or failed load.
        actListView
                .setEmptyView(findViewById(R.id.campus_act_list_activity_empty_hint));
    }

    protected void setupFakeActionbar() {
        // If the layout lacks the fake action bar, the exception is only logged and the title is
        // not set.
        try {
            super.setupFakeActionbar();
            setFakeActionBarTitle("可参加的活动");
        } catch (ActionBarNotIncludeException e) {
            e.printStackTrace();
        }
    }

    protected void initData() {
        super.initData();
        OrderFacade.loadOrders(this, this);
    }

    @Override
    public void onGetActs(List orders) {
        super.onGetActs(orders);
        // A result that arrives after the screen has started finishing is dropped.
        if (isFinishing()) {
            return;
        }
        if (!CollectionUtils.isEmpty(orders)) {
            showActs(orders);
            actListView.setAdapter(actAdapter);
            actListView.setOnItemClickListener(this);
        }
    }

    public void onAsyncCallback(int actionId, AsyncResult netMsg) {
        super.onAsyncCallback(actionId, netMsg);
        // Only failures reported under action id 2637 are logged here; other ids get just the
        // superclass handling.
        if (actionId == 2637) {
            Log.e("ActListActivity", netMsg.errorCode + " " + netMsg.errorMessage);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> nullAdapter, View view,
            int position, long id) {
        // The clicked position is used directly as the adapter index, since no header views are
        // added to this list.
        OrderInfo item = (OrderInfo) actAdapter.getItem(position);
        if (exceedsLimit(item)) {
            showSuperToast("已经超过参与次数", Style.ALERT);
        } else {
            Intent data = new Intent();
            data.putExtra(SELECTED_ACT_ID, item.getId());
            data.putExtra(SELECTED_ACT_TITLE, item.getTitle());
            setResult(RESULT_OK, data);
            finish();
        }
    }

    private void showActs(List orders) {
        actAdapter.clear();
        actAdapter.addAll(orders);
    }

    /**
     * A maxPnum of 0 or less means no limit. For example, maxPnum 5 with pnum 5 returns true and
     * with pnum 4 returns false, while maxPnum 0 with pnum 100 returns false.
     */
    public static boolean exceedsLimit(OrderInfo item) {
        return item.getMaxPnum() > 0 && item.getPnum() >= item.getMaxPnum();
    }
}
