/*
 * Attached to the open button on the third intro page. It calls launchLogin just as
 * PageClickListener does, so both leave the intro the same way.
 */
package com.tencent.PmdCampus.view.common.friends;

import android.view.View;

class SkipClickListener implements View.OnClickListener {
    final IntroPagerAdapter adapter;
    SkipClickListener(IntroPagerAdapter adapter){
        this.adapter=adapter;
    }
    @Override
    public void onClick(View v) {
        adapter.launchLogin();
    }
}
