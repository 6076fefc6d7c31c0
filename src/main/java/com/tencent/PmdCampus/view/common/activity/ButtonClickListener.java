/*
 * Click listener whose only effect is writing a fixed debug log message under the tester tag.
 */
package com.tencent.PmdCampus.view.common.activity;

import android.view.View;

import com.tencent.igame.tools.log.Logger;

class ButtonClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        Logger.d("tester", "hasFFFF:" +"click");
    }
}
