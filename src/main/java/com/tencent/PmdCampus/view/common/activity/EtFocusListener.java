/*
 * Focus listener that logs every focus change, appending the new hasFocus value to a fixed debug
 * message prefix.
 */
package com.tencent.PmdCampus.view.common.activity;

import android.view.View;

import com.tencent.igame.tools.log.Logger;

class EtFocusListener implements View.OnFocusChangeListener {


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        Logger.d("tester", "hasFFFF:" +hasFocus);
    }
}
