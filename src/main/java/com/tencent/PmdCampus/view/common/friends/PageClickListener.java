/*
 * Attached to the whole third intro page; any tap there calls IntroPagerAdapter.launchLogin, which
 * opens login and closes the intro.
 */
package com.tencent.PmdCampus.view.common.friends;

import android.view.View;

class PageClickListener implements View.OnClickListener {
    final IntroPagerAdapter adapter;
    PageClickListener(IntroPagerAdapter adapter){
        this.adapter=adapter;
    }
    @Override
    public void onClick(View v) {
        adapter.launchLogin();
    }
}
