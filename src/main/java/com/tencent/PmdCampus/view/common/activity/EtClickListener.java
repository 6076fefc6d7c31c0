/*
 * Click listener that only logs a fixed debug message under the tester tag each time its view is
 * clicked.
 */
package com.tencent.PmdCampus.view.common.activity;

import android.view.View;

import com.tencent.igame.tools.log.Logger;

class EtClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        Logger.d("tester", "hasFFFF:" +"click");
    }
}
