package com.tencent.PmdCampus.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.PmdCampus.CampusApplication;
import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.utils.SafeExtras;
import com.tencent.PmdCampus.comm.view.BaseActivity;
import com.tencent.PmdCampus.view.fragment.BbsListFragment;

/**
 * The forum posts of the user's school, of the type given by the extra.
 */
public class BbsListActivity extends BaseActivity implements BbsListFragment.Callback {
    public static final String INTENT_DATA_BBS_TYPE = "intent_data_bbs_type";

    public static void launchMe(Context context) {
        launchMe(context, 0);
    }

    public static void launchMe(Context context, int type) {
        context.startActivity(new Intent(context, BbsListActivity.class).putExtra(INTENT_DATA_BBS_TYPE, type));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bbs_list);
        if (savedInstanceState == null) {
            int type = SafeExtras.safeGetIntExtraOrZero(getIntent(), INTENT_DATA_BBS_TYPE);
            BbsListFragment fragment = BbsListFragment.newInstance(type, CampusApplication.getInstance().getCurrentUser().getSchool(), true);
            fragment.setUserVisibleHint(true);
            getSupportFragmentManager().beginTransaction().add(R.id.fl_bbs_list, fragment.setCallback(this)).commit();
        }
    }

    @Override
    public void showCustomToast(String message) {
        showToast(message);
    }

    @Override
    public void showTopicBadge(boolean isShow) {
    }

    @Override
    public void setCurrentItem(int position) {
    }
}
