/*
 * Click handler that only shows a fixed toast through the fragment's hosting activity;
 * RelationFragment attaches it to the create-class header row.
 */
package com.tencent.PmdCampus.view.profile.relation;

import android.view.View;

class ComingSoonClickListener implements View.OnClickListener {
    final RelationFragment fragment;

    ComingSoonClickListener(RelationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.asyncActivity.showToast("敬请期待");
    }
}
