/*
 * Shows the SameIntristRelationFragment inside this screen's container layout.
 */
package com.tencent.PmdCampus.view;

import android.os.Bundle;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.view.BaseActivity;
import com.tencent.PmdCampus.view.fragment.SameIntristRelationFragment;

public class RelationActivity extends BaseActivity {

    /**
     * commitAllowingStateLoss does not throw if the state has already been saved; the container
     * must exist, so this runs after setContentView.
     */
    private void ensureToolbar(){
        SameIntristRelationFragment fragment = SameIntristRelationFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commitAllowingStateLoss();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_relation);
        ensureToolbar();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
