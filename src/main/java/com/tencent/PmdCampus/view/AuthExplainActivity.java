/*
 * Displays the static activity_aut_explain layout and adds no behaviour beyond the base activity.
 */
package com.tencent.PmdCampus.view;

import android.os.Bundle;

import com.tencent.PmdCampus.R;
import com.tencent.PmdCampus.comm.view.BaseActivity;

public class AuthExplainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aut_explain);
    }
}
