/*
 * Focus listener that logs each focus change with a message prefix distinct from EtFocusListener,
 * so the two fields' events can be told apart.
 */
package com.tencent.PmdCampus.view.common.activity;

import android.view.View;

import com.tencent.igame.tools.log.Logger;

class SecondEtFocusListener implements View.OnFocusChangeListener {

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        Logger.d("tester", "hasFFFF1:" +hasFocus);
    }
}
