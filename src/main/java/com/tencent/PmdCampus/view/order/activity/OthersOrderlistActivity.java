/*
 * Shows another user's order feed in a FeedListFragment, chosen by an order type and a user uid
 * passed in the intent. lanuchOthersOrderlistActivity puts both extras and starts the screen;
 * initData reads them back, attaches the fragment once and sets the title from the type.
 */
package com.tencent.PmdCampus.view.order.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.view.AsyncActivity;
import com.tencent.PmdCampus.view.common.feed.FeedListFragment;

public class OthersOrderlistActivity extends AsyncActivity {

    public static final String ORDER_TYPE = "order_type";
    public static final String UID = "uid";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSubContentView(R.layout.campus_others_order_list_activity);
        // Login is not required to view this list.
        setNeedLogin(false);
        setupView();
        getToolBar().setVisibility(View.GONE);
        // setupFakeActionbar sets an initial title, and initData, which runs next, replaces it
        // through showTitle.
        setupFakeActionbar();
        initData();
    }

    /**
     * A null context starts nothing.
     */
    public final static void lanuchOthersOrderlistActivity(Context context, int type, String uid) {
        if (context != null) {
            Intent intent = new Intent(context, OthersOrderlistActivity.class);
            intent.putExtra(ORDER_TYPE, type);
            intent.putExtra(UID, uid);
            context.startActivity(intent);
        }
    }

    @Override
    protected void setupFakeActionbar() {
        try {
            super.setupFakeActionbar();
            setFakeActionBarTitle("设置");
        } catch (ActionBarNotIncludeException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void setupView() {
        super.setupView();
    }

    @Override
    protected void initData() {
        super.initData();
        int type = 0;
        String uid = "";

        try {
            // A missing type extra defaults to 3; a missing uid extra gives null, replacing the ""
            // default.
            type = getIntent().getIntExtra(ORDER_TYPE, 3);
            uid = getIntent().getStringExtra(UID);
        } catch (Exception ex) {

        }

        // The fragment is added only when the container is empty, so a recreated activity does not
        // stack a second copy.
        if (getSupportFragmentManager().findFragmentById(R.id.campus_other_fragment_container) == null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            FeedListFragment myOrderFeedFragment = new FeedListFragment();

            final Bundle args = new Bundle();
            args.putInt("arg_feed_type", type);
            args.putString("arg_user_euid", uid);
            myOrderFeedFragment.setArguments(args);

            ft.add(R.id.campus_other_fragment_container, myOrderFeedFragment);
            ft.show(myOrderFeedFragment);
            ft.commitAllowingStateLoss();
        }

        // Type 3 gets the "发布" title and every other type gets "参与".
        if (type == 3) {
            showTitle("发布");
        } else {
            showTitle("参与");
        }
    }

    private void showTitle(String title) {
        try {

            setFakeActionBarTitle(title);
        } catch (ActionBarNotIncludeException e) {
            e.printStackTrace();
        }
    }
}
