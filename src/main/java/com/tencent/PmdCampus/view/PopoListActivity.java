/*
 * Hosts a single PoPoFragment in rl_popo_list_container. One launchMe passes only a fragment type.
 * The other hands over a feed list through the static CampusApplication.feeds, which onCreate
 * copies and then clears, along with a start position and a sort. Type 1 builds the fragment from
 * the type alone. Any other value, a missing extra included, builds type 0 with the copied feeds,
 * the position and the sort.
 */
package com.tencent.PmdCampus.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.utils.SafeExtras;
import com.tencent.PmdCampus.comm.view.BaseActivity;
import com.tencent.PmdCampus.model.PoPoFeed;
import com.tencent.PmdCampus.view.fragment.PoPoFragment;

import java.util.ArrayList;
import java.util.List;

public class PopoListActivity extends BaseActivity {

    public static final String INTENT_DATA_POPO_FEEDS = "intent_data_popo_feeds";
    public static final String INTENT_DATA_POSITION = "intent_data_position";
    public static final String INTENT_DATA_DEFAULT_SORT = "intent_data_default_sort";

    public static final String INTENT_DATA_FRAGMENT_TYPE = "intent_data_fragment_type";

    public static void launchMe(Context context, int fragmentType) {
        Intent intent = new Intent(context, PopoListActivity.class);
        intent.putExtra(INTENT_DATA_FRAGMENT_TYPE, fragmentType);
        context.startActivity(intent);
    }

    public static void launchMe(Context context, List<PoPoFeed> feeds, int position, int defaultSort) {
        Intent intent = new Intent(context, PopoListActivity.class);
        // A null or empty list leaves CampusApplication.feeds untouched; the list is not put in
        // the intent.
        if (feeds!=null&&feeds.size()>0){
            CampusApplication.feeds=feeds;
        }
        intent.putExtra(INTENT_DATA_POSITION, position);
        intent.putExtra(INTENT_DATA_DEFAULT_SORT, defaultSort);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_popo_list);
        ArrayList<PoPoFeed> feedArrayList = null;

        if (CampusApplication.feeds != null) {
            feedArrayList = new ArrayList<>();
            feedArrayList.addAll(CampusApplication.feeds);

            // Cleared after copying, so a handed-over list is used by one onCreate only; the copy
            // is taken even when the return below is hit.
            CampusApplication.feeds = null;
        }

        int fragmentIndex = SafeExtras.safeGetIntExtraOrZero(getIntent(), INTENT_DATA_FRAGMENT_TYPE);
        int sortType = SafeExtras.safeGetIntExtraOrZero(getIntent(), INTENT_DATA_DEFAULT_SORT);
        // A string extra named sort overrides the int sort when it parses: "2" gives 2. Text that
        // is not a number is ignored and the int extra stays.
        if(!TextUtils.isEmpty(SafeExtras.safeGetStringExtraOrEmpty(getIntent(), "sort"))) {
            try {
                sortType = Integer.parseInt(SafeExtras.safeGetStringExtraOrEmpty(getIntent(), "sort"));
                Log.e("PopoListActivity", "onCreate() called with: getPathValue sortType = [" + sortType + "]");
            } catch (Exception e) {
            }
        }

        // On recreation the fragment manager restores the fragment already there, so replacing it
        // again is skipped.
        if (savedInstanceState != null) {
            return;
        }
        android.support.v4.app.FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (fragmentIndex == 1) {
            fragmentTransaction.replace(R.id.rl_popo_list_container, PoPoFragment.newInstance(1));
        } else {
            fragmentTransaction.replace(R.id.rl_popo_list_container, PoPoFragment.newInstance(0, feedArrayList, SafeExtras.safeGetIntExtraOrZero(getIntent(), INTENT_DATA_POSITION), sortType));
        }
        fragmentTransaction.commit();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
